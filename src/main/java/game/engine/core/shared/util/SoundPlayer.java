package game.engine.core.shared.util;

import android.content.Context;

/** Sounds of the lucky scratch card, played through the shared sound player. */
public class SoundPlayer {

    /**
     * Fully qualified calls, since this class has the same simple name as the shared player.
     */
    public static void playClickSound(Context context) {
        game.base.core.shared.util.SoundPlayer.playClickSound(context);
    }

    public static void playWinSound(Context context) {
        game.base.core.shared.util.SoundPlayer.playWinSound(context);
    }

    public static void playLoseSound(Context context) {
        game.base.core.shared.util.SoundPlayer.playLoseSound(context);
    }
}
