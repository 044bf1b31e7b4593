/*
 * Drives each entry screen under Robolectric: a test sets the ad flags with TestApp.flags, opens a
 * screen, clicks a view, then checks the next started screen, the stored GamePreferences values or
 * ShadowToneGenerator's count of played tones. The store keeps its values from one screen to the
 * next within a test, so a change made on one screen shows on the next screen opened. In these
 * tests the first flag is google and the second fbg, and a third flag of "1" is the setting under
 * which the promo banners show. The assertOpens and assertAdsAdded helpers check the two banner
 * outcomes: with google "0" a click opens a custom tab on a link, and with google "1" ad views
 * fill the banner area.
 */
package com.WeldeVan.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.WeldeVan.allgames.Activity.AdsSettings;
import com.WeldeVan.allgames.Activity.GamesPrivacyPolicyActivity;
import com.WeldeVan.allgames.Activity.Settingactivity;
import com.WeldeVan.allgames.Activity.asdgjExitActivity;
import com.WeldeVan.allgames.Activity.enovectorStartActivity;
import com.WeldeVan.allgames.Activity.gmaePlayActivity;
import com.WeldeVan.allgames.Activity.myprefrence;
import com.WeldeVan.allgames.Activity.opkddHomeActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.CIMProfileActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.LOLHomeActivity;
import com.WeldeVan.allgames.Fragment.Gameacti.dfkbgnFlipCardFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.ghkmSlotMachineFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.gmjfnsScatchCardFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.nfgsDownGameFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.prgkaSpinWheelFragmet;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

import java.net.ServerSocket;
import java.security.Permission;

import game.common.util.shared.helper.GamePreferences;

/**
 * The entry flow from the launcher: start, play, home, exit, settings, privacy policy, the promo
 * banners and the sound state.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryFlowTest {

    /**
     * QUIZ and PREDICTION are the only two links the banner and icon checks expect; in the hub
     * table the letters Q and P choose between them.
     */
    private static final String QUIZ = "https://example.com/quiz";
    private static final String PREDICTION = "https://example.com/prediction";

    @Test
    public void launcherWithTheSettingsServerDownStillOpensTheStartScreenWithFlagsOff() throws Exception {
        // Port 0 makes the system pick a free port, and the socket closes when the try block ends,
        // so nothing listens at the URL and the launcher's settings request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            AdsSettings.adsSettingsUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/ads_settings";
        }
        Intent next = LauncherTest.launch();
        assertEquals(enovectorStartActivity.class.getName(), next.getComponent().getClassName());
        // The settings were never read, yet all four stored flags read "0" and the launcher still
        // moves on to the start screen.
        assertEquals("0", myprefrence.getGoogle());
        assertEquals("0", myprefrence.getFbg());
        assertEquals("0", myprefrence.getStartApp());
        assertEquals("0", myprefrence.getQuerekaLink());
        Activity start = TestApp.open(next);
        // The 10000 coins come from the start screen's first-run setup, which therefore still runs
        // after a failed settings read.
        assertEquals(10000, GamePreferences.getCoins(start));
    }

    @Test
    public void startScreenSetsUpTheStoreOnTheFirstRunOnly() {
        // On a first run the start screen seeds the store with 10000 coins, sound status 1 and 100
        // water.
        TestApp.flags("0", "0", "0");
        Activity start = TestApp.open(enovectorStartActivity.class);
        assertEquals(10000, GamePreferences.getCoins(start));
        assertEquals(1, GamePreferences.getSoundStatus(start));
        // The store has no water getter; the key is the store's own.
        assertEquals(100, start.getSharedPreferences("game_prefs", 0).getInt("water", -1));

        // The second open must not seed the store again: 5 coins and status 0 are written and must
        // still be there after the screen is reopened, so the setup runs only when the store is
        // fresh.
        GamePreferences.setCoins(start, 5);
        GamePreferences.setSoundStatus(start, 0);
        TestApp.open(enovectorStartActivity.class);
        assertEquals(5, GamePreferences.getCoins(start));
        assertEquals(0, GamePreferences.getSoundStatus(start));
    }

    /** The first run turns sound off, so its tap is silent; once settings turn it on, a tap beeps. */
    @Test
    public void startTapClicksOnlyWithSoundOnAndOpensThePlayScreen() {
        // After the first-run setup the sound status is 1, so the tap on start plays no tone.
        TestApp.flags("0", "0", "0");
        Activity start = TestApp.open(enovectorStartActivity.class);
        start.findViewById(R.id.ivstart).performClick();
        assertEquals(gmaePlayActivity.class.getName(), TestApp.nextName(start));
        assertTrue(start.isFinishing());
        // ShadowToneGenerator counts tones across the whole test, so this count is 0 and the later
        // one is 1.
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());

        // The sound button flips the stored status from the first run's 1 to 0. Reopening the
        // start screen is no longer a first run, so the status stays 0 and the next tap beeps.
        TestApp.open(Settingactivity.class).findViewById(R.id.btnSound).performClick();
        TestApp.flags("0", "1", "0");
        start = TestApp.open(enovectorStartActivity.class);
        start.findViewById(R.id.ivstart).performClick();
        assertEquals(gmaePlayActivity.class.getName(), TestApp.nextName(start));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    /** google "1": home opens when the interstitial fails to load; fbg "1" and neither: at once. */
    @Test
    public void playTapShowsTheOverlayAndOpensHomeOnEachAdBranch() {
        // Each row is {google, fbg}: google on, fbg on, and both off.
        String[][] branches = {{"1", "0"}, {"0", "1"}, {"0", "0"}};
        for (String[] flags : branches) {
            TestApp.flags(flags[0], flags[1], "0");
            Activity play = TestApp.open(gmaePlayActivity.class);
            View overlay = play.findViewById(R.id.prelativ);
            play.findViewById(R.id.ivplay).performClick();
            // Only the google branch shows the overlay and starts no screen straight away; the
            // home screen is looked for after that.
            if (flags[0].equals("1")) {
                assertEquals(View.VISIBLE, overlay.getVisibility());
                assertNull(shadowOf(play).peekNextStartedActivity());
            }
            assertEquals(opkddHomeActivity.class.getName(), TestApp.nextName(play));
            // In all three branches the overlay is hidden again once home has started and the play
            // screen is finishing.
            assertEquals(View.GONE, overlay.getVisibility());
            assertTrue(play.isFinishing());
        }
    }

    @Test
    public void homeShowsTheStoreFollowsItOnResumeAndOpensItsScreens() {
        TestApp.flags("0", "0", "0");
        GamePreferences.setCoins(RuntimeEnvironment.getApplication(), 1234);
        GamePreferences.setHearts(RuntimeEnvironment.getApplication(), 7);
        // The controller is kept so the test can drive pause and resume on the screen;
        // TestApp.open returns only the activity.
        ActivityController<opkddHomeActivity> controller = Robolectric.buildActivity(opkddHomeActivity.class).setup();
        opkddHomeActivity home = controller.get();
        assertEquals("1234", text(home, R.id.txtCoin));
        assertEquals("7", text(home, R.id.txtHeart));
        // Changing the store does not change the texts at once; they show 99 and 3 only after the
        // resume that follows.
        GamePreferences.setCoins(home, 99);
        GamePreferences.setHearts(home, 3);
        controller.pause().resume();
        assertEquals("99", text(home, R.id.txtCoin));
        assertEquals("3", text(home, R.id.txtHeart));

        // The three buttons open the game list, the profile and the settings, and back opens the
        // exit prompt and finishes home.
        home.findViewById(R.id.ll_btn_game).performClick();
        assertEquals(LOLHomeActivity.class.getName(), TestApp.nextName(home));
        home.findViewById(R.id.ll_btn_profile).performClick();
        assertEquals(CIMProfileActivity.class.getName(), TestApp.nextName(home));
        home.findViewById(R.id.ll_btn_Setting).performClick();
        assertEquals(Settingactivity.class.getName(), TestApp.nextName(home));
        home.onBackPressed();
        assertEquals(asdgjExitActivity.class.getName(), TestApp.nextName(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitPromptReturnsHomeOrEndsTheApp() throws Exception {
        TestApp.flags("0", "0", "0");
        // In this test the button with the id btnrate returns to home and finishes the prompt.
        Activity exit = TestApp.open(asdgjExitActivity.class);
        exit.findViewById(R.id.btnrate).performClick();
        assertEquals(opkddHomeActivity.class.getName(), TestApp.nextName(exit));
        assertTrue(exit.isFinishing());

        exit = TestApp.open(asdgjExitActivity.class);
        // A real System.exit would stop the test JVM. The replacement manager lets every
        // permission check pass, including the later reset in finally, and turns the exit into a
        // SecurityException that carries the status.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            exit.findViewById(R.id.btnexit).performClick();
            // Reaching this line means the click returned normally and the exit was never
            // requested.
            fail("the exit button did not end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The earlier manager is put back even when an assertion fails, so later tests run
            // without the exit trap.
            System.setSecurityManager(previous);
        }
    }

    /** Sound off mutes before its click; sound on is silent until the next click (here: close). */
    @Test
    public void settingsSoundButtonFlipsTheStoredStateAndTheIcon() {
        // Settings opens here without the start screen, so the store's initial status shows the on
        // icon.
        TestApp.flags("0", "0", "0");
        Activity settings = TestApp.open(Settingactivity.class);
        View sound = settings.findViewById(R.id.btnSound);
        assertEquals(R.drawable.ahcb__btn_on, soundIcon(settings));

        // The first click stores status 1 and shows the off icon. No tone plays, because muting
        // comes before this click's sound, and a freshly opened settings screen shows the same
        // stored icon.
        sound.performClick();
        assertEquals(1, GamePreferences.getSoundStatus(settings));
        assertEquals(R.drawable.scwkm__btn_off, soundIcon(settings));
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(R.drawable.scwkm__btn_off, soundIcon(TestApp.open(Settingactivity.class)));

        // The second click stores 0 and shows the on icon but plays nothing itself; the tone
        // counted next comes from the close click.
        sound.performClick();
        assertEquals(0, GamePreferences.getSoundStatus(settings));
        assertEquals(R.drawable.ahcb__btn_on, soundIcon(settings));
        assertEquals(R.drawable.ahcb__btn_on, soundIcon(TestApp.open(Settingactivity.class)));
        settings.findViewById(R.id.btnClose).performClick();
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsRateOpensTheMarketAndFallsBackToTheWebLink() {
        TestApp.flags("0", "0", "0");
        Activity settings = TestApp.open(Settingactivity.class);
        settings.findViewById(R.id.btnRate).performClick();
        // With no setup, the first rate click starts a view intent on the store's market URI.
        assertEquals("market://details?id=com.WeldeVan.allgames", TestApp.next(settings).getDataString());

        // No market app: only a browser answers.
        String web = "https://play.google.com/store/apps/details?id=com.WeldeVan.allgames";
        // Only a browser is registered, and only for the web URL. With checkActivities on,
        // starting an intent that nothing resolves throws, so the market intent fails and the
        // screen must fall back to the web link.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.btnRate).performClick();
        assertEquals(web, TestApp.next(settings).getDataString());
    }

    @Test
    public void settingsShareOpensAChooserAndPolicyShowsItsTextAndCloses() throws Exception {
        TestApp.flags("0", "0", "0");
        Activity settings = TestApp.open(Settingactivity.class);
        // Share wraps an ACTION_SEND intent in a chooser; the inner intent travels as EXTRA_INTENT
        // and carries the store page in its text.
        settings.findViewById(R.id.btnShare).performClick();
        Intent chooser = TestApp.next(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.WeldeVan.allgames"));

        settings.findViewById(R.id.btnPolicy).performClick();
        Intent next = TestApp.next(settings);
        assertEquals(GamesPrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        Activity policy = TestApp.open(next);
        // The policy text must sit in a TextView that is actually shown somewhere under the decor
        // view, not just exist in the resources.
        assertTrue(shows(policy.getWindow().getDecorView(), policy.getString(R.string.privacy_policy_text)));
        policy.findViewById(R.id.btnClosePolicy).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void startPlayAndExitBannersOpenTheirLinksAndFollowTheFlags() {
        // Google off and banners on: both banners on start and play, and the one banner on exit,
        // each open their link in a custom tab.
        TestApp.flags("0", "0", "1");
        for (Class<? extends Activity> screen : java.util.List.of(enovectorStartActivity.class, gmaePlayActivity.class)) {
            Activity activity = TestApp.open(screen);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_one).getVisibility());
            assertOpens(activity, R.id.banner_one, QUIZ);
            assertOpens(activity, R.id.banner_two, PREDICTION);
        }
        Activity exit = TestApp.open(asdgjExitActivity.class);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.banner_one).getVisibility());
        assertOpens(exit, R.id.banner_one, QUIZ);

        // With google on, banner_one is hidden on all three screens and the ad views take its
        // place.
        TestApp.flags("1", "0", "1");
        for (Class<? extends Activity> screen : java.util.List.of(enovectorStartActivity.class, gmaePlayActivity.class, asdgjExitActivity.class)) {
            Activity activity = TestApp.open(screen);
            assertEquals(View.GONE, activity.findViewById(R.id.banner_one).getVisibility());
            assertAdsAdded(activity);
        }
    }

    /** Each hub's icons and banners, with the link its code gives each. */
    @Test
    public void hubBannersAndIconsOpenTheirLinksAndFollowTheFlags() {
        // Each row holds the hub class, its view ids in click order, and one letter per id: Q
        // expects QUIZ and P expects PREDICTION. For example, on the spin wheel the first view,
        // ic_one, expects PREDICTION and ic_three expects QUIZ.
        Object[][] hubs = {
                {dfkbgnFlipCardFragment.class, new int[]{R.id.ic_one, R.id.ic_two, R.id.banner_one, R.id.banner_two}, "QPQQ"},
                {ghkmSlotMachineFragment.class, new int[]{R.id.ic_one, R.id.ic_two, R.id.banner_one, R.id.banner_two}, "QPQQ"},
                {gmjfnsScatchCardFragment.class, new int[]{R.id.ic_one, R.id.ic_two, R.id.banner_one, R.id.banner_two}, "QQQQ"},
                {nfgsDownGameFragment.class, new int[]{R.id.ic_one, R.id.ic_two, R.id.banner_one, R.id.banner_two}, "PQPQ"},
                {prgkaSpinWheelFragmet.class, new int[]{R.id.ic_one, R.id.ic_two, R.id.ic_three, R.id.ic_four,
                        R.id.banner_one, R.id.banner_two, R.id.banner_three}, "PPQQPPQ"},
        };
        for (Object[] hub : hubs) {
            // The table stores classes as Object, so the cast back to an Activity class cannot be
            // checked by the compiler.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) hub[0];
            int[] ids = (int[]) hub[1];
            // The flags are set again before each hub, because the second half of the previous
            // pass turned google on.
            TestApp.flags("0", "0", "1");
            Activity activity = TestApp.open(screen);
            for (int i = 0; i < ids.length; i++) {
                assertEquals(View.VISIBLE, activity.findViewById(ids[i]).getVisibility());
                assertOpens(activity, ids[i], ((String) hub[2]).charAt(i) == 'Q' ? QUIZ : PREDICTION);
            }
            // With google on and banners off, only banner_one's visibility and the ad views are
            // checked.
            TestApp.flags("1", "0", "0");
            activity = TestApp.open(screen);
            assertEquals(View.GONE, activity.findViewById(R.id.banner_one).getVisibility());
            assertAdsAdded(activity);
        }
    }

    /** Clicks the view and checks that a custom tab opened the link. */
    private static void assertOpens(Activity activity, int id, String link) {
        // The session extra is what marks the view intent as a custom tab and not a plain browser
        // intent.
        activity.findViewById(id).performClick();
        Intent tab = TestApp.next(activity);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(link, tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    /** With google "1" the native ad shows and a banner ad sits in the banner container. */
    private static void assertAdsAdded(Activity activity) {
        // my_template must be visible and the banner container must hold an AdView as its first
        // child.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_template).getVisibility());
        ViewGroup container = activity.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    private static int soundIcon(Activity settings) {
        // getCreatedFromResId gives the drawable's resource id, so the icon can be compared with
        // R.drawable values.
        ImageView icon = settings.findViewById(R.id.btnSoundStatus);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first. A TextView matches only if isShown, meaning it and every
     * ancestor are visible, and its text equals the string character for character. Any other kind
     * of leaf gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
