package app.game.core.data.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import game.common.util.shared.helper.AppUtils;

/**
 * Game hub, bank and heart store screens' click effect, message dialog and avatar drawables.
 */
public class Utils {

    /**
     * Does the same as GameUtils and UiUtils. A change to the click effect or the dialog belongs
     * in AppUtils so that every screen gets it.
     */
    public static void animateClick(Context context, View view) {
        AppUtils.playClickAnimation(context, view);
    }

    public static int getAvatarImage(int avatar) {
        return AppUtils.getAvatarResource(avatar);
    }

    public static void showMessage(Activity activity, Typeface typeface, String message, boolean showCancel) {
        AppUtils.showMessageDialog(activity, typeface, message, showCancel);
    }
}
