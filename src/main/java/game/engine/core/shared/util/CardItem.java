package game.engine.core.shared.util;

/** One lucky scratch card: the symbol image it shows and the symbol value matched on. */
public class CardItem {

    private final int imageResource;
    /**
     * Index of the symbol in CardDeck's list; two cards match when their values are equal.
     */
    private final int value;

    public CardItem(int imageResource, int value) {
        this.imageResource = imageResource;
        this.value = value;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getValue() {
        return value;
    }
}
