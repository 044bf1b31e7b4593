package app.game.core.data.util;

import android.content.Context;

import game.common.util.shared.helper.GamePreferences;

/**
 * Daily bonus and lucky flip screens' view of the one store.
 */
public class CoinPrefs {

    public static int getCoins(Context context) { return GamePreferences.getCoins(context); }
    /**
     * Writes the coin count that Prefs, CoinStore and CoinManager also read.
     */
    public static void setCoins(Context context, int value) { GamePreferences.setCoins(context, value); }

    /** The bonus collected today; 0 when it has not been collected. */
    public static int getDailyBonus(Context context) { return GamePreferences.getDailyBonus(context); }
    /**
     * Set the collected amount here. Storing 0 makes getDailyBonus read as not collected.
     */
    public static void setDailyBonus(Context context, int value) { GamePreferences.setDailyBonus(context, value); }
}
