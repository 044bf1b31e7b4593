package gamekit.common.core.support.util;

import android.content.Context;

import game.base.core.shared.util.SoundPlayer;

/** The click sound of the spin hub, wallet and avatar screens. */
public class ClickFeedback {

    /**
     * Plays only the sound; the click animation is UiHelper.handleViewClick.
     */
    public static void play(Context context) {
        SoundPlayer.playClickSound(context);
    }
}
