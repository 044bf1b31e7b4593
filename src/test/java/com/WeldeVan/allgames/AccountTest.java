/*
 * Drives the hub and account screens under Robolectric. Each test seeds GamePreferences, clicks
 * views, then asserts on the store, view texts, dialogs, toasts and started intents. When a test
 * must come back to a screen, it holds an ActivityController. It pauses and stops that screen
 * before opening the next one, then restarts and resumes it, so the resume path must reread the
 * store. Timed behaviour is driven by idling the main looper through settle and later, because
 * frames only run as the clock moves.
 */
package com.WeldeVan.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.WeldeVan.allgames.Activity.GamesPrivacyPolicyActivity;
import com.WeldeVan.allgames.Activity.Settingactivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.ALILosserActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.CIMProfileActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.FINScratchCardActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.IOLSpinWheelActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.JLOWalletActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.LOCAvtarActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.LOLHomeActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.NamechangeActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.PLFBankActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.POLHeartStoreActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.QPOCoinStoreActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.YUNManuActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.ZOSWinnerActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.kfgmZIPDailyBonuseActivity;
import com.WeldeVan.allgames.Fragment.Gameacti.dfkbgnFlipCardFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.ghkmSlotMachineFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.nfgsDownGameFragment;
import com.WeldeVan.allgames.Fragment.SpinWheel.RKDSpinWheel1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import game.common.util.shared.helper.GamePreferences;

/**
 * The game hub and the account screens (issue 4): hub, menu, profile, name, avatar, daily bonus,
 * coin store, wallet, bank, heart store, winner and loser, each reached as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The application context that both the screens and GamePreferences use, so the test reads
     * back exactly what a screen stored.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The hub pulses three views in an endless loop (meant); an unpaused choreographer would make
     * every idle run its frames forever, so frames run only as the clock is advanced.
     */
    @Before
    public void setUp() {
        // Runs before every test with the same three "0" flags; no test here changes them.
        TestApp.flags("0", "0", "0");
        ShadowChoreographer.setPaused(true);
    }

    // ---- helpers ----

    private static void click(Activity screen, int id) {
        // performClick runs the view's click listener at once, so its synchronous effects can be
        // asserted straight after.
        screen.findViewById(id).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The drawable resource an image view was last given. */
    private static int image(Activity screen, int id) {
        // Compares resource ids, so the check is on which drawable was set, not on how it looks.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The message of the latest dialog (the app's message dialog and alerts use txtmsg). */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown yet. A dialog without a txtmsg view would throw here
        // instead.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.txtmsg)).getText().toString();
    }

    /** Runs the next frame and what waited for it (a paused choreographer holds messages behind a traversal). */
    private static void settle() {
        // Used after spinner selections and handler messages, whose effects are posted to the main
        // looper rather than run at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void later(int seconds) {
        // Runs every task due within the span, so later(5 * 60) runs each countdown tick of those
        // five minutes in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Fails if the latest started intent targets another class. The type bound lets callers use
     * the returned screen without a cast.
     */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) throws Exception {
        Intent intent = TestApp.next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return TestApp.open(intent);
    }

    // ---- hub ----

    @Test
    public void hubShowsTheStoreAndEveryButtonOpensItsScreen() throws Exception {
        GamePreferences.setCoins(app, 5000);
        GamePreferences.setHearts(app, 30);
        GamePreferences.setAvatar(app, 4);
        LOLHomeActivity hub = TestApp.open(LOLHomeActivity.class);
        // The counters show the stored numbers as plain text, and the profile button shows
        // avatar_N for stored avatar N.
        assertEquals("5000", text(hub, R.id.txtCoin));
        assertEquals("30", text(hub, R.id.txtHeart));
        assertEquals(R.drawable.avatar_4, image(hub, R.id.btnProfile));

        // message 100 rereads coins, hearts and avatar
        GamePreferences.setCoins(app, 7000);
        GamePreferences.setHearts(app, 31);
        GamePreferences.setAvatar(app, 9);
        // messageHandler is static and the message is only posted, so settle must run before the
        // views are read.
        LOLHomeActivity.messageHandler.sendEmptyMessage(100);
        settle();
        assertEquals("7000", text(hub, R.id.txtCoin));
        assertEquals("31", text(hub, R.id.txtHeart));
        assertEquals(R.drawable.avatar_9, image(hub, R.id.btnProfile));

        click(hub, R.id.btnWatchVideo);
        // The test expects the toast the hub shows when a video cannot be loaded.
        assertEquals("Sorry, Can't load Video", ShadowToast.getTextOfLatestToast());

        int[] buttons = {R.id.btnProfile, R.id.btnMenu, R.id.btnCoinStore, R.id.btnHartStore,
                R.id.btnDailyBonuse, R.id.btnSpeenWheel, R.id.btnScratchCard, R.id.btnFlipCard,
                R.id.btnslotMachine, R.id.btnsUpDown};
        Class<?>[] screens = {CIMProfileActivity.class, YUNManuActivity.class, QPOCoinStoreActivity.class,
                POLHeartStoreActivity.class, kfgmZIPDailyBonuseActivity.class, IOLSpinWheelActivity.class,
                FINScratchCardActivity.class, dfkbgnFlipCardFragment.class, ghkmSlotMachineFragment.class,
                nfgsDownGameFragment.class};
        // buttons and screens are parallel by index; a new button needs its screen at the same
        // index.
        for (int i = 0; i < buttons.length; i++) {
            click(hub, buttons[i]);
            opened(hub, (Class<? extends Activity>) screens[i]);
        }
    }

    @Test
    public void hubFollowsTheStoreWhenTheUserComesBack() throws Exception {
        GamePreferences.setCoins(app, 1000);
        // The controller is kept so the hub can be stopped and restarted, as when a user leaves
        // and comes back.
        ActivityController<LOLHomeActivity> controller = Robolectric.buildActivity(LOLHomeActivity.class).setup();
        LOLHomeActivity hub = controller.get();
        click(hub, R.id.btnHartStore);
        // Stopping the hub before the store opens mirrors it going to the background.
        controller.pause().stop();
        POLHeartStoreActivity store = opened(hub, POLHeartStoreActivity.class);
        // Pack 0 costs 100 coins and adds ten hearts, so 1000 coins become 900 and, with no hearts
        // stored before, hearts read 10.
        buyPack(store, 0, true);
        click(store, R.id.btnClose);
        // Only restart and resume run here and no message is sent, so the new numbers must come
        // from the lifecycle path.
        controller.restart().resume();
        assertEquals("900", text(hub, R.id.txtCoin));
        assertEquals("10", text(hub, R.id.txtHeart));
    }

    @Test
    public void gameBonusPaysOnlyAfterItsFiveMinuteCountdown() {
        GamePreferences.setCoins(app, 0);
        LOLHomeActivity hub = TestApp.open(LOLHomeActivity.class);
        // The countdown starts when the hub opens, so one second later it is one second below five
        // minutes.
        later(1);
        assertEquals("00:04:59", text(hub, R.id.txtGameBonusCounter));

        // A tap while the countdown runs must pay nothing; the two seconds let any payout that was
        // posted run.
        click(hub, R.id.btnGameBonuse);
        later(2);
        assertEquals(0, GamePreferences.getCoins(app));

        later(5 * 60);
        assertEquals("Collect!", text(hub, R.id.txtGameBonusCounter));
        click(hub, R.id.btnGameBonuse);
        // Two taps in a row after the countdown must pay a single bonus of 100, not 200.
        click(hub, R.id.btnGameBonuse);
        later(2);
        assertEquals(100, GamePreferences.getCoins(app));
        assertEquals("100", text(hub, R.id.txtCoin));
        // Collecting restarts the countdown, so after the two seconds just idled it is two seconds
        // below five minutes.
        assertEquals("00:04:58", text(hub, R.id.txtGameBonusCounter));
    }

    // ---- menu ----

    @Test
    public void menuSoundSharesSettingsStateAndRateSharePolicyWork() throws Exception {
        // Status 0 stands for sound on: the menu shows the on image, and one tap stores 1 and
        // shows the off image.
        GamePreferences.setSoundStatus(app, 0);
        YUNManuActivity menu = TestApp.open(YUNManuActivity.class);
        assertEquals(R.drawable.ahcb__btn_on, image(menu, R.id.btnSoundStatus));
        assertFalse(shown(menu, R.id.btnMore));

        click(menu, R.id.btnSound);
        assertEquals(1, GamePreferences.getSoundStatus(app));
        assertEquals(R.drawable.scwkm__btn_off, image(menu, R.id.btnSoundStatus));
        // The settings screen, opened fresh, reads the same stored status, so both screens share
        // one setting.
        assertEquals(R.drawable.scwkm__btn_off, image(TestApp.open(Settingactivity.class), R.id.btnSoundStatus));
        click(menu, R.id.btnSound);
        assertEquals(0, GamePreferences.getSoundStatus(app));
        assertEquals(R.drawable.ahcb__btn_on, image(menu, R.id.btnSoundStatus));

        click(menu, R.id.btnRate);
        // Rate starts a market intent for this app's package. Share wraps a send intent in a
        // chooser.
        assertEquals("market://details?id=" + app.getPackageName(), TestApp.next(menu).getDataString());
        click(menu, R.id.btnShare);
        Intent chooser = TestApp.next(menu);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(menu, R.id.btnPolicy);
        opened(menu, GamesPrivacyPolicyActivity.class);
        click(menu, R.id.btnClose);
        assertTrue(menu.isFinishing());
    }

    // ---- profile, name, avatar ----

    @Test
    public void profileShowsCountersNamesTheUserAndOpensAvatarAndDailyBonus() throws Exception {
        GamePreferences.setSpinWheelTickets(app, 1);
        GamePreferences.setScratchCardTickets(app, 2);
        GamePreferences.setFlipCardTickets(app, 3);
        GamePreferences.setSlotMachineTickets(app, 4);
        GamePreferences.setUpDownTickets(app, 5);
        GamePreferences.setCoins(app, 2500);
        LOLHomeActivity hub = TestApp.open(LOLHomeActivity.class);
        click(hub, R.id.btnProfile);
        // The profile is built from the intent the hub started and kept as a controller, so it can
        // be stopped while the avatar and bonus screens are open.
        ActivityController<CIMProfileActivity> controller =
                Robolectric.buildActivity(CIMProfileActivity.class, TestApp.next(hub)).setup();
        CIMProfileActivity profile = controller.get();
        assertEquals("1", text(profile, R.id.txtSpinValue));
        assertEquals("2", text(profile, R.id.txtScratchValue));
        assertEquals("3", text(profile, R.id.txtFlipCardValue));
        assertEquals("4", text(profile, R.id.txtSloteValue));
        assertEquals("5", text(profile, R.id.txtUpDownValue));
        assertEquals("Collect Daily Bonuse", text(profile, R.id.txtDailyBonuse));

        click(profile, R.id.btnEditName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Ok on an empty name must leave the dialog open. A filled name closes it, stores the name
        // and shows it on the profile.
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editName)).setText("Asha");
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Asha", GamePreferences.getUserName(app));
        assertEquals("Asha", text(profile, R.id.txtUserName));

        click(profile, R.id.btnSelectAvtar);
        controller.pause().stop();
        // The second avatar button sets avatar 7 for 2000 coins, so 2500 becomes 500; the profile
        // rereads both on resume.
        click(opened(profile, LOCAvtarActivity.class), R.id.btnAvtar2);
        controller.restart().resume();
        assertEquals(R.drawable.avatar_7, image(profile, R.id.btnProfile));
        assertEquals("500", text(profile, R.id.txtCoin));

        click(profile, R.id.btnDailyBonuse);
        controller.pause().stop();
        kfgmZIPDailyBonuseActivity bonus = opened(profile, kfgmZIPDailyBonuseActivity.class);
        // Opening the closed box collects today's bonus. Back on the profile, the label changes
        // and the coin text must equal the stored total, whatever random amount was paid.
        click(bonus, R.id.btnCloseBox);
        controller.restart().resume();
        assertEquals("Daily Bonuse Collected", text(profile, R.id.txtDailyBonuse));
        assertEquals("" + GamePreferences.getCoins(app), text(profile, R.id.txtCoin));

        click(profile, R.id.btnClose);
        assertTrue(profile.isFinishing());
        // A null handler after close shows the static reference to the finished profile is
        // dropped.
        assertNull(CIMProfileActivity.messageHandler);
    }

    @Test
    public void nameChangeRefusesAnEmptyNameAndStoresAName() {
        // The name screen shows its dialog as soon as it opens. Ok on an empty field toasts and
        // keeps the dialog; a name is stored and the screen finishes too.
        NamechangeActivity screen = TestApp.open(NamechangeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editName)).setText("Ravi");
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("Ravi", GamePreferences.getUserName(app));
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void avatarIsBoughtForItsPriceAndShownOnHubProfileWinnerAndLoser() throws Exception {
        GamePreferences.setCoins(app, 2500);
        GamePreferences.setAvatar(app, 1);
        LOCAvtarActivity shop = TestApp.open(LOCAvtarActivity.class);
        // With avatar 1 stored, selector 6 marks the choice, so selectors follow button numbers,
        // not avatar numbers.
        assertTrue(shown(shop, R.id.btnSelecter6));

        click(shop, R.id.btnAvtar3);
        // A refused purchase must leave coins, avatar and the shown selection untouched.
        assertEquals("You Have Not Enough Coin", message());
        assertEquals(2500, GamePreferences.getCoins(app));
        assertEquals(1, GamePreferences.getAvatar(app));
        assertTrue(shown(shop, R.id.btnSelecter6));
        assertFalse(shown(shop, R.id.btnSelecter3));

        click(shop, R.id.btnAvtar2);
        assertEquals("successfully Avatar Change", message());
        assertEquals(500, GamePreferences.getCoins(app));
        assertEquals(7, GamePreferences.getAvatar(app));
        assertTrue(shown(shop, R.id.btnSelecter2));
        assertFalse(shown(shop, R.id.btnSelecter6));
        // A freshly opened shop reads the stored avatar, so the selection outlives the screen.
        assertTrue(shown(TestApp.open(LOCAvtarActivity.class), R.id.btnSelecter2));

        assertEquals(R.drawable.avatar_7, image(TestApp.open(LOLHomeActivity.class), R.id.btnProfile));
        assertEquals(R.drawable.avatar_7, image(TestApp.open(CIMProfileActivity.class), R.id.btnProfile));
        // The winner and loser screens also show the avatar; their extras here only need to be
        // enough to build them.
        assertEquals(R.drawable.avatar_7, image(winner("", 100), R.id.btnProfile));
        assertEquals(R.drawable.avatar_7, image(loser("1000", ""), R.id.btnProfile));
    }

    // ---- daily bonus ----

    @Test
    public void dailyBonusPaysOnceADayAndReopensOnTheOpenBox() {
        GamePreferences.setCoins(app, 100);
        // On a day with no bonus collected, the closed box shows and the open box is hidden.
        kfgmZIPDailyBonuseActivity screen = TestApp.open(kfgmZIPDailyBonuseActivity.class);
        assertTrue(shown(screen, R.id.btnCloseBox));
        assertFalse(shown(screen, R.id.btnOpenBox));

        click(screen, R.id.btnCloseBox);
        int bonus = GamePreferences.getDailyBonus(app);
        // The bonus is random, so the test checks its range, 500 to 5000 in steps of 500, and that
        // exactly that amount was added to the 100 coins.
        assertTrue(bonus >= 500 && bonus <= 5000 && bonus % 500 == 0);
        assertEquals(100 + bonus, GamePreferences.getCoins(app));
        assertFalse(shown(screen, R.id.btnCloseBox));

        kfgmZIPDailyBonuseActivity again = TestApp.open(kfgmZIPDailyBonuseActivity.class);
        assertTrue(shown(again, R.id.btnOpenBox));
        assertFalse(shown(again, R.id.btnCloseBox));
        assertEquals("You Win \n" + bonus, text(again, R.id.winCoin));
        assertTrue(shown(again, R.id.winCoin));

        // a bonus stored on an earlier day does not count for today
        app.getSharedPreferences("game_prefs", Context.MODE_PRIVATE).edit()
                .putString("daily_bonus_day", "2000-01-01").commit();
        // With an earlier day written under daily_bonus_day in game_prefs, a newly opened screen
        // must offer the closed box again.
        assertTrue(shown(TestApp.open(kfgmZIPDailyBonuseActivity.class), R.id.btnCloseBox));
        // Close still finishes the screen that was opened before the day was changed.
        click(again, R.id.btnClose);
        assertTrue(again.isFinishing());
    }

    // ---- coin store, wallet, bank ----

    @Test
    public void coinStoreTiersTakeCoinsAndAddWalletDollars() throws Exception {
        // Nineteen million coins cover all five tiers, 1 to 5 million each, 15 million in total.
        GamePreferences.setCoins(app, 19000000);
        ActivityController<QPOCoinStoreActivity> controller = Robolectric.buildActivity(QPOCoinStoreActivity.class).setup();
        QPOCoinStoreActivity store = controller.get();
        // The total is shown with a leading space, and every txtTotalCoin check keeps it.
        assertEquals(" 19000000", text(store, R.id.txtTotalCoin));
        click(store, R.id.btnSubmit);
        assertEquals("Please Select First ", message());

        int[] dollars = {8, 16, 24, 32, 40};
        int coins = 19000000, wallet = 0;
        // Spinner position 0 asks for a choice, so tiers start at 1. Tier t shows $10t, costs t
        // million coins and adds dollars[t-1]; for example, tier 3 shows $30.00, costs 3000000 and
        // adds 24.
        for (int tier = 1; tier <= 5; tier++) {
            ((Spinner) store.findViewById(R.id.CoinSpinner)).setSelection(tier);
            // settle lets the selection callback run before the price label is read.
            settle();
            assertEquals("$" + (10 * tier) + ".00", text(store, R.id.txtDoller));
            click(store, R.id.btnSubmit);
            coins -= tier * 1000000;
            wallet += dollars[tier - 1];
            assertEquals(coins, GamePreferences.getCoins(app));
            assertEquals(" " + coins, text(store, R.id.txtTotalCoin));
            assertEquals(wallet, GamePreferences.getWalletBalance(app));
        }
        // Tier 5 stays selected, but only 4000000 coins are left, below its 5000000 price, so it
        // is refused and coins stay the same.
        click(store, R.id.btnSubmit);
        assertEquals("You Have Not Enough Coin", message());
        assertEquals(coins, GamePreferences.getCoins(app));

        click(store, R.id.btnWallet);
        controller.pause().stop();
        // The wallet opens on the 120 dollars bought above. Spinner position 1 converts dollars
        // back into 100000 coins, which the store shows once restarted and resumed.
        JLOWalletActivity walletScreen = opened(store, JLOWalletActivity.class);
        assertEquals(" " + wallet, text(walletScreen, R.id.txtTotalDolller));
        ((Spinner) walletScreen.findViewById(R.id.dolllerSpinner)).setSelection(1);
        settle();
        click(walletScreen, R.id.btnSubmit);
        controller.restart().resume();
        assertEquals(" " + (coins + 100000), text(store, R.id.txtTotalCoin));
    }

    @Test
    public void walletConvertsDollarsToCoins() {
        // With 12 dollars, position 3 trades 10 dollars for 1000000 coins, leaving 2. Position 2
        // then costs more than 2, so it is refused with both balances unchanged.
        GamePreferences.setWalletBalance(app, 12);
        GamePreferences.setCoins(app, 0);
        JLOWalletActivity wallet = TestApp.open(JLOWalletActivity.class);
        click(wallet, R.id.btnSubmit);
        assertEquals("Please Select First", message());

        Spinner spinner = wallet.findViewById(R.id.dolllerSpinner);
        spinner.setSelection(3);
        settle();
        assertEquals("1000000", text(wallet, R.id.txtCoin));
        click(wallet, R.id.btnSubmit);
        assertEquals("Convert Successful", message());
        assertEquals(2, GamePreferences.getWalletBalance(app));
        assertEquals(" 2", text(wallet, R.id.txtTotalDolller));
        assertEquals(1000000, GamePreferences.getCoins(app));

        spinner.setSelection(2);
        settle();
        click(wallet, R.id.btnSubmit);
        assertEquals("You Have Not Enough $", message());
        assertEquals(2, GamePreferences.getWalletBalance(app));
        assertEquals(1000000, GamePreferences.getCoins(app));
    }

    /**
     * Sets the amount, name and phone fields and taps add request; each call overwrites all three
     * fields.
     */
    private static void request(JLOWalletActivity wallet, String amount, String name, String phone) {
        ((EditText) wallet.findViewById(R.id.TxtEnterSubmitDolller)).setText(amount);
        ((EditText) wallet.findViewById(R.id.TxtEnterSubmitName)).setText(name);
        ((EditText) wallet.findViewById(R.id.TxtEnterSubmitMno)).setText(phone);
        click(wallet, R.id.btnAddRequest);
    }

    @Test
    public void withdrawalRequestChecksFieldsMinimumAndBalanceThenFillsTheBank() throws Exception {
        // With 99 dollars the checks come in order: a missing field first, then the 100-dollar
        // minimum, then the balance, even when an amount breaks more than one rule.
        GamePreferences.setWalletBalance(app, 99);
        JLOWalletActivity wallet = TestApp.open(JLOWalletActivity.class);
        assertFalse(shown(wallet, R.id.btnPiggyBank));
        request(wallet, "150", "Asha", "");
        assertEquals("please check something missing. ", message());
        request(wallet, "50", "Asha", "555");
        assertEquals("Sorry you have to minimum $100 Required", message());
        request(wallet, "100", "Asha", "555");
        assertEquals("You Have Not Enough $", message());
        // An eleven-digit amount, beyond int range, must still get the balance message.
        request(wallet, "12345678901", "Asha", "555");
        assertEquals("You Have Not Enough $", message());

        GamePreferences.setWalletBalance(app, 150);
        request(wallet, "200", "Asha", "555");
        assertEquals("You Have Not Enough $", message());
        assertEquals(150, GamePreferences.getWalletBalance(app));
        // 120 of the 150 dollars moves to the bank: the wallet keeps 30, the bank holds 120, the
        // amount field is emptied and the piggy bank button appears.
        request(wallet, "120", "Asha", "555");
        assertEquals("Request Successful", message());
        assertEquals(30, GamePreferences.getWalletBalance(app));
        assertEquals(120, GamePreferences.getBankBalance(app));
        assertEquals("", text(wallet, R.id.TxtEnterSubmitDolller));
        assertTrue(shown(wallet, R.id.btnPiggyBank));
        assertEquals(" 30", text(wallet, R.id.txtTotalDolller));
        click(wallet, R.id.btnPiggyBank);
        opened(wallet, PLFBankActivity.class);
    }

    @Test
    public void bankWithdrawMovesTheBalanceToWithdrawnAndShowsZero() {
        // Withdraw adds the bank's 120 to the 30 already withdrawn, giving 150, and sets the bank
        // to 0.
        GamePreferences.setBankBalance(app, 120);
        GamePreferences.setWithdrawn(app, 30);
        PLFBankActivity bank = TestApp.open(PLFBankActivity.class);
        assertEquals("$120", text(bank, R.id.txtTotalBalance));
        click(bank, R.id.btnWithdrow);
        assertEquals(150, GamePreferences.getWithdrawn(app));
        assertEquals(0, GamePreferences.getBankBalance(app));
        assertEquals("Request Successful", message());
        assertEquals("$0", text(bank, R.id.txtTotalBalance));
        // Dismissing the dialog must not bring back the old total.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("$0", text(bank, R.id.txtTotalBalance));
        // With the bank empty, a newly opened wallet hides the piggy bank button again.
        assertFalse(shown(TestApp.open(JLOWalletActivity.class), R.id.btnPiggyBank));
    }

    // ---- heart store ----

    /** Taps pack i of the heart store list and answers its dialog with OK or cancel. */
    private static void buyPack(POLHeartStoreActivity store, int i, boolean ok) {
        // The row is built straight from the adapter instead of being found in the list, so the
        // pack need not be on screen; its heart image carries the buy click.
        ListView list = store.findViewById(R.id.recycler_view);
        list.getAdapter().getView(i, null, list).findViewById(R.id.heartImage).performClick();
        // Each tap opens a confirm dialog, and only OK buys.
        ShadowDialog.getLatestDialog().findViewById(ok ? R.id.btnOk : R.id.btnCancle).performClick();
    }

    @Test
    public void heartStoreSellsItsSixPacksForCoins() {
        // 10500 coins buy pack 5 at 10000 for 1210 hearts, leaving 500, which is too few for pack
        // 2.
        GamePreferences.setCoins(app, 10500);
        GamePreferences.setHearts(app, 0);
        POLHeartStoreActivity store = TestApp.open(POLHeartStoreActivity.class);
        assertEquals(6, ((ListView) store.findViewById(R.id.recycler_view)).getAdapter().getCount());
        assertEquals("10500", text(store, R.id.txtCoin));

        buyPack(store, 5, false);
        assertEquals(10500, GamePreferences.getCoins(app));
        assertEquals(0, GamePreferences.getHearts(app));
        buyPack(store, 5, true);
        assertEquals("Purchase Success", message());
        assertEquals(500, GamePreferences.getCoins(app));
        assertEquals("500", text(store, R.id.txtCoin));
        assertEquals(1210, GamePreferences.getHearts(app));
        buyPack(store, 2, true);
        assertEquals("Sorry You Have No Enough Coin", message());
        assertEquals(500, GamePreferences.getCoins(app));
        assertEquals(1210, GamePreferences.getHearts(app));
    }

    // ---- winner and loser ----

    private static ZOSWinnerActivity winner(String type, int amount) {
        // The winner and loser screens read the same two extras, type and winnerCoin. The winner
        // gets the amount as an int and the loser as a String.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZOSWinnerActivity.class);
        intent.putExtra("type", type).putExtra("winnerCoin", amount);
        return Robolectric.buildActivity(ZOSWinnerActivity.class, intent).setup().get();
    }

    private static ALILosserActivity loser(String amount, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ALILosserActivity.class);
        intent.putExtra("type", type).putExtra("winnerCoin", amount);
        return Robolectric.buildActivity(ALILosserActivity.class, intent).setup().get();
    }

    @Test
    public void winnerCreditsCoinsAndCloseSends680ToTheOpenGame() {
        GamePreferences.setCoins(app, 1000);
        // A spin wheel screen is opened first so its static handler exists to receive message 680.
        TestApp.open(RKDSpinWheel1Activity.class);
        // The coins are credited as the screen opens: 1000 plus 1500 gives 2500.
        ZOSWinnerActivity screen = winner("", 1500);
        assertEquals(2500, GamePreferences.getCoins(app));
        assertEquals("1500", text(screen, R.id.txtCoin));
        assertTrue(shown(screen, R.id.btnCoinStore));
        assertTrue(shown(screen, R.id.btnDubleRequest));
        assertFalse(shown(screen, R.id.txtTicketsWinner));
        // The double offer shows for 1500 but is hidden for 2500.
        assertFalse(shown(winner("", 2500), R.id.btnDubleRequest));

        // Back is ignored; only the close button finishes the screen and posts 680.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        click(screen, R.id.btnClose);
        assertTrue(RKDSpinWheel1Activity.messageHandler.hasMessages(680));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void winnerCreditsOnceWhenRecreatedAndAgainOn333() {
        GamePreferences.setCoins(app, 1000);
        Intent intent = new Intent(app, ZOSWinnerActivity.class).putExtra("type", "").putExtra("winnerCoin", 1500);
        Bundle saved = new Bundle();
        // The first instance credits the coins, saves its state and is destroyed. The second is
        // created from that bundle and must not credit again, so coins stay at 2500.
        Robolectric.buildActivity(ZOSWinnerActivity.class, intent).setup().saveInstanceState(saved).pause().stop().destroy();
        Robolectric.buildActivity(ZOSWinnerActivity.class, intent).setup(saved);
        assertEquals(2500, GamePreferences.getCoins(app));
        // Message 333 doubles the win by adding another 1500, taking 2500 to 4000, and shows a
        // dialog.
        ZOSWinnerActivity.messageHandler.sendEmptyMessage(333);
        settle();
        assertEquals(4000, GamePreferences.getCoins(app));
        assertEquals("your win coins are double", message());
    }

    @Test
    public void winnerTicketsGoToTheirGameAndTheHubsShowThem() {
        // The type strings are spelled exactly as the winner screen compares them, and the four
        // arrays are parallel by index.
        String[] types = {"Spin Wheell", "Scratch Card", "FlipCard", "Slot Matchin", "7Up 7Down"};
        Class<?>[] hubs = {IOLSpinWheelActivity.class, FINScratchCardActivity.class,
                dfkbgnFlipCardFragment.class, ghkmSlotMachineFragment.class, nfgsDownGameFragment.class};
        // The scratch card hub shows its count in a view that is also named txtFreeSpin.
        int[] counters = {R.id.txtFreeSpin, R.id.txtFreeSpin, R.id.txtFreeCard, R.id.txtFreeSM, R.id.txtFreeUpDown};
        String[] labels = {"Free Spin : ", "Free Scratch : ", "Free Card : ", "Free Slot : ", "Free UpDown : "};
        GamePreferences.setCoins(app, 0);
        for (int i = 0; i < types.length; i++) {
            // An amount of 2 with a ticket type adds two tickets to that game instead of coins,
            // and hides the coin store and double buttons.
            ZOSWinnerActivity screen = winner(types[i], 2);
            assertEquals("You Win 2 free " + types[i] + " Play Tickets", text(screen, R.id.txtTicketsWinner));
            assertFalse(shown(screen, R.id.btnCoinStore));
            assertFalse(shown(screen, R.id.btnDubleRequest));
            Activity hub = TestApp.open((Class<? extends Activity>) hubs[i]);
            assertEquals(labels[i] + "2", text(hub, counters[i]));
        }
        // None of the ticket wins changed the coin balance.
        assertEquals(0, GamePreferences.getCoins(app));
    }

    @Test
    public void loserShowsAmountAndTypeAndCloseSends680ToTheOpenGame() {
        GamePreferences.setCoins(app, 1000);
        TestApp.open(RKDSpinWheel1Activity.class);
        ALILosserActivity screen = loser("1000", "");
        assertEquals("1000", text(screen, R.id.txtCoin));
        assertTrue(shown(screen, R.id.btnCoinStore));
        // A non-empty type shows the loss text and hides the coin store button.
        ALILosserActivity typed = loser("0", "You Loss 1 Free Spin");
        assertEquals("You Loss 1 Free Spin", text(typed, R.id.txtTicketsLoss));
        assertFalse(shown(typed, R.id.btnCoinStore));
        // Neither loser screen changed the stored coins.
        assertEquals(1000, GamePreferences.getCoins(app));

        // As with the winner, back does nothing, and close finishes the screen and posts 680 to
        // the open spin wheel.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        click(screen, R.id.btnClose);
        assertTrue(RKDSpinWheel1Activity.messageHandler.hasMessages(680));
        assertTrue(screen.isFinishing());
    }
}
