package games.shared.core.util.helpers;

import android.content.Context;

import game.common.util.shared.helper.GamePreferences;

/** Coin balance for 7 up / 7 down, in the shared store. */
public class CoinStore {

    public static int getCoins(Context context) {
        return GamePreferences.getCoins(context);
    }

    /**
     * Writes the one shared balance that the hub and the other games also read.
     */
    public static void setCoins(Context context, int coins) {
        GamePreferences.setCoins(context, coins);
    }
}
