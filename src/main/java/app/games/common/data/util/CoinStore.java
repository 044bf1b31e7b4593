/*
 * Forwards to GamePreferences under the names the spin and up/down hubs use; getCoinCount, for
 * example, is GamePreferences.getCoins, so both see one balance.
 */
package app.games.common.data.util;

import android.content.Context;

import game.common.util.shared.helper.GamePreferences;

/**
 * Spin and up/down hubs' view of the one store.
 */
public class CoinStore {

    public static int getCoinCount(Context context) { return GamePreferences.getCoins(context); }

    public static int getHeartCount(Context context) { return GamePreferences.getHearts(context); }
    public static void setHeartCount(Context context, int value) { GamePreferences.setHearts(context, value); }

    /**
     * Free spins are the spin wheel tickets stored in GamePreferences.
     */
    public static int getFreeSpinCount(Context context) { return GamePreferences.getSpinWheelTickets(context); }

    public static int getFreeUpDownCount(Context context) { return GamePreferences.getUpDownTickets(context); }
}
