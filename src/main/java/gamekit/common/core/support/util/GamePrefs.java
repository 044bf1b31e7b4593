/*
 * Maps the names the spin hub, wallet and avatar screens use onto GamePreferences. Each getter and
 * setter forwards straight to it with nothing cached, so a write from any screen is seen on the
 * next read. Free spins are read from the spin wheel tickets and have no setter here. Dollars are
 * the wallet balance and pending dollars are the bank balance. The wallet and bank tests move
 * amounts between these two: a request lowers one and raises the other.
 */
package gamekit.common.core.support.util;

import android.content.Context;

import game.common.util.shared.helper.GamePreferences;

/** Store names used by the spin hub, wallet and avatar screens; each reads the shared store. */
public class GamePrefs {

    public static int getCoins(Context context) {
        return GamePreferences.getCoins(context);
    }

    public static void setCoins(Context context, int coins) {
        GamePreferences.setCoins(context, coins);
    }

    public static int getHearts(Context context) {
        return GamePreferences.getHearts(context);
    }

    public static void setHearts(Context context, int hearts) {
        GamePreferences.setHearts(context, hearts);
    }

    public static int getFreeSpins(Context context) {
        return GamePreferences.getSpinWheelTickets(context);
    }

    /** Wallet dollars. */
    public static int getDollars(Context context) {
        return GamePreferences.getWalletBalance(context);
    }

    public static void setDollars(Context context, int dollars) {
        GamePreferences.setWalletBalance(context, dollars);
    }

    /** Dollars requested for withdrawal and not yet paid (the bank). */
    public static int getPendingDollars(Context context) {
        return GamePreferences.getBankBalance(context);
    }

    public static void setPendingDollars(Context context, int dollars) {
        GamePreferences.setBankBalance(context, dollars);
    }

    public static int getAvatar(Context context) {
        return GamePreferences.getAvatar(context);
    }

    public static void setAvatar(Context context, int avatar) {
        GamePreferences.setAvatar(context, avatar);
    }
}
