/*
 * Each method forwards its Context to the matching method of the shared game.base.core
 * SoundPlayer; the fully qualified calls are needed because this class has the same simple name.
 */
package app.game.core.data.util;

import android.content.Context;

/**
 * Daily bonus and lucky flip screens' sounds; hands on to the one sound player.
 */
public class SoundPlayer {

    public static void playClick(Context context) {
        game.base.core.shared.util.SoundPlayer.playClickSound(context);
    }

    /**
     * Plays the shared player's flip sound.
     */
    public static void playFlip(Context context) {
        game.base.core.shared.util.SoundPlayer.playFlipSound(context);
    }

    public static void playWin(Context context) {
        game.base.core.shared.util.SoundPlayer.playWinSound(context);
    }

    public static void playLose(Context context) {
        game.base.core.shared.util.SoundPlayer.playLoseSound(context);
    }

    public static void playBonus(Context context) {
        game.base.core.shared.util.SoundPlayer.playBonusSound(context);
    }
}
