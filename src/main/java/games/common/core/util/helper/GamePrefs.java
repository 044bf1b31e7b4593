/*
 * Forwards the slot machines' coin balance and free slot count to GamePreferences with nothing
 * cached. Free slots are stored as the slot machine tickets, so a change made elsewhere shows on
 * the next read.
 */
package games.common.core.util.helper;

import android.content.Context;

import game.common.util.shared.helper.GamePreferences;

/** Store names used by the slot machines; each reads the shared store. */
public class GamePrefs {

    public static int getCoins(Context context) {
        return GamePreferences.getCoins(context);
    }

    public static void setCoins(Context context, int coins) {
        GamePreferences.setCoins(context, coins);
    }

    public static int getFreeSlots(Context context) {
        return GamePreferences.getSlotMachineTickets(context);
    }

    public static void setFreeSlots(Context context, int count) {
        GamePreferences.setSlotMachineTickets(context, count);
    }
}
