package app.game.core.data.util;

/**
 * One card of the lucky flip game: its name, which decides the prize, and its picture.
 */
public class CardItem {

    /**
     * Must match one of the names GameRandom.shuffledCards uses, because the name decides the
     * prize.
     */
    private final String name;
    private final int imageResource;

    public CardItem(String name, int imageResource) {
        this.name = name;
        this.imageResource = imageResource;
    }

    public String getName() {
        return name;
    }

    public int getImageResource() {
        return imageResource;
    }
}
