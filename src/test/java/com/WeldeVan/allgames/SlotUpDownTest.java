/*
 * Plays the two slot machines and the two up/down games under Robolectric, using the coins, hearts
 * and ticket counts kept in GamePreferences. A hub opens playOtherGameTwoActivity, whose play
 * button opens the game. A round's work runs on the main looper's clock, which waitSeconds
 * advances, and each round ends by starting a winner or loser screen; closing that screen sends
 * 680 to the game's static messageHandler, which readies the next round. rig makes the slot reels
 * stop on chosen symbols, and setting the public card field does the same for up/down, so every
 * payout can be checked with known input.
 */
package com.WeldeVan.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.WeldeVan.allgames.Fragment.ActivityMix.ALILosserActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.ZOSWinnerActivity;
import com.WeldeVan.allgames.Fragment.Gameacti.ghkmSlotMachineFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.nfgsDownGameFragment;
import com.WeldeVan.allgames.Fragment.ImageViewScrolling.ImageScrollListener;
import com.WeldeVan.allgames.Fragment.ImageViewScrolling.VFYImageViewScrollingActivity;
import com.WeldeVan.allgames.Fragment.ImageViewScrolling.WTCImageViewSmallScrollingActivity;
import com.WeldeVan.allgames.Fragment.SlotMachin.NWFSlotMachine2Activity;
import com.WeldeVan.allgames.Fragment.SlotMachin.OLESlotMachine1Activity;
import com.WeldeVan.allgames.Fragment.UpDown.RUHUpDownScreen1Activity;
import com.WeldeVan.allgames.Fragment.UpDown.WLEUpDownScreen2Activity;
import com.WeldeVan.allgames.PlaysActivity.playOtherGameTwoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import game.common.util.shared.helper.GamePreferences;
import games.shared.core.util.helpers.Card;

/**
 * Slot machines (OLE 3 reels, NWF 9 reels) and 7 up / 7 down (RUH free, WLE lucky), each reached
 * from its hub through playOtherGameTwoActivity, played to the result screen and readied by 680.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotUpDownTest {

    @Before
    public void setUp() {
        // Each test starts with the ad flags off, 10000 coins and no hearts or tickets; a test
        // that needs other values calls store again.
        TestApp.flags("0", "0", "0");
        store(10000, 0, 0, 0);
    }

    @After
    public void clearHandlers() {
        // The game screens keep their handler in a static field; clearing it after each test stops
        // a later test from reaching a handler left by a finished activity.
        OLESlotMachine1Activity.messageHandler = null;
        NWFSlotMachine2Activity.messageHandler = null;
        RUHUpDownScreen1Activity.messageHandler = null;
        WLEUpDownScreen2Activity.messageHandler = null;
    }

    /**
     * Writes through the application context into the same store that every opened screen reads.
     */
    private static void store(int coins, int hearts, int freeSlots, int freeUpDowns) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        GamePreferences.setCoins(c, coins);
        GamePreferences.setHearts(c, hearts);
        GamePreferences.setSlotMachineTickets(c, freeSlots);
        GamePreferences.setUpDownTickets(c, freeUpDowns);
    }

    private static int coins() {
        return GamePreferences.getCoins(RuntimeEnvironment.getApplication());
    }

    /**
     * Idling after the click runs anything the click posted to the main thread without delay;
     * delayed work waits for waitSeconds.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestApp.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * idleFor moves the main looper's clock forward and runs each delayed task that falls due; for
     * example 0.5 becomes 500 ms.
     */
    private static void waitSeconds(double s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (s * 1000)));
    }

    /** The text of the message dialog shown last, or null. */
    private static String message() {
        // Returns null when no dialog exists or the latest one has been dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.txtmsg)).getText().toString();
    }

    /** From a hub whose button was just clicked: the play screen it opened, and the game its play opens. */
    private static String playFrom(Activity hub) throws Exception {
        // Checks that the hub went to the play screen, then clicks play there and returns the name
        // of the game it starts.
        Intent intent = TestApp.next(hub);
        assertEquals(playOtherGameTwoActivity.class.getName(), intent.getComponent().getClassName());
        Activity play = TestApp.open(intent);
        click(play, R.id.play);
        return TestApp.nextName(play);
    }

    /** Clicks the hub's lucky button and OK on the fee dialog. */
    private static void payLucky(Activity hub, int luckyId) {
        // The fee dialog shows even when hearts are too few; the refusal comes only after OK.
        click(hub, luckyId);
        Dialog fee = ShadowDialog.getLatestDialog();
        assertEquals("Use 10 heart to \n play this Game", ((TextView) fee.findViewById(R.id.txtmsg)).getText().toString());
        fee.findViewById(R.id.btnOk).performClick();
        TestApp.idle();
    }

    /** Opens the result screen the game started and closes it, which sends 680 to the game. */
    private static Intent closeResult(Activity game) throws Exception {
        // The started intent is returned so the caller can check its target and its winnerCoin or
        // type extras.
        Intent result = TestApp.next(game);
        Activity screen = TestApp.open(result);
        click(screen, R.id.btnClose);
        return result;
    }

    // ---- hubs ----

    @Test
    public void slotHubShowsCountsAndOpensFreeAndLuckyGames() throws Exception {
        // 700 coins, 12 hearts and 3 free slots.
        store(700, 12, 3, 0);
        ghkmSlotMachineFragment hub = TestApp.open(ghkmSlotMachineFragment.class);
        assertEquals("700", text(hub, R.id.txtTotalCoin));
        assertEquals("Free Slot : 3", text(hub, R.id.txtFreeSM));

        click(hub, R.id.btnFreeSM);
        assertEquals(OLESlotMachine1Activity.class.getName(), playFrom(hub));
        // The free path costs no hearts.
        assertEquals(12, GamePreferences.getHearts(hub));

        payLucky(hub, R.id.btnLuckySM);
        // The lucky game costs 10 hearts: 12 minus 10 leaves 2.
        assertEquals(2, GamePreferences.getHearts(hub));
        assertEquals(NWFSlotMachine2Activity.class.getName(), playFrom(hub));
    }

    @Test
    public void upDownHubShowsCountsAndOpensFreeAndLuckyGames() throws Exception {
        // Exactly 10 hearts is enough: after paying, the count is 0.
        store(800, 10, 0, 4);
        nfgsDownGameFragment hub = TestApp.open(nfgsDownGameFragment.class);
        assertEquals("800", text(hub, R.id.txtTotalCoin));
        assertEquals("Free UpDown : 4", text(hub, R.id.txtFreeUpDown));

        click(hub, R.id.btnFreeUpDown);
        assertEquals(RUHUpDownScreen1Activity.class.getName(), playFrom(hub));

        payLucky(hub, R.id.btnLuckyUpDown);
        assertEquals(0, GamePreferences.getHearts(hub));
        assertEquals(WLEUpDownScreen2Activity.class.getName(), playFrom(hub));
    }

    @Test
    public void hubsRefuseTheLuckyGameWithFewerThanTenHearts() {
        // With 9 hearts, one short, the lucky game is refused on both hubs, nothing starts and the
        // hearts stay at 9.
        store(700, 9, 0, 0);
        ghkmSlotMachineFragment slots = TestApp.open(ghkmSlotMachineFragment.class);
        payLucky(slots, R.id.btnLuckySM);
        assertEquals("Sorry You Have No Enough Heart", message());
        assertNull(TestApp.next(slots));

        nfgsDownGameFragment upDown = TestApp.open(nfgsDownGameFragment.class);
        payLucky(upDown, R.id.btnLuckyUpDown);
        assertEquals("Sorry You Have No Enough Heart", message());
        assertNull(TestApp.next(upDown));
        assertEquals(9, GamePreferences.getHearts(upDown));
    }

    // ---- slot machines ----

    /** Makes each reel stop on the given symbols, by setting its face before the screen hears it stop. */
    private static void rig(Activity game, int[] reelIds, int... symbols) {
        // Replaces each reel's end listener. When a reel stops, the new listener first sets the
        // reel's face to the chosen symbol, then reports that symbol, and not the reel's own
        // value, to the game screen. symbols needs at least one entry per reel id, and each reel
        // must be one of the two scrolling classes.
        for (int i = 0; i < reelIds.length; i++) {
            final android.widget.FrameLayout reel = game.findViewById(reelIds[i]);
            final int symbol = symbols[i];
            // The game activity is the listener the reels report to, so the rigged listener
            // forwards to it.
            ImageScrollListener screen = (ImageScrollListener) game;
            ImageScrollListener rigged = (value, steps) -> {
                ImageView face = reel.findViewById(R.id.next_image);
                if (reel instanceof VFYImageViewScrollingActivity) {
                    ((VFYImageViewScrollingActivity) reel).setImageForValue(face, symbol);
                } else {
                    ((WTCImageViewSmallScrollingActivity) reel).setImageForValue(face, symbol);
                }
                screen.onEventEnd(symbol, steps);
            };
            // Each reel class has its own setEventEnd, so the listener is installed through the
            // matching cast.
            if (reel instanceof VFYImageViewScrollingActivity) {
                ((VFYImageViewScrollingActivity) reel).setEventEnd(rigged);
            } else {
                ((WTCImageViewSmallScrollingActivity) reel).setEventEnd(rigged);
            }
        }
    }

    /**
     * Symbols passed to rig line up with these ids in order; the nine ids form a 3 by 3 grid read
     * row by row, as the line names in the payout test use.
     */
    private static final int[] OLE_REELS = {R.id.ImageObject1, R.id.ImageObject2, R.id.ImageObject3};
    private static final int[] NWF_REELS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4,
            R.id.image5, R.id.image6, R.id.image7, R.id.image8, R.id.image9};

    @Test
    public void freeSlotSpinTakesOneFreeSlotAndEndsOnTheResultScreen() throws Exception {
        // 1000 coins and 3 free slots; a free spin must take one slot and no coins.
        store(1000, 0, 3, 0);
        OLESlotMachine1Activity game = TestApp.open(OLESlotMachine1Activity.class);
        assertEquals("Free Slot : 3", text(game, R.id.txtFreeSlot));
        click(game, R.id.btnStart);
        assertEquals(2, GamePreferences.getSlotMachineTickets(game));
        // Start stays disabled while the reels turn, until the result screen's close readies the
        // machine.
        assertFalse(game.findViewById(R.id.btnStart).isClickable());

        // Ten seconds of looper time is enough for the reels to stop and the result screen to
        // start.
        waitSeconds(10);
        int[] faces = new int[3];
        for (int i = 0; i < 3; i++) {
            faces[i] = ((VFYImageViewScrollingActivity) game.findViewById(OLE_REELS[i])).getValue();
            // Each reel stops on a symbol from 0 to 5.
            assertTrue(faces[i] >= 0 && faces[i] < 6);
        }
        // Counts equal pairs among the three faces: all equal gives 3 and pays 1000, and exactly
        // two equal gives 1 and pays 500. For example {2, 2, 5} has one pair, and no pair is a
        // loss.
        int pairs = (faces[0] == faces[1] ? 1 : 0) + (faces[0] == faces[2] ? 1 : 0) + (faces[1] == faces[2] ? 1 : 0);
        Intent result = closeResult(game);
        if (pairs == 0) {
            assertEquals(ALILosserActivity.class.getName(), result.getComponent().getClassName());
            // A loss leaves the coins at 1000, since the free spin took only a slot.
            assertEquals(1000, coins());
        } else {
            int prize = pairs == 3 ? 1000 : 500;
            assertEquals(prize, result.getIntExtra("winnerCoin", 0));
            assertEquals(1000 + prize, coins());
        }
        // 680 from the result screen readies the machine
        assertTrue(game.findViewById(R.id.btnStart).isClickable());
        assertEquals(View.GONE, game.findViewById(R.id.coinAnimations).getVisibility());
        assertEquals("Free Slot : 2", text(game, R.id.txtFreeSlot));
    }

    @Test
    public void freeSlotPaysThousandForThreeFiveHundredForTwoAndNothingElse() throws Exception {
        store(10000, 0, 5, 0);
        OLESlotMachine1Activity game = TestApp.open(OLESlotMachine1Activity.class);
        // Five rigged spins use up all 5 free slots. Triples, pairs in each of the three
        // positions, and all different give 1000, 500, 500, 500 and 0.
        int[][] reels = {{4, 4, 4}, {2, 2, 5}, {1, 3, 1}, {0, 3, 3}, {0, 1, 2}};
        int[] prizes = {1000, 500, 500, 500, 0};
        for (int i = 0; i < reels.length; i++) {
            rig(game, OLE_REELS, reels[i]);
            click(game, R.id.btnStart);
            waitSeconds(10);
            Intent result = closeResult(game);
            if (prizes[i] == 0) {
                assertEquals(ALILosserActivity.class.getName(), result.getComponent().getClassName());
                // A loss carries the type text and sets the result label on the machine itself.
                assertEquals("You Loss 1 Free Slote", result.getStringExtra("type"));
                assertEquals("Better Luck Next Time", text(game, R.id.lblResult));
            } else {
                assertEquals(ZOSWinnerActivity.class.getName(), result.getComponent().getClassName());
                assertEquals(prizes[i], result.getIntExtra("winnerCoin", 0));
            }
        }
        // Free spins cost no coins, so the total is the prizes alone: 10000 + 1000 + 3 × 500 =
        // 12500.
        assertEquals(10000 + 1000 + 500 * 3, coins());
        assertEquals(0, GamePreferences.getSlotMachineTickets(game));
    }

    /** The wait dialog keeps the machine open, and the round's 680 still readies it. */
    @Test
    public void closingDuringASpinShowsTheWaitDialogAndStays() throws Exception {
        // One free slot pays for the three-reel spin, and exactly 1000 coins pay for the nine-reel
        // spin.
        store(1000, 0, 1, 0);
        for (Class<?> screen : new Class<?>[]{OLESlotMachine1Activity.class, NWFSlotMachine2Activity.class}) {
            Activity game = TestApp.open(screen.asSubclass(Activity.class));
            click(game, R.id.btnStart);
            // Closing while the reels turn shows the wait message and leaves the game open.
            click(game, R.id.btnClose);
            assertEquals("Please Wait,.............", message());
            assertFalse(game.isFinishing());

            waitSeconds(10);
            // After the round ends, the wait dialog is dismissed with its cancel button before the
            // result screen is handled.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnCancle).performClick();
            closeResult(game);
            assertTrue(game.findViewById(R.id.btnStart).isClickable());
            // Once the machine is ready, close finishes the screen.
            click(game, R.id.btnClose);
            assertTrue(game.isFinishing());
        }
    }

    /** No free slot, or under 1000 coins on the nine reels: the message, nothing taken, nothing spun. */
    @Test
    public void slotsRefuseASpinTheyCannotTake() {
        // No free slots for the three reels, and 999 coins, one short of the nine-reel spin's
        // 1000.
        store(999, 0, 0, 0);
        Activity[] games = {TestApp.open(OLESlotMachine1Activity.class), TestApp.open(NWFSlotMachine2Activity.class)};
        String[] messages = {"You Have No Free Slot", "Sorry You Have No Enough Coin"};
        for (int i = 0; i < games.length; i++) {
            click(games[i], R.id.btnStart);
            assertEquals(messages[i], message());
            assertTrue(games[i].findViewById(R.id.btnStart).isClickable());
            // The extra wait shows that no spin started after the refusal.
            waitSeconds(10);
            assertNull(TestApp.next(games[i]));
        }
        assertEquals(999, coins());
        assertEquals(0, GamePreferences.getSlotMachineTickets(games[0]));
    }

    @Test
    public void nineReelSlotSpinCostsThousandCoinsAndEndsOnTheResultScreen() throws Exception {
        store(5000, 0, 0, 0);
        NWFSlotMachine2Activity game = TestApp.open(NWFSlotMachine2Activity.class);
        assertEquals("5000", text(game, R.id.txtCoin));
        click(game, R.id.btnStart);
        // The 1000-coin cost is taken as soon as start is clicked, before any result.
        assertEquals(4000, coins());
        waitSeconds(10);
        String screen = TestApp.next(game).getComponent().getClassName();
        assertTrue(screen.equals(ZOSWinnerActivity.class.getName()) || screen.equals(ALILosserActivity.class.getName()));
    }

    @Test
    public void nineReelSlotPays1200PerLine() throws Exception {
        // Starts from setUp's 10000 coins; each spin costs 1000.
        NWFSlotMachine2Activity game = TestApp.open(NWFSlotMachine2Activity.class);
        // each row pays one line: the middle row, then the bottom row
        int[][] grids = {{0, 1, 2, 3, 3, 3, 4, 5, 0}, {0, 1, 2, 3, 4, 5, 1, 1, 1},
                // the 1-5-9, 1-5-7, 4-8-6 and 7-5-9 lines
                {5, 5, 0, 2, 5, 2, 5, 2, 5},
                // the 3-5-7 line only; 7=5 with 8=9 is no line
                {1, 2, 0, 1, 0, 0, 0, 1, 1}};
        // 4800 is four lines at 1200 each. The running total adds each prize less the 1000 cost:
        // 10000 + 200 + 200 + 3800 + 200 = 14400.
        int[] prizes = {1200, 1200, 4800, 1200};
        int expected = 10000;
        for (int i = 0; i < grids.length; i++) {
            rig(game, NWF_REELS, grids[i]);
            click(game, R.id.btnStart);
            waitSeconds(10);
            assertEquals("grid " + i, prizes[i], closeResult(game).getIntExtra("winnerCoin", 0));
            expected += prizes[i] - 1000;
        }
        assertEquals(expected, coins());

        // Rows 3 2 0, 1 1 0, 1 0 0 pay nothing, although the third column is all 0, so a column is
        // not a paying line here.
        rig(game, NWF_REELS, 3, 2, 0, 1, 1, 0, 1, 0, 0);
        click(game, R.id.btnStart);
        waitSeconds(10);
        Intent loss = closeResult(game);
        assertEquals(ALILosserActivity.class.getName(), loss.getComponent().getClassName());
        // A loss's winnerCoin extra is a String holding the 1000 cost, not an int.
        assertEquals("1000", loss.getStringExtra("winnerCoin"));
        assertEquals(expected - 1000, coins());
        // The machine is ready again after a loss as well.
        assertTrue(game.findViewById(R.id.btnStart).isClickable());
    }

    // ---- 7 up / 7 down ----

    /** The bet button that wins on the card: below 7, seven, above 7. */
    private static int winningBet(Card card) {
        // Cards run from 1 to 52, four to a rank: 1 to 24 are below seven, 25 to 28 are sevens and
        // 29 to 52 are above. For example card 25 gives rank (25 − 1) / 4 + 1 = 7.
        return card.getNumber() < 25 ? R.id.btnBet1 : card.getNumber() < 29 ? R.id.btnBet2 : R.id.btnBet3;
    }

    private static boolean anyBetClickable(Activity game) {
        return game.findViewById(R.id.btnBet1).isClickable() || game.findViewById(R.id.btnBet2).isClickable()
                || game.findViewById(R.id.btnBet3).isClickable();
    }

    private static boolean anyStakeClickable(Activity game) {
        return game.findViewById(R.id.btnPluseBet).isClickable() || game.findViewById(R.id.btnMinusBet).isClickable();
    }

    private static boolean faceShown(Activity game) {
        return game.findViewById(R.id.ImageSetCard).getVisibility() == View.VISIBLE;
    }

    @Test
    public void freeUpDownRoundTakesOneFreeUpDownAndPaysTheBet() throws Exception {
        // 300 coins and 2 free up/down rounds; a free round must take a ticket and leave the coins
        // alone.
        store(300, 0, 0, 2);
        RUHUpDownScreen1Activity game = TestApp.open(RUHUpDownScreen1Activity.class);
        assertEquals("Free UpDown : 2", text(game, R.id.txtFreeUpDown));
        assertFalse(faceShown(game));
        // Reads the drawn card from the game's public field and bets on its side, so this round
        // always wins.
        click(game, winningBet(game.card));
        click(game, R.id.btnPlay);
        assertEquals(1, GamePreferences.getUpDownTickets(game));
        assertEquals(300, coins());
        assertEquals("Free UpDown : 1", text(game, R.id.txtFreeUpDown));
        assertFalse("the pick cannot change while the card turns", anyBetClickable(game));

        Card card = game.card;
        // The face turns up after half a second; another 5.5 seconds, 6 in all, brings the result
        // screen.
        waitSeconds(0.5);
        assertTrue(faceShown(game));
        waitSeconds(5.5);
        Intent win = closeResult(game);
        // A seven pays 250 and either side pays 100, the same prizes the lucky game gives on its
        // 50 stake.
        int prize = card.getNumber() > 24 && card.getNumber() < 29 ? 250 : 100;
        assertEquals(prize, win.getIntExtra("winnerCoin", 0));
        assertEquals(300 + prize, coins());
        // 680 draws a new card, face down, and clears the bet
        assertFalse(faceShown(game));
        assertTrue(game.findViewById(R.id.btnPlay).isClickable());
        assertTrue(anyBetClickable(game));
        // selectedBet 0 means no bet is picked.
        assertEquals(0, game.selectedBet);
    }

    @Test
    public void freeUpDownRefusesWithoutABetOrAFreeUpDown() {
        // No free rounds: play first asks for a bet, then refuses for want of a ticket, and no
        // card turns or result screen starts.
        store(300, 0, 0, 0);
        RUHUpDownScreen1Activity game = TestApp.open(RUHUpDownScreen1Activity.class);
        click(game, R.id.btnPlay);
        assertEquals("Select First", message());
        click(game, R.id.btnBet1);
        click(game, R.id.btnPlay);
        assertEquals("You Have No Free UpDown", message());
        assertEquals(0, GamePreferences.getUpDownTickets(game));
        waitSeconds(6);
        assertFalse(faceShown(game));
        assertNull(TestApp.next(game));
    }

    @Test
    public void luckyUpDownTakesTheStakeAndFlipsTheCardDrawn() throws Exception {
        store(1000, 0, 0, 0);
        WLEUpDownScreen2Activity game = TestApp.open(WLEUpDownScreen2Activity.class);
        // Rank from card number, as in winningBet: for example card 30 gives (30 − 1) / 4 + 1 = 8.
        // The image already holds the drawable for that rank when the screen opens.
        int rank = (game.card.getNumber() - 1) / 4 + 1;
        int face = shadowOf(((ImageView) game.findViewById(R.id.ImageSetCard)).getDrawable()).getCreatedFromResId();
        assertEquals(game.getResources().getIdentifier("ud_card_rank_" + rank, "drawable", game.getPackageName()), face);
        // The stake starts at 50.
        assertEquals("50", text(game, R.id.txtBetValue));

        // Plus raises the stake by 50 to 100, and the labels show the payouts for it: 2 times on
        // either side and 5 times on a seven.
        click(game, R.id.btnPluseBet);
        assertEquals("100", text(game, R.id.txtBetValue));
        assertEquals("200", text(game, R.id.txtBetCoin1));
        assertEquals("500", text(game, R.id.txtBetCoin2));
        assertEquals("200", text(game, R.id.txtBetCoin3));
        click(game, R.id.btnBet3);
        assertEquals(View.VISIBLE, game.findViewById(R.id.betTick3).getVisibility());
        click(game, R.id.btnPlay);
        // The stake leaves the store when play is clicked: 1000 − 100 = 900.
        assertEquals(900, coins());
        assertFalse("the pick cannot change while the card turns", anyBetClickable(game));
        assertFalse("nor the stake", anyStakeClickable(game));
        Card card = game.card;
        waitSeconds(0.5);
        assertTrue(faceShown(game));
        waitSeconds(5.5);
        Intent result = closeResult(game);
        // Bet 3 wins above seven: 200 is credited, so 900 + 200 = 1100. A loss reports the stake
        // as the String "100" and leaves 900.
        if (card.getNumber() > 28) {
            assertEquals(200, result.getIntExtra("winnerCoin", 0));
            assertEquals(1100, coins());
        } else {
            assertEquals("100", result.getStringExtra("winnerCoin"));
            assertEquals(900, coins());
        }
        // 680 draws a new card face down and clears the bet and stake
        assertFalse(faceShown(game));
        assertEquals("50", text(game, R.id.txtBetValue));
        assertEquals(View.GONE, game.findViewById(R.id.betTick3).getVisibility());
        assertTrue(game.findViewById(R.id.btnClose).isClickable());
        assertTrue(anyBetClickable(game));
        assertTrue(anyStakeClickable(game));
    }

    @Test
    public void luckyUpDownPaysTwiceBelowAndAboveSevenAndFiveTimesOnASeven() {
        store(10000, 0, 0, 0);
        WLEUpDownScreen2Activity game = TestApp.open(WLEUpDownScreen2Activity.class);
        // Cards at both ends of each range, with winning bets first and then three bets on the
        // wrong side.
        int[] cards = {1, 24, 25, 28, 29, 52, 24, 25, 29};
        int[] bets = {R.id.btnBet1, R.id.btnBet1, R.id.btnBet2, R.id.btnBet2, R.id.btnBet3, R.id.btnBet3,
                R.id.btnBet2, R.id.btnBet3, R.id.btnBet1};
        // Prizes are 2 times or 5 times the 50 stake. The result screen is never opened here, so
        // the store only loses the stake, and expected drops by 50 each round.
        int[] prizes = {100, 100, 250, 250, 100, 100, 0, 0, 0};
        int expected = 10000;
        for (int i = 0; i < cards.length; i++) {
            // Setting the card before betting fixes the draw for this round.
            game.card = new Card(cards[i]);
            click(game, bets[i]);
            click(game, R.id.btnPlay);
            waitSeconds(6);
            Intent result = TestApp.next(game);
            expected -= 50;
            if (prizes[i] == 0) {
                assertEquals("card " + cards[i], ALILosserActivity.class.getName(), result.getComponent().getClassName());
                assertEquals("50", result.getStringExtra("winnerCoin"));
            } else {
                assertEquals("card " + cards[i], prizes[i], result.getIntExtra("winnerCoin", 0));
            }
            assertEquals(expected, coins());
            // Sends 680 straight to the game to ready the next round, since no result screen is
            // opened and closed.
            WLEUpDownScreen2Activity.messageHandler.sendEmptyMessage(680);
            TestApp.idle();
        }
    }

    @Test
    public void luckyUpDownRefusesWithoutABetOrWithTooFewCoins() {
        // 49 coins, one short of the 50 stake; the refusal takes nothing and leaves play
        // clickable.
        store(49, 0, 0, 0);
        WLEUpDownScreen2Activity game = TestApp.open(WLEUpDownScreen2Activity.class);
        click(game, R.id.btnPlay);
        assertEquals("Select First", message());
        click(game, R.id.btnBet2);
        click(game, R.id.btnPlay);
        assertEquals("Sorry You Have No Enough Coin", message());
        assertEquals(49, coins());
        assertTrue(game.findViewById(R.id.btnPlay).isClickable());
        waitSeconds(6);
        assertFalse(faceShown(game));
        assertNull(TestApp.next(game));
    }
}
