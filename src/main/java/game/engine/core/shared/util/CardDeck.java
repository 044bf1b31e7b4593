/*
 * Each call builds and shuffles a fresh eighteen-card list and deals from its front, so deals are
 * independent and a deal holds at most three cards of one symbol.
 */
package game.engine.core.shared.util;

import com.WeldeVan.allgames.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Deals the nine lucky scratch cards: three copies of each of six symbols, shuffled, nine drawn. */
public class CardDeck {

    private static final int[] SYMBOLS = {
            R.drawable.edmr_icn_gold, R.drawable.ghb_icn_cap, R.drawable.ktb_icn_candy,
            R.drawable.rkdmj_icn_hat_blue, R.drawable.vme_icn_diamond_purpul, R.drawable.vme_icn_doller
    };

    private static final int COPIES = 3;
    private static final int DEALT = 9;

    public static CardItem[] dealCards() {
        List<CardItem> deck = new ArrayList<>();
        // The stored value is the symbol's index in SYMBOLS, 0 to 5, so matches compare indices
        // rather than drawable ids.
        for (int value = 0; value < SYMBOLS.length; value++) {
            for (int i = 0; i < COPIES; i++) {
                deck.add(new CardItem(SYMBOLS[value], value));
            }
        }
        Collections.shuffle(deck);
        return deck.subList(0, DEALT).toArray(new CardItem[0]);
    }
}
