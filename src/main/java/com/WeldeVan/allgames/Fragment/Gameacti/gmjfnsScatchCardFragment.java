/*
 * Shows the player's coin and free-scratch counts and starts either scratch game: the free button
 * starts it directly, and the lucky button opens a dialog that deducts 10 hearts from GamePrefs
 * before starting. onCreate binds the views first, then sets typeface, listeners and texts.
 * onResume rebuilds the Google native and banner ads when myprefrence.getGoogle() is "1" and then
 * rereads the counts. When myprefrence.getFbg() is "1", each game start first initializes Unity
 * Ads and shows an interstitial if one is ready.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import game.app.helper.core.util.GamePrefs;
import game.app.helper.core.util.SoundHelper;
import game.app.helper.core.util.UiHelper;

/**
 * Screen offering a free scratch card and a paid one costing 10 hearts; both open
 * playOtherGameTwoActivity, told apart only by PlayingFeeAlert.selectedGame.
 */
public class gmjfnsScatchCardFragment extends Activity implements View.OnClickListener {
    TemplateView adTemplate;
  ImageView iconOne;
  ImageView iconTwo;
  private TextView titleLabel;
    private Typeface typeface;
    private TextView totalCoinText;
    private TextView freeScratchText;
    private ImageView closeButton;
    private ImageView freeButton;
    private ImageView luckyButton;
  ImageView bannerOne;
  ImageView bannerTwo;
  AdView adView;
  /**
   * Loads a GIF into ic_one and a still image into ic_two, gives both one bounce animation damped
   * by DampedCosineInterpolator(0.5, 15), and makes both open the openQuerekaLink target; iconOne
   * and iconTwo are assigned only here.
   */
  private void setupIcons()
  {
    Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

    DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.5, 15);
    myAnim.setInterpolator(interpolator);
    iconOne =  findViewById(R.id.ic_one);
    iconTwo = findViewById(R.id.ic_two);
    Glide.with(this)
            .asGif()
            .load(R.raw.c_two)
            .into(iconOne);
    Glide.with(this)
            .load(R.drawable.cc_two)
            .into(iconTwo);

    iconOne.setAnimation(myAnim);
    iconTwo.setAnimation(myAnim);
    iconOne.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                myprefrence.openQuerekaLink(gmjfnsScatchCardFragment.this);

              }
            });
    iconTwo.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                myprefrence.openQuerekaLink(gmjfnsScatchCardFragment.this);

              }
            });
  }
  private void setupHandler()
  {
    Handler handler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        switch (msg.what) {
          case 100:
            updateCoinText();
            break;

          default:
            break;
        }
        return false;
      }
    });
  }
    /**
     * The fee dialog now open, or null once either of its buttons has been handled; both click
     * handlers check for null before acting.
     */
    public Dialog alertDialog;

    /**
     * The three buttons share this Activity's onClick, which compares the view by reference; needs
     * bindViews to have filled these fields.
     */
    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        freeButton.setOnClickListener(this);
        luckyButton.setOnClickListener(this);
    }
 //UNITY ADS
  private void showUnityAd() {
    // Shows the interstitial only if Unity Ads reports it ready; the game starts afterwards
    // whether or not one was shown.
    if (UnityAds.isReady(enovectorStartActivity.interstitialAdId)) {
      UnityAds.show(this, enovectorStartActivity.interstitialAdId);
    }
  }
    /**
     * Binds the title, counters, buttons, native ad template and both banners, each banner opening
     * the openQuerekaLink target; loadTypeface, setClickListeners and updateCoinText depend on
     * these fields.
     */
    private void bindViews() {
        titleLabel = findViewById(R.id.lblScreenTitle);
        totalCoinText = findViewById(R.id.txtTotalCoin);
        freeScratchText = findViewById(R.id.txtFreeSpin);
        closeButton = findViewById(R.id.btnClose);
        freeButton = findViewById(R.id.btnFreeScratch);
        luckyButton = findViewById(R.id.btnLuckyScratch);
        adTemplate = findViewById(R.id.my_template);
      bannerOne = findViewById(R.id.banner_one);
      bannerTwo = findViewById(R.id.banner_two);
      bannerOne.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          myprefrence.openQuerekaLink(gmjfnsScatchCardFragment.this);
        }
      });
      bannerTwo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          myprefrence.openQuerekaLink(gmjfnsScatchCardFragment.this);
        }
      });
    }
  /**
   * The heart count is read when the dialog opens, and OK tests and deducts against that saved
   * number, not a fresh read.
   */
  private void showFeeDialog() {
    SoundHelper.playClick(this);
    final int heartCount = GamePrefs.getHearts(this);
    alertDialog = new Dialog(this);
    alertDialog.setContentView(R.layout.ndkj_playing_fee_alert);
    TextView txtmsg = alertDialog.findViewById(R.id.txtmsg);
    txtmsg.setTypeface(typeface);
    txtmsg.setText("Use 10 heart to \n play this Game");
    Button btnOk = alertDialog.findViewById(R.id.btnOk);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (alertDialog != null) {
          // Assigned before the heart check, so selectedGame is scatch_two even when the player is
          // refused.
          PlayingFeeAlert.selectedGame = "scatch_two";
          if (heartCount < 10) {
            UiHelper
                .showMessage(
                    gmjfnsScatchCardFragment.this,
                    typeface,
                        "Sorry You Have No Enough Heart",
                    false
                );
          } else {
            // The test is heartCount < 10, so exactly 10 hearts is enough: 10 stores 0 and starts
            // the game, and 23 stores 13.
            SoundHelper.playClick(gmjfnsScatchCardFragment.this);
            GamePrefs.setHearts(
                gmjfnsScatchCardFragment.this,
                heartCount - 10
            );
            // With getFbg() "1", Unity Ads is initialized, a ready interstitial is shown and the
            // next one is loaded before the game starts; otherwise the game starts at once.
            if(myprefrence.getFbg().equals("1"))
            {
                UnityAds.initialize(gmjfnsScatchCardFragment.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                showUnityAd();
                UnityAds.load(enovectorStartActivity.interstitialAdId);
                startActivity(new Intent(gmjfnsScatchCardFragment.this, playOtherGameTwoActivity.class));
            }else {
                startActivity(new Intent(gmjfnsScatchCardFragment.this, playOtherGameTwoActivity.class));

            }
          }
          // Reached for both outcomes, so the dialog closes whether or not the fee was paid.
          alertDialog.dismiss();
          alertDialog = null;
        }
      }
    });
    Button btnCancle = alertDialog.findViewById(R.id.btnCancle);
    btnCancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (alertDialog != null) {
          SoundHelper.playClick(gmjfnsScatchCardFragment.this);
          alertDialog.dismiss();
          alertDialog = null;
        }
      }
    });

    // The transparent window background keeps the default dialog frame from showing around the
    // custom layout.
    alertDialog
        .getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    alertDialog.show();
  }
    /**
     * Kept in a field because the fee dialog text and the not-enough-hearts message also use this
     * typeface.
     */
    private void loadTypeface() {
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        titleLabel.setTypeface(typeface);
        totalCoinText.setTypeface(typeface);
        freeScratchText.setTypeface(typeface);
    }

    /**
     * Reads the total coins and free scratches from GamePrefs on each call, so the texts match
     * what is stored now.
     */
    public void updateCoinText() {
        totalCoinText.setText("" + GamePrefs.getTotalCoins(this));
        freeScratchText.setText("Free Scratch : " + GamePrefs.getFreeScratches(this));
    }

    /**
     * Every tap plays the click animation and sound before the reference checks; taps on any other
     * view stop there.
     */
    @Override
    public void onClick(View v) {
        UiHelper.animateClick(this, v);
        SoundHelper.playClick(this);
        // Close simply goes back.
        if (v == closeButton) {
            super.onBackPressed();
        } else if (v == freeButton) {
            // The free scratch pays no hearts; only selectedGame separates it from the paid one.
            PlayingFeeAlert.selectedGame = "scatch_one";
            if(myprefrence.getFbg().equals("1"))
            {
                UnityAds.initialize(this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                showUnityAd();
                UnityAds.load(enovectorStartActivity.interstitialAdId);
                startActivity(new Intent(gmjfnsScatchCardFragment.this, playOtherGameTwoActivity.class));
            }else {
                startActivity(new Intent(gmjfnsScatchCardFragment.this, playOtherGameTwoActivity.class));

            }
        } else if (v == luckyButton) {
            showFeeDialog();
        }
    }
    /**
     * bindViews must come before loadTypeface, setClickListeners and updateCoinText, and
     * setupIcons before the visibility block that uses iconOne and iconTwo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_scratch_card_screen);
      setupIcons();
        bindViews();
        loadTypeface();
        setClickListeners();
        updateCoinText();
      setupHandler();
      // Only with getStartApp() "1" are both banners and both icons made visible; otherwise the
      // layout's visibility stays.
      if(myprefrence.getStartApp().equals("1"))
      {
        bannerOne.setVisibility(View.VISIBLE);
        bannerTwo.setVisibility(View.VISIBLE);
        iconOne.setVisibility(View.VISIBLE);
        iconTwo.setVisibility(View.VISIBLE);
      }
    }
  /**
   * Runs on first show and each return, so both Google ads are requested again and the counts
   * reread every time.
   */
  @Override
  public void onResume() {
    super.onResume();


    /***********************
     * GOOGLE NATIVE ADS
     ***************************/
      if(myprefrence.getGoogle().equals("1")) {
          // The template is shown before the request, and the loaded ad fills it with a style from
          // the template builder.
          adTemplate.setVisibility(View.VISIBLE);
          AdLoader.Builder builder = new AdLoader.Builder(this, myprefrence.getGNative());
          builder.forUnifiedNativeAd(
                  new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                      private ColorDrawable background;

                      @Override
                      public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                          NativeTemplateStyle styles =
                                  new NativeTemplateStyle.Builder()
                                          .b(background)
                                          .build();

                          adTemplate.setStyles(styles);
                          adTemplate.setNativeAd(unifiedNativeAd);

                      }
                  }
          );
          AdLoader adLoader = builder.build();
          adLoader.loadAd(new AdRequest.Builder().build());
      }
    /***********************
     * GOOGLE SIMPLE ADS
     **********************/
    AdRequest adRequest = new AdRequest.Builder().build();
    // Each resume replaces the previous AdView in banner_container with a new one; the outer
    // catch keeps a layout error from stopping onResume.
    try {
        // The old AdView is removed from banner_container and destroyed before a new one is added,
        // so only one banner is held there.
        if(myprefrence.getGoogle().equals("1")) {
            if (adView != null) {
                ((LinearLayout) findViewById(R.id.banner_container)).removeView(adView);
                adView.destroy();
            }
            adView = new AdView(this);
            try {
                // A failure setting the unit id is printed, and the banner is still sized, loaded
                // and added.
                adView.setAdUnitId(myprefrence.getGoogleBanner());
            } catch (Exception e) {
                e.printStackTrace();
            }
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(adRequest);
            LinearLayout bannerContainer = findViewById(R.id.banner_container);
            bannerContainer.setVisibility(View.VISIBLE);
            bannerContainer.addView(adView);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    // Refreshes the counts so any change made while this screen was paused appears on return.
    updateCoinText();
  }

}
