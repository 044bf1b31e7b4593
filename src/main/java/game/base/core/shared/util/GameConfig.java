package game.base.core.shared.util;

/**
 * Fixed settings of the settings screen.
 */
public class GameConfig {

    /** How the settings screen's more button behaves; the screen keeps that button hidden. */
    public static int moreButtonMode = 0;
}
