/*
 * Forwards the free scratch card's click and coin sounds to SoundPlayer, so both stay silent when
 * sound is off or muted.
 */
package game.common.data.util.helpers;

import android.content.Context;

import game.base.core.shared.util.SoundPlayer;

/** Sounds of the free scratch card. */
public class SoundHelper {

    public static void playClickSound(Context context) {
        SoundPlayer.playClickSound(context);
    }

    public static void playCoinSound(Context context) {
        SoundPlayer.playCoinSound(context);
    }
}
