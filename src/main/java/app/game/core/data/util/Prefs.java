/*
 * Forwards every getter and setter unchanged to GamePreferences, so the values written here are
 * the ones the other screen helpers read back; no caching or validation happens in between.
 */
package app.game.core.data.util;

import android.content.Context;

import game.common.util.shared.helper.GamePreferences;

/**
 * Game hub, name, bank and heart store screens' view of the one store.
 */
public class Prefs {

    public static int getCoins(Context context) { return GamePreferences.getCoins(context); }
    /**
     * Writes whatever value is passed, so callers must compute the new total themselves, e.g. 1200
     * coins after spending 300 from 1500.
     */
    public static void setCoins(Context context, int value) { GamePreferences.setCoins(context, value); }

    public static int getHearts(Context context) { return GamePreferences.getHearts(context); }
    public static void setHearts(Context context, int value) { GamePreferences.setHearts(context, value); }

    public static int getAvatar(Context context) { return GamePreferences.getAvatar(context); }

    public static void setUserName(Context context, String name) { GamePreferences.setUserName(context, name); }

    /** Dollars waiting to be withdrawn. */
    public static int getBankBalance(Context context) { return GamePreferences.getBankBalance(context); }
    public static void setBankBalance(Context context, int value) { GamePreferences.setBankBalance(context, value); }

    /**
     * Running total of dollars already withdrawn, kept separate from the bank balance.
     */
    public static int getWithdrawn(Context context) { return GamePreferences.getWithdrawn(context); }
    public static void setWithdrawn(Context context, int value) { GamePreferences.setWithdrawn(context, value); }
}
