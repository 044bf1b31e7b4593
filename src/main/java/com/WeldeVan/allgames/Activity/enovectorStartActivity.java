/*
 * Runs the start screen: it sets up ads and promo banners, seeds first-run game values, and on a
 * tap opens gmaePlayActivity and finishes itself. Its public static ad IDs are read from
 * myprefrence once, when the class is first initialized, and gmaePlayActivity reuses them for
 * Unity Ads. The stored values must therefore exist before this class loads, and later changes are
 * not picked up in the same process. The google, startapp and fbg flags pick the ad path: AdMob
 * native and banner ads when google is "1", and a Unity interstitial on tap when fbg is "1".
 */
package com.WeldeVan.allgames.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WeldeVan.allgames.R;
import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.unity3d.ads.UnityAds;

import game.base.core.shared.util.GamePreferences;
import game.base.core.shared.util.SoundPlayer;

public class enovectorStartActivity extends Activity {


    LinearLayout startLayout;
    TemplateView nativeAdView;
    AdView bannerAdView;
    ImageView bannerOne, bannerTwo;

    /**
     * Static fields and the static block initialize in source order when the class loads, which
     * needs myprefrence.prefs to be set already; the application's onCreate sets it before any
     * activity is created. This value is passed to UnityAds.initialize as the game ID.
     */
    public static String bannerAdId = myprefrence.getBannerId();

    static {
        myprefrence.getFaceId();
    }

    public static String interstitialAdId = myprefrence.getInterId();

    public static String rewardAdId = myprefrence.getFReward();
    public static boolean testMode = false;

    /**
     * Shows the interstitial placement only if Unity reports it ready; otherwise nothing is shown
     * and nothing waits for a load.
     */
    private void showUnityAd() {

        if (UnityAds.isReady(interstitialAdId)) {
            UnityAds.show(this, interstitialAdId);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        UnityAds.initialize(this, bannerAdId, testMode);
        startLayout = findViewById(R.id.ivstart);
        nativeAdView = findViewById(R.id.my_template);
        bannerOne = findViewById(R.id.banner_one);
        bannerTwo = findViewById(R.id.banner_two);

        TextView txtgame = findViewById(R.id.txt_game);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        txtgame.setTypeface(typeface);


        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.5 and frequency 15
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.5, 15);
        myAnim.setInterpolator(interpolator);
        // Glide decodes the GIF from raw resources into bannerTwo, and the bounce animation is
        // attached to the same view.
        Glide
                .with(this).asGif()
                .load(R.raw.start_prediction).into(bannerTwo);

        bannerTwo.setAnimation(myAnim);
        if (myprefrence.getGoogle().equals("1")) {
            bannerOne.setVisibility(View.GONE);
            bannerTwo.setVisibility(View.GONE);
        } else if (myprefrence.getStartApp().equals("1")) {

            bannerOne.setVisibility(View.VISIBLE);

        }
        bannerOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myprefrence.openQuerekaLink(enovectorStartActivity.this);
            }
        });
        bannerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myprefrence.openPredictionLink(enovectorStartActivity.this);
            }
        });

        // getFirstEntry returns "12" when nothing is stored. This block writes "23" and seeds
        // sound state 1 with SoundPlayer muted, 10000 coins and 100 water.
        if (myprefrence.getFirstEntry() == "12") {
            myprefrence.setFirstEntry("23");

            SoundPlayer.muteSound();
            GamePreferences.setSoundState(this, 1);
            GamePreferences.setCoins(this, 10000);
            GamePreferences.setWater(this, 100);
        }
        // The banner below reuses this request; the native loader builds its own.
        AdRequest adRequest = new AdRequest.Builder().build();
        if (myprefrence.getGoogle().equals("1")) {
            nativeAdView.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(this, myprefrence.getGNative());
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                private ColorDrawable placeholder;

                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().b(placeholder).build();
                    nativeAdView.setStyles(styles);
                    nativeAdView.setNativeAd(unifiedNativeAd);
                }
            });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        try {
            if (myprefrence.getGoogle().equals("1")) {
                bannerAdView = new AdView(this);
                try {
                    bannerAdView.setAdUnitId(myprefrence.getGoogleBanner());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bannerAdView.setAdSize(AdSize.BANNER);
                bannerAdView.loadAd(adRequest);
                LinearLayout layout = findViewById(R.id.banner_container);
                layout.setVisibility(View.VISIBLE);
                layout.addView(bannerAdView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playClickSound(enovectorStartActivity.this);
                // With fbg "1", Unity is initialized again, an interstitial is shown if ready, and
                // a new load starts. The play screen then opens right away without waiting for the
                // ad. finish() removes this screen from the back stack.
                if (myprefrence.getFbg().equals("1")) {
                    UnityAds.initialize(enovectorStartActivity.this, bannerAdId, testMode);
                    showUnityAd();
                    UnityAds.load(interstitialAdId);
                }
                Intent intent = new Intent(enovectorStartActivity.this, gmaePlayActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
