/*
 * Passes each read and write straight to GamePreferences, so these screens share one set of values
 * with every other view of that store. Each method takes the Context that GamePreferences needs
 * and keeps no state of its own.
 */
package app.game.common.util.helper;

import android.content.Context;

import game.common.util.shared.helper.GamePreferences;

/**
 * Home, profile, loser and scratch hub screens' view of the one store.
 */
public class GamePrefs {

    /**
     * Read-only here: these screens show coins but have no setter for them.
     */
    public static int getCoins(Context context) { return GamePreferences.getCoins(context); }

    public static int getHearts(Context context) { return GamePreferences.getHearts(context); }
    /**
     * Stores the value as given; no range check happens here.
     */
    public static void setHearts(Context context, int value) { GamePreferences.setHearts(context, value); }

    public static int getAvatar(Context context) { return GamePreferences.getAvatar(context); }

    public static String getUserName(Context context) { return GamePreferences.getUserName(context); }
    public static void setUserName(Context context, String name) { GamePreferences.setUserName(context, name); }

    /** The bonus collected today; 0 when it has not been collected. */
    public static int getDailyBonusState(Context context) { return GamePreferences.getDailyBonus(context); }

    /**
     * Ticket counts for the five play modes, each read from its own GamePreferences entry.
     */
    public static int getSpinCount(Context context) { return GamePreferences.getSpinWheelTickets(context); }
    public static int getScratchCount(Context context) { return GamePreferences.getScratchCardTickets(context); }
    public static int getFlipCardCount(Context context) { return GamePreferences.getFlipCardTickets(context); }
    public static int getSlotCount(Context context) { return GamePreferences.getSlotMachineTickets(context); }
    public static int getUpDownCount(Context context) { return GamePreferences.getUpDownTickets(context); }
}
