package app.games.spin.wheel.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import game.common.util.shared.helper.AppUtils;

/**
 * Rules of wheels 2 ("FreeCombo", 10 sectors), 3 ("Lucky", 16 sectors, 4 bets) and 4
 * ("BigWinner", 12 sectors, stake times multiplier).
 */
public class GameHelper {

    /** Wheel 4's stakes, stepped through with plus and minus. */
    public static int[] betValues = {50, 100, 200, 500, 1000};

    /** Wheel 4: the multiplier of each sector; 0 loses. */
    private static final int[] BIG_WINNER_MULTIPLIERS = {0, 2, 0, 1, 0, 3, 0, 1, 0, 2, 0, 1};

    /** Wheel 2: the prize of each sector, coins or (with a type) 2 play tickets; 0 loses. */
    private static final int[] FREE_COMBO_PRIZES = {2000, 2, 0, 2, 500, 2, 0, 2, 1000, 2};

    /** Wheel 2: what each sector's prize is, spelled as the winner screen reads it; "" is coins. */
    private static final String[] FREE_COMBO_TYPES = {"", "Scratch Card", "", "FlipCard", "",
            "Slot Matchin", "", "7Up 7Down", "", "Spin Wheell"};

    /** Wheel 3: the bet (1 to 4) each sector belongs to; rarer bets pay more. */
    private static final int[] LUCKY_SECTOR_BETS = {1, 2, 1, 3, 1, 2, 1, 4, 1, 2, 1, 3, 1, 2, 1, 3};

    /** Wheel 3: the coins a winning bet 1 to 4 pays (index 0: no bet). */
    private static final int[] LUCKY_PAYOUTS = {0, 1000, 2000, 3000, 8000};

    /** The bearing of a sector: index * 360 / sectors. */
    public static int sectorAngle(String sectors, int index) {
        // Integer division drops the fraction. With "10" sectors, index 3 gives 108; with "16"
        // sectors, index 3 gives 3 * 360 / 16 = 67. parseInt throws NumberFormatException on text
        // that is not a number.
        return index * 360 / Integer.parseInt(sectors);
    }

    /**
     * The prize of a wheel: for "BigWinner" the sector's multiplier, for "FreeCombo" the sector's
     * coins or tickets, for "Lucky" the payout of the chosen bet.
     */
    public static int prizeFor(String wheel, int index) {
        switch (wheel) {
            case "BigWinner":
                // index must be 0 to 11; anything else throws ArrayIndexOutOfBoundsException.
                return BIG_WINNER_MULTIPLIERS[index];
            case "FreeCombo":
                // index must be 0 to 9. FREE_COMBO_TYPES must keep the same length and order so
                // that prize and type line up.
                return FREE_COMBO_PRIZES[index];
            case "Lucky":
                // Here index is the chosen bet (1 to 4), not a sector. Index 0 pays nothing.
                return LUCKY_PAYOUTS[index];
            default:
                // An unknown wheel name pays 0, which reads as a loss.
                return 0;
        }
    }

    /** Wheel 2: the winner screen's "type" of a sector's prize, "" for coins. */
    public static String prizeType(int index) {
        return FREE_COMBO_TYPES[index];
    }

    /** Wheel 3: whether the wheel stopped on a sector of the chosen bet. */
    public static boolean isWinner(int bet, int sector) {
        // sector must be 0 to 15. Bet 1 holds 8 of the 16 sectors, bet 2 holds 4, bet 3 holds 3
        // and bet 4 holds only 1.
        return LUCKY_SECTOR_BETS[sector] == bet;
    }

    public static void onButtonPressed(Context context, View view) {
        AppUtils.playClickAnimation(context, view);
    }

    public static void showMessage(Activity activity, Typeface typeface, String message, boolean showCancel) {
        AppUtils.showMessageDialog(activity, typeface, message, showCancel);
    }
}
