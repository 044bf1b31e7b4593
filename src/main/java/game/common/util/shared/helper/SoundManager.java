package game.common.util.shared.helper;

import android.content.Context;

import game.base.core.shared.util.SoundPlayer;

/**
 * Menu, coin store and winner screens' sounds; hands on to the one sound player.
 */
public class SoundManager {

    public static void playClickSound(Context context) {
        SoundPlayer.playClickSound(context);
    }

    /** There is no music file; this lets the tones play again. */
    public static void startBackgroundMusic() {
        // Unmuting does not override the stored sound state; tones stay silent while it is not 0.
        SoundPlayer.unmuteSound();
    }

    /** There is no music file; this silences the tones. */
    public static void stopBackgroundMusic() {
        // Muting lasts until startBackgroundMusic or a process restart, and applies to every
        // screen.
        SoundPlayer.muteSound();
    }
}
