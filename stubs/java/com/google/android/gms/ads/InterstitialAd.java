// Stand-in for Google Mobile Ads' InterstitialAd: no network; every load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. There is no ad server, so a load reports onAdFailedToLoad to the listener set
 * at that time, later on the main looper as a real SDK does; nothing is ever loaded.
 */
public class InterstitialAd {

    /** The no-fill error code. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Starts a load; a load already under way is not started again. */
    public void loadAd(AdRequest request) {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Whether an ad is loaded: never, without an ad server. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; there never is one, so nothing is shown. */
    public void show() {
    }
}
