package game.core.shared.common.util;

import android.content.Context;

import game.common.util.shared.helper.GamePreferences;

/** Store names used by the flip card screens; their free cards are the free flip cards. */
public class GamePrefs {

    public static int getCoins(Context context) {
        return GamePreferences.getCoins(context);
    }

    public static int getHearts(Context context) {
        return GamePreferences.getHearts(context);
    }

    public static void setHearts(Context context, int hearts) {
        GamePreferences.setHearts(context, hearts);
    }

    /**
     * Free cards are the flip card tickets of the shared store, so setting one here changes the
     * count shown wherever flip card tickets are read.
     */
    public static int getFreeCards(Context context) {
        return GamePreferences.getFlipCardTickets(context);
    }

    public static void setFreeCards(Context context, int count) {
        GamePreferences.setFlipCardTickets(context, count);
    }
}
