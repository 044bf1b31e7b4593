/*
 * Before each test a local ads-settings server starts on a free port, and its URL goes into the
 * static AdsSettings.adsSettingsUrl that the launcher reads; after each test the server stops.
 * launch builds the launcher and polls until it starts its next screen, and EntryFlowTest reuses
 * it for its unreachable-server case. The test checks the stored flags, opens the start screen
 * from the returned intent and prints the texts that are shown.
 */
package com.WeldeVan.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WeldeVan.allgames.Activity.AdsSettings;
import com.WeldeVan.allgames.Activity.LauncherActivity;
import com.WeldeVan.allgames.Activity.enovectorStartActivity;
import com.WeldeVan.allgames.Activity.myprefrence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;

import game.common.util.shared.helper.GamePreferences;
import stubs.server.AdsSettingsServer;

/**
 * The start: the launcher reads the stand-in ads-settings server, stores the flags and opens the
 * start screen, whose texts it prints (README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private AdsSettingsServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port; start returns the URL that reaches it.
        server = new AdsSettingsServer(Path.of(AdsSettingsServer.DEFAULT_JSON), 0);
        AdsSettings.adsSettingsUrl = server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the launcher until it has opened its next screen, and returns that screen's intent. */
    static Intent launch() throws InterruptedException {
        // Runs at most 500 rounds of a 10 ms sleep and then idles the main looper, about 5 seconds
        // in all. Sleeping lets the settings request make progress, and idling runs whatever was
        // posted to the main thread. If nothing ever starts, this returns null.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        for (int i = 0; i < 500 && shadowOf(launcher).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void launcherStoresTheFlagsAndOpensTheStartScreen() throws Exception {
        Intent next = launch();
        assertNotNull(next);
        assertEquals(enovectorStartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", myprefrence.getGoogle());
        // The quiz link can only have come from the server's JSON, so this proves the response was
        // stored.
        assertEquals("https://example.com/quiz", myprefrence.getQuerekaLink());

        // The start screen is built with the launcher's own intent, so it sees any extras the
        // launcher put there.
        Activity start = Robolectric.buildActivity(enovectorStartActivity.class, next).setup().get();
        assertEquals(10000, GamePreferences.getCoins(start));
        System.out.println("Start screen:");
        print(start.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Prints only TextViews that are shown, in tree order; views that are neither text nor a
        // group print nothing.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
