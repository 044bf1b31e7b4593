// Stand-in for OneSignal's OneSignal (push notifications): no network, nothing is sent or received.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    public enum LOG_LEVEL { NONE, VERBOSE }

    private OneSignal() {
    }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
    }

    /** Sets the app id. */
    public static void setAppId(String appId) {
    }
}
