/*
 * Runs a three-reel slot game paid for with free slots instead of coins, with each reel reporting
 * its stop back through onEventEnd. onCreate binds the labels, then applyFonts loads the font and
 * also binds the three reels, so it must come before setListeners, which registers this screen on
 * them. A start click spends one free slot and scrolls the reels. The third stop call pays 1000
 * for three equal values, 500 for any pair and 0 otherwise, and showResult then openResultScreen
 * open a winner or loser screen after delays. The static messageHandler refreshes the labels on
 * message 100 and resets the buttons on 680.
 */
package com.WeldeVan.allgames.Fragment.SlotMachin;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.WeldeVan.allgames.Fragment.ImageViewScrolling.ImageScrollListener;
import com.WeldeVan.allgames.Fragment.ImageViewScrolling.VFYImageViewScrollingActivity;
import com.WeldeVan.allgames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import game.common.util.shared.helper.AppUtils;
import games.common.core.util.helper.GamePrefs;
import games.common.core.util.helper.SoundPlayer;

import java.util.Random;

public class OLESlotMachine1Activity extends AppCompatActivity implements View.OnClickListener,
        ImageScrollListener {
    /**
     * Shared by all instances; this class sets it to null only when the close button leaves, since
     * it has no onDestroy override.
     */
    public static Handler messageHandler;
    public TextView resultLabel;
    AdView adView;
    public ConstraintLayout coinAnimationLayout;
    private AppCompatButton closeButton;
    private TextView coinText;
    /**
     * Shows the free slot count, refreshed together with the coins in updateCoinText.
     */
    private TextView freeSlotLabel;
    private VFYImageViewScrollingActivity reel1;
    private VFYImageViewScrollingActivity reel2;
    private VFYImageViewScrollingActivity reel3;
    private TextView screenTitleLabel;
    private ImageView startButton;
    private Typeface typeface;
    /**
     * Counts reel-stop calls in the current spin, from 0 to 2; it is reset to 0 when the third
     * call scores.
     */
    private int spinCount = 0;
    int spinning = 0;

    private void initHandler() {
        // 100 refreshes the coin display, 680 re-enables the buttons
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every branch returns false, leaving the plain Handler's empty handleMessage to
                // run as well; other values do nothing.
                int what = msg.what;
                if (what != 100) {
                    if (what != 680) {
                        return false;
                    }
                    OLESlotMachine1Activity.this.resetButtons();
                    return false;
                }
                OLESlotMachine1Activity.this.updateCoinText();
                return false;
            }
        });
    }

    private void setListeners() {
        this.closeButton.setOnClickListener(this);
        this.startButton.setOnClickListener(this);
        this.reel1.setEventEnd(this);
        this.reel2.setEventEnd(this);
        this.reel3.setEventEnd(this);
    }

    /**
     * Binds only the labels and buttons; the reel fields stay null until applyFonts runs.
     */
    private void bindViews() {
        this.resultLabel = findViewById(R.id.lblResult);
        this.coinAnimationLayout = findViewById(R.id.coinAnimations);
        this.screenTitleLabel = findViewById(R.id.lblScreenTitle);
        this.coinText = findViewById(R.id.txtCoin);
        this.freeSlotLabel = findViewById(R.id.txtFreeSlot);
        this.startButton = findViewById(R.id.btnStart);
        this.closeButton = findViewById(R.id.btnClose);
    }

    /**
     * Besides setting the font, this binds reel1 to reel3, so setListeners and the start click
     * both depend on it having run first.
     */
    private void applyFonts() {
        this.typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        this.screenTitleLabel.setTypeface(this.typeface);
        this.coinText.setTypeface(this.typeface);
        this.freeSlotLabel.setTypeface(this.typeface);
        this.resultLabel.setTypeface(this.typeface);
        this.reel1 = findViewById(R.id.ImageObject1);
        this.reel2 = findViewById(R.id.ImageObject2);
        this.reel3 = findViewById(R.id.ImageObject3);
    }

    /**
     * One second after scoring, sets the text, plays the win or lose sound according to whether
     * the amount is 0, shows the coin layer and passes the amount on.
     */
    private void showResult(int winningCoins, String resultText) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (winningCoins == 0) {
                    OLESlotMachine1Activity.this.resultLabel.setText(resultText);
                    SoundPlayer.playLose(OLESlotMachine1Activity.this);
                } else {
                    OLESlotMachine1Activity.this.resultLabel.setText(resultText);
                    SoundPlayer.playWin(OLESlotMachine1Activity.this);
                }
                OLESlotMachine1Activity.this.coinAnimationLayout.setVisibility(View.VISIBLE);
                OLESlotMachine1Activity.this.openResultScreen(winningCoins);
            }
        }, 1000);
    }

    /**
     * Called from onCreate and on message 680; after a spin the start button stays disabled until
     * 680 arrives, since nothing else here re-enables it.
     */
    public void resetButtons() {
        this.startButton.setImageResource(R.drawable.ejf_btn_slot_spin);
        this.startButton.setClickable(true);
        this.closeButton.setClickable(true);
        this.coinAnimationLayout.setVisibility(View.GONE);
        updateCoinText();
    }

    /**
     * Refreshes both balances from GamePrefs, so the free slot spent in onClick shows once this
     * runs.
     */
    public void updateCoinText() {
        this.coinText.setText("" + GamePrefs.getCoins(this));
        this.freeSlotLabel.setText("Free Slot : " + GamePrefs.getFreeSlots(this));
    }

    /**
     * Opens after a further 3000 ms, about four seconds after the last stop. A win sends
     * winnerCoin as an int of 500 or 1000 with an empty type. A loss sends the String "0" and a
     * type text.
     */
    public void openResultScreen(int winningCoins) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (winningCoins != 0) {
                    Intent intent = new Intent(OLESlotMachine1Activity.this, ZOSWinnerActivity.class);
                    intent.putExtra("winnerCoin", winningCoins);
                    intent.putExtra("type", "");
                    OLESlotMachine1Activity.this.startActivity(intent);
                    return;
                }
                Intent loserIntent = new Intent(OLESlotMachine1Activity.this, ALILosserActivity.class);
                loserIntent.putExtra("winnerCoin", "0");
                loserIntent.putExtra("type", "You Loss 1 Free Slote");
                OLESlotMachine1Activity.this.startActivity(loserIntent);
            }
        }, 3000);
    }

    @Override
    public void onEventEnd(int reelNumber, int stoppedNumber) {
        // evaluate only once all three reels have stopped
        if (this.spinCount < 2) {
            this.spinCount++;
            return;
        }
        // Reached on the third call of a spin: calls one and two raise spinCount from 0 to 2, and
        // the third finds 2 and scores.
        SoundPlayer.playReelStop(OLESlotMachine1Activity.this);

        this.spinCount = 0;
        // The checks run in order and the first match wins. For example, values 2, 5, 2 fail the
        // triple and the 1-2 pair, then the 1-3 pair pays 500. Values 4, 4, 4 pay 1000 once and do
        // not also pay the pairs.
        if (this.reel1.getValue() == this.reel2.getValue() && this.reel1.getValue() == this.reel3.getValue()) {
            showResult(1000, "Congratulations \n You Big Win");
        } else if (this.reel1.getValue() == this.reel2.getValue()) {
            showResult(500, "Congratulations \n You Win");
        } else if (this.reel1.getValue() == this.reel3.getValue()) {
            showResult(500, "Congratulations \n You Win");
        } else if (this.reel2.getValue() == this.reel3.getValue()) {
            showResult(500, "Congratulations \n You Win");
        } else {
            showResult(0, "Better Luck Next Time");
        }
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.playClick(OLESlotMachine1Activity.this);

        // The handler is cleared only when the screen leaves, not when the wait dialog keeps it
        // open.
        if (view == this.closeButton) {
            if (this.spinning == 0) {
                // Cleared before leaving; super.onBackPressed is used because this class's own
                // onBackPressed is empty.
                messageHandler = null;
                super.onBackPressed();
            } else if (this.spinning == 1) {
                PlayingFeeAlert.showWaitDialog(this);
            }
        } else if (view == this.startButton) {
            // With no free slot left nothing is taken and the reels stay still.
            int freeSlots = GamePrefs.getFreeSlots(this);
            if (freeSlots < 1) {
                AppUtils.showMessageDialog(this, this.typeface, "You Have No Free Slot", false);
                return;
            }
            this.spinning = 1;
            // For example, 3 free slots become 2. A count of exactly 1 is allowed and leaves 0,
            // after which the next start click is refused.
            GamePrefs.setFreeSlots(this, freeSlots - 1);
            this.startButton.setImageResource(R.drawable.cekm_btn_slot_spin_press);
            this.startButton.setClickable(false);

            SoundPlayer.playSpin(OLESlotMachine1Activity.this);

            // Each reel gets its own scroll count: nextInt(16)+6 gives 6 to 21, nextInt(21)+6
            // gives 6 to 26 and nextInt(11)+6 gives 6 to 16, each with a target value from 0 to 5.
            this.reel1.scrollToValue(new Random().nextInt(6), new Random().nextInt(16) + 6);
            this.reel2.scrollToValue(new Random().nextInt(6), new Random().nextInt(21) + 6);
            this.reel3.scrollToValue(new Random().nextInt(6), new Random().nextInt(11) + 6);
            // spinning is reset on a timer of PlayingFeeAlert.waitMillis milliseconds, not on the
            // final reel stop.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OLESlotMachine1Activity.this.spinning = 0;
                }
            }, PlayingFeeAlert.waitMillis);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpv_activity_slot_machine1);
        bindViews();
        applyFonts();
        setListeners();
        resetButtons();
        initHandler();

        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            if (myprefrence.getGoogle().equals("1")) {
                adView = new AdView(this);
                try {
                    adView.setAdUnitId(myprefrence.getGoogleBanner());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                adView.setAdSize(AdSize.BANNER);
                adView.loadAd(adRequest);
                LinearLayout adContainer = findViewById(R.id.banner_container);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
    }
}
