package game.core.util.common.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import game.common.util.shared.helper.AppUtils;

/** Wheel rules of wheels 5 and 6, with their click effect and message dialog. */
public class GameUtils {

    /** Stakes the plus and minus buttons step through. */
    public static final int[] betValues = {50, 100, 200, 500, 1000};

    /** Stop angle of a sector: index * 360 / sectors, e.g. 72 for sector 2 of "10". */
    public static int getStopDegrees(String sectors, int index) {
        // Integer division: sectors "8" with index 3 stops at 135. Sectors that is not a number
        // throws NumberFormatException, and "0" throws ArithmeticException.
        return index * 360 / Integer.parseInt(sectors);
    }

    /**
     * Stake multiplier of a sector; 0 is a loss. On the "TrueFalse" wheel the sectors alternate
     * win and lose: even sectors pay twice the stake, odd ones nothing.
     */
    public static int getWinMultiplier(String type, int index) {
        if (type.equals("TrueFalse")) {
            return index % 2 == 0 ? 2 : 0;
        }
        // Every type other than "TrueFalse" pays nothing here, whatever the index.
        return 0;
    }

    public static void applyClickEffect(Context context, View view) {
        AppUtils.playClickAnimation(context, view);
    }

    public static void showMessage(Activity activity, Typeface typeface, String message, boolean showCancel) {
        AppUtils.showMessageDialog(activity, typeface, message, showCancel);
    }
}
