package com.WeldeVan.allgames.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * The app's start: loads the remote ads settings into myprefrence, then opens the start screen.
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The network read may not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs even when the read fails: readSettings then returns an empty object,
                // and every flag is stored as "0".
                storeSettings(readSettings());
                // startActivity goes back to the main thread. Because it runs after storeSettings,
                // the start screen always sees the stored flags.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(LauncherActivity.this, enovectorStartActivity.class));
                        // Finished so that back from the start screen does not return here.
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * The JSON at AdsSettings.adsSettingsUrl, or an empty object when it cannot be read.
     */
    private static JSONObject readSettings() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AdsSettings.adsSettingsUrl).openConnection();
            // On an empty body, next() throws NoSuchElementException, which the catch below turns
            // into an empty object.
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                // "\\A" matches only at the start, so next() returns the whole body.
                return new JSONObject(scanner.useDelimiter("\\A").next());
            } finally {
                // Runs whether the body parsed or not, after the try-with-resources has closed the
                // stream and scanner.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure ends here: no connection, an error status, an empty body or invalid
            // JSON.
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Each key is myprefrence's own key; a key that is missing is stored as "0", so the screens'
     * equals checks read it as off.
     */
    private static void storeSettings(JSONObject json) {
        // optString also turns a JSON number or boolean into text, so a flag sent as 1 is stored
        // as "1".
        myprefrence.setFbg(json.optString("fbg", "0"));
        myprefrence.setGoogle(json.optString("google", "0"));
        myprefrence.setGoogleBanner(json.optString("goobanner", "0"));
        myprefrence.setPrediction(json.optString("prediction", "0"));
        myprefrence.setStartApp(json.optString("startapp", "0"));
        myprefrence.setStart(json.optString("start", "0"));
        myprefrence.setBannerId(json.optString("banneridhai", "0"));
        myprefrence.setInterId(json.optString("interid", "0"));
        myprefrence.setFaceId(json.optString("idface", "0"));
        myprefrence.setQuerekaLink(json.optString("quereka_link", "0"));
        myprefrence.setGInter(json.optString("ginter", "0"));
        myprefrence.setGNative(json.optString("gnativ", "0"));
        myprefrence.setFReward(json.optString("freward", "0"));
    }
}
