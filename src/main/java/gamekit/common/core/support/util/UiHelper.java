package gamekit.common.core.support.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import game.common.util.shared.helper.AppUtils;

/** Click effect and message dialog of the spin hub, wallet and avatar screens. */
public class UiHelper {

    public static void handleViewClick(Context context, View view) {
        AppUtils.playClickAnimation(context, view);
    }

    /**
     * showCancel is passed through unchanged. The dialog shows its message in txtmsg.
     */
    public static void showMessage(Activity activity, Typeface typeface, String message, boolean showCancel) {
        AppUtils.showMessageDialog(activity, typeface, message, showCancel);
    }
}
