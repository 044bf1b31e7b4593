/*
 * Menu screen for two flip-card games: it shows coin and free-card counts, and it starts
 * playOtherGameTwoActivity after recording the chosen variant in PlayingFeeAlert.selectedGame. The
 * free card sets "flip_one", and the lucky card sets "flip_two" after a dialog charges 10 hearts.
 * Remote flags read from myprefrence control whether promo icons and banners appear, whether
 * Google native and banner ads load on each resume, and whether a Unity interstitial is tried
 * before the game starts. Counters are redrawn on create, on every resume, and whenever another
 * screen posts message 100 to the static handler.
 */
package com.WeldeVan.allgames.Fragment.Gameacti;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.WeldeVan.allgames.Activity.DampedCosineInterpolator;
import com.WeldeVan.allgames.Activity.enovectorStartActivity;
import com.WeldeVan.allgames.Activity.myprefrence;
import com.WeldeVan.allgames.Fragment.ActivityMix.PlayingFeeAlert;
import com.WeldeVan.allgames.PlaysActivity.playOtherGameTwoActivity;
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

import game.core.shared.common.util.GamePrefs;
import game.core.shared.common.util.GameUtils;
import game.core.shared.common.util.SoundManager;

public class dfkbgnFlipCardFragment extends Activity implements View.OnClickListener {
    private ImageView closeButton,freeCardButton,luckyCardButton;
    private TextView screenTitleLabel, totalCoinText, freeCardText;
    private Typeface typeface;
    /**
     * Set to null after dismissing, and both dialog buttons check for null, so a second tap on an
     * already dismissed dialog does nothing.
     */
    public Dialog alertDialog;
ImageView iconOne,iconTwo;
    TemplateView adTemplate;
    ImageView bannerOne,bannerTwo;
    AdView adView;
    /**
     * Static so other screens can post message 100 to refresh the counters; it is nulled on close
     * and on destroy.
     */
    public static Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wkcj_activity_flip_card_screen);



        // A single Animation instance is shared by both icons below, so they move in step.
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Damped bounce interpolator for the icon animation
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.5, 15);
        myAnim.setInterpolator(interpolator);

        iconOne = findViewById(R.id.ic_one);
        iconTwo = findViewById(R.id.ic_two);

        Glide.with(this)
                .load(R.drawable.cc_four)
                .into(iconOne);


        // The raw resource is loaded as a GIF.
        Glide.with(this)
                .asGif()
                .load(R.raw.c_four)
                .into(iconTwo);


        iconOne.setAnimation(myAnim);
        iconTwo.setAnimation(myAnim);


        // Each promo icon and banner opens a link through myprefrence; the first icon and both
        // banners call the same method.
        iconOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myprefrence.openQuerekaLink(dfkbgnFlipCardFragment.this);
            }
        });

        iconTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myprefrence.openPredictionLink(dfkbgnFlipCardFragment.this);
            }
        });



        this.screenTitleLabel = this.findViewById(R.id.lblScreenTitle);
        this.totalCoinText = this.findViewById(R.id.txtTotalCoin);
        this.freeCardText = this.findViewById(R.id.txtFreeCard);
        this.closeButton = this.findViewById(R.id.btnClose);
        this.freeCardButton = this.findViewById(R.id.btnFreeFlicpCard);
        this.luckyCardButton = this.findViewById(R.id.btnLuckyFlicpCard);

        adTemplate = findViewById(R.id.my_template);

        bannerOne = this.findViewById(R.id.banner_one);
        bannerTwo = this.findViewById(R.id.banner_two);

        bannerOne.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              myprefrence.openQuerekaLink(dfkbgnFlipCardFragment.this);
                                          }
                                      });

        bannerTwo.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              myprefrence.openQuerekaLink(dfkbgnFlipCardFragment.this);
                                          }
                                      });



        typeface =Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        this.screenTitleLabel.setTypeface(typeface);
        this.totalCoinText.setTypeface(typeface);
        this.freeCardText.setTypeface(typeface);

        this.closeButton.setOnClickListener(this);
        this.freeCardButton.setOnClickListener(this);
        this.luckyCardButton.setOnClickListener(this);
        // Draws the counters once at creation; onResume draws them again on each return to this
        // screen.
        this.refreshCounters();
        // The promo icons and banners are made visible only when this flag is "1"; otherwise they
        // keep the visibility set in the layout.
        if(myprefrence.getStartApp().equals("1")) {
            bannerOne.setVisibility(View.VISIBLE);
            bannerTwo.setVisibility(View.VISIBLE);
            iconOne.setVisibility(View.VISIBLE);
            iconTwo.setVisibility(View.VISIBLE);
        }
        // Set up last, so a message 100 posted afterwards finds every counter view already bound.
        initHandler();
    }

    private void initHandler(){
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch(message.what){
                    case  100:
                        refreshCounters();
                        break;
                }
                // Returning false lets the Handler's default handling follow; codes other than 100
                // are ignored.
                return false;
            }
        });
    }
    @Override
    public void onClick(View v) {
        GameUtils.handleViewClick(this,v);
        SoundManager.playClickSound(this);
        if (v == this.closeButton) {
            // Cleared before leaving, so other screens stop sending refreshes here.
            handler = null;
            super.onBackPressed();
        } else if (v == this.freeCardButton) {
            //Free Card Click
            PlayingFeeAlert.selectedGame = "flip_one";
            // Both branches start the same game; the flag only adds the interstitial attempt
            // before the start.
            if (myprefrence.getFbg().equals("1")) {
                    UnityAds.initialize(this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                    showUnityAd();
                    // Loads the interstitial after the show attempt, so it can be ready the next
                    // time showUnityAd checks.
                    UnityAds.load(enovectorStartActivity.interstitialAdId);
                    startActivity(new Intent(this,playOtherGameTwoActivity.class));
                } else {
                    startActivity(new Intent(this,playOtherGameTwoActivity.class));
                }

        } else if (v == this.luckyCardButton) {
            //Lucky Card Click
            this.showHeartDialog();

        }
    }

    /**
     * The heart count is read when the dialog is built, not when OK is tapped. With 12 hearts, OK
     * stores 2 and starts the game; with 9, a message dialog appears and no hearts are taken.
     */
    private void showHeartDialog(){
        SoundManager.playClickSound(this);
        final int heartCount = GamePrefs.getHearts(this);
        this.alertDialog = new Dialog(this);
        this.alertDialog.setContentView(R.layout.ndkj_playing_fee_alert);
        TextView text = this.alertDialog.findViewById(R.id.txtmsg);
        text.setTypeface(this.typeface);
        text.setText("Use 10 heart to \n play this Game");

        AppCompatButton okButton = this.alertDialog.findViewById(R.id.btnOk);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog != null) {

                    // This is set before the heart check, so it changes even when the player
                    // cannot pay.
                    PlayingFeeAlert.selectedGame = "flip_two";
                    if (heartCount < 10) {
                        GameUtils.showMessageDialog(dfkbgnFlipCardFragment.this, typeface, "Sorry You Have No Enough Heart",false);
                    } else {
                        SoundManager.playClickSound(dfkbgnFlipCardFragment.this);
                        GamePrefs.setHearts(dfkbgnFlipCardFragment.this, (heartCount - 10));

                        if (myprefrence.getFbg().equals("1")) {
                            UnityAds.initialize(dfkbgnFlipCardFragment.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                            showUnityAd();
                            UnityAds.load(enovectorStartActivity.interstitialAdId);
                            startActivity(new Intent(dfkbgnFlipCardFragment.this,playOtherGameTwoActivity.class));
                        } else {
                            startActivity(new Intent(dfkbgnFlipCardFragment.this,playOtherGameTwoActivity.class));
                        }

                    }
                    // The dialog closes after both outcomes, whether the game started or the
                    // message was shown.
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });

        AppCompatButton cancleButton  =this.alertDialog.findViewById(R.id.btnCancle);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(alertDialog != null) {
                    SoundManager.playClickSound(dfkbgnFlipCardFragment.this);
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });

        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    public void refreshCounters(){
        this.totalCoinText.setText(""+GamePrefs.getCoins(this));
        this.freeCardText.setText("Free Card : " + GamePrefs.getFreeCards(this));
    }

    /**
     * When the interstitial is not ready, nothing is shown and the caller starts the game anyway.
     */
    private void showUnityAd(){
        if (UnityAds.isReady(enovectorStartActivity.interstitialAdId)) {
            UnityAds.show(this, enovectorStartActivity.interstitialAdId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new native ad is requested on every resume while the flag is "1".
        if (myprefrence.getGoogle().equals("1")){
            adTemplate.setVisibility(View.VISIBLE);
            AdLoader adLoader = new AdLoader.Builder(this, myprefrence.getGNative())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        private ColorDrawable backgroundDrawable;
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            NativeTemplateStyle.Builder builder = new NativeTemplateStyle.Builder();
                            builder.b(backgroundDrawable);
                            NativeTemplateStyle styles = builder.build();

                            // Show the ad.
                            adTemplate.setStyles(styles);
                            adTemplate.setNativeAd(unifiedNativeAd);

                        }

                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }


        AdRequest adRequest = new AdRequest.Builder()
                .build();


        // The same flag guards the banner; any exception is printed and the rest of onResume still
        // runs.
        try {
            if (myprefrence.getGoogle().equals("1")) {
                // Each resume removes and destroys the earlier banner before adding a new one, so
                // the container holds one.
                if (adView != null) {
                    ((LinearLayout) findViewById(R.id.banner_container)).removeView(adView);
                    adView.destroy();
                }
                adView = new AdView(this);
                try {
                    adView.setAdUnitId(myprefrence.getGoogleBanner());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                adView.setAdSize(AdSize.BANNER);
                adView.loadAd(adRequest);

                LinearLayout adContainer = this.findViewById(R.id.banner_container);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Redraws the counters on return, so changes made in the game screen appear here.
        this.refreshCounters();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here too, for the case where the screen is destroyed without the close button.
        handler = null;
    }

}
