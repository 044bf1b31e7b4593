package game.base.core.shared.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The one sound player. The app has no sound files, so every sound is a ToneGenerator tone. Tones
 * play only while the stored sound state is 0 (on) and the sound has not been muted.
 */
public class SoundPlayer {

    /**
     * The flag is static and not stored, so it is shared by all screens and is false again after
     * the process restarts.
     */
    private static boolean muted;
    /**
     * The generator is created on the first tone that plays and then reused by every sound for the
     * life of the process.
     */
    private static ToneGenerator toneGenerator;

    public static void playClickSound(Context context) {
        playTone(context, ToneGenerator.TONE_PROP_BEEP, 80);
    }

    public static void playWinSound(Context context) {
        playTone(context, ToneGenerator.TONE_PROP_ACK, 300);
    }

    public static void playLoseSound(Context context) {
        playTone(context, ToneGenerator.TONE_PROP_NACK, 300);
    }

    public static void playSpinSound(Context context) {
        playTone(context, ToneGenerator.TONE_PROP_PROMPT, 300);
    }

    /** A card flip or a reel stop. */
    public static void playFlipSound(Context context) {
        playTone(context, ToneGenerator.TONE_PROP_BEEP, 100);
    }

    public static void playCoinSound(Context context) {
        playTone(context, ToneGenerator.TONE_PROP_BEEP2, 200);
    }

    public static void playBonusSound(Context context) {
        playTone(context, ToneGenerator.TONE_CDMA_CONFIRM, 400);
    }

    public static void muteSound() {
        muted = true;
    }

    public static void unmuteSound() {
        muted = false;
    }

    /** Plays one ToneGenerator tone (ToneGenerator.TONE_*) for the given time. */
    private static void playTone(Context context, int toneType, int durationMs) {
        // The sound state is read on every tone, so a settings change takes effect on the next
        // tone without a restart.
        if (muted || GamePreferences.getSoundState(context) != 0) {
            return;
        }
        if (toneGenerator == null) {
            // The volume is 80 on ToneGenerator's 0 to 100 scale.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        // Starting a tone stops one still playing on this generator, so a new sound cuts off the
        // previous one.
        toneGenerator.startTone(toneType, durationMs);
    }
}
