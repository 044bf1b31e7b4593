package com.WeldeVan.allgames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.WeldeVan.allgames.Activity.myprefrence;

import org.robolectric.Robolectric;

/**
 * What the tests share: the ad flags the launcher would store, starting a screen as the app does,
 * and the screen it opens next.
 */
public final class TestApp {

    private TestApp() {
    }

    /** Stores the remote flags as the launcher does; the links are the stand-in server's. */
    public static void flags(String google, String fbg, String startApp) {
        myprefrence.setGoogle(google);
        myprefrence.setFbg(fbg);
        myprefrence.setStartApp(startApp);
        myprefrence.setStart("0");
        myprefrence.setGoogleBanner("0");
        myprefrence.setGInter("0");
        myprefrence.setGNative("0");
        myprefrence.setBannerId("0");
        myprefrence.setInterId("0");
        myprefrence.setFaceId("0");
        myprefrence.setFReward("0");
        myprefrence.setQuerekaLink("https://example.com/quiz");
        myprefrence.setPrediction("https://example.com/prediction");
    }

    /** Creates, starts and resumes a screen, as the app does when it opens one. */
    public static <T extends Activity> T open(Class<T> screen) {
        // setup() creates, starts, resumes and makes the screen visible, so its views are laid out
        // before the test reads them.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that the intent names, e.g. one a screen started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // An intent without a component throws NullPointerException here, so only explicit intents
        // can be opened.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent of the next screen the activity started, after the main looper has run; null if none. */
    public static Intent next(Activity activity) {
        // Runs posted tasks first, so a screen started from a posted callback, such as a failed ad
        // load, is seen.
        idle();
        // Each call removes the intent it returns, so a second call gives the next one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The class name of the next screen the activity started, or null. */
    public static String nextName(Activity activity) {
        Intent intent = next(activity);
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    public static void idle() {
        // Runs only tasks due now; delayed posts, such as the flip card's turn back, stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
