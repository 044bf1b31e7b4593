package games.shared.core.util.helpers;

import com.WeldeVan.allgames.R;

/** A 7 up / 7 down card: 1 to 52 in rank order, four per rank, so 25 to 28 are the sevens. */
public class Card {

    /** Face of each rank, ace to king. */
    private static final int[] RANK_IMAGES = {
            R.drawable.ud_card_rank_1, R.drawable.ud_card_rank_2, R.drawable.ud_card_rank_3,
            R.drawable.ud_card_rank_4, R.drawable.ud_card_rank_5, R.drawable.ud_card_rank_6,
            R.drawable.ud_card_rank_7, R.drawable.ud_card_rank_8, R.drawable.ud_card_rank_9,
            R.drawable.ud_card_rank_10, R.drawable.ud_card_rank_11, R.drawable.ud_card_rank_12,
            R.drawable.ud_card_rank_13
    };

    private final int number;

    public Card(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public int getImageResId() {
        // Four cards per rank: 1 to 4 use index 0, and 25 to 28 use index 6, the seven. Numbers of
        // 53 and up throw ArrayIndexOutOfBoundsException.
        return RANK_IMAGES[(number - 1) / 4];
    }
}
