package game.app.helper.core.util;

import android.content.Context;

import game.base.core.shared.util.SoundPlayer;

/** Click sound for the scratch and slot hubs. */
public class SoundHelper {

    /**
     * This is silent while the stored sound state is not 0 or SoundPlayer is muted.
     */
    public static void playClick(Context context) {
        SoundPlayer.playClickSound(context);
    }
}
