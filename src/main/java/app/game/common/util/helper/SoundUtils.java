package app.game.common.util.helper;

import android.content.Context;

import game.base.core.shared.util.SoundPlayer;

/**
 * Home, profile, loser and scratch hub screens' click sound.
 */
public class SoundUtils {

    /**
     * The same click sound that Sounds.playClick and SoundPlayer.playClick play.
     */
    public static void playClick(Context context) {
        SoundPlayer.playClickSound(context);
    }
}
