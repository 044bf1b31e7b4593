package games.shared.core.util.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import game.common.util.shared.helper.AppUtils;

import java.util.Random;

/** 7 up / 7 down stakes and card draw, with its click effect and message dialog. */
public class GameHelper {

    /** Stakes the plus and minus buttons step through. */
    public static final int[] betAmounts = {50, 100, 200, 500, 1000};

    private static final Random RANDOM = new Random();

    /** Draws one of the 52 cards at random. */
    public static Card drawCard(Context context) {
        // nextInt(52) gives 0 to 51, so the card is 1 to 52. Draws are independent, so the same
        // card can come up twice in a row.
        return new Card(RANDOM.nextInt(52) + 1);
    }

    public static void animateClick(Context context, View view) {
        AppUtils.playClickAnimation(context, view);
    }

    public static void showMessage(Activity activity, Typeface typeface, String message, boolean showCancel) {
        AppUtils.showMessageDialog(activity, typeface, message, showCancel);
    }
}
