package app.game.core.data.util;

/**
 * Countdowns of the game hub, in milliseconds.
 */
public class Timers {

    /** Time between two game bonuses: 5 minutes. */
    public static long gameBonusTime = 5 * 60 * 1000L;

    /** Time between two video bonuses: 5 minutes. */
    public static long videoBonusTime = 5 * 60 * 1000L;
}
