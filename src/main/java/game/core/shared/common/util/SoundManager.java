/*
 * Plays the click, flip and coin sounds of the flip card screens by passing the context straight
 * to the shared SoundPlayer; the class keeps no state.
 */
package game.core.shared.common.util;

import android.content.Context;

import game.base.core.shared.util.SoundPlayer;

/** Sounds of the flip card screens. */
public class SoundManager {

    public static void playClickSound(Context context) {
        SoundPlayer.playClickSound(context);
    }

    public static void playFlipSound(Context context) {
        SoundPlayer.playFlipSound(context);
    }

    public static void playCoinSound(Context context) {
        SoundPlayer.playCoinSound(context);
    }
}
