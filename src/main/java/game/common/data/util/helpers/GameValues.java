package game.common.data.util.helpers;

import android.content.Context;

import java.util.Random;

/**
 * Slot reel symbols (a reel face shows value index % 6; the sixth value, 5, is the gold symbol)
 * and the free scratch card prizes.
 */
public class GameValues {

    /**
     * No constant names 5, the gold symbol; the named symbols are 0 to 4.
     */
    public static final int SYMBOL_CANDY = 0;
    public static final int SYMBOL_CAP = 1;
    public static final int SYMBOL_DIAMOND = 2;
    public static final int SYMBOL_DOLLAR = 3;
    public static final int SYMBOL_HAT = 4;

    /** Coin prizes a free scratch card can hold. */
    private static final int[] PRIZES = {100, 200, 300, 400, 500, 1000};

    private static final Random RANDOM = new Random();

    /** One prize picked at random from PRIZES. */
    public static int randomPrize(Context context) {
        // Each prize has a 1 in 6 chance, so a card averages 2500 / 6, about 417 coins.
        return PRIZES[RANDOM.nextInt(PRIZES.length)];
    }
}
