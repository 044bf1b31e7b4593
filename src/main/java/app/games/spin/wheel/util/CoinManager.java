package app.games.spin.wheel.util;

import android.content.Context;

import game.common.util.shared.helper.GamePreferences;

/**
 * Wheels 2, 3 and 4's view of the one store.
 */
public class CoinManager {

    /**
     * Reads and writes the same coin count as the other store views.
     */
    public static int getCoins(Context context) { return GamePreferences.getCoins(context); }
    public static void setCoins(Context context, int value) { GamePreferences.setCoins(context, value); }
}
