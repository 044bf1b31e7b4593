/*
 * Maps the hub-side names for coins, hearts, free scratches and free slots onto the shared store's
 * getters and setters. It keeps no state of its own, so every value is read and written under the
 * same keys the other wrappers use.
 */
package game.app.helper.core.util;

import android.content.Context;

import game.common.util.shared.helper.GamePreferences;

/** Store names used by the scratch and slot hubs; each reads the shared store. */
public class GamePrefs {

    public static int getTotalCoins(Context context) {
        return GamePreferences.getCoins(context);
    }

    public static int getHearts(Context context) {
        return GamePreferences.getHearts(context);
    }

    public static void setHearts(Context context, int hearts) {
        GamePreferences.setHearts(context, hearts);
    }

    /**
     * Free scratches are the scratch card tickets, the same count the free scratch card reads and
     * writes as its free cards.
     */
    public static int getFreeScratches(Context context) {
        return GamePreferences.getScratchCardTickets(context);
    }

    /**
     * Free slots are the slot machine tickets, stored under "free_slots".
     */
    public static int getFreeSlots(Context context) {
        return GamePreferences.getSlotMachineTickets(context);
    }
}
