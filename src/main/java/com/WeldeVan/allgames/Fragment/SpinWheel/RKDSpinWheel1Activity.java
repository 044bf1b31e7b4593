/*
 * Runs the free spin wheel: a spin tap takes one spin wheel ticket from GamePreferences, picks a
 * random sector and has WheelAnimator turn the wheel to it. When the turn ends, the listener looks
 * up PRIZES for that sector, shows a result and, three seconds later, opens the winner or loser
 * screen. spinPending keeps close from leaving while a spin is fresh, and the static
 * messageHandler takes message 680 to unlock the spin button for the next round.
 */
package com.WeldeVan.allgames.Fragment.SpinWheel;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.WeldeVan.allgames.Activity.myprefrence;
import com.WeldeVan.allgames.Fragment.ActivityMix.ALILosserActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.PlayingFeeAlert;
import com.WeldeVan.allgames.Fragment.ActivityMix.ZOSWinnerActivity;
import com.WeldeVan.allgames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.games.spin.wheel.util.AdManager;
import app.games.spin.wheel.util.CoinManager;
import app.games.spin.wheel.util.GameHelper;
import app.games.spin.wheel.util.WheelAnimator;
import game.common.util.shared.helper.GamePreferences;

import java.util.Random;

/**
 * The free spin wheel: 10 sectors of coin prizes. Every spin costs one free spin instead of coins.
 */
public class RKDSpinWheel1Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Coins won on each sector, in sector order; 0 is a loss.
     */
    private static final int[] PRIZES = {100, 0, 200, 500, 0, 1000, 50, 0, 300, 2000};

    private ImageView wheelImage;
    private AppCompatButton spinButton,closeButton;
    private WheelAnimator wheelSpinner;

    private TextView coinText,freeSpinText,screenTitle;
    /**
     * Static, so the winner and loser screens can reach it. Message 100 refreshes the texts and
     * 680 readies the next spin. Leaving through close sets it to null.
     */
    public static Handler messageHandler;
    private Typeface font;
    public TextView resultText;
    public ConstraintLayout coinAnimationLayout;

    /**
     * spinPending at 1 makes close show a wait dialog instead of leaving. A spin clears it
     * PlayingFeeAlert.waitMillis milliseconds after starting.
     */
    int sectorIndex = 0, spinPending = 0;

    /**
     * Built last in onCreate and assigned to the static field, so it replaces any handler an
     * earlier instance of this screen left there.
     */
    private void createHandler() {
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case 100:
                        refreshTexts();
                        break;
                    case 680:
                        resetControls();
                        break;
                }
                return false;
            }

        });
    }
    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        spinButton.setOnClickListener(this);
    }

    /**
     * Every other setup step uses these fields, so this must run first; the coin animation starts
     * hidden.
     */
    private void bindViews() {
        coinAnimationLayout = findViewById(R.id.coinAnimations);
        coinAnimationLayout.setVisibility(View.GONE);
        resultText = findViewById(R.id.txtResult);
        wheelImage = findViewById(R.id.SpinerWheel);
        spinButton = findViewById(R.id.btnSpeen);
        coinText = findViewById(R.id.txtCoin);
        freeSpinText = findViewById(R.id.txtFreeSpin);
        screenTitle = findViewById(R.id.lblScreenTitle);
        closeButton = findViewById(R.id.btnClose);
    }
    /**
     * Example: sectorIndex 3 gives sectorAngle("10", 3) = 3 * 360 / 10 = 108, so the wheel turns
     * 108 + 3600 = 3708 degrees and the winner screen gets PRIZES[3] = 500.
     */
    private void startSpin(){
        // Locked until message 680 calls resetControls, so a second tap cannot start a spin while
        // one is turning or its result is showing.
        spinButton.setClickable((false));
        // nextInt(10) yields 0 to 9, one value per sector, and the same index selects the prize.
        sectorIndex = new Random().nextInt(10);
        // Ten full turns before the target sector.
        wheelSpinner.spin(wheelImage,GameHelper.sectorAngle("10",sectorIndex) + (360 * 10));

        // spinPending is cleared on a timer, not when the turn ends, so close works again after
        // PlayingFeeAlert.waitMillis whether or not the result screen has opened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                spinPending = 0;
            }
        },PlayingFeeAlert.waitMillis);
    }

    /**
     * Must run before any tap, since onClick's spin path uses both font and wheelSpinner.
     */
    private void setupWheel() {
        font = Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        resultText.setTypeface(font);
        coinText.setTypeface(font);
        freeSpinText.setTypeface(font);
        screenTitle.setTypeface(font);
        wheelSpinner = new WheelAnimator(new WheelAnimator.SpinListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The interstitial is loaded while the wheel turns so it can be ready for the win,
                // loss or next tap.
                AdManager.prepareAd(RKDSpinWheel1Activity.this);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coinAnimationLayout.setVisibility(View.VISIBLE);
                // sectorIndex still holds the value startSpin chose, because the spin button stays
                // locked until the next reset.
                final int winnings = PRIZES[sectorIndex];

                if (winnings != 0){
                    resultText.setText("Congratulations \n You Win");
                    AdManager.showWinAd(RKDSpinWheel1Activity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(RKDSpinWheel1Activity.this, ZOSWinnerActivity.class);
                            intent.putExtra("winnerCoin",winnings);
                            intent.putExtra("type","");
                            startActivity(intent);
                        }
                    },3000);
                } else{
                    resultText.setText("Better Luck \n Next Time");
                    AdManager.showLoseAd(RKDSpinWheel1Activity.this);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(RKDSpinWheel1Activity.this, ALILosserActivity.class);
                            // No coins were staked; the loser screen names the free spin spent.
                            intent.putExtra("winnerCoin","0");
                            intent.putExtra("type","You Loss 1 Free Spin");
                            startActivity(intent);
                        }
                    },3000);
                }
            }
        });
    }

    /**
     * Reads both counts from the store on each call, so it shows changes made by other screens
     * once message 100 or a reset arrives.
     */
    public void refreshTexts() {
        coinText.setText(""+CoinManager.getCoins(this));
        freeSpinText.setText("Free Spin : " + GamePreferences.getSpinWheelTickets(this));
    }

    /**
     * Unlocks the spin button and close, hides the coin animation and reloads the counts; runs
     * through message 680.
     */
    public void resetControls(){
        coinAnimationLayout.setVisibility(View.GONE);
        spinButton.setClickable(true);
        closeButton.setClickable(true);
        refreshTexts();
    }

    @Override
    public void onClick(View v) {
        // Runs on every tap, before the button is checked, so any tap may show a ready
        // interstitial.
        AdManager.tapAd(this);
        if (v == closeButton){
            if (spinPending == 0){
                messageHandler = null;
                super.onBackPressed();
            } else if(spinPending == 1 ){
                PlayingFeeAlert.showWaitDialog(this);
            }

        } else if (v == spinButton){
            final int freeSpins = GamePreferences.getSpinWheelTickets(this);
            // With no free spin left nothing is taken and the wheel stays still.
            if (freeSpins < 1) {
                GameHelper.showMessage(this, font, "You Have No Free Spin", false);
                return;
            }
            // Set before the spin so close shows the wait dialog from this moment; the ticket is
            // then written as freeSpins - 1, e.g. 3 becomes 2, and the label refreshed.
            spinPending = 1;
            startSpin();
            GamePreferences.setSpinWheelTickets(this, freeSpins - 1);
            refreshTexts();
        }
    }

    /**
     * Left empty so the system back button does nothing; close reaches AppCompatActivity's
     * onBackPressed through super.
     */
    @Override
    public void onBackPressed() {

    }

    AdView adView;

    /**
     * Order matters: views are bound before setupWheel styles them and builds wheelSpinner, and
     * listeners are attached only once both exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rkd_activity_spin_wheel1);

        bindViews();
        setupWheel();
        setClickListeners();
        refreshTexts();
        createHandler();

        AdRequest adRequest = new AdRequest.Builder().build();

        try {
            // The banner appears only when the stored google flag is "1"; an exception from
            // setAdUnitId is printed and loading still goes on.
            if (myprefrence.getGoogle().equals("1")) {
                adView = new AdView(this);
                try {
                    adView.setAdUnitId(myprefrence.getGoogleBanner());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adView.setAdSize(AdSize.BANNER);
                adView.loadAd(adRequest);
                LinearLayout adContainer = findViewById(R.id.banner_container);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
