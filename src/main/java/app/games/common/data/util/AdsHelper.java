package app.games.common.data.util;

import android.app.Activity;

import com.WeldeVan.allgames.Activity.enovectorStartActivity;
import com.WeldeVan.allgames.Activity.myprefrence;
import com.unity3d.ads.UnityAds;

/**
 * Interstitials of the spin and up/down hubs.
 */
public class AdsHelper {

    /** Shows the Unity interstitial when ads are on ("1") and one is ready; otherwise nothing. */
    public static void showAds(Activity activity) {
        // The flag is checked first, so Unity is never asked while ads are off. LauncherActivity
        // stores "0" for a missing flag.
        if (myprefrence.getFbg().equals("1") && UnityAds.isReady(enovectorStartActivity.interstitialAdId)) {
            UnityAds.show(activity, enovectorStartActivity.interstitialAdId);
        }
    }
}
