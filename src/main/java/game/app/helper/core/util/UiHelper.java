/*
 * Passes the hubs' click effect and message dialog calls straight to AppUtils, so both look and
 * behave like those of the rest of the app.
 */
package game.app.helper.core.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import game.common.util.shared.helper.AppUtils;

/** Click effect and message dialog for the scratch and slot hubs. */
public class UiHelper {

    public static void animateClick(Context context, View view) {
        AppUtils.playClickAnimation(context, view);
    }

    /**
     * showCancel only decides whether the cancel button is shown; either button just closes the
     * dialog.
     */
    public static void showMessage(Activity activity, Typeface typeface, String message, boolean showCancel) {
        AppUtils.showMessageDialog(activity, typeface, message, showCancel);
    }
}
