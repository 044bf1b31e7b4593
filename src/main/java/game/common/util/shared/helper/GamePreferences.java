/*
 * Reads and writes each persisted game value as one key in a private SharedPreferences file, and
 * each getter returns a fixed default when its key is absent. Writes go through apply, so the next
 * read sees them at once while the disk write happens in the background. The daily bonus is the
 * only value tied to a date: its amount is stored with the day it was set and reads as 0 on any
 * other day.
 */
package game.common.util.shared.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * The one store of the app: every other preferences class hands on to these getters and setters.
 * One key per concept in the "game_prefs" file.
 */
public class GamePreferences {

    /**
     * Every wrapper reads this one file, so renaming it would reset every value to its default.
     */
    private static final String FILE = "game_prefs";

    /**
     * The preferences are fetched on each call rather than cached, so any Context of the app works
     * and none is held.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    /**
     * With apply, a failed disk write is not reported to the caller.
     */
    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Today's date, the day a daily bonus belongs to. */
    private static String today() {
        // Uses the device's local date, so the bonus day turns over at local midnight, and moving
        // the device clock moves it too.
        return DateFormat.format("yyyy-MM-dd", new Date()).toString();
    }

    /**
     * Coins and hearts both default to 0 for a new player.
     */
    public static int getCoins(Context context) { return getInt(context, "coins", 0); }
    public static void setCoins(Context context, int value) { putInt(context, "coins", value); }

    public static int getHearts(Context context) { return getInt(context, "hearts", 0); }
    public static void setHearts(Context context, int value) { putInt(context, "hearts", value); }

    /** Wallet dollars. */
    public static int getWalletBalance(Context context) { return getInt(context, "wallet", 0); }
    public static void setWalletBalance(Context context, int value) { putInt(context, "wallet", value); }

    /** Dollars requested for withdrawal and not yet withdrawn. */
    public static int getBankBalance(Context context) { return getInt(context, "bank", 0); }
    public static void setBankBalance(Context context, int value) { putInt(context, "bank", value); }

    public static int getWithdrawn(Context context) { return getInt(context, "withdrawn", 0); }
    public static void setWithdrawn(Context context, int value) { putInt(context, "withdrawn", value); }

    public static void setWater(Context context, int value) { putInt(context, "water", value); }

    /**
     * A player with no saved name is shown as Player.
     */
    public static String getUserName(Context context) { return prefs(context).getString("user_name", "Player"); }
    public static void setUserName(Context context, String name) { prefs(context).edit().putString("user_name", name).apply(); }

    /** Avatar 1 to 10. */
    public static int getAvatar(Context context) { return getInt(context, "avatar", 1); }
    /**
     * There is no range check here, but AppUtils.getAvatarResource indexes avatar - 1, so only 1
     * to 10 map to a drawable.
     */
    public static void setAvatar(Context context, int value) { putInt(context, "avatar", value); }

    /** 0 means sound on, 1 sound off. */
    public static int getSoundStatus(Context context) { return getInt(context, "sound_state", 0); }
    public static void setSoundStatus(Context context, int value) { putInt(context, "sound_state", value); }

    /** The amount collected today, or 0 when today's bonus has not been collected. */
    public static int getDailyBonus(Context context) {
        // A stored day other than today, or no stored day at all, means the amount belongs to an
        // earlier day or was never set. For example, a bonus of 50 set yesterday reads 0 today.
        if (!today().equals(prefs(context).getString("daily_bonus_day", ""))) {
            return 0;
        }
        return getInt(context, "daily_bonus", 0);
    }

    /** Stores the amount together with today's date. */
    public static void setDailyBonus(Context context, int value) {
        // The amount and the day go in one edit, so they are applied together; a second call on
        // the same day replaces the amount.
        prefs(context).edit().putInt("daily_bonus", value).putString("daily_bonus_day", today()).apply();
    }

    /** Free spins. */
    public static int getSpinWheelTickets(Context context) { return getInt(context, "free_spins", 0); }
    public static void setSpinWheelTickets(Context context, int value) { putInt(context, "free_spins", value); }

    /** Free scratches. */
    public static int getScratchCardTickets(Context context) { return getInt(context, "free_scratches", 0); }
    /**
     * The hubs call these tickets free scratches and the free scratch card calls them free cards;
     * both read this one key.
     */
    public static void setScratchCardTickets(Context context, int value) { putInt(context, "free_scratches", value); }

    /** Free flip cards. */
    public static int getFlipCardTickets(Context context) { return getInt(context, "free_flip_cards", 0); }
    public static void setFlipCardTickets(Context context, int value) { putInt(context, "free_flip_cards", value); }

    /** Free slots. */
    public static int getSlotMachineTickets(Context context) { return getInt(context, "free_slots", 0); }
    public static void setSlotMachineTickets(Context context, int value) { putInt(context, "free_slots", value); }

    /** Free 7 up / 7 down rounds. */
    public static int getUpDownTickets(Context context) { return getInt(context, "free_up_downs", 0); }
    public static void setUpDownTickets(Context context, int value) { putInt(context, "free_up_downs", value); }
}
