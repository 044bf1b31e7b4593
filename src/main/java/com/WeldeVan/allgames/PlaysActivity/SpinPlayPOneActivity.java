/*
 * Ad choices depend on string flags from myprefrence, each compared with "1". getGoogle picks the
 * Google banner and native ad over the image banner, getStartApp allows the image, and getStart
 * gates the interstitial. onCreate binds views and click handlers before any ad is requested.
 * onResume asks for a fresh native ad on each visit, and onDestroy releases the banner view if one
 * was made.
 */
package com.WeldeVan.allgames.PlaysActivity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.WeldeVan.allgames.Activity.myprefrence;
import com.WeldeVan.allgames.Fragment.ActivityMix.PlayingFeeAlert;
import com.WeldeVan.allgames.Fragment.SpinWheel.CEMSpinWheel4Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.EEMSpinWheel3Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.ELKSpinWheel2Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.EWBSpinWheel5Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.PENSpinWheel6Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.RKDSpinWheel1Activity;
import com.WeldeVan.allgames.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import games.shared.core.util.helpers.SoundEffects;

/**
 * Entry screen for the spin games. The play button opens the wheel chosen by
 * PlayingFeeAlert.selectedGame, and the screen also hosts banner, native and interstitial ads.
 */
public class SpinPlayPOneActivity extends AppCompatActivity {

    private TextView screenTitleLabel;
    private AppCompatButton closeButton;
    private LinearLayout playButton;
    AdView bannerAdView;
    TemplateView nativeTemplate;
    ImageView bannerOneImage;

    /**
     * Besides finding views, this attaches every click handler, so it must run after
     * setContentView.
     */
    private void bindViews() {

        screenTitleLabel = findViewById(R.id.lblScreenTitle);
        closeButton = findViewById(R.id.btnClose);
        playButton = findViewById(R.id.play);
        RelativeLayout mainBackground = findViewById(R.id.main_bg);
        ConstraintLayout headerBackground = findViewById(R.id.header_bg);
        TextView txtGame = findViewById(R.id.txt_game);
        bannerOneImage = findViewById(R.id.banner_one);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        screenTitleLabel.setTypeface(typeface);

        bannerOneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myprefrence.openQuerekaLink(SpinPlayPOneActivity.this);
            }
        });

        // Closing goes through this class's overridden onBackPressed. Exceptions from showing the
        // interstitial are printed rather than thrown.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                try {
                    showInterstitial();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SoundEffects.playClick(SpinPlayPOneActivity.this);

                // The six codes sp_one to sp_six open the wheel with the matching number. Any
                // other value does nothing beyond the click sound. This screen is not finished, so
                // it stays under the wheel on the back stack.
                if (PlayingFeeAlert.selectedGame.equals("sp_one")) {

                    Intent intent = new Intent(SpinPlayPOneActivity.this, RKDSpinWheel1Activity.class);
                    startActivity(intent);

                } else if (PlayingFeeAlert.selectedGame.equals("sp_two")) {

                    Intent intent = new Intent(SpinPlayPOneActivity.this, ELKSpinWheel2Activity.class);
                    startActivity(intent);

                } else if (PlayingFeeAlert.selectedGame.equals("sp_three")) {

                    Intent intent = new Intent(SpinPlayPOneActivity.this, EEMSpinWheel3Activity.class);
                    startActivity(intent);

                } else if (PlayingFeeAlert.selectedGame.equals("sp_four")) {

                    Intent intent = new Intent(SpinPlayPOneActivity.this, CEMSpinWheel4Activity.class);
                    startActivity(intent);

                } else if (PlayingFeeAlert.selectedGame.equals("sp_five")) {

                    Intent intent = new Intent(SpinPlayPOneActivity.this, EWBSpinWheel5Activity.class);
                    startActivity(intent);

                } else if (PlayingFeeAlert.selectedGame.equals("sp_six")) {

                    Intent intent = new Intent(SpinPlayPOneActivity.this, PENSpinWheel6Activity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Created and set loading in onCreate; only showInterstitial ever shows it.
     */
    InterstitialAd interstitialAd;

    /**
     * Shows the ad only when getStart() returns "1" and loading has finished. Otherwise the call
     * does nothing, so leaving early simply skips the ad.
     */
    public void showInterstitial() {
        if (myprefrence.getStart().equals("1")) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Finishes through the default back behaviour first, then tries the interstitial, printing any
     * failure.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            showInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_one);
        bindViews();
        nativeTemplate = findViewById(R.id.my_template);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Loading starts here so the ad can be ready by the time the user leaves. An exception
        // from the unit id or the load is printed instead of stopping onCreate.
        interstitialAd = new InterstitialAd(this);
        try {
            interstitialAd.setAdUnitId(myprefrence.getGInter());
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When getGoogle() is "1", the image banner is hidden in favour of the Google banner built
        // below. Otherwise the image is shown only if getStartApp() is "1", and left as the layout
        // defines it if neither flag is set.
        if (myprefrence.getGoogle().equals("1")) {
            bannerOneImage.setVisibility(View.GONE);
        } else {
            if (myprefrence.getStartApp().equals("1")) {
                bannerOneImage.setVisibility(View.VISIBLE);
            }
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
    }

    /**
     * Requests a new native ad on every resume when getGoogle() is "1", including returns from a
     * wheel. The loaded ad replaces whatever the template showed before.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (myprefrence.getGoogle().equals("1")) {
            nativeTemplate.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(SpinPlayPOneActivity.this, myprefrence.getGNative());

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                private ColorDrawable backgroundColor;

                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    NativeTemplateStyle styles = new NativeTemplateStyle
                            .Builder()
                            .b(backgroundColor)
                            .build();
                    nativeTemplate.setStyles(styles);
                    nativeTemplate.setNativeAd(unifiedNativeAd);
                }

            });

            builder.build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Destroys the banner only if onCreate built one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }
}
