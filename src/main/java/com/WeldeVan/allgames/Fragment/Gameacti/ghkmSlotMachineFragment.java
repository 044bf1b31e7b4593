/*
 * Shows the player's coin and free-slot counts and starts either slot game: the free button starts
 * it directly, and the lucky button first opens a dialog that takes 10 hearts from GamePrefs.
 * onCreate has to bind the views before the typeface, listeners and texts are set. onResume
 * rebuilds the Google native and banner ads when myprefrence.getGoogle() is "1" and then rereads
 * the counts. When myprefrence.getFbg() is "1", each game start first initializes Unity Ads and
 * shows an interstitial if one is ready, and a message with what 100 on the static handler
 * refreshes the counts.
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
 * Screen offering a free slot game and a paid one costing 10 hearts; both open
 * playOtherGameTwoActivity, told apart only by PlayingFeeAlert.selectedGame.
 */
public class ghkmSlotMachineFragment extends Activity implements View.OnClickListener {
    TemplateView adTemplate;
    ImageView iconOne;
    ImageView iconTwo;
    private TextView titleLabel;
    private Typeface typeface;
    private TextView totalCoinText;
    private TextView freeSlotText;
    private ImageView closeButton;
    private ImageView freeButton;
    private ImageView luckyButton;
    AdView adView;
/**
 * Loads an animated GIF into ic_one and a still image into ic_two with Glide and gives both a
 * bounce animation damped by DampedCosineInterpolator(0.5, 15); this is the only place iconOne and
 * iconTwo are assigned, so it must run before onCreate's visibility block.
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
            .load(R.raw.c_five)
            .into(iconOne);
    Glide.with(this)
            .load(R.drawable.cc_five)
            .into(iconTwo);

    // Both icons get the same Animation instance, so they share one timing and interpolator.
    iconOne.setAnimation(myAnim);
    iconTwo.setAnimation(myAnim);
    // ic_one opens the link from openQuerekaLink and ic_two the one from openPredictionLink, both
    // through myprefrence with this Activity as context.
    iconOne.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myprefrence.openQuerekaLink(ghkmSlotMachineFragment.this);

                }
            });
    iconTwo.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myprefrence.openPredictionLink(ghkmSlotMachineFragment.this);

                }
            });
}
/**
 * Puts a new Handler in the static field; a message with what 100 rereads the counts through
 * updateCoinText, and any other value is ignored.
 */
private void setupHandler()
{
    handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    updateCoinText();
                    break;

                default:
                    break;
            }
            // Returning false tells Android the callback did not fully handle the message, so the
            // Handler's own handleMessage also runs.
            return false;
        }
    });
}
  ImageView bannerOne;
  ImageView bannerTwo;
    public Dialog alertDialog;

    /**
     * All three buttons go to this Activity's onClick, which tells them apart by reference;
     * bindViews must have run first or these fields are still null.
     */
    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        freeButton.setOnClickListener(this);
        luckyButton.setOnClickListener(this);
    }
  //UNITY ADS
  private void showUnityAd() {
    // Shows the interstitial only when Unity Ads reports it ready; otherwise nothing shows, and
    // the callers still start the game right after.
    if (UnityAds.isReady(enovectorStartActivity.interstitialAdId)) {
      UnityAds.show(this, enovectorStartActivity.interstitialAdId);
    }
  }
    /**
     * Must run before loadTypeface, setClickListeners and updateCoinText, which all read the
     * fields set here; both banner images open the openQuerekaLink target.
     */
    private void bindViews() {
        titleLabel = findViewById(R.id.lblScreenTitle);
        totalCoinText = findViewById(R.id.txtTotalCoin);
        freeSlotText = findViewById(R.id.txtFreeSM);
        closeButton = findViewById(R.id.btnClose);
        freeButton = findViewById(R.id.btnFreeSM);
        luckyButton = findViewById(R.id.btnLuckySM);

        adTemplate = findViewById(R.id.my_template);
      bannerOne = findViewById(R.id.banner_one);
      bannerTwo = findViewById(R.id.banner_two);
      bannerOne.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          myprefrence.openQuerekaLink(ghkmSlotMachineFragment.this);
        }
      });
      bannerTwo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          myprefrence.openQuerekaLink(ghkmSlotMachineFragment.this);
        }
      });
    }
  /**
   * The heart count is read once, when the dialog opens, and the OK handler checks and deducts
   * against that saved value: with 25 hearts, OK stores 15 and starts the game, while with 9 it
   * shows a message and leaves 9.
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
        // alertDialog becomes null once either button is handled, so a second tap before the
        // dialog closes does nothing.
        if (alertDialog != null) {
          // Set before the heart check, so selectedGame is slot_two even when the player cannot
          // pay.
          PlayingFeeAlert.selectedGame = "slot_two";
          if (heartCount < 10) {
            UiHelper
                .showMessage(
                    ghkmSlotMachineFragment.this,
                    typeface,
                        "Sorry You Have No Enough Heart",
                    false
                );
          } else {
            SoundHelper.playClick(ghkmSlotMachineFragment.this);
            GamePrefs.setHearts(
                ghkmSlotMachineFragment.this,
                heartCount - 10
            );
              // With getFbg() "1", Unity Ads is initialized with the banner id, a ready
              // interstitial is shown and another is loaded, then the game starts; otherwise the
              // game starts at once.
              if(myprefrence.getFbg().equals("1"))
              {
                  UnityAds.initialize(ghkmSlotMachineFragment.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                  showUnityAd();
                  UnityAds.load(enovectorStartActivity.interstitialAdId);
                  startActivity(new Intent(ghkmSlotMachineFragment.this, playOtherGameTwoActivity.class));
              }else {
                  startActivity(new Intent(ghkmSlotMachineFragment.this, playOtherGameTwoActivity.class));

              }
          }
          // Runs whether or not the player could pay, so the dialog closes in both cases.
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
          SoundHelper.playClick(ghkmSlotMachineFragment.this);
          alertDialog.dismiss();
          alertDialog = null;
        }
      }
    });

    // The transparent window background leaves only the dialog layout's own drawing visible, with
    // no default frame around it.
    alertDialog
        .getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    alertDialog.show();
  }
    /**
     * The loaded typeface is kept in a field because showFeeDialog and the not-enough-hearts
     * message use it as well.
     */
    private void loadTypeface() {
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        titleLabel.setTypeface(typeface);
        totalCoinText.setTypeface(typeface);
        freeSlotText.setTypeface(typeface);
    }

    /**
     * Both values are read from GamePrefs on every call, so the texts show whatever is stored at
     * that moment.
     */
    public void updateCoinText() {
        totalCoinText.setText("" + GamePrefs.getTotalCoins(this));
        freeSlotText.setText("Free Slot : " + GamePrefs.getFreeSlots(this));
    }
 /**
  * Static, so it outlives this Activity; the close button and onDestroy set it to null so later
  * posts have no target.
  */
 public static Handler handler;
    /**
     * Every tap first plays the click animation and sound; a view that is none of the three
     * buttons does nothing more.
     */
    @Override
    public void onClick(View v) {
        UiHelper.animateClick(this, v);
        SoundHelper.playClick(this);
        if (v == closeButton)
            {
            handler = null;
            super.onBackPressed();
        }
        else if (v == freeButton) {
            // The free game pays no hearts; only selectedGame separates it from the paid slot game.
            PlayingFeeAlert.selectedGame = "slot_one";
            if(myprefrence.getFbg().equals("1"))
            {
                UnityAds.initialize(this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                showUnityAd();
                UnityAds.load(enovectorStartActivity.interstitialAdId);
                startActivity(new Intent(ghkmSlotMachineFragment.this, playOtherGameTwoActivity.class));
            }else {
                startActivity(new Intent(ghkmSlotMachineFragment.this, playOtherGameTwoActivity.class));

            }
        } else if (v == luckyButton) {
            showFeeDialog();
        }
    }
    /**
     * Order matters: bindViews precedes loadTypeface, setClickListeners and updateCoinText, and
     * setupIcons precedes the block that changes iconOne and iconTwo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ewk_activity_slot_machine_screen);
        setupIcons();
        bindViews();
        loadTypeface();
        setClickListeners();
        updateCoinText();
        setupHandler();
        // With getStartApp() "1", both banners and both icons become visible; otherwise they keep
        // the visibility the layout gives them.
        if(myprefrence.getStartApp().equals("1"))
        {
            bannerOne.setVisibility(View.VISIBLE);
            bannerTwo.setVisibility(View.VISIBLE);
            iconOne.setVisibility(View.VISIBLE);
            iconTwo.setVisibility(View.VISIBLE);
        }
    }
  /**
   * Runs on first show and on every return to this screen, so both ads are requested anew each
   * time and the counts are reread at the end.
   */
  @Override
  public void onResume() {
      super.onResume();


    /***********************
     * GOOGLE NATIVE ADS
     ***************************/
      if(myprefrence.getGoogle().equals("1")) {
          // The template is made visible before the request, and the listener fills it with the
          // loaded ad and a style built from the builder.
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
      // Each resume removes and destroys the previous AdView before adding a new one, so
      // banner_container holds one banner however often the screen resumes.
      try {
          if (myprefrence.getGoogle().equals("1")) {
              if (adView != null) {
                  ((LinearLayout) findViewById(R.id.banner_container)).removeView(adView);
                  adView.destroy();
              }
              adView = new AdView(this);
              // If setting the unit id fails, the error is printed and the banner is still sized,
              // loaded and added.
              try {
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
      // Rereads hearts-related counts so values changed while this screen was paused are shown on
      // return.
      updateCoinText();
  }
  @Override
  public void onDestroy() {
      super.onDestroy();
      handler = null;
  }

}
