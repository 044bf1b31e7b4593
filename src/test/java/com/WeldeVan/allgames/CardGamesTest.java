/*
 * Drives the card game screens under Robolectric the way a user would. Values are seeded through
 * GamePreferences, a screen is opened, and touches are dispatched to its window. The tests then
 * check the stored coins, hearts and tickets and the intents the screens start. Time on the main
 * looper is advanced in small steps so delayed work posted by the games runs, and result screens
 * are opened from the captured intents and closed to reach the next round. Pixel helpers draw
 * cards into bitmaps to tell whether a card is still covered and which image it shows.
 */
package com.WeldeVan.allgames;

import static com.WeldeVan.allgames.TestApp.idle;
import static com.WeldeVan.allgames.TestApp.next;
import static com.WeldeVan.allgames.TestApp.nextName;
import static com.WeldeVan.allgames.TestApp.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.WeldeVan.allgames.Fragment.ActivityMix.ALILosserActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.FINScratchCardActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.PlayingFeeAlert;
import com.WeldeVan.allgames.Fragment.ActivityMix.ZOSWinnerActivity;
import com.WeldeVan.allgames.Fragment.FlipCard.HCDLuckyFlipCardActivity;
import com.WeldeVan.allgames.Fragment.FlipCard.HEAFreeFlipCardActivity;
import com.WeldeVan.allgames.Fragment.Gameacti.dfkbgnFlipCardFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.ghkmSlotMachineFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.gmjfnsScatchCardFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.nfgsDownGameFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.prgkaSpinWheelFragmet;
import com.WeldeVan.allgames.Fragment.ScratchCard.EIKFreeScratchCardActivity;
import com.WeldeVan.allgames.Fragment.ScratchCard.XIOLuckyScratchCardActivity;
import com.WeldeVan.allgames.Fragment.SlotMachin.NWFSlotMachine2Activity;
import com.WeldeVan.allgames.Fragment.SlotMachin.OLESlotMachine1Activity;
import com.WeldeVan.allgames.Fragment.UpDown.RUHUpDownScreen1Activity;
import com.WeldeVan.allgames.Fragment.UpDown.WLEUpDownScreen2Activity;
import com.WeldeVan.allgames.PlaysActivity.playOtherGameTwoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import game.common.util.shared.helper.GamePreferences;

/**
 * Scratch and flip card games: their hubs, the screen that opens the game a hub picked, the free
 * and lucky games played to the result screen, and the next round that closing it deals.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardGamesTest {

    /**
     * Application context that every test uses to seed and read GamePreferences, the same store
     * the screens read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test starts with all three TestApp flags at "0"; only the banner test changes the
        // first one.
        TestApp.flags("0", "0", "0");
        // The four game classes keep their handler in a static field, which outlives the
        // activities of an earlier test; the lucky scratch test reads the handler left by the game
        // it has just opened.
        EIKFreeScratchCardActivity.messageHandler = null;
        XIOLuckyScratchCardActivity.messageHandler = null;
        HEAFreeFlipCardActivity.messageHandler = null;
        HCDLuckyFlipCardActivity.messageHandler = null;
    }

    // ---- hubs ----

    @Test
    public void scratchHubShowsCountsAndOpensTheFreeAndTheLuckyGame() throws Exception {
        // Seeded counts show verbatim: 1234 coins as "1234" and 3 tickets as "Free Scratch : 3".
        GamePreferences.setCoins(app, 1234);
        GamePreferences.setScratchCardTickets(app, 3);
        GamePreferences.setHearts(app, 15);
        ActivityController<FINScratchCardActivity> controller = Robolectric.buildActivity(FINScratchCardActivity.class).setup();
        FINScratchCardActivity hub = controller.get();
        assertEquals("1234", text(hub, R.id.txtTotalCoin));
        assertEquals("Free Scratch : 3", text(hub, R.id.txtFreeSpin));

        hub.findViewById(R.id.btnFreeScratch).performClick();
        assertEquals(EIKFreeScratchCardActivity.class.getName(), nextName(hub));
        // back from the game, the hub shows what the game stored
        controller.pause().stop();
        // The stored values change while the hub is stopped, so the labels can only show 2134 and
        // 2 if restart and resume read them again.
        GamePreferences.setCoins(app, 2134);
        GamePreferences.setScratchCardTickets(app, 2);
        controller.restart().resume();
        assertEquals("2134", text(hub, R.id.txtTotalCoin));
        assertEquals("Free Scratch : 2", text(hub, R.id.txtFreeSpin));

        hub.findViewById(R.id.btnLuckyScratch).performClick();
        // Pressing the lucky button alone takes no hearts; the fee dialog charges. Two presses of
        // OK leave 5 of the 15 hearts, so ten are taken in all and the second press takes no more.
        assertEquals(15, GamePreferences.getHearts(app));
        Dialog fee = ShadowDialog.getLatestDialog();
        fee.findViewById(R.id.btnOk).performClick();
        fee.findViewById(R.id.btnOk).performClick();
        assertEquals(5, GamePreferences.getHearts(app));
        assertEquals(XIOLuckyScratchCardActivity.class.getName(), nextName(hub));
        // Nothing further was started after the lucky game, so the second OK opened no second
        // screen.
        assertNull(next(hub));
    }

    @Test
    public void secondScratchHubOpensTheGamesThroughThePlayScreen() throws Exception {
        // Ten hearts is exactly the lucky fee here, so one OK press leaves 0.
        GamePreferences.setScratchCardTickets(app, 4);
        GamePreferences.setHearts(app, 10);
        gmjfnsScatchCardFragment hub = open(gmjfnsScatchCardFragment.class);
        assertEquals("Free Scratch : 4", text(hub, R.id.txtFreeSpin));

        hub.findViewById(R.id.btnFreeScratch).performClick();
        // Unlike the first scratch hub, this hub goes to the play screen first; play() follows
        // that step and returns the game the play button opened.
        assertEquals(EIKFreeScratchCardActivity.class.getName(), play(hub));

        hub.findViewById(R.id.btnLuckyScratch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals(0, GamePreferences.getHearts(app));
        assertEquals(XIOLuckyScratchCardActivity.class.getName(), play(hub));
    }

    @Test
    public void flipHubShowsCountsAndOpensTheFreeAndTheLuckyGame() throws Exception {
        GamePreferences.setCoins(app, 700);
        GamePreferences.setFlipCardTickets(app, 2);
        GamePreferences.setHearts(app, 12);
        dfkbgnFlipCardFragment hub = open(dfkbgnFlipCardFragment.class);
        assertEquals("700", text(hub, R.id.txtTotalCoin));
        assertEquals("Free Card : 2", text(hub, R.id.txtFreeCard));

        hub.findViewById(R.id.btnFreeFlicpCard).performClick();
        assertEquals(HEAFreeFlipCardActivity.class.getName(), play(hub));

        hub.findViewById(R.id.btnLuckyFlicpCard).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // 12 hearts less the 10-heart fee leaves 2.
        assertEquals(2, GamePreferences.getHearts(app));
        assertEquals(HCDLuckyFlipCardActivity.class.getName(), play(hub));
    }

    /** Fewer than 10 hearts: each hub shows its message, takes nothing and opens nothing. */
    @Test
    public void luckyGamesNeedTenHearts() throws Exception {
        // Nine hearts is one short of the fee.
        GamePreferences.setHearts(app, 9);
        FINScratchCardActivity fin = open(FINScratchCardActivity.class);
        // The first scratch hub refuses at once, with a message about coins. The other two hubs
        // refuse only after OK in the fee dialog, and their message speaks of hearts.
        fin.findViewById(R.id.btnLuckyScratch).performClick();
        assertEquals("Sorry You Have No Enough Coin", dialogText());

        Activity[] hubs = {open(gmjfnsScatchCardFragment.class), open(dfkbgnFlipCardFragment.class)};
        int[] lucky = {R.id.btnLuckyScratch, R.id.btnLuckyFlicpCard};
        for (int i = 0; i < hubs.length; i++) {
            hubs[i].findViewById(lucky[i]).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
            assertEquals("Sorry You Have No Enough Heart", dialogText());
            assertNull(next(hubs[i]));
        }
        assertNull(next(fin));
        // All three refusals leave the 9 hearts untouched.
        assertEquals(9, GamePreferences.getHearts(app));
    }

    /** With the google flag on, a hub resumed again still holds one banner, for each of the five hubs. */
    @Test
    public void gameHubsKeepOneBannerOverResumes() {
        // Only the first flag is set to "1"; the other two stay "0".
        TestApp.flags("1", "0", "0");
        for (Class<? extends Activity> hub : Arrays.asList(gmjfnsScatchCardFragment.class, dfkbgnFlipCardFragment.class,
                ghkmSlotMachineFragment.class, nfgsDownGameFragment.class, prgkaSpinWheelFragmet.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(hub).setup();
            // A full pause, stop, restart and resume after setup, so a hub that added a banner on
            // every resume would end with two children.
            controller.pause().stop().restart().resume();
            ViewGroup banners = controller.get().findViewById(R.id.banner_container);
            // The hub's simple name is the failure message, so a failure names which of the five
            // hubs broke.
            assertEquals(hub.getSimpleName(), 1, banners.getChildCount());
        }
    }

    @Test
    public void playScreenOpensTheGameTheHubNamed() {
        // Names and games are matched by position; for example "flip_two" at index 3 must open
        // HCDLuckyFlipCardActivity.
        String[] names = {"scatch_one", "scatch_two", "flip_one", "flip_two", "slot_one", "slot_two",
                "downgame_one", "downgame_two"};
        Class<?>[] games = {EIKFreeScratchCardActivity.class, XIOLuckyScratchCardActivity.class,
                HEAFreeFlipCardActivity.class, HCDLuckyFlipCardActivity.class, OLESlotMachine1Activity.class,
                NWFSlotMachine2Activity.class, RUHUpDownScreen1Activity.class, WLEUpDownScreen2Activity.class};
        for (int i = 0; i < names.length; i++) {
            // The static field is set before each play screen is opened, and that screen is
            // expected to pick its game from it.
            PlayingFeeAlert.selectedGame = names[i];
            playOtherGameTwoActivity screen = open(playOtherGameTwoActivity.class);
            screen.findViewById(R.id.play).performClick();
            assertEquals(names[i], games[i].getName(), nextName(screen));
        }
    }

    // ---- scratch games ----

    @Test
    public void freeScratchCardPaysTheRevealedPrizeOncePerRound() throws Exception {
        GamePreferences.setCoins(app, 1000);
        GamePreferences.setScratchCardTickets(app, 2);
        EIKFreeScratchCardActivity game = open(EIKFreeScratchCardActivity.class);
        View one = game.findViewById(R.id.scratch_view1);
        View two = game.findViewById(R.id.scratch_view2);

        // A tap alone takes a ticket, turning 2 into 1.
        tap(game, one);
        assertEquals(1, GamePreferences.getScratchCardTickets(app));
        // While card one is started, rubbing card two leaves card two covered.
        rub(game, two);
        assertTrue("the other cards are blocked", covered(two));
        // Rubbing card one over its whole area uncovers it without taking a second ticket.
        rub(game, one);
        assertFalse(covered(one));
        assertEquals(1, GamePreferences.getScratchCardTickets(app));

        // The prize is read from the revealed card's label before the result screen is awaited.
        int prize = Integer.parseInt(text(game, R.id.txtBetValue1));
        // 4000 ms passes in 40 steps of 100 ms. The winner screen must carry the same amount under
        // "winnerCoin"; the default of -1 makes a missing extra fail.
        Intent won = after(game, 4000);
        assertEquals(ZOSWinnerActivity.class.getName(), won.getComponent().getClassName());
        assertEquals(prize, won.getIntExtra("winnerCoin", -1));
        // The card is already covered again before the result screen is closed.
        assertTrue("covered for the next round", covered(one));
        close(won);
        // After closing, the stored coins are the starting 1000 plus the prize; a prize of 300,
        // for example, gives 1300.
        assertEquals(1000 + prize, GamePreferences.getCoins(app));

        // In the second round the rub itself takes the last ticket, and the prize comes from card
        // two.
        rub(game, two);
        assertEquals(0, GamePreferences.getScratchCardTickets(app));
        prize = Integer.parseInt(text(game, R.id.txtBetValue2));
        won = after(game, 4000);
        assertEquals(prize, won.getIntExtra("winnerCoin", -1));

        // no free card left: the label says so and the cards take no rub
        close(won);
        noFreeCard(game);
        rub(game, one);
        assertTrue(covered(one));
        // A rub with no tickets left brings no result screen.
        assertNull(after(game, 4000));
        assertEquals(0, GamePreferences.getScratchCardTickets(app));
    }

    /** A round costs 500 once; three equal symbols win 5000, others lose; closing deals again. */
    @Test
    public void luckyScratchCardWinsOnThreeEqualPicks() throws Exception {
        GamePreferences.setCoins(app, 2000);
        XIOLuckyScratchCardActivity game = open(XIOLuckyScratchCardActivity.class);
        int[] picks = null;
        // A deal fits only when two cards share a symbol and a third card shows it too; picks()
        // returns null for a deal without such a trio.
        for (int deal = 0; picks == null && deal < 200; deal++) {
            picks = picks(game, true);
            if (picks == null) {
                // For a deal that does not fit, message 680 goes to the game's static handler and
                // the looper is idled so its work runs before the next check; at most 200 deals
                // are tried.
                XIOLuckyScratchCardActivity.messageHandler.sendEmptyMessage(680);
                idle();
            }
        }
        for (int pick : picks) {
            rub(game, scratch(game, pick));
        }
        // Three rubs cost 500 in all, taking 2000 to 1500, so the fee is charged once per round
        // and not once per card.
        assertEquals(1500, GamePreferences.getCoins(app));
        Intent won = after(game, 4000);
        assertEquals(ZOSWinnerActivity.class.getName(), won.getComponent().getClassName());
        assertEquals(5000, won.getIntExtra("winnerCoin", -1));
        // The first picked card is covered again before the result is closed.
        assertTrue(covered(scratch(game, picks[0])));
        close(won);
        // 1500 plus the 5000 prize gives 6500.
        assertEquals(6500, GamePreferences.getCoins(app));

        // The second round picks a pair and a third card that differs, a losing set; 6500 less the
        // 500 fee leaves 6000.
        for (int pick : picks(game, false)) {
            rub(game, scratch(game, pick));
        }
        assertEquals(6000, GamePreferences.getCoins(app));
        assertEquals(ALILosserActivity.class.getName(), after(game, 4000).getComponent().getClassName());
    }

    // ---- flip games ----

    @Test
    public void freeFlipCardPaysTheFlippedCardsValueOncePerRound() throws Exception {
        // Coins start at 0, so after closing they must equal the card's value exactly.
        GamePreferences.setCoins(app, 0);
        GamePreferences.setFlipCardTickets(app, 2);
        HEAFreeFlipCardActivity game = open(HEAFreeFlipCardActivity.class);
        // Card two's value is read from its label before the card is turned.
        int value = Integer.parseInt(text(game, R.id.txtBetValue2));
        tap(game, game.findViewById(R.id.flipCard2));
        // Half a second after the tap no screen has been started, but one ticket is already taken.
        assertNull(after(game, 500));
        assertEquals(1, GamePreferences.getFlipCardTickets(app));
        // A card tapped after the first has turned takes no ticket, and the payout is still card
        // two's value.
        tap(game, game.findViewById(R.id.flipCard1));
        Intent won = after(game, 4000);
        assertEquals(1, GamePreferences.getFlipCardTickets(app));
        assertEquals(ZOSWinnerActivity.class.getName(), won.getComponent().getClassName());
        assertEquals(value, won.getIntExtra("winnerCoin", -1));
        // Only one result screen was started for the round.
        assertNull(next(game));
        close(won);
        assertEquals(value, GamePreferences.getCoins(app));
        // After the result closes, all three value labels are invisible again.
        faceDown(game, R.id.txtBetValue1, R.id.txtBetValue2, R.id.txtBetValue3);

        value = Integer.parseInt(text(game, R.id.txtBetValue3));
        // a second card tapped before the first has turned neither takes nor pays
        press(game, game.findViewById(R.id.flipCard3));
        tap(game, game.findViewById(R.id.flipCard1));
        won = after(game, 5000);
        // The payout is card three's value, the card pressed first, and the round takes the last
        // ticket.
        assertEquals(value, won.getIntExtra("winnerCoin", -1));
        assertNull(next(game));
        assertEquals(0, GamePreferences.getFlipCardTickets(app));

        // no free card left: the label says so and the cards take no touch
        close(won);
        noFreeCard(game);
        tap(game, game.findViewById(R.id.flipCard2));
        assertNull(after(game, 5000));
        assertEquals(0, GamePreferences.getFlipCardTickets(app));
    }

    /** Each flip costs 1000 and pays by the card's name; closing the result deals again. */
    @Test
    public void luckyFlipCardPaysByName() throws Exception {
        GamePreferences.setCoins(app, 100000);
        HCDLuckyFlipCardActivity game = open(HCDLuckyFlipCardActivity.class);
        // Each image is paired with the prize at the same index; the last image pays nothing and
        // opens the losing screen.
        int[] images = {R.drawable.edmr_icn_gold, R.drawable.card_hat_green, R.drawable.ghb_icn_cap,
                R.drawable.ktb_icn_candy, R.drawable.card_ball, R.drawable.rkdmj_icn_hat_blue};
        int[] prizes = {5000, 4000, 3000, 2000, 1000, 0};
        int coins = 100000;
        for (int i = 0; i < images.length; i++) {
            int card = 0;
            // Searches the eight cards, counted from 0, for the one drawn with the wanted image;
            // the deal is expected to hold every image in the list.
            while (!sameImage(game, card, images[i])) {
                card++;
            }
            tap(game, game.findViewById(flipIds()[card]));
            Intent result = after(game, 5000);
            // Each flip costs 1000 whether it wins or loses. For example, the first round takes
            // 100000 to 99000, the 5000 prize then brings it to 104000, and the second round
            // expects 103000.
            coins -= 1000;
            assertEquals(coins, GamePreferences.getCoins(app));
            if (prizes[i] == 0) {
                assertEquals(ALILosserActivity.class.getName(), result.getComponent().getClassName());
            } else {
                assertEquals(prizes[i], result.getIntExtra("winnerCoin", -1));
            }
            close(result);
            // The prize is counted only after close, because the next read of the coins comes
            // after the result screen is closed.
            coins += prizes[i];
            faceDown(game, R.id.imgBetValue1, R.id.imgBetValue2, R.id.imgBetValue3, R.id.imgBetValue4,
                    R.id.imgBetValue5, R.id.imgBetValue6, R.id.imgBetValue7, R.id.imgBetValue8);
        }
    }

    /** Below its threshold a lucky game shows the coin alert and its cards take no touch. */
    @Test
    public void coinAlertBlocksTheLuckyGames() throws Exception {
        GamePreferences.setCoins(app, 999);
        XIOLuckyScratchCardActivity scratch = open(XIOLuckyScratchCardActivity.class);
        // At 999 coins the alert shows; at 1000 it is gone, so 1000 is the lowest amount without
        // it.
        assertEquals(View.VISIBLE, scratch.findViewById(R.id.coinAlert).getVisibility());
        rub(scratch, scratch(scratch, 1));
        // The rub neither uncovers the card nor charges.
        assertTrue(covered(scratch(scratch, 1)));
        assertEquals(999, GamePreferences.getCoins(app));

        GamePreferences.setCoins(app, 1000);
        scratch = open(XIOLuckyScratchCardActivity.class);
        assertEquals(View.GONE, scratch.findViewById(R.id.coinAlert).getVisibility());
        tap(scratch, scratch(scratch, 1));
        // At 1000 coins a tap charges the 500 fee, leaving 500.
        assertEquals(500, GamePreferences.getCoins(app));

        GamePreferences.setCoins(app, 1000);
        HCDLuckyFlipCardActivity flip = open(HCDLuckyFlipCardActivity.class);
        // The flip game's threshold is higher: 1000 coins still shows the alert, and 1001 does
        // not.
        assertEquals(View.VISIBLE, flip.findViewById(R.id.coinAlert).getVisibility());
        tap(flip, flip.findViewById(R.id.flipCard1));
        assertNull(after(flip, 5000));
        assertEquals(1000, GamePreferences.getCoins(app));

        GamePreferences.setCoins(app, 1001);
        flip = open(HCDLuckyFlipCardActivity.class);
        assertEquals(View.GONE, flip.findViewById(R.id.coinAlert).getVisibility());
        // a second card tapped before the first has turned is not charged
        press(flip, flip.findViewById(R.id.flipCard1));
        tap(flip, flip.findViewById(R.id.flipCard2));
        after(flip, 5000);
        assertNull(next(flip));
        // 1001 less one fee of 1000 leaves 1, so only the first card was charged.
        assertEquals(1, GamePreferences.getCoins(app));
    }

    // ---- helpers ----

    private static String text(Activity activity, int id) {
        // Expects the id to name a TextView; any other view type fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        // Reads the most recently shown dialog, so it must be called right after the dialog in
        // question appears.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtmsg)).getText().toString();
    }

    /** Follows a hub to the play screen, presses play and returns the game it opened. */
    private static String play(Activity hub) throws Exception {
        Intent intent = next(hub);
        // The hub's intent must name the play screen, which is then opened from that same intent
        // so it receives whatever extras the hub set.
        assertEquals(playOtherGameTwoActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = open(intent);
        screen.findViewById(R.id.play).performClick();
        return nextName(screen);
    }

    /**
     * Lets the given ms pass, a tenth of a second at a time so that delays posted on the way run
     * too; returns the screen the activity opened, or null.
     */
    private static Intent after(Activity activity, int ms) {
        // Integer division: 4000 gives 40 steps, and anything under 100 gives none, so the
        // remainder is dropped.
        for (int i = 0; i < ms / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return next(activity);
    }

    /** Opens a result screen and presses its close button, which readies the game's next round. */
    private static void close(Intent result) throws Exception {
        // Opening from the captured intent hands the result screen its extras, such as winnerCoin.
        // The idle then runs the work posted by the close before the test reads coins or the next
        // deal.
        open(result).findViewById(R.id.btnClose).performClick();
        idle();
    }

    private static View scratch(Activity game, int card) {
        // Cards are numbered from 1: 1 maps to scratch_view1 and 9 to scratch_view9, while 0 or 10
        // is out of the array's bounds.
        return game.findViewById(new int[]{R.id.scratch_view1, R.id.scratch_view2, R.id.scratch_view3,
                R.id.scratch_view4, R.id.scratch_view5, R.id.scratch_view6, R.id.scratch_view7,
                R.id.scratch_view8, R.id.scratch_view9}[card - 1]);
    }

    private static void noFreeCard(Activity game) {
        // Checks both that the label shows and what it says.
        assertEquals(View.VISIBLE, game.findViewById(R.id.lblNoFreeCard).getVisibility());
        assertEquals("You Have No Free Card", text(game, R.id.lblNoFreeCard));
    }

    /** Checks that each card's value, the flip view's first child, is hidden: the card lies face down. */
    private static void faceDown(Activity game, int... valueIds) {
        for (int id : valueIds) {
            // Only visibility is checked, not which value the card holds.
            assertEquals(View.INVISIBLE, game.findViewById(id).getVisibility());
        }
    }

    private static int[] flipIds() {
        // The eight flip card ids, indexed from 0 in the same order as the image ids in image().
        return new int[]{R.id.flipCard1, R.id.flipCard2, R.id.flipCard3, R.id.flipCard4, R.id.flipCard5,
                R.id.flipCard6, R.id.flipCard7, R.id.flipCard8};
    }

    private static Bitmap image(Activity game, int card) {
        int[] ids = {R.id.imgBetValue1, R.id.imgBetValue2, R.id.imgBetValue3, R.id.imgBetValue4,
                R.id.imgBetValue5, R.id.imgBetValue6, R.id.imgBetValue7, R.id.imgBetValue8, R.id.imgBetValue9};
        // Cards are counted from 0. The nine ids cover the scratch game's nine cards, and the flip
        // game uses the first eight. The drawable must be a BitmapDrawable or the cast fails.
        return ((BitmapDrawable) ((ImageView) game.findViewById(ids[card])).getDrawable()).getBitmap();
    }

    private static boolean sameImage(Activity game, int card, int drawable) {
        // sameAs compares size, config and pixels, so the shown bitmap must match the resource
        // decoded through this activity at the same size.
        return image(game, card).sameAs(((BitmapDrawable) game.getDrawable(drawable)).getBitmap());
    }

    /**
     * Lucky scratch cards (1-9) to pick in turn: two showing one symbol, then a third that shows it
     * too, or one that does not; null if the deal has none.
     */
    private static int[] picks(Activity game, boolean three) {
        // Requiring a < b tries each pair once, while c runs over every other card. For example,
        // if cards at indices 1 and 4 match and index 6 matches them too, three=true yields {2, 5,
        // 7}.
        for (int a = 0; a < 9; a++) {
            for (int b = a + 1; b < 9; b++) {
                for (int c = 0; c < 9; c++) {
                    if (c != a && c != b && image(game, a).sameAs(image(game, b))
                            && image(game, a).sameAs(image(game, c)) == three) {
                        // Adding 1 converts to the numbering from 1 that scratch() expects.
                        return new int[]{a + 1, b + 1, c + 1};
                    }
                }
            }
        }
        return null;
    }

    /** Whether the middle of a card is drawn covered. */
    private static boolean covered(View view) {
        // The view must already be laid out with a nonzero size, or createBitmap throws. NATIVE
        // graphics mode on the class draws real pixels for this check.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // Any alpha above 0 at the center pixel counts as covered; only a fully transparent center
        // counts as scratched.
        return Color.alpha(drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2)) != 0;
    }

    /** A finger laid on the middle of the view and lifted, through the screen. */
    private static void tap(Activity activity, View view) {
        press(activity, view);
        idle();
    }

    /** As tap, but nothing that the tap starts has run yet. */
    private static void press(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The center in window coordinates. Sending the event to the decor view lets the hierarchy
        // route it like a real touch, so an overlapping view can receive it.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Only the down and up events are sent, with no idle, so work the tap posts stays queued
        // and callers can act in between.
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * A finger laid on the middle of the view and dragged over all of it, row by row, through the
     * screen (the middle, as the small test screen makes the card rows overlap at their edges).
     */
    private static void rub(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // One pixel inside each edge, so the moves land on this card rather than a neighbour.
        float left = at[0] + 1;
        float right = at[0] + view.getWidth() - 1;
        touch(activity, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        // Rows are 10 pixels apart, each crossed from the left edge to the right; a card 100
        // pixels high, for example, gets 10 rows.
        for (int y = at[1]; y < at[1] + view.getHeight(); y += 10) {
            touch(activity, MotionEvent.ACTION_MOVE, left, y);
            touch(activity, MotionEvent.ACTION_MOVE, right, y);
        }
        // The finger is lifted inside the bottom-right corner, and idle then runs what the rub
        // posted.
        touch(activity, MotionEvent.ACTION_UP, right, at[1] + view.getHeight() - 1);
        idle();
    }

    private static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are equal and the meta state is 0. recycle hands the event
        // back to the pool after dispatch, so it must not be used afterwards.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }
}
