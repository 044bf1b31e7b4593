/*
 * Each method passes its context to the matching sound of the shared SoundPlayer and keeps no
 * state, so every screen using it plays the same click, flip, win and lose.
 */
package games.shared.core.util.helpers;

import android.content.Context;

import game.base.core.shared.util.SoundPlayer;

/** Sounds of 7 up / 7 down and the game launcher screen. */
public class SoundEffects {

    public static void playClick(Context context) {
        SoundPlayer.playClickSound(context);
    }

    public static void playFlip(Context context) {
        SoundPlayer.playFlipSound(context);
    }

    public static void playWin(Context context) {
        SoundPlayer.playWinSound(context);
    }

    public static void playLose(Context context) {
        SoundPlayer.playLoseSound(context);
    }
}
