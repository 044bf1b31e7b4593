package game.common.util.shared.helper;

/**
 * Fixed feature settings.
 */
public class AppConfig {

    /** Whether the winner screen offers to double a coin win (of 2000 or less). */
    public static boolean doubleCoinEnabled = true;
}
