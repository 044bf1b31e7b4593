package app.game.core.data.util;

import android.content.Context;
import android.media.ToneGenerator;

/**
 * Daily bonus and lucky flip screens' sounds; hands on to the one sound player.
 */
public class SoundPlayer {

    public static void playClick(Context context) {
        game.base.core.shared.util.SoundPlayer.playClickSound(context);
    }

    public static void playFlip(Context context) {
        game.base.core.shared.util.SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_BEEP2, 120);
    }

    public static void playWin(Context context) {
        game.base.core.shared.util.SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_ACK, 300);
    }

    public static void playLose(Context context) {
        game.base.core.shared.util.SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_NACK, 300);
    }

    public static void playBonus(Context context) {
        game.base.core.shared.util.SoundPlayer.playTone(context, ToneGenerator.TONE_CDMA_CONFIRM, 400);
    }
}
