/*
 * Forwards the start and settings screens' sound state, coins and water calls to the common store,
 * so their values land under the same keys the rest of the app reads.
 */
package game.base.core.shared.util;

import android.content.Context;

/**
 * Start and settings screens' view of the one store (game.common.util.shared.helper.GamePreferences).
 */
public class GamePreferences {

    /** 0 means sound on, 1 sound off. */
    public static int getSoundState(Context context) {
        return game.common.util.shared.helper.GamePreferences.getSoundStatus(context);
    }

    /**
     * SoundPlayer checks this value before every tone, so storing 1 silences all tones at once.
     */
    public static void setSoundState(Context context, int value) {
        game.common.util.shared.helper.GamePreferences.setSoundStatus(context, value);
    }

    public static void setCoins(Context context, int value) {
        game.common.util.shared.helper.GamePreferences.setCoins(context, value);
    }

    /**
     * The store has no matching getter for water.
     */
    public static void setWater(Context context, int value) {
        game.common.util.shared.helper.GamePreferences.setWater(context, value);
    }
}
