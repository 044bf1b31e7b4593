/*
 * Forwards each slot machine sound to the shared player, named in full because this class has the
 * same simple name. The reel stop has no sound of its own: it plays the shared flip sound.
 */
package games.common.core.util.helper;

import android.content.Context;

/** Sounds of the slot machines, played through the shared sound player. */
public class SoundPlayer {

    public static void playClick(Context context) {
        game.base.core.shared.util.SoundPlayer.playClickSound(context);
    }

    public static void playSpin(Context context) {
        game.base.core.shared.util.SoundPlayer.playSpinSound(context);
    }

    public static void playReelStop(Context context) {
        game.base.core.shared.util.SoundPlayer.playFlipSound(context);
    }

    public static void playWin(Context context) {
        game.base.core.shared.util.SoundPlayer.playWinSound(context);
    }

    public static void playLose(Context context) {
        game.base.core.shared.util.SoundPlayer.playLoseSound(context);
    }
}
