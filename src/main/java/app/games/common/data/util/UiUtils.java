/*
 * Forwards the click animation and message dialog calls to AppUtils with their arguments
 * unchanged, keeping no state.
 */
package app.games.common.data.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import game.common.util.shared.helper.AppUtils;

/**
 * Spin and up/down hubs' click effect and message dialog.
 */
public class UiUtils {

    /**
     * Takes a Context as well as the view, as AppUtils.playClickAnimation requires.
     */
    public static void animateClick(Context context, View view) {
        AppUtils.playClickAnimation(context, view);
    }

    public static void showMessage(Activity activity, Typeface typeface, String message, boolean showCancel) {
        AppUtils.showMessageDialog(activity, typeface, message, showCancel);
    }
}
