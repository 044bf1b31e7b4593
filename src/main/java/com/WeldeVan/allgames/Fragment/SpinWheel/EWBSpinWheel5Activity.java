/*
 * Runs a ten-sector wheel game where the player picks a stake from GameUtils.betValues with the
 * plus and minus buttons and pays it to spin. onCreate wires the views, fonts, the WheelAnimator
 * listener and click handling, shows the first stake and the balance, publishes messageHandler
 * and, when myprefrence.getGoogle() is "1", adds a banner ad. A spin checks the balance, marks
 * pendingAction, picks a random sector, starts the animation and deducts the stake. When the
 * animation ends, the sector's multiplier decides between the winner and loser screens, which open
 * three seconds later. The stake controls stay locked until a 680 message on messageHandler runs
 * resetUi, and the close button will not leave while pendingAction is set.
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

import game.core.util.common.helper.CoinStore;
import game.core.util.common.helper.GameUtils;
import game.core.util.common.helper.SoundPlayer;
import game.core.util.common.helper.WheelAnimator;

import java.util.Random;

public class EWBSpinWheel5Activity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatButton closeButton;
    private ImageView plusButton, minusButton;
    private TextView betValueText, coinText, titleText;
    private AppCompatButton spinButton;
    private ImageView spinWheelImage;

    /**
     * Public; shown over the wheel when a spin ends and hidden again by bindViews and resetUi.
     */
    public ConstraintLayout coinAnimationsLayout;
    public TextView resultText;
    private Typeface typeface;
    /**
     * Built once in setupWheelAnimation; its listener holds the win and lose logic, so it must
     * exist before the first spin.
     */
    private WheelAnimator wheelAnimation;

    /**
     * Values of pendingAction: STATE_SPINNING from a paid spin until the
     * PlayingFeeAlert.waitMillis timer in startSpin puts back STATE_NONE.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SPINNING = 1;

    /**
     * Sector the wheel is sent to, 0 to 9; written by startSpin and read by onSpinEnd.
     */
    int sectorIndex = 0;
    /**
     * Index into GameUtils.betValues, kept between 0 and the last index by the plus and minus
     * buttons and returned to 0 by resetUi.
     */
    int betIndex = 0;
    int pendingAction = STATE_NONE;

    /**
     * Created only when the Google flag is "1"; otherwise it stays null.
     */
    AdView adView;

    /**
     * Static so code outside this instance can post to it. It holds the handler of whichever
     * instance last ran initHandler, and leaving through the close button sets it to null.
     */
    public static Handler messageHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eikc_activity_spin_wheel5);

        // Order matters: bindViews must run first because setupWheelAnimation sets fonts on the
        // bound text views and resetUi reads them.
        bindViews();
        setupWheelAnimation();
        bindClickListeners();
        resetUi();
        updateCoinText();
        initHandler();

        // Any exception in this block, including one from the preference lookup, is caught and
        // printed; nothing else in this class reads adView.
        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            if (myprefrence.getGoogle().equals("1")) {
                adView = new AdView(this);
                try
                {
                    // A failure setting the unit id is printed, and the banner is still sized,
                    // loaded and added.
                    adView.setAdUnitId(myprefrence.getGoogleBanner());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                adView.setAdSize(AdSize.BANNER);
                adView.loadAd(adRequest);
                LinearLayout adContainer = findViewById(R.id.banner_container);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void initHandler() {
        // 100 refreshes the coin balance, 680 resets the screen for another spin
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        updateCoinText();
                        break;
                    case 680:
                        resetUi();
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well; any other what
                // value falls through the switch untouched.
                return false;
            }
        });
    }

    private void showBetValue(int index) {
        // The empty-string prefix turns the int stake into text, so setText gets a CharSequence
        // rather than a resource id.
        betValueText.setText("" + GameUtils.betValues[index]);
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        spinButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
    }

    private void bindViews() {
        coinAnimationsLayout = findViewById(R.id.coinAnimations);
        coinAnimationsLayout.setVisibility(View.GONE);

        resultText = findViewById(R.id.txtResult);
        plusButton = findViewById(R.id.btnPluseBet);
        betValueText = findViewById(R.id.txtBetValue);
        minusButton = findViewById(R.id.btnMinusBet);
        spinWheelImage = findViewById(R.id.SpinerWheel);
        spinButton = findViewById(R.id.btnSpeen);
        coinText = findViewById(R.id.txtCoin);
        titleText = findViewById(R.id.lblScreenTitle);
        closeButton = findViewById(R.id.btnClose);
    }

    private void startSpin() {

        // Only the spin and stake buttons lock; the close button stays live so it can show the
        // wait dialog. They unlock only when resetUi runs.
        spinButton.setClickable(false);
        plusButton.setClickable(false);
        minusButton.setClickable(false);
        // nextInt(10) returns 0 to 9 with equal chance.
        sectorIndex = new Random().nextInt(10);
        // 3600 is ten full turns added ahead of the stop angle for sectorIndex.
        int degrees = 3600 + GameUtils.getStopDegrees("10", sectorIndex);
        wheelAnimation.spin(spinWheelImage,degrees);

        Handler handler = new Handler();
        // pendingAction clears after PlayingFeeAlert.waitMillis milliseconds, not when the
        // animation ends. Until then the close button shows the wait dialog.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pendingAction = STATE_NONE;
            }
        }, PlayingFeeAlert.waitMillis);
    }

    private void setupWheelAnimation() {
        // The same typeface is later passed to GameUtils.showMessage for the low-balance message.
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        resultText.setTypeface(typeface);
        coinText.setTypeface(typeface);
        titleText.setTypeface(typeface);
        betValueText.setTypeface(typeface);

        wheelAnimation = new WheelAnimator(new WheelAnimator.SpinListener() {

            @Override
            public void onSpinStart(Animation animation) {
                SoundPlayer.playSpin(EWBSpinWheel5Activity.this);
            }

            @Override
            public void onSpinEnd(Animation animation) {
                // Shown for both outcomes; resetUi hides it again.
                coinAnimationsLayout.setVisibility(View.VISIBLE);
                // The payout is the sector's multiplier times the current stake. A multiplier of 0
                // makes win 0 whatever the stake and takes the lose branch. betIndex is still the
                // staked index because the stake buttons are locked during the spin.
                final int win = GameUtils.getWinMultiplier("TrueFalse", sectorIndex) * GameUtils.betValues[betIndex];
                if (win != 0) {
                    resultText.setText("Congratulations \n You Win");
                    SoundPlayer.playWin(EWBSpinWheel5Activity.this);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // finish is not called, so this screen stays beneath the winner
                            // screen; winnerCoin is passed as an int.
                            Intent intent = new Intent(EWBSpinWheel5Activity.this, ZOSWinnerActivity.class);
                            intent.putExtra("winnerCoin", win);
                            intent.putExtra("type", "");
                            startActivity(intent);
                        }
                    }, 3000);

                } else {
                    resultText.setText("Better Luck \n Next Time");
                    SoundPlayer.playLose(EWBSpinWheel5Activity.this);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(EWBSpinWheel5Activity.this, ALILosserActivity.class);
                            // The loser screen gets the lost stake as a string, not an int.
                            intent.putExtra("winnerCoin", "" + GameUtils.betValues[betIndex]);
                            intent.putExtra("type", "");
                            startActivity(intent);
                        }
                    }, 3000);
                }

            }
        });
    }

    public void updateCoinText() {
        coinText.setText("" + CoinStore.getCoins(this));
    }

    /**
     * Runs from onCreate and on a 680 message. It leaves pendingAction alone; only the timer set
     * in startSpin clears it.
     */
    public void resetUi() {
        coinAnimationsLayout.setVisibility(View.GONE);
        spinButton.setClickable(true);
        closeButton.setClickable(true);
        plusButton.setClickable(true);
        minusButton.setClickable(true);
        // The stake returns to the first value after every round.
        betIndex = 0;
        betValueText.setText("" + GameUtils.betValues[betIndex]);
        updateCoinText();
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.playClick(this);
        if (view == closeButton)
        {
            GameUtils.applyClickEffect(this, view);
            // Cleared only when the screen leaves, not when a pending spin keeps it open.
            if (pendingAction == STATE_NONE) {
                messageHandler = null;
                super.onBackPressed();
            } else if (pendingAction == STATE_SPINNING) {
                PlayingFeeAlert.showWaitDialog(this);
            }
        }
        else if (view == plusButton)
        {
            // Example: with five stakes and betIndex 4, the check 4 > 4 fails and the stake stays
            // at the top value.
            if ((GameUtils.betValues.length - 1) > betIndex) {
                betIndex = betIndex + 1;
                showBetValue(betIndex);
            }
        }
        else if (view == minusButton)
        {
            // At index 0 the tap is ignored.
            if (betIndex != 0) {
                betIndex = betIndex - 1;
                showBetValue(betIndex);
            }
        }
        else if (view == spinButton)
        {
            // Read once; the same value drives the check and the deduction below.
            int coins = CoinStore.getCoins(this);
            // A balance under the stake is refused; nothing is taken and nothing turns.
            if (coins < GameUtils.betValues[betIndex]) {
                GameUtils.showMessage(this, typeface, "Sorry You Have No Enough Coin", false);
                return;
            }
            // Set before startSpin so that the close button shows the wait dialog for the whole
            // timer.
            pendingAction = STATE_SPINNING;
            startSpin();
            // The stake is taken from the balance read just before the spin. coinText is
            // refreshed when 680 readies the next round.
            CoinStore.setCoins(this, coins - GameUtils.betValues[betIndex]);
        }
    }

    /**
     * The system back button does nothing. The close button reaches the default behaviour through
     * super.onBackPressed, and only when no spin is pending.
     */
    @Override
    public void onBackPressed() {
    }
}
