/*
 * Shows the play screen and, on a tap, moves on to opkddHomeActivity, first passing through an
 * interstitial ad when a network flag allows it. Setup mirrors the start screen: house banners, a
 * bouncing GIF banner, and AdMob native and banner ads when the google flag is "1". The Unity game
 * and placement IDs come from the static fields of enovectorStartActivity. During the tap a
 * progress overlay is shown. With google on, leaving depends on the listener's close or
 * load-failure callbacks; the fbg branch and the fallback branch leave at once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.WeldeVan.allgames.R;
import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.unity3d.ads.UnityAds;

import game.base.core.shared.util.SoundPlayer;

public class gmaePlayActivity extends Activity {

    LinearLayout playLayout;
    TemplateView nativeAdView;
    RelativeLayout progressLayout;
    InterstitialAd interstitialAd;
    ImageView bannerOne, bannerTwo;
    AdView bannerAdView;

    /**
     * Same check as on the start screen, using the shared placement ID: the ad shows only when
     * Unity reports it ready.
     */
    private void showUnityAd() {

        if (UnityAds.isReady(enovectorStartActivity.interstitialAdId)) {
            UnityAds.show(this, enovectorStartActivity.interstitialAdId);
        }
    }

    /**
     * Starts a load, then calls show() only when isLoaded() already reports true. Exceptions are
     * only logged.
     */
    public void showInterstitial() {
        try {
            // interstitialAd is created in the tap handler before this runs. Called earlier, the
            // null field throws inside the try and the exception is only logged.
            interstitialAd.loadAd(new AdRequest.Builder().build());
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity);
        playLayout = findViewById(R.id.ivplay);
        nativeAdView = findViewById(R.id.my_template);
        progressLayout = findViewById(R.id.prelativ);
        bannerOne = findViewById(R.id.banner_one);
        bannerTwo = findViewById(R.id.banner_two);


        TextView txtgame = findViewById(R.id.txt_game);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        txtgame.setTypeface(typeface);

        if (myprefrence.getGoogle().equals("1")) {
            bannerOne.setVisibility(View.GONE);
            bannerTwo.setVisibility(View.GONE);
        } else if (myprefrence.getStartApp().equals("1")) {

            bannerOne.setVisibility(View.VISIBLE);

        }
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.5 and frequency 15
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.5, 15);
        myAnim.setInterpolator(interpolator);
        Glide
                .with(this).asGif()
                .load(R.raw.play_prediction).into(bannerTwo);

        bannerTwo.setAnimation(myAnim);

        bannerOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myprefrence.openQuerekaLink(gmaePlayActivity.this);
            }
        });
        bannerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myprefrence.openPredictionLink(gmaePlayActivity.this);
            }
        });
        // The banner below reuses this request; the native loader uses its own.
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
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playClickSound(gmaePlayActivity.this);
                // The overlay stays up until a branch below or a listener callback navigates away.
                // It is hidden after finish(), which still works because the view exists until the
                // activity is destroyed.
                progressLayout.setVisibility(View.VISIBLE);
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                // Each tap builds a new InterstitialAd that replaces the earlier one. Its first
                // load starts here, before the google flag is checked, so a load is requested even
                // when another branch runs.
                interstitialAd = new InterstitialAd(gmaePlayActivity.this);

                try {
                    // If the stored ID is missing or setAdUnitId fails, the error is logged and
                    // execution still reaches the branch below.
                    interstitialAd.setAdUnitId(myprefrence.getGInter());
                    interstitialAd.loadAd(interstitialRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (myprefrence.getGoogle().equals("1")) {
                        // Called before the listener is attached; if the ad is not loaded yet,
                        // nothing shows here and showing is left to onAdLoaded.
                        showInterstitial();
                        // The listener is set after the load has started. onAdClosed and
                        // onAdFailedToLoad both open the home screen and hide the overlay.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(gmaePlayActivity.this, opkddHomeActivity.class);
                                startActivity(intent);
                                finish();
                                progressLayout.setVisibility(View.GONE);
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                Intent intent = new Intent(gmaePlayActivity.this, opkddHomeActivity.class);
                                startActivity(intent);
                                finish();
                                progressLayout.setVisibility(View.GONE);
                                super.onAdFailedToLoad(errorCode);

                            }

                            @Override
                            public void onAdLoaded() {
                                // onAdLoaded shows the ad only if isLoaded() reports true.
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                }
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                            }
                        });
                    } else if (myprefrence.getFbg().equals("1")) {
                        // Navigation does not wait for the Unity ad: the home screen opens right
                        // after a show is attempted and a new load is started.
                        UnityAds.initialize(gmaePlayActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showUnityAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                        Intent intent = new Intent(gmaePlayActivity.this, opkddHomeActivity.class);
                        startActivity(intent);
                        finish();
                        progressLayout.setVisibility(View.GONE);
                    } else {
                        // With neither network enabled, the home screen opens directly.
                        Intent intent = new Intent(gmaePlayActivity.this, opkddHomeActivity.class);
                        startActivity(intent);
                        finish();
                        progressLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // An exception here is only logged, so the overlay stays visible and the
                    // screen stays in place.
                    e.printStackTrace();
                }


            }
        });
    }
}
