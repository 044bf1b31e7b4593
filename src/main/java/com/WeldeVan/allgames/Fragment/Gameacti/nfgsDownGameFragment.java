/*
 * An Activity screen that offers two up-down games, a free one and a lucky one that costs ten
 * hearts, and both open playOtherGameTwoActivity. Before launching, it stores a tag in the static
 * PlayingFeeAlert.selectedGame so the launched screen can tell the two apart. onCreate sets the
 * layout, then wires views in a fixed order, because later steps read fields that earlier steps
 * fill. Clicks go through onClick, and the lucky button goes through showHeartDialog, which
 * charges hearts in CoinStore. The coin and free-play counters come from CoinStore again on every
 * onResume. Google ads load only when myprefrence.getGoogle() is "1", and Unity interstitials run
 * only when getFbg() is "1".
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

import app.games.common.data.util.AdsHelper;
import app.games.common.data.util.CoinStore;
import app.games.common.data.util.UiUtils;

public class nfgsDownGameFragment extends Activity implements View.OnClickListener {

    private TextView lblScreenTitle, txtTotalCoin, txtFreeUpDown;
    private ImageView btnClose, btnFreeUpDown, btnLuckyUpDown;
    private Typeface typeface;

     ImageView bannerOne,bannerTwo;
    AdView adView;
    /**
     * Public and static, so it is shared across instances. This class never assigns it and only
     * sets it to null when the close button is tapped.
     */
    public static Handler handler;
    TemplateView nativeTemplate;
    /**
     * Holds the heart dialog while it is open. Both dialog buttons set it back to null after
     * dismissing, so a second tap that arrives after dismissal fails the null check and does
     * nothing.
     */
    public Dialog dialog;
ImageView icOne,icTwo;
    /**
     * Shows the interstitial only if Unity already reports it ready. If it is not ready, nothing
     * is shown and nothing waits for it, so the caller goes on at once.
     */
    private void showUnityAd()
    {
        if(UnityAds.isReady(enovectorStartActivity.interstitialAdId)) {
            UnityAds.show(this, enovectorStartActivity.interstitialAdId);
        }
    }

    /**
     * Needs setContentView to have run, since it looks the icons up in the layout. icOne gets an
     * animated GIF and icTwo a static drawable. Tapping icOne opens the prediction link and
     * tapping icTwo opens the Quereka link.
     */
    private void setupBounceIcons() {

        Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnim.setInterpolator(new DampedCosineInterpolator(0.5D, 15D));
        icOne= findViewById(R.id.ic_one);
        icTwo=findViewById(R.id.ic_two);

        Glide.with(this).asGif()
                .load(R.raw.c_three)
                .into(icOne);

        Glide.with(this)
                .load(R.drawable.cc_two)
                .into(icTwo);

        // A single Animation instance is attached to both icons, so they bounce in step.
        icOne.setAnimation(bounceAnim);
        icTwo.setAnimation(bounceAnim);

        icOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myprefrence.openPredictionLink(nfgsDownGameFragment.this);
            }
        });
        icTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myprefrence.openQuerekaLink(nfgsDownGameFragment.this);
            }
        });

    }

    private void bindClickListeners() {
        btnClose.setOnClickListener(this);
        btnFreeUpDown.setOnClickListener(this);
        btnLuckyUpDown.setOnClickListener(this);
    }

    /**
     * Must run before setupTypeface and bindClickListeners, which dereference the fields filled
     * here. The banner taps mirror the icons: bannerOne opens the prediction link and bannerTwo
     * opens the Quereka link.
     */
    private void initViews() {

        lblScreenTitle = findViewById(R.id.lblScreenTitle);
        txtTotalCoin = findViewById(R.id.txtTotalCoin);
        txtFreeUpDown = findViewById(R.id.txtFreeUpDown);
        btnClose = findViewById(R.id.btnClose);
        btnFreeUpDown = findViewById(R.id.btnFreeUpDown);
        btnLuckyUpDown = findViewById(R.id.btnLuckyUpDown);
        nativeTemplate= findViewById(R.id.my_template);
        bannerOne=findViewById(R.id.banner_one);
        bannerTwo=findViewById(R.id.banner_two);

        bannerOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myprefrence.openPredictionLink(nfgsDownGameFragment.this);
            }
        });
        bannerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myprefrence.openQuerekaLink(nfgsDownGameFragment.this);
            }
        });

    }

    /**
     * Reads the heart count once, when the dialog is built, and the OK handler uses that value.
     * For example, with 25 hearts OK stores 15 and starts the game. With 9 hearts only the "no
     * enough heart" message shows and nothing is deducted.
     */
    private void showHeartDialog() {
        AdsHelper.showAds(this);
        int heartCount = CoinStore.getHeartCount(this);

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.ndkj_playing_fee_alert);

        TextView txtMsgAlert = dialog.findViewById(R.id.txtmsg);
        txtMsgAlert.setTypeface(typeface);
        txtMsgAlert.setText("Use 10 heart to \n play this Game");


        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {

                    // The tag is set before the heart check, so even a refused attempt changes the
                    // shared value.
                    PlayingFeeAlert.selectedGame="downgame_two";

                    if (heartCount < 10) {

                        UiUtils.showMessage(nfgsDownGameFragment.this, typeface, "Sorry You Have No Enough Heart", false);

                    } else {

                        AdsHelper.showAds(nfgsDownGameFragment.this);
                        CoinStore.setHeartCount(nfgsDownGameFragment.this, heartCount - 10);
                        // When the flag is "1", Unity is initialised, the interstitial is shown if
                        // ready, and another load is requested. The game activity starts on both
                        // branches.
                        if (myprefrence.getFbg().equals("1"))
                        {
                            UnityAds.initialize(nfgsDownGameFragment.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                            showUnityAd();
                            UnityAds.load(enovectorStartActivity.interstitialAdId);
                            startActivity(new Intent(nfgsDownGameFragment.this, playOtherGameTwoActivity.class));
                        }else {
                            startActivity(new Intent(nfgsDownGameFragment.this, playOtherGameTwoActivity.class));
                        }
                    }



                    // Runs whether or not the heart check passed, so the dialog closes in every
                    // case.
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        Button btnCancle = dialog.findViewById(R.id.btnCancle);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    AdsHelper.showAds(nfgsDownGameFragment.this);
                    dialog.dismiss();
                    dialog = null;

                }

            }
        });

        // A transparent window background lets only the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The loaded font is kept in a field because showHeartDialog and UiUtils.showMessage reuse it.
     * This method therefore has to run before any dialog opens, which onCreate ensures.
     */
    private void setupTypeface() {
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

        lblScreenTitle.setTypeface(typeface);
        txtTotalCoin.setTypeface(typeface);
        txtFreeUpDown.setTypeface(typeface);
    }

    public void refreshCounters() {
        // Concatenating with "" turns the int into text. The counters are read fresh from
        // CoinStore on each call, so values changed on the game screen appear when this screen
        // resumes.
        txtTotalCoin.setText("" + CoinStore.getCoinCount(this));
        txtFreeUpDown.setText("Free UpDown : " + CoinStore.getFreeUpDownCount(this));
    }

    @Override
    public void onClick(View v) {
        // The click animation and AdsHelper.showAds run for every routed button before the branch
        // is chosen, including the close button.
        UiUtils.animateClick(this, v);

        AdsHelper.showAds(this);
        if (v == btnClose) {
            handler = null;
            super.onBackPressed();

        } else if (v == btnFreeUpDown) {

            // The free button launches at no cost and is tagged "downgame_one". The paid path is
            // tagged "downgame_two" inside the dialog.
            PlayingFeeAlert.selectedGame="downgame_one";
            if (myprefrence.getFbg().equals("1"))
            {
                UnityAds.initialize(this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                showUnityAd();
                UnityAds.load(enovectorStartActivity.interstitialAdId);
                startActivity(new Intent(nfgsDownGameFragment.this, playOtherGameTwoActivity.class));
            }else {
                startActivity(new Intent(nfgsDownGameFragment.this, playOtherGameTwoActivity.class));
            }

        } else if (v == btnLuckyUpDown) {

            showHeartDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.wikc_activity_up_down_game_screen);

        setupBounceIcons();
        initViews();
        setupTypeface();
        bindClickListeners();

        refreshCounters();

        // The promo icons and banners are made visible only when the flag is "1". Otherwise they
        // keep the visibility set in the layout.
        if (myprefrence.getStartApp().equals("1")) {

            bannerOne.setVisibility(View.VISIBLE);
            bannerTwo.setVisibility(View.VISIBLE);
            icOne.setVisibility(View.VISIBLE);
            icTwo.setVisibility(View.VISIBLE);

        }

    }
    /**
     * Runs on every resume, so each return to this screen loads another native ad. It also replaces
     * the banner AdView in banner_container with a new one.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The native template is shown and filled only when the Google flag is "1". The ad is
        // bound to it from the load callback.
        if(myprefrence.getGoogle().equals("1")){
            nativeTemplate.setVisibility(View.VISIBLE);

            AdLoader.Builder builder = new AdLoader.Builder(this,
                    myprefrence.getGNative());

            builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                        private ColorDrawable backgroundDrawable;

                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                            NativeTemplateStyle styles =
                                    new NativeTemplateStyle.Builder().
                                            b(backgroundDrawable).build();

                            nativeTemplate.setStyles(styles);
                            nativeTemplate.setNativeAd(nativeAd);
                        }

                    });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        AdRequest adRequest = new AdRequest.Builder()

                .build();
        try {
            if(myprefrence.getGoogle().equals("1")){
                // The previous banner is removed and destroyed before a new one is added, so the
                // container never holds more than one AdView across repeated resumes.
                if (adView != null) {
                    ((LinearLayout) findViewById(R.id.banner_container)).removeView(adView);
                    adView.destroy();
                }
                adView = new AdView(this);
                // If setting the unit id throws, the error is only logged, and the banner is still
                // sized, loaded and added.
                try {
                    adView.setAdUnitId(myprefrence.getGoogleBanner());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adView.setAdSize(AdSize.BANNER);
                adView.loadAd(adRequest);
                LinearLayout layout = findViewById(R.id.banner_container);
                layout.setVisibility(View.VISIBLE);
                layout.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Counters are refreshed last, so they show any coins or free plays spent while another
        // screen was in front.
        refreshCounters();
    }
}
