package game.core.shared.common.util;

import android.content.Context;
import android.media.ToneGenerator;

import game.base.core.shared.util.SoundPlayer;

/** Sounds of the flip card screens. */
public class SoundManager {

    public static void playClickSound(Context context) {
        SoundPlayer.playClickSound(context);
    }

    public static void playFlipSound(Context context) {
        SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_BEEP, 100);
    }

    public static void playCoinSound(Context context) {
        SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_BEEP2, 200);
    }
}
