/*
 * An Activity screen for spin-wheel games that tags the chosen spin in
 * PlayingFeeAlert.selectedGame and then opens the play screen, without charging any coins or
 * hearts here. onCreate runs setupBounceIcons, initViews, bindClickListeners, refreshCounters and
 * createCoinHandler in that order. The order matters because bindClickListeners and
 * refreshCounters dereference the views found by initViews. The promo icons and banners send the
 * user to the prediction or Quereka links through myprefrence. onResume reloads Google ads when
 * enabled and refreshes the coin and free-spin counters from CoinStore.
 */
package com.WeldeVan.allgames.Fragment.Gameacti;

import android.app.Activity;
import android.content.Intent;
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

import com.WeldeVan.allgames.Activity.DampedCosineInterpolator;
import com.WeldeVan.allgames.Activity.enovectorStartActivity;
import com.WeldeVan.allgames.Activity.myprefrence;
import com.WeldeVan.allgames.Fragment.ActivityMix.PlayingFeeAlert;
import com.WeldeVan.allgames.PlaysActivity.SpinPlayPOneActivity;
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

/**
 * Spin-wheel entry screen with six spin buttons, four promo icons and three banners. All six
 * buttons open SpinPlayPOneActivity; only the tag stored in PlayingFeeAlert.selectedGame differs
 * between them.
 */
public class prgkaSpinWheelFragmet extends Activity implements View.OnClickListener {

    /**
     * txtFreeSpin shows the free-spin count and txtTotalCoin shows the coin count. Both are
     * rewritten by refreshCounters.
     */
    private TextView lblScreenTitle, txtTotalCoin, txtFreeSpin;
    private ImageView btnClose, btnSpin1, btnSpin2, btnSpin3, btnSpin4, btnSpin5, btnSpin6;
    private Typeface typeface;

    /**
     * These become visible only when myprefrence.getStartApp() is "1". Their clicks are bound in
     * bindClickListeners.
     */
    ImageView bannerOne, bannerTwo, bannerThree;

    ImageView icOne,icTwo,icThree,icFour;
    AdView adView;
    TemplateView nativeTemplate;
    /**
     * Shows the Unity interstitial only if it is already reported ready. Otherwise it returns
     * without showing anything or waiting.
     */
    private void showUnityAd()
    {
        if(UnityAds.isReady(enovectorStartActivity.interstitialAdId)) {
            UnityAds.show(this, enovectorStartActivity.interstitialAdId);
        }
    }
    /**
     * Only needs the content view, so it can run before initViews. icOne and icTwo are GIFs and
     * icThree and icFour are static drawables. All four share one Animation instance and so bounce
     * together. Tapping the first two opens the prediction link and tapping the last two opens the
     * Quereka link.
     */
    private void setupBounceIcons() {

        Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnim.setInterpolator(new DampedCosineInterpolator(0.5D, 15D));
        icOne= findViewById(R.id.ic_one);
        icTwo=findViewById(R.id.ic_two);
        icFour=findViewById(R.id.ic_four);
        icThree=findViewById(R.id.ic_three);


        Glide.with(this).asGif()
                .load(R.raw.c_one)
                .into(icOne);

        Glide.with(this).asGif()
                .load(R.raw.c_three)
                .into(icTwo);

        Glide.with(this)
                .load(R.drawable.cc_one)
                .into(icThree);
        Glide.with(this)
                .load(R.drawable.cc_three)
                .into(icFour);

        icOne.setAnimation(bounceAnim);
        icTwo.setAnimation(bounceAnim);
        icThree.setAnimation(bounceAnim);
        icFour.setAnimation(bounceAnim);


        icOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myprefrence.openPredictionLink(prgkaSpinWheelFragmet.this);
            }
        });
        icTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myprefrence.openPredictionLink(prgkaSpinWheelFragmet.this);
            }
        });
        icThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myprefrence.openQuerekaLink(prgkaSpinWheelFragmet.this);
            }
        });
        icFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myprefrence.openQuerekaLink(prgkaSpinWheelFragmet.this);
            }
        });


    }



    /**
     * The callback refreshes the counters only for what == 100 and returns false, which per
     * Android's Handler contract lets Handler.handleMessage also run. Created in onCreate, the
     * handler is bound to the main thread's Looper.
     */
    private void createCoinHandler() {
        // The handler is not kept anywhere, so no message can reach it.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (msg.what == 100) {
                    refreshCounters();
                }
                return false;
            }
        });
    }

    /**
     * Must run before bindClickListeners and refreshCounters. Both dereference these fields and
     * would throw a NullPointerException if they were still null.
     */
    private void initViews() {

        lblScreenTitle = findViewById(R.id.lblScreenTitle);
        txtTotalCoin = findViewById(R.id.txtTotalCoin);
        txtFreeSpin = findViewById(R.id.txtFreeSpin);
        btnClose = findViewById(R.id.btnClose);
        btnSpin1 = findViewById(R.id.btnSpin1);
        btnSpin2 = findViewById(R.id.btnSpin2);
        btnSpin3 = findViewById(R.id.btnSpin3);
        btnSpin4 = findViewById(R.id.btnSpin4);
        btnSpin5 = findViewById(R.id.btnSpin5);
        btnSpin6 = findViewById(R.id.btnSpin6);
        bannerOne=findViewById(R.id.banner_one);
        bannerTwo=findViewById(R.id.banner_two);
        bannerThree=findViewById(R.id.banner_three);
        nativeTemplate=findViewById(R.id.my_template);

    }

    /**
     * Besides wiring clicks, this loads the CarterOne font and applies it to the three labels, so
     * it is also where typeface gets its value. Routing goes through this class's onClick for the
     * close and six spin buttons. bannerOne and bannerTwo open the prediction link and bannerThree
     * opens the Quereka link.
     */
    private void bindClickListeners() {

        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

        lblScreenTitle.setTypeface(typeface);
        txtTotalCoin.setTypeface(typeface);
        txtFreeSpin.setTypeface(typeface);

        btnClose.setOnClickListener(this);
        btnSpin1.setOnClickListener(this);
        btnSpin2.setOnClickListener(this);
        btnSpin3.setOnClickListener(this);
        btnSpin4.setOnClickListener(this);
        btnSpin5.setOnClickListener(this);
        btnSpin6.setOnClickListener(this);



        bannerOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myprefrence.openPredictionLink(prgkaSpinWheelFragmet.this);
            }
        });
        bannerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myprefrence.openPredictionLink(prgkaSpinWheelFragmet.this);
            }
        });
        bannerThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myprefrence.openQuerekaLink(prgkaSpinWheelFragmet.this);
            }
        });

    }

    /**
     * Rebuilds both labels from CoinStore on each call. Concatenating with "" turns the int counts
     * into text.
     */
    public void refreshCounters() {
        txtTotalCoin.setText("" + CoinStore.getCoinCount(this));
        txtFreeSpin.setText("Free Spin : " + CoinStore.getFreeSpinCount(this));
    }

    @Override
    public void onClick(View v) {
        // The click animation and AdsHelper.showAds run before routing, for the close button as
        // well as the spin buttons.
        UiUtils.animateClick(this, v);

        AdsHelper.showAds(this);

        // Close just goes back. Unlike the up-down screen, there is no static handler to clear
        // here.
        if (v == btnClose) {
            super.onBackPressed();
        } else if (v == btnSpin1) {

            // Each spin button writes its own tag, "sp_one" through "sp_six", and then starts the
            // same activity. The intent carries no extras, so this static tag is the only value
            // set here that differs between the buttons.
            PlayingFeeAlert.selectedGame="sp_one";
            // When the flag is "1", Unity is initialised, the interstitial is shown if ready, and
            // a fresh load is requested before the play screen starts. Otherwise the play screen
            // starts directly. Buttons 2 to 6 repeat this sequence.
            if (myprefrence.getFbg().equals("1"))
            {
                UnityAds.initialize(this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                showUnityAd();
                UnityAds.load(enovectorStartActivity.interstitialAdId);

                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));


            }
            else {
                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));

            }

        } else if (v == btnSpin2) {
            PlayingFeeAlert.selectedGame="sp_two";
            if (myprefrence.getFbg().equals("1"))
            {
                UnityAds.initialize(this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                showUnityAd();
                UnityAds.load(enovectorStartActivity.interstitialAdId);
                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));

            }
            else {
                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));

            }

        } else if (v == btnSpin3) {
            PlayingFeeAlert.selectedGame="sp_three";
            if (myprefrence.getFbg().equals("1"))
            {
                UnityAds.initialize(this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                showUnityAd();
                UnityAds.load(enovectorStartActivity.interstitialAdId);
                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));

            }
            else {
                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));

            }

        } else if (v == btnSpin4) {

            PlayingFeeAlert.selectedGame="sp_four";
            if (myprefrence.getFbg().equals("1"))
            {
                UnityAds.initialize(this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                showUnityAd();
                UnityAds.load(enovectorStartActivity.interstitialAdId);
                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));

            }
            else {
                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));

            }


        } else if (v == btnSpin5) {

            PlayingFeeAlert.selectedGame="sp_five";
            if (myprefrence.getFbg().equals("1"))
            {
                UnityAds.initialize(this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                showUnityAd();
                UnityAds.load(enovectorStartActivity.interstitialAdId);
                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));
            }

            else {
                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));
            }
        } else if (v == btnSpin6) {
            PlayingFeeAlert.selectedGame="sp_six";
            if (myprefrence.getFbg().equals("1"))
            {
                UnityAds.initialize(this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                showUnityAd();
                UnityAds.load(enovectorStartActivity.interstitialAdId);
                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));

            }
            else {
                startActivity(new Intent(prgkaSpinWheelFragmet.this, SpinPlayPOneActivity.class));

            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmet_spin_wheel);

        setupBounceIcons();
        initViews();
        bindClickListeners();
        refreshCounters();
        // Runs last in onCreate. refreshCounters has already filled the labels, so the handler
        // only matters for later refreshes.
        createCoinHandler();

        // The promo views are made visible only when the flag is "1". Otherwise they keep whatever
        // visibility the layout gives them.
        if (myprefrence.getStartApp().equals("1")) {

            bannerOne.setVisibility(View.VISIBLE);
            bannerTwo.setVisibility(View.VISIBLE);
            bannerThree.setVisibility(View.VISIBLE);
            icOne.setVisibility(View.VISIBLE);
            icTwo.setVisibility(View.VISIBLE);
            icThree.setVisibility(View.VISIBLE);
            icFour.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs on every resume, so each return loads another native ad. It also replaces the banner
     * AdView in banner_container with a new one.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The native ad request runs only when the Google flag is "1". The loaded ad is bound to
        // nativeTemplate from the callback.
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
                // Removing and destroying the old banner before adding a new AdView keeps at most
                // one banner in banner_container, however many times the screen resumes.
                if (adView != null) {
                    ((LinearLayout) findViewById(R.id.banner_container)).removeView(adView);
                    adView.destroy();
                }
                adView = new AdView(this);
                // A failure while setting the unit id is only logged. The banner is still sized,
                // loaded and added.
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
        // Refreshing last picks up coins or free spins spent on the play screen when the user
        // returns here.
        refreshCounters();
    }
}
