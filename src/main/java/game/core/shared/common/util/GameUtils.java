package game.core.shared.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import game.common.util.shared.helper.AppUtils;

import java.util.Random;

/** Free flip card values, click effect and message dialog of the flip card screens. */
public class GameUtils {

    /** Coin values a free flip card can hold. */
    private static final int[] BET_VALUES = {100, 200, 300, 400, 500, 1000};

    /**
     * One generator is shared by every call. The context argument is not used by the pick.
     */
    private static final Random RANDOM = new Random();

    /** One value picked at random from BET_VALUES. */
    public static int getRandomBetValue(Context context) {
        // Each of the six values is equally likely, so 1000 comes up about one pick in six.
        return BET_VALUES[RANDOM.nextInt(BET_VALUES.length)];
    }

    public static void handleViewClick(Context context, View view) {
        AppUtils.playClickAnimation(context, view);
    }

    public static void showMessageDialog(Activity activity, Typeface typeface, String message, boolean showCancel) {
        AppUtils.showMessageDialog(activity, typeface, message, showCancel);
    }
}
