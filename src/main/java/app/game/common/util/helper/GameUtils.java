/*
 * Thin pass-throughs to AppUtils: each method forwards its arguments unchanged and returns what
 * AppUtils returns, so changing these effects means changing AppUtils.
 */
package app.game.common.util.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import game.common.util.shared.helper.AppUtils;

/**
 * Profile, loser and scratch hub screens' click effect, message dialog and avatar drawables.
 */
public class GameUtils {

    /**
     * Maps the stored avatar number to a drawable resource id.
     */
    public static int getAvatarDrawable(int avatar) {
        return AppUtils.getAvatarResource(avatar);
    }

    public static void handleViewClick(Context context, View view) {
        AppUtils.playClickAnimation(context, view);
    }

    public static void showMessage(Activity activity, Typeface typeface, String message, boolean showCancel) {
        AppUtils.showMessageDialog(activity, typeface, message, showCancel);
    }
}
