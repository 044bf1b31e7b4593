package app.game.core.data.util;

import android.content.Context;

import com.WeldeVan.allgames.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Chance for the daily bonus and the lucky flip game.
 */
public class GameRandom {

    /**
     * A single generator shared by the daily bonus and the card shuffle.
     */
    private static final Random random = new Random();

    /** A daily bonus of 500 to 5000 coins, in steps of 500. */
    public static int randomDailyBonus(Context context) {
        // nextInt(10) yields 0 to 9, so 0 gives (0 + 1) * 500 = 500 and 9 gives (9 + 1) * 500 =
        // 5000.
        return (random.nextInt(10) + 1) * 500;
    }

    /**
     * The eight lucky flip cards in a new random order. Five names pay (gold, hat_green, cap,
     * candy, ball); the other three pay nothing.
     */
    public static CardItem[] shuffledCards() {
        // Arrays.asList gives a fixed-size list over the array: shuffle may reorder it but never
        // resize it.
        List<CardItem> cards = Arrays.asList(
                new CardItem("gold", R.drawable.edmr_icn_gold),
                new CardItem("hat_green", R.drawable.card_hat_green),
                new CardItem("cap", R.drawable.ghb_icn_cap),
                new CardItem("candy", R.drawable.ktb_icn_candy),
                new CardItem("ball", R.drawable.card_ball),
                new CardItem("hat_blue", R.drawable.rkdmj_icn_hat_blue),
                new CardItem("diamond", R.drawable.vme_icn_diamond_purpul),
                new CardItem("dollar", R.drawable.vme_icn_doller));
        Collections.shuffle(cards, random);
        // Every call builds eight new CardItem objects and returns a new array of length 8.
        return cards.toArray(new CardItem[0]);
    }
}
