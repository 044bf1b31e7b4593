/*
 * Shows an exit prompt with optional ads and two ways out: the back button and the system Back key
 * both open opkddHomeActivity, while the exit button ends the whole process. String flags read
 * from myprefrence decide which ads appear. With google set to "1", the house banner image is
 * hidden and an AdMob banner and a native ad are loaded into the layout. With startapp set to "1",
 * the house banner is shown instead. Tapping the house banner opens the stored link in a Custom
 * Tab.
 */
package com.WeldeVan.allgames.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.WeldeVan.allgames.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import game.base.core.shared.util.SoundPlayer;

public class asdgjExitActivity extends Activity {

    AppCompatButton exitButton;
    AppCompatButton backButton;
    TemplateView nativeAdView;
    AdView bannerAdView;

    ImageView bannerImage;

    @Override
    public void onBackPressed() {
        // The home screen starts before super.onBackPressed() finishes this activity, so Back
        // leads home rather than to the screen below in the stack.
        startActivity(new Intent(this, opkddHomeActivity.class));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        exitButton = findViewById(R.id.btnexit);
        backButton = findViewById(R.id.btnrate);
        nativeAdView = findViewById(R.id.my_template);
        bannerImage = findViewById(R.id.banner_one);

        // If neither flag is "1", the image keeps the visibility given in the layout.
        if (myprefrence.getGoogle().equals("1")) {
            bannerImage.setVisibility(View.GONE);
        } else if (myprefrence.getStartApp().equals("1")) {

            bannerImage.setVisibility(View.VISIBLE);

        }
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myprefrence.openQuerekaLink(asdgjExitActivity.this);
            }
        });
        // A failed setAdUnitId is only logged, and the banner is still sized, loaded and attached.
        // Any other exception skips the rest of the banner setup but does not stop the native ad
        // setup below.
        try {
            if (myprefrence.getGoogle().equals("1")) {
                bannerAdView = new AdView(this);
                try {
                    bannerAdView.setAdUnitId(myprefrence.getGoogleBanner());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bannerAdView.setAdSize(AdSize.BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
                LinearLayout layout = findViewById(R.id.banner_container);
                layout.setVisibility(View.VISIBLE);
                layout.addView(bannerAdView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (myprefrence.getGoogle().equals("1")) {
                // The template becomes visible before any ad arrives; onUnifiedNativeAdLoaded
                // fills it later from the loader callback.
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

        } catch (Exception e) {

            e.printStackTrace();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playClickSound(asdgjExitActivity.this);
                Intent intent = new Intent(asdgjExitActivity.this, opkddHomeActivity.class);
                startActivity(intent);
                // The back button returns to the home screen and closes this prompt.
                finish();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playClickSound(asdgjExitActivity.this);
                // System.exit(0) terminates the process at once, so no later lifecycle callbacks
                // run for this or any other activity.
                System.exit(0);
            }
        });
    }
}
