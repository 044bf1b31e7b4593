package app.game.core.data.util;

import android.content.Context;

/**
 * Game hub, name, bank and heart store screens' sounds; hands on to the one sound player.
 */
public class Sounds {

    /**
     * Keeps no state; each call goes straight to the shared sound player.
     */
    public static void playClick(Context context) {
        game.base.core.shared.util.SoundPlayer.playClickSound(context);
    }

    public static void playCoin(Context context) {
        game.base.core.shared.util.SoundPlayer.playCoinSound(context);
    }
}
