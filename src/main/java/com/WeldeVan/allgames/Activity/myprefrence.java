/*
 * Serves as the Application class: onCreate initializes the Mobile Ads SDK and OneSignal, then
 * opens the "my" SharedPreferences file into the static prefs and prefsEditor fields. The static
 * setters and getters form a key-value store over that file. The activities use it for ad network
 * flags, ad unit IDs, link URLs and a first-entry marker. Each setter commits through the one
 * shared editor. Two helpers open a stored URL in a Custom Tab, pinned to Chrome when it is
 * installed. Every static accessor depends on onCreate having run, because prefs and prefsEditor
 * start as null.
 */
package com.WeldeVan.allgames.Activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

public class myprefrence extends Application {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    public static void setFbg(String value) {

        // commit() writes on the calling thread and its boolean result is ignored. A setter called
        // before onCreate throws NullPointerException on the null editor.
        prefsEditor.putString("fbg", value).commit();

    }

    public static void setGoogle(String value) {

        prefsEditor.putString("google", value).commit();

    }

    public static void setGoogleBanner(String value) {

        prefsEditor.putString("goobanner", value).commit();

    }

    public static void setPrediction(String value) {

        prefsEditor.putString("prediction", value).commit();

    }

    public static void setStartApp(String value) {

        prefsEditor.putString("startapp", value).commit();

    }

    public static void setStart(String value) {

        prefsEditor.putString("start", value).commit();

    }

    public static void setBannerId(String value) {

        prefsEditor.putString("banneridhai", value).commit();

    }

    public static void setFirstEntry(String value) {

        prefsEditor.putString("first_entry", value).commit();

    }

    public static void setInterId(String value) {

        prefsEditor.putString("interid", value).commit();

    }

    public static void setFaceId(String value) {

        prefsEditor.putString("idface", value).commit();

    }

    public static void setQuerekaLink(String value) {

        prefsEditor.putString("quereka_link", value).commit();

    }

    public static void setGInter(String value) {

        prefsEditor.putString("ginter", value).commit();

    }

    public static void setGNative(String value) {

        prefsEditor.putString("gnativ", value).commit();

    }

    public static void setFReward(String value) {

        prefsEditor.putString("freward", value).commit();

    }

    public static String getFbg() {

        // Getters return null for an absent key, except getFirstEntry and getQuerekaLink, which
        // default to "12".
        return prefs.getString("fbg", null);

    }

    public static String getGoogle() {

        return prefs.getString("google", null);

    }

    public static String getGoogleBanner() {

        return prefs.getString("goobanner", null);

    }

    public static String getGInter() {

        return prefs.getString("ginter", null);

    }

    public static String getGNative() {

        return prefs.getString("gnativ", null);

    }

    public static String getPrediction() {

        return prefs.getString("prediction", null);

    }

    public static String getStartApp() {

        return prefs.getString("startapp", null);

    }

    public static String getStart() {

        return prefs.getString("start", null);

    }

    public static String getBannerId() {

        return prefs.getString("banneridhai", null);

    }

    public static String getFirstEntry() {

        return prefs.getString("first_entry", "12");

    }

    public static String getInterId() {

        return prefs.getString("interid", null);

    }

    public static String getFaceId() {

        return prefs.getString("idface", null);

    }

    public static String getQuerekaLink() {

        return prefs.getString("quereka_link", "12");

    }

    public static String getFReward() {

        return prefs.getString("freward", null);

    }


    /**
     * getPackageInfo throws NameNotFoundException for a package the manager cannot find, and that
     * case maps to false. GET_ACTIVITIES only asks for extra detail that this method never reads.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Both branches build the same Custom Tab with the same toolbar color. The only difference is
     * that setPackage restricts the intent to Chrome when it is installed; otherwise the system
     * picks a handler. FLAG_ACTIVITY_NEW_TASK lets launchUrl start from a context that is not an
     * Activity.
     */
    public static void openPredictionLink(Context context) {

        // Any exception, for example from a missing URL or no handler for it, is only logged and
        // nothing opens.
        try {
            String url = getPrediction();
            boolean chromeInstalled = myprefrence.isPackageInstalled("com.android.chrome", context);
            if (chromeInstalled) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#002891"));

                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                customTabsIntent.launchUrl(context, Uri.parse(url));
            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#002891"));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                customTabsIntent.launchUrl(context, Uri.parse(url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as openPredictionLink, reading the link stored under quereka_link; when none is
     * stored it parses the default "12".
     */
    public static void openQuerekaLink(Context context) {

        try {
            String url = getQuerekaLink();
            boolean chromeInstalled = myprefrence.isPackageInstalled("com.android.chrome", context);
            if (chromeInstalled) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#002891"));

                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                customTabsIntent.launchUrl(context, Uri.parse(url));
            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#002891"));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                customTabsIntent.launchUrl(context, Uri.parse(url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The completion listener is empty, so initialization runs in the background and nothing
        // here waits for or checks its result.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The first level sets logcat output to verbose; the second turns off on-screen alert
        // logging.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

// OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // Activities read prefs statically, so this must run before them.
        prefs = getSharedPreferences("my", MODE_PRIVATE);
        // One editor is kept for the life of the process and reused by every setter.
        prefsEditor = prefs.edit();
    }
}
