package games.shared.core.util.helpers;

import android.content.Context;
import android.media.ToneGenerator;

import game.base.core.shared.util.SoundPlayer;

/** Sounds of 7 up / 7 down and the game launcher screen. */
public class SoundEffects {

    public static void playClick(Context context) {
        SoundPlayer.playClickSound(context);
    }

    public static void playFlip(Context context) {
        SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_BEEP, 100);
    }

    public static void playWin(Context context) {
        SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_ACK, 300);
    }

    public static void playLose(Context context) {
        SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_NACK, 300);
    }
}
