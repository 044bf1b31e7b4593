package game.common.data.util.helpers;

import android.content.Context;

import game.common.util.shared.helper.GamePreferences;

/** Store names used by the free scratch card; its free cards are the free scratches. */
public class GamePrefs {

    public static int getCoins(Context context) {
        return GamePreferences.getCoins(context);
    }

    /**
     * Free cards are stored under the free scratches key, so this count always equals the scratch
     * hub's free scratches.
     */
    public static int getFreeCards(Context context) {
        return GamePreferences.getScratchCardTickets(context);
    }

    public static void setFreeCards(Context context, int count) {
        GamePreferences.setScratchCardTickets(context, count);
    }
}
