package app.games.spin.wheel.util;

import android.app.Activity;

import com.WeldeVan.allgames.Activity.enovectorStartActivity;
import com.WeldeVan.allgames.Activity.myprefrence;
import com.unity3d.ads.UnityAds;

import app.games.common.data.util.AdsHelper;

/**
 * Interstitials of wheels 2, 3 and 4: one is loaded while the wheel turns and shown, if ready,
 * on a win, a loss or a tap.
 */
public class AdManager {

    /**
     * The spin screen calls this when a turn starts, so with ads on, an interstitial is loading
     * before the wheel stops.
     */
    public static void prepareAd(Activity activity) {
        if (myprefrence.getFbg().equals("1")) {
            UnityAds.initialize(activity, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
            UnityAds.load(enovectorStartActivity.interstitialAdId);
        }
    }

    /**
     * A win, a loss and a tap all go through AdsHelper.showAds, which shows the same interstitial
     * when one is ready.
     */
    public static void showWinAd(Activity activity) {
        AdsHelper.showAds(activity);
    }

    public static void showLoseAd(Activity activity) {
        AdsHelper.showAds(activity);
    }

    public static void tapAd(Activity activity) {
        AdsHelper.showAds(activity);
    }
}
