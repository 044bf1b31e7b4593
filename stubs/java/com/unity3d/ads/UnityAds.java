// Stand-in for Unity Ads' UnityAds: no network, so no placement is ever ready.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {

    private UnityAds() {
    }

    /** Starts the SDK for a game id; nothing to start without an ad server. */
    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    /** Asks for an ad for the placement; none arrives. */
    public static void load(String placementId) {
    }

    /** Whether the placement has an ad to show: never. */
    public static boolean isReady(String placementId) {
        return false;
    }

    /** Shows the placement's ad; there never is one. */
    public static void show(Activity activity, String placementId) {
    }
}
