package games.common.core.util.helper;

import android.content.Context;
import android.media.ToneGenerator;

/** Sounds of the slot machines, played through the shared sound player. */
public class SoundPlayer {

    public static void playClick(Context context) {
        game.base.core.shared.util.SoundPlayer.playClickSound(context);
    }

    public static void playSpin(Context context) {
        game.base.core.shared.util.SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_PROMPT, 300);
    }

    public static void playReelStop(Context context) {
        game.base.core.shared.util.SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_BEEP, 100);
    }

    public static void playWin(Context context) {
        game.base.core.shared.util.SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_ACK, 300);
    }

    public static void playLose(Context context) {
        game.base.core.shared.util.SoundPlayer.playTone(context, ToneGenerator.TONE_PROP_NACK, 300);
    }
}
