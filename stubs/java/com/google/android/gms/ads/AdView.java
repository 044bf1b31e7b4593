// Stand-in for Google Mobile Ads' AdView (banner): a plain empty view, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot. There is no ad server, so it stays empty. */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Asks for a banner; no ad server answers, so nothing is shown. */
    public void loadAd(AdRequest request) {
    }

    /** Releases the banner; without an ad server there is nothing to release. */
    public void destroy() {
    }
}
