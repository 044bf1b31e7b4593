/*
 * Drives the spin-wheel screens under Robolectric and checks coins, hearts and tickets in
 * GamePreferences after each step. Each wheel test taps spin, reads the wheel's rotation to learn
 * the sector, advances the main looper until the winner or loser screen is started, then closes
 * that screen or posts the wheel's ready message directly. Across many rounds, maps keyed by
 * sector record what each sector paid, and a later landing must match the first. The wheel's
 * static messageHandler, the shared preferences and PlayingFeeAlert.selectedGame are the state
 * that passes between screens.
 */
package com.WeldeVan.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.WeldeVan.allgames.Fragment.ActivityMix.ALILosserActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.IOLSpinWheelActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.PlayingFeeAlert;
import com.WeldeVan.allgames.Fragment.ActivityMix.ZOSWinnerActivity;
import com.WeldeVan.allgames.Fragment.Gameacti.prgkaSpinWheelFragmet;
import com.WeldeVan.allgames.Fragment.SpinWheel.CEMSpinWheel4Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.EEMSpinWheel3Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.ELKSpinWheel2Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.EWBSpinWheel5Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.PENSpinWheel6Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.RKDSpinWheel1Activity;
import com.WeldeVan.allgames.PlaysActivity.SpinPlayPOneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import game.common.util.shared.helper.GamePreferences;

/**
 * Spin wheels: both hubs, SpinPlayPOneActivity, the free wheel 1 and wheels 2 to 6, played round
 * by round to the winner or loser screen and back through its close button.
 */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {

    private Context context;

    @Before
    public void setUp() {
        // Every test starts from the same three flags, which the fragment hub test later changes
        // per button.
        TestApp.flags("0", "0", "0");
        context = RuntimeEnvironment.getApplication();
        // closeResult reads these static handlers by reflection, so clearing them keeps a handler
        // from an earlier test from being reached before a wheel of this test sets its own.
        RKDSpinWheel1Activity.messageHandler = null;
        ELKSpinWheel2Activity.messageHandler = null;
        EEMSpinWheel3Activity.messageHandler = null;
        CEMSpinWheel4Activity.messageHandler = null;
        EWBSpinWheel5Activity.messageHandler = null;
        PENSpinWheel6Activity.messageHandler = null;
    }

    // ---- hubs -------------------------------------------------------------------------------

    @Test
    public void spinHubShowsCountsAndOpensTheFreeWheelAtOnce() {
        GamePreferences.setCoins(context, 4321);
        GamePreferences.setSpinWheelTickets(context, 7);
        GamePreferences.setHearts(context, 3);
        // A controller is kept rather than TestApp.open so the hub can be stopped and restarted
        // below.
        ActivityController<IOLSpinWheelActivity> controller = Robolectric.buildActivity(IOLSpinWheelActivity.class).setup();
        IOLSpinWheelActivity hub = controller.get();
        assertEquals("4321", text(hub, R.id.txtTotalCoin));
        assertEquals("Free Spin : 7", text(hub, R.id.txtFreeSpin));

        // The free wheel opens at once with no fee dialog, and the heart count stays at 3.
        hub.findViewById(R.id.btnSpin1).performClick();
        assertEquals(RKDSpinWheel1Activity.class.getName(), TestApp.nextName(hub));
        assertEquals(3, GamePreferences.getHearts(context));

        // back from the wheel, the hub shows what the wheel stored
        controller.pause().stop();
        GamePreferences.setCoins(context, 4821);
        GamePreferences.setSpinWheelTickets(context, 6);
        controller.restart().resume();
        assertEquals("4821", text(hub, R.id.txtTotalCoin));
        assertEquals("Free Spin : 6", text(hub, R.id.txtFreeSpin));
    }

    @Test
    public void spinHubTakesTenHeartsOnOkAndOpensThatWheel() {
        Class<?>[] wheels = {ELKSpinWheel2Activity.class, EEMSpinWheel3Activity.class,
                CEMSpinWheel4Activity.class, EWBSpinWheel5Activity.class, PENSpinWheel6Activity.class};
        int[] buttons = {R.id.btnSpin2, R.id.btnSpin3, R.id.btnSpin4, R.id.btnSpin5, R.id.btnSpin6};
        // Starting at 55 hearts, each OK takes 10: i = 0 leaves 45 and i = 4 leaves 5, which is 45
        // - 10 * i.
        GamePreferences.setHearts(context, 55);
        IOLSpinWheelActivity hub = TestApp.open(IOLSpinWheelActivity.class);
        for (int i = 0; i < wheels.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            Dialog fee = ShadowDialog.getLatestDialog();
            assertEquals("Use 10 heart to \n play this Game", text(fee, R.id.txtmsg));
            // OK both charges and starts the wheel, and the dialog is dismissed as well.
            fee.findViewById(R.id.btnOk).performClick();
            assertEquals(45 - 10 * i, GamePreferences.getHearts(context));
            assertEquals(wheels[i].getName(), TestApp.nextName(hub));
            assertFalse(fee.isShowing());
        }
    }

    @Test
    public void spinHubFeeCancelAndTooFewHeartsTakeNothing() {
        // Ten hearts is exactly one fee, so the dialog opens; cancel must dismiss it, start
        // nothing and keep all ten.
        GamePreferences.setHearts(context, 10);
        IOLSpinWheelActivity hub = TestApp.open(IOLSpinWheelActivity.class);
        hub.findViewById(R.id.btnSpin3).performClick();
        Dialog fee = ShadowDialog.getLatestDialog();
        fee.findViewById(R.id.btnCancle).performClick();
        assertFalse(fee.isShowing());
        assertNull(TestApp.next(hub));
        assertEquals(10, GamePreferences.getHearts(context));

        // With one heart short, the button shows the refusal message instead of the fee dialog;
        // the text is checked exactly as the screen shows it.
        GamePreferences.setHearts(context, 9);
        hub.findViewById(R.id.btnSpin5).performClick();
        assertEquals("Sorry You Have No Enough Coin", message());
        assertNull(TestApp.next(hub));
        assertEquals(9, GamePreferences.getHearts(context));
    }

    @Test
    public void spinFragmentHubNamesTheWheelThatSpinPlayOpens() throws Exception {
        int[] buttons = {R.id.btnSpin1, R.id.btnSpin2, R.id.btnSpin3, R.id.btnSpin4, R.id.btnSpin5, R.id.btnSpin6};
        Class<?>[] wheels = {RKDSpinWheel1Activity.class, ELKSpinWheel2Activity.class, EEMSpinWheel3Activity.class,
                CEMSpinWheel4Activity.class, EWBSpinWheel5Activity.class, PENSpinWheel6Activity.class};
        GamePreferences.setCoins(context, 800);
        GamePreferences.setSpinWheelTickets(context, 2);
        // TestApp.open is used on this hub as on the activities, and the button ids and total
        // views match those of the other hub.
        prgkaSpinWheelFragmet hub = TestApp.open(prgkaSpinWheelFragmet.class);
        assertEquals("800", text(hub, R.id.txtTotalCoin));
        assertEquals("Free Spin : 2", text(hub, R.id.txtFreeSpin));
        for (int i = 0; i < buttons.length; i++) {
            // Odd buttons with the Unity flag on, which runs the Unity stand-in first.
            TestApp.flags("0", i % 2 == 0 ? "0" : "1", "0");
            hub.findViewById(buttons[i]).performClick();
            // The hub never opens a wheel itself; it starts SpinPlayPOneActivity, whose play
            // button must open the wheel matching the tapped button.
            Intent play = TestApp.next(hub);
            assertEquals(SpinPlayPOneActivity.class.getName(), play.getComponent().getClassName());
            SpinPlayPOneActivity screen = TestApp.open(play);
            screen.findViewById(R.id.play).performClick();
            assertEquals(wheels[i].getName(), TestApp.nextName(screen));
        }
        // The choice is kept in a static on PlayingFeeAlert, and after the loop it holds the sixth
        // wheel's value from the last button.
        assertEquals("sp_six", PlayingFeeAlert.selectedGame);
    }

    // ---- wheel 1, the free wheel ------------------------------------------------------------

    @Test
    public void freeWheelSpendsOneFreeSpinAndPaysCoins() throws Exception {
        GamePreferences.setCoins(context, 100);
        GamePreferences.setSpinWheelTickets(context, 1);
        RKDSpinWheel1Activity wheel = TestApp.open(RKDSpinWheel1Activity.class);
        assertEquals("Free Spin : 1", text(wheel, R.id.txtFreeSpin));

        // Spinning takes the one free spin but no coins; any prize is credited only when the
        // result screen opens.
        spin(wheel, 10);
        assertEquals(0, GamePreferences.getSpinWheelTickets(context));
        assertEquals(100, GamePreferences.getCoins(context));
        assertEquals("Free Spin : 0", text(wheel, R.id.txtFreeSpin));
        Intent result = finish(wheel);
        // A winner carries winnerCoin as an int extra with an empty type, while a loser carries it
        // as a String, here "0" because the spin cost nothing.
        if (isWinner(result)) {
            assertEquals("", result.getStringExtra("type"));
            assertTrue(result.getIntExtra("winnerCoin", 0) > 0);
        } else {
            assertEquals("0", result.getStringExtra("winnerCoin"));
        }
        closeResult(result, wheel, true);
        assertEquals("" + GamePreferences.getCoins(context), text(wheel, R.id.txtCoin));

        // No free spin left: nothing turns and nothing is taken.
        Object turned = wheel.findViewById(R.id.SpinerWheel).getAnimation();
        wheel.findViewById(R.id.btnSpeen).performClick();
        assertEquals("You Have No Free Spin", message());
        assertSame(turned, wheel.findViewById(R.id.SpinerWheel).getAnimation());
        assertTrue(wheel.findViewById(R.id.btnSpeen).isClickable());
        assertEquals(0, GamePreferences.getSpinWheelTickets(context));
    }

    // ---- wheels 2 to 6 ----------------------------------------------------------------------

    /** Wheel 2: 1000 a spin; every sector keeps one prize, tickets come two at a time. */
    @Test
    public void wheelTwoTakes1000AndPaysEachSectorsPrize() throws Exception {
        // A large balance keeps 1000 a round affordable for up to 400 rounds.
        GamePreferences.setCoins(context, 1_000_000);
        ELKSpinWheel2Activity wheel = TestApp.open(ELKSpinWheel2Activity.class);
        Map<Integer, String> prizes = new HashMap<>();
        // The loop ends once all 10 sectors have been seen, or after 400 rounds so that an unlucky
        // run fails the size assert instead of looping on.
        for (int round = 0; prizes.size() < 10 && round < 400; round++) {
            int coins = GamePreferences.getCoins(context);
            int sector = spin(wheel, 10);
            assertEquals(coins - 1000, GamePreferences.getCoins(context));
            Intent result = finish(wheel);
            String type = isWinner(result) ? result.getStringExtra("type") : "lost";
            int amount = isWinner(result) ? result.getIntExtra("winnerCoin", 0) : 0;
            if (!isWinner(result)) {
                assertEquals("1000", result.getStringExtra("winnerCoin"));
            }
            // Prizes are compared as type and amount together, for example "Scratch Card:2" for a
            // ticket, ":500" for coins and "lost:0" for a loss.
            String prize = type + ":" + amount;
            // On a new sector the default is the prize itself, so the assert passes; on a repeat
            // the stored prize must match.
            assertEquals(prizes.getOrDefault(sector, prize), prize);
            // Ticket prizes go through the result screen only the first time their sector is seen,
            // because that is when the credit is checked.
            if (!prizes.containsKey(sector) && isWinner(result) && !type.isEmpty()) {
                // The winner screen credits two tickets of the named game.
                int before = tickets(type);
                assertEquals(2, amount);
                closeResult(result, wheel, true);
                assertEquals(before + 2, tickets(type));
            } else {
                // Other rounds use the screen only for a new sector, and otherwise take the
                // quicker handler path.
                closeResult(result, wheel, !prizes.containsKey(sector));
            }
            // The put comes after the containsKey checks above, which must still see the sector as
            // new in its first round.
            prizes.put(sector, prize);
        }
        assertEquals(10, prizes.size());
        assertTrue(prizes.containsValue("lost:0"));
        // A value starting with ":" is a winner with an empty type, that is, a coin prize.
        assertTrue(prizes.values().stream().anyMatch(prize -> prize.startsWith(":")));
    }

    /** Wheel 3: a bet first; 800 a spin; a sector wins for one bet only, each bet pays one amount. */
    @Test
    public void wheelThreeNeedsABetTakes800AndPaysTheBetsPrize() throws Exception {
        GamePreferences.setCoins(context, 1_000_000);
        EEMSpinWheel3Activity wheel = TestApp.open(EEMSpinWheel3Activity.class);
        int[] bets = {R.id.btnBet1, R.id.btnBet2, R.id.btnBet3, R.id.btnBet4};
        Map<Integer, Integer> winningBet = new HashMap<>();
        Map<Integer, Integer> payout = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        // 32 rounds with the bet cycling 1 to 4 give each bet eight spins.
        for (int round = 0; round < 32; round++) {
            int coins = GamePreferences.getCoins(context);
            // Asking first shows that the bet chosen in the previous round was cleared by the
            // close.
            noBetIsRefused(wheel, coins);
            int bet = round % 4 + 1;
            wheel.findViewById(bets[bet - 1]).performClick();
            int sector = spin(wheel, 16);
            assertEquals(coins - 800, GamePreferences.getCoins(context));
            Intent result = finish(wheel);
            if (isWinner(result)) {
                // A sector's first win records its bet; any later win on that sector must come
                // from the same bet.
                assertEquals(winningBet.getOrDefault(sector, bet).intValue(), bet);
                winningBet.put(sector, bet);
                int amount = result.getIntExtra("winnerCoin", 0);
                assertTrue(amount > 0);
                // Each bet keeps one payout, whichever sector it wins on.
                assertEquals(payout.getOrDefault(bet, amount).intValue(), amount);
                payout.put(bet, amount);
            } else {
                assertEquals("800", result.getStringExtra("winnerCoin"));
                // A loss is allowed on a sector with no recorded winner, or one whose winning bet
                // differs; the Integer is unboxed for the comparison.
                assertTrue(winningBet.get(sector) == null || winningBet.get(sector) != bet);
            }
            // seen.add is true only for a sector's first landing, so that round goes through the
            // result screen.
            closeResult(result, wheel, seen.add(sector));
        }
        assertFalse(payout.isEmpty());
    }

    /** Wheel 4: the stake stepped with plus and minus; a sector pays one multiple of the stake. */
    @Test
    public void wheelFourTakesTheChosenStakeAndPaysTheSectorsMultiple() throws Exception {
        stakedWheel(TestApp.open(CEMSpinWheel4Activity.class), 12);
    }

    /** Wheel 5: as wheel 4, on ten sectors. */
    @Test
    public void wheelFiveTakesTheChosenStakeAndPaysTheSectorsMultiple() throws Exception {
        stakedWheel(TestApp.open(EWBSpinWheel5Activity.class), 10);
    }

    /** Wheel 6: a tile first; 1200 a spin; the tile's sector pays 5000, the others lose 1200. */
    @Test
    public void wheelSixNeedsATileTakes1200AndPaysItsSector() throws Exception {
        GamePreferences.setCoins(context, 1_000_000);
        PENSpinWheel6Activity wheel = TestApp.open(PENSpinWheel6Activity.class);
        Set<Integer> seen = new HashSet<>();
        // Thirty rounds with tiles cycling 1 to 9 pick every tile at least three times.
        for (int round = 0; round < 30; round++) {
            int coins = GamePreferences.getCoins(context);
            noBetIsRefused(wheel, coins);
            int tile = round % 9 + 1;
            wheel.findViewById(BET_TILES[tile - 1]).performClick();
            int sector = spin(wheel, 10);
            assertEquals(coins - 1200, GamePreferences.getCoins(context));
            Intent result = finish(wheel);
            // Tile n wins only on sector n - 1; sector 9 has no tile, so a landing there must
            // always lose.
            assertEquals(sector == tile - 1, isWinner(result));
            if (isWinner(result)) {
                assertEquals(5000, result.getIntExtra("winnerCoin", 0));
            } else {
                assertEquals("1200", result.getStringExtra("winnerCoin"));
            }
            // A win always goes through the screen, so the 5000 credit is checked each time.
            closeResult(result, wheel, seen.add(sector) || isWinner(result));
        }
    }

    /**
     * The nine bet tiles in order; the tile numbered n is at index n - 1.
     */
    private static final int[] BET_TILES = {R.id.btnBet1, R.id.btnBet2, R.id.btnBet3, R.id.btnBet4,
            R.id.btnBet5, R.id.btnBet6, R.id.btnBet7, R.id.btnBet8, R.id.btnBet9};

    /**
     * Close while the wheel turns asks to wait and stays; the round's result still readies the
     * wheel, and once the round is over close leaves.
     */
    @Test
    public void closeDuringASpinShowsTheWaitDialog() throws Exception {
        // The balance and one ticket let every wheel take one spin, the free wheel included.
        GamePreferences.setCoins(context, 5000);
        GamePreferences.setSpinWheelTickets(context, 1);
        Class<?>[] wheels = {RKDSpinWheel1Activity.class, ELKSpinWheel2Activity.class, EEMSpinWheel3Activity.class,
                CEMSpinWheel4Activity.class, EWBSpinWheel5Activity.class, PENSpinWheel6Activity.class};
        for (Class<?> screen : wheels) {
            Activity wheel = TestApp.open(screen.asSubclass(Activity.class));
            // Before any spin, back does not finish the wheel.
            wheel.onBackPressed();
            assertFalse(wheel.isFinishing());
            // Wheels with bet buttons need one before they spin; the others skip the tap.
            pick(wheel, R.id.btnBet1);
            wheel.findViewById(R.id.btnSpeen).performClick();
            wheel.findViewById(R.id.btnClose).performClick();
            assertEquals("Please Wait,.............", message());
            assertFalse(wheel.isFinishing());
            // After the round, the result still opens and readies the wheel as usual.
            closeResult(finish(wheel), wheel, true);
            // Close is honoured only after PlayingFeeAlert.waitMillis has passed, so the clock is
            // moved on by that much first.
            idleFor(PlayingFeeAlert.waitMillis);
            wheel.findViewById(R.id.btnClose).performClick();
            assertTrue(wheel.isFinishing());
        }
    }

    /** A spin the balance cannot pay shows the message and takes and turns nothing; the fee itself pays. */
    @Test
    public void wheelsRefuseASpinTheBalanceCannotPay() throws Exception {
        Class<?>[] wheels = {ELKSpinWheel2Activity.class, EEMSpinWheel3Activity.class, CEMSpinWheel4Activity.class,
                EWBSpinWheel5Activity.class, PENSpinWheel6Activity.class};
        // Fees and sector counts line up by index with the wheels; on wheels 4 and 5 the fee is
        // the stake after one plus.
        int[] fees = {1000, 800, 100, 100, 1200};
        int[] sectors = {10, 16, 12, 10, 10};
        for (int i = 0; i < wheels.length; i++) {
            // One coin below the fee must be refused, which makes the balance check inclusive at
            // the fee.
            GamePreferences.setCoins(context, fees[i] - 1);
            Activity wheel = TestApp.open(wheels[i].asSubclass(Activity.class));
            // a bet on wheels 3 and 6; the stake stepped up to 100 on wheels 4 and 5
            pick(wheel, R.id.btnBet1);
            // Wheels without the plus button skip the tap, so only wheels 4 and 5 step their
            // stake.
            pick(wheel, R.id.btnPluseBet);
            wheel.findViewById(R.id.btnSpeen).performClick();
            assertEquals("Sorry You Have No Enough Coin", message());
            // No animation has been set, so the refused tap started no turn, and the button stays
            // enabled.
            assertNull(wheel.findViewById(R.id.SpinerWheel).getAnimation());
            assertTrue(wheel.findViewById(R.id.btnSpeen).isClickable());
            assertEquals(fees[i] - 1, GamePreferences.getCoins(context));

            // The bet or stake from above is still chosen, so with exactly the fee the spin goes
            // ahead and leaves 0.
            GamePreferences.setCoins(context, fees[i]);
            spin(wheel, sectors[i]);
            assertEquals(0, GamePreferences.getCoins(context));
        }
    }

    /** Picking a bet on wheel 3 is no spin: close still leaves. */
    @Test
    public void wheelThreeLeavesWithABetChosenButNoSpin() {
        EEMSpinWheel3Activity wheel = TestApp.open(EEMSpinWheel3Activity.class);
        // Choosing a bet alone does not start a round, so close finishes the wheel.
        wheel.findViewById(R.id.btnBet2).performClick();
        wheel.findViewById(R.id.btnClose).performClick();
        assertTrue(wheel.isFinishing());
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Taps the view if the wheel has it. */
    private static void pick(Activity wheel, int id) {
        // A wheel without this id returns null, so one helper can serve wheels with different
        // controls.
        View view = wheel.findViewById(id);
        if (view != null) {
            view.performClick();
        }
    }

    /**
     * Taps spin and returns the sector the wheel turns to, checking the turn is ten whole turns
     * plus that sector's bearing (index * 360 / sectors).
     */
    private static int spin(Activity wheel, int sectors) throws Exception {
        View spin = wheel.findViewById(R.id.btnSpeen);
        spin.performClick();
        // The spin button is disabled for as long as the wheel turns.
        assertFalse(spin.isClickable());
        RotateAnimation turn = (RotateAnimation) wheel.findViewById(R.id.SpinerWheel).getAnimation();
        // RotateAnimation keeps its end angle in a private field, read here by reflection because
        // no getter is used.
        Field to = RotateAnimation.class.getDeclaredField("mToDegrees");
        to.setAccessible(true);
        float degrees = to.getFloat(turn);
        // For 12 sectors and 3750 degrees: (3750 - 3600) * 12 / 360 = 5, so the sector is 5.
        int sector = Math.round((degrees - 3600) * sectors / 360);
        assertTrue(sector >= 0 && sector < sectors);
        assertEquals(3600 + sector * 360 / sectors, degrees, 0);
        return sector;
    }

    /** Lets the wheel stop and the result show, and returns the result screen it opens. */
    private static Intent finish(Activity wheel) {
        View overlay = wheel.findViewById(R.id.coinAnimations);
        // The coin overlay stays hidden until the turn has ended.
        assertEquals(View.GONE, overlay.getVisibility());
        // The host runs the turn's frames as the clock goes; the result shows 3 s after its end.
        for (int i = 0; i < 1000 && overlay.getVisibility() != View.VISIBLE; i++) {
            assertNull(shadowOf(wheel).peekNextStartedActivity());
            idleFor(10);
        }
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // 2900 ms after the overlay shows, nothing has opened; 200 ms later the result screen has,
        // so it opens about 3 s after the overlay, within one 10 ms step.
        idleFor(2900);
        assertNull(shadowOf(wheel).peekNextStartedActivity());
        idleFor(200);
        Intent result = TestApp.next(wheel);
        assertNotNull(result);
        // The wheel's own result text must match the screen it opened.
        assertEquals(isWinner(result) ? "Congratulations \n You Win" : "Better Luck \n Next Time",
                text(wheel, R.id.txtResult));
        return result;
    }

    private static boolean isWinner(Intent result) {
        String screen = result.getComponent().getClassName();
        // Any other screen fails here, so each caller can treat a false result as the loser
        // screen.
        assertTrue(screen.equals(ZOSWinnerActivity.class.getName()) || screen.equals(ALILosserActivity.class.getName()));
        return screen.equals(ZOSWinnerActivity.class.getName());
    }

    /**
     * Opens the result screen and taps its close button (or, to save time on a sector already
     * seen, sends its 680 straight to the wheel), and checks the wheel is ready again.
     */
    private static void closeResult(Intent result, Activity wheel, boolean throughScreen) throws Exception {
        // The handler is the public static field of the wheel's class, read with a null receiver.
        if (!throughScreen) {
            ((Handler) wheel.getClass().getField("messageHandler").get(null)).sendEmptyMessage(680);
            TestApp.idle();
            assertTrue(wheel.findViewById(R.id.btnSpeen).isClickable());
            // Whichever path is taken, the coin view must show the stored balance afterwards.
            assertEquals("" + GamePreferences.getCoins(wheel), text(wheel, R.id.txtCoin));
            return;
        }
        // The balance is read before the result screen is built, so the credit made on its setup
        // can be measured.
        int coins = GamePreferences.getCoins(wheel);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(result.getComponent().getClassName()).asSubclass(Activity.class), result).setup();
        Activity screen = controller.get();
        // Only plain coin prizes, with an empty type, add winnerCoin to the balance; ticket prizes
        // are checked by the caller.
        if (isWinner(result) && "".equals(result.getStringExtra("type"))) {
            assertEquals(coins + result.getIntExtra("winnerCoin", 0), GamePreferences.getCoins(wheel));
        }
        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
        // The screen is taken through destroy, and the looper is run so the wheel can handle what
        // the close posted.
        controller.pause().stop().destroy();
        TestApp.idle();
        assertTrue(wheel.findViewById(R.id.btnSpeen).isClickable());
        // A ready wheel has its spin button enabled again and its coin overlay hidden.
        assertEquals(View.GONE, wheel.findViewById(R.id.coinAnimations).getVisibility());
        assertEquals("" + GamePreferences.getCoins(wheel), text(wheel, R.id.txtCoin));
    }

    /** A spin with no bet shows the message and takes nothing. */
    private static void noBetIsRefused(Activity wheel, int coins) {
        wheel.findViewById(R.id.btnSpeen).performClick();
        // The message is checked and dismissed, the balance is untouched and the spin button stays
        // enabled.
        assertEquals("Please Select Bet First!", message());
        assertEquals(coins, GamePreferences.getCoins(wheel));
        assertTrue(wheel.findViewById(R.id.btnSpeen).isClickable());
    }

    /**
     * Wheels 4 and 5: minus stops at 50, plus at 1000; each round steps to a stake, takes it, and
     * pays the sector's one multiple of it or reports the stake lost; the close resets it to 50.
     */
    private void stakedWheel(Activity wheel, int sectors) throws Exception {
        int[] stakes = {50, 100, 200, 500, 1000};
        GamePreferences.setCoins(context, 1_000_000);
        // Minus at the start must keep the stake at 50, which is the lowest value the loop then
        // expects.
        wheel.findViewById(R.id.btnMinusBet).performClick();
        Map<Integer, Integer> multiples = new HashMap<>();
        for (int round = 0; multiples.size() < sectors && round < 400; round++) {
            // In later rounds this also proves that each close, by either path, set the stake back
            // to 50.
            assertEquals("50", text(wheel, R.id.txtBetValue));
            // The steps run 50, 100, 200, 500, 1000, which is four presses; six presses still
            // showing 1000 prove plus stops there.
            for (int i = 0; i < 6; i++) {
                wheel.findViewById(R.id.btnPluseBet).performClick();
            }
            assertEquals("1000", text(wheel, R.id.txtBetValue));
            // Round r takes 4 - r % 5 minus steps back from 1000: round 2 takes two, going 1000 to
            // 500 to 200, which is stakes[2].
            for (int i = 0; i < 4 - round % 5; i++) {
                wheel.findViewById(R.id.btnMinusBet).performClick();
            }
            int stake = stakes[round % 5];
            assertEquals("" + stake, text(wheel, R.id.txtBetValue));
            int coins = GamePreferences.getCoins(context);
            int sector = spin(wheel, sectors);
            assertEquals(coins - stake, GamePreferences.getCoins(context));
            Intent result = finish(wheel);
            int multiple = 0;
            if (isWinner(result)) {
                int amount = result.getIntExtra("winnerCoin", 0);
                // A win must be a whole multiple of the stake: 600 won on a 200 stake gives a
                // multiple of 3.
                multiple = amount / stake;
                assertTrue(multiple > 0);
                assertEquals(multiple * stake, amount);
            } else {
                assertEquals("" + stake, result.getStringExtra("winnerCoin"));
            }
            // A loss counts as multiple 0, and each sector must repeat its multiple whatever the
            // stake.
            assertEquals(multiples.getOrDefault(sector, multiple).intValue(), multiple);
            closeResult(result, wheel, !multiples.containsKey(sector));
            multiples.put(sector, multiple);
        }
        assertEquals(sectors, multiples.size());
        // The wheel must have at least one losing sector and at least one paying sector.
        assertTrue(multiples.containsValue(0));
        assertTrue(multiples.values().stream().anyMatch(multiple -> multiple > 0));
    }

    private int tickets(String type) {
        // The ticket types are matched exactly as the winner intent spells them; any other type
        // fails the test.
        switch (type) {
            case "Scratch Card": return GamePreferences.getScratchCardTickets(context);
            case "FlipCard": return GamePreferences.getFlipCardTickets(context);
            case "Slot Matchin": return GamePreferences.getSlotMachineTickets(context);
            case "7Up 7Down": return GamePreferences.getUpDownTickets(context);
            case "Spin Wheell": return GamePreferences.getSpinWheelTickets(context);
            default: throw new AssertionError("no such ticket type: " + type);
        }
    }

    /** The text of the latest message dialog, which it then closes. */
    private static String message() {
        // The latest dialog must still be showing; dismissing it clears the way for the next
        // message to be read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = text(dialog, R.id.txtmsg);
        dialog.dismiss();
        return text;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void idleFor(long millis) {
        // The main looper's clock moves on by the given span, and each task that falls due within
        // it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
