package game.common.data.util.helpers;

import android.content.Context;
import android.media.ToneGenerator;

import game.base.core.shared.util.SoundPlayer;

/** Sounds of the free scratch card. */
public class SoundHelper {

    public static void playClickSound(Context context) {
        SoundPlayer.playClickSound(context);
    }

    public static void playCoinSound(Context context) {
        SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_BEEP2, 200);
    }
}
