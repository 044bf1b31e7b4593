package app.game.core.data.util;

/**
 * A heart store pack: its picture, its price in coins and the hearts it gives.
 */
public class HeartPack {

    /**
     * image holds a drawable resource id. All three values are fixed once the pack is built.
     */
    private final int image;
    private final int price;
    private final int hearts;

    public HeartPack(int image, int price, int hearts) {
        this.image = image;
        this.price = price;
        this.hearts = hearts;
    }

    public int getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }

    public int getHearts() {
        return hearts;
    }
}
