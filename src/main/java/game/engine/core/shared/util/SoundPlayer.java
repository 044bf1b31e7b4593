package game.engine.core.shared.util;

import android.content.Context;
import android.media.ToneGenerator;

/** Sounds of the lucky scratch card, played through the shared sound player. */
public class SoundPlayer {

    public static void playClickSound(Context context) {
        game.base.core.shared.util.SoundPlayer.playClickSound(context);
    }

    public static void playWinSound(Context context) {
        game.base.core.shared.util.SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_ACK, 300);
    }

    public static void playLoseSound(Context context) {
        game.base.core.shared.util.SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_NACK, 300);
    }
}
