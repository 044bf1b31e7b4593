/*
 * Runs a nine-reel slot game that charges 1000 coins per spin, with each reel reporting its stop
 * back to this screen through onEventEnd. onCreate binds views, loads the font, wires click and
 * reel-stop listeners, resets the buttons and installs the static messageHandler, then adds a
 * banner ad when it is enabled. A start click takes the fee, disables the start button and scrolls
 * all nine reels. The ninth reel-stop call scores eleven three-reel triples at 1200 each, and
 * showResult then openResultScreen open a winner or loser screen after delays. The spinning flag
 * decides what the close button does, and messageHandler lets other code refresh the coins or
 * re-enable the buttons.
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
import com.WeldeVan.allgames.Fragment.ImageViewScrolling.WTCImageViewSmallScrollingActivity;
import com.WeldeVan.allgames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import game.common.util.shared.helper.AppUtils;
import games.common.core.util.helper.GamePrefs;
import games.common.core.util.helper.SoundPlayer;

import java.util.Random;

public class NWFSlotMachine2Activity extends AppCompatActivity implements View.OnClickListener, ImageScrollListener {
    public static Handler messageHandler;
    public TextView resultLabel;
    AdView adView;
    public ConstraintLayout coinAnimationLayout;
    private TextView coinText;
    private AppCompatButton closeButton;
    private WTCImageViewSmallScrollingActivity reel1;
    private WTCImageViewSmallScrollingActivity reel2;
    private WTCImageViewSmallScrollingActivity reel3;
    private WTCImageViewSmallScrollingActivity reel4;
    private WTCImageViewSmallScrollingActivity reel5;
    private WTCImageViewSmallScrollingActivity reel6;
    private WTCImageViewSmallScrollingActivity reel7;
    private WTCImageViewSmallScrollingActivity reel8;
    private WTCImageViewSmallScrollingActivity reel9;
    private TextView screenTitleLabel;
    private ImageView startButton;
    private Typeface typeface;
    /**
     * Used as a 0 or 1 flag; any other value would make the close button do nothing, since onClick
     * only checks those two.
     */
    int spinning = 0;
    /**
     * Counts reel-stop calls in the current spin; it runs from 0 to 8 and onEventEnd puts it back
     * to 0 when it scores.
     */
    private int spinCount = 0;

    /**
     * Must run first in onCreate, because every later setup step dereferences these fields; the
     * nine reels are the scrolling views whose getValue feeds the scoring.
     */
    private void bindViews() {
        coinAnimationLayout = findViewById(R.id.coinAnimations);
        resultLabel = findViewById(R.id.lblResult);
        screenTitleLabel = findViewById(R.id.lblScreenTitle);
        coinText = findViewById(R.id.txtCoin);
        startButton = findViewById(R.id.btnStart);
        closeButton = findViewById(R.id.btnClose);
        this.reel1 = findViewById(R.id.image1);
        this.reel2 = findViewById(R.id.image2);
        this.reel3 = findViewById(R.id.image3);
        this.reel4 = findViewById(R.id.image4);
        this.reel5 = findViewById(R.id.image5);
        this.reel6 = findViewById(R.id.image6);
        this.reel7 = findViewById(R.id.image7);
        this.reel8 = findViewById(R.id.image8);
        this.reel9 = findViewById(R.id.image9);
    }

    /**
     * The handler is static, so whichever slot screen was created last receives messages. Leaving
     * through the close button, or the screen's destruction, sets it to null.
     */
    private void initHandler() {
        // 100 refreshes the coin display, 680 re-enables the buttons
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every branch returns false, so the Handler's own handleMessage also runs, and
                // that method is empty on the plain Handler built here; values other than 100 and
                // 680 do nothing.
                int what = msg.what;
                if (what != 100) {
                    if (what != 680) {
                        return false;
                    }
                    NWFSlotMachine2Activity.this.resetButtons();
                    return false;
                }
                NWFSlotMachine2Activity.this.updateCoinText();
                return false;
            }
        });
    }

    /**
     * Registers this activity as the click listener and as the reel-stop listener of all nine
     * reels; onEventEnd counts these stop calls to know when to score.
     */
    private void setListeners() {
        this.startButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.reel1.setEventEnd(this);
        this.reel2.setEventEnd(this);
        this.reel3.setEventEnd(this);
        this.reel4.setEventEnd(this);
        this.reel5.setEventEnd(this);
        this.reel6.setEventEnd(this);
        this.reel7.setEventEnd(this);
        this.reel8.setEventEnd(this);
        this.reel9.setEventEnd(this);
    }

    /**
     * Loads CarterOne.ttf from assets once and keeps it in typeface, which onClick also passes to
     * the not-enough-coins dialog.
     */
    private void applyFonts() {
        this.typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        this.screenTitleLabel.setTypeface(this.typeface);
        this.coinText.setTypeface(this.typeface);
        this.resultLabel.setTypeface(this.typeface);
    }

    /**
     * Waits one second after scoring, then sets the text, plays the lose sound for 0 or the win
     * sound otherwise, shows the coin animation layer and passes the amount to openResultScreen.
     */
    private void showResult(int winningCoins, String resultText) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (winningCoins == 0) {
                    NWFSlotMachine2Activity.this.resultLabel.setText(resultText);
                    SoundPlayer.playLose(NWFSlotMachine2Activity.this);
                } else {
                    NWFSlotMachine2Activity.this.resultLabel.setText(resultText);
                    SoundPlayer.playWin(NWFSlotMachine2Activity.this);
                }
                NWFSlotMachine2Activity.this.coinAnimationLayout.setVisibility(View.VISIBLE);
                NWFSlotMachine2Activity.this.openResultScreen(winningCoins);
            }
        }, 1000);
    }

    /**
     * Restores the idle state: spin image back, both buttons clickable, coin layer hidden and the
     * balance refreshed. It runs in onCreate and on message 680; nothing else in this class calls
     * it after a spin, so the start button stays disabled until that message arrives.
     */
    public void resetButtons() {
        this.startButton.setImageResource(R.drawable.ejf_btn_slot_spin);
        this.startButton.setClickable(true);
        this.closeButton.setClickable(true);
        this.coinAnimationLayout.setVisibility(View.GONE);
        updateCoinText();
    }

    /**
     * Reads the balance from GamePrefs every time instead of caching it, so a change made
     * elsewhere shows on the next 100 message or reset.
     */
    public void updateCoinText() {
        this.coinText.setText("" + GamePrefs.getCoins(this));
    }

    /**
     * Adds 3000 ms on top of showResult's 1000 ms, so the result screen opens about four seconds
     * after the last reel stops. A win puts winnerCoin as an int, but a loss puts the String
     * "1000", so the extra's type differs between the two cases. This class never adds the
     * winnings to the balance; it only passes the amount on.
     */
    public void openResultScreen(int winningCoins) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (winningCoins != 0) {
                    Intent intent = new Intent(NWFSlotMachine2Activity.this, ZOSWinnerActivity.class);
                    intent.putExtra("winnerCoin", winningCoins);
                    intent.putExtra("type", "");
                    NWFSlotMachine2Activity.this.startActivity(intent);
                    return;
                }
                Intent loserIntent = new Intent(NWFSlotMachine2Activity.this, ALILosserActivity.class);
                loserIntent.putExtra("winnerCoin", "1000");
                loserIntent.putExtra("type", "");
                NWFSlotMachine2Activity.this.startActivity(loserIntent);
            }
        }, 3000);
    }

    @Override
    public void onEventEnd(int reelNumber, int stoppedNumber) {
        // evaluate only once all nine reels have stopped
        if (this.spinCount < 8) {
            this.spinCount++;
            return;
        }
        // Reached only on the ninth call of a spin. The first eight calls raise spinCount from 0
        // to 8 and return; the ninth finds 8 and scores. reelNumber and stoppedNumber are ignored,
        // and scoring rereads every reel's getValue instead.
        SoundPlayer.playReelStop(NWFSlotMachine2Activity.this);


        // Reset before scoring, so the nine calls of the next spin count from zero again.
        this.spinCount = 0;
        // Every matching line adds 1200, so a full grid of one symbol pays many lines at once.
        int coins = 0;
        // The checks cover the triples 1-2-3, 4-5-6, 7-8-9, 1-5-9, 3-5-7, 3-5-9, 1-5-7, 1-5-3,
        // 4-2-6, 4-8-6 and 7-5-9; triples such as 1-4-7 are not checked. A single match pays 1200,
        // and a grid of one symbol matches all eleven and pays 13200.
        if (this.reel1.getValue() == this.reel2.getValue() && this.reel1.getValue() == this.reel3.getValue()) {
            coins += 1200;
        }
        if (this.reel4.getValue() == this.reel5.getValue() && this.reel5.getValue() == this.reel6.getValue()) {
            coins += 1200;
        }
        if (this.reel7.getValue() == this.reel8.getValue() && this.reel8.getValue() == this.reel9.getValue()) {
            coins += 1200;
        }
        if (this.reel1.getValue() == this.reel5.getValue() && this.reel5.getValue() == this.reel9.getValue()) {
            coins += 1200;
        }
        if (this.reel3.getValue() == this.reel5.getValue() && this.reel5.getValue() == this.reel7.getValue()) {
            coins += 1200;
        }
        if (this.reel3.getValue() == this.reel5.getValue() && this.reel5.getValue() == this.reel9.getValue()) {
            coins += 1200;
        }
        if (this.reel1.getValue() == this.reel5.getValue() && this.reel5.getValue() == this.reel7.getValue()) {
            coins += 1200;
        }
        if (this.reel1.getValue() == this.reel5.getValue() && this.reel5.getValue() == this.reel3.getValue()) {
            coins += 1200;
        }
        if (this.reel4.getValue() == this.reel2.getValue() && this.reel2.getValue() == this.reel6.getValue()) {
            coins += 1200;
        }
        if (this.reel4.getValue() == this.reel8.getValue() && this.reel8.getValue() == this.reel6.getValue()) {
            coins += 1200;
        }
        // The 7-5-9 line, the mirror of 1-5-3.
        if (this.reel7.getValue() == this.reel5.getValue() && this.reel5.getValue() == this.reel9.getValue()) {
            coins += 1200;
        }
        // The amount alone decides the sound and the result screen; the text here only chooses the
        // message shown.
        if (coins == 0) {
            showResult(coins, "Better Luck Next Time");
        } else {
            showResult(coins, "Congratulations \n You Big Win");
        }
    }

    @Override
    public void onClick(View view) {
        // The click sound plays for every click, including a refused spin or a close during the
        // wait.
        SoundPlayer.playClick(NWFSlotMachine2Activity.this);

        // The handler is cleared only when the screen leaves, so a round that keeps it open with
        // the wait dialog still gets its 680.
        if (view == this.closeButton) {
            // spinning is set to 1 on each spin and back to 0 after PlayingFeeAlert.waitMillis
            // milliseconds, not when the reels stop.
            if (this.spinning == 0) {
                // Clearing the static field means this screen's callbacks can no longer be reached
                // through it. super.onBackPressed is called directly because this class overrides
                // onBackPressed to do nothing.
                messageHandler = null;
                super.onBackPressed();
            } else if (this.spinning == 1) {
                PlayingFeeAlert.showWaitDialog(this);
            }
        } else if (view == this.startButton) {
            // A balance under the 1000 fee is refused; nothing is taken and nothing spins.
            int totalCoins = GamePrefs.getCoins(this);
            if (totalCoins < 1000) {
                AppUtils.showMessageDialog(this, this.typeface, "Sorry You Have No Enough Coin", false);
                return;
            }
            this.spinning = 1;
            // The fee is written before the reels start. For example, a balance of 1500 becomes
            // 500, and a balance of exactly 1000 is allowed and leaves 0.
            GamePrefs.setCoins(this, totalCoins - 1000);
            this.startButton.setImageResource(R.drawable.cekm_btn_slot_spin_press);
            this.startButton.setClickable(false);

            SoundPlayer.playSpin(NWFSlotMachine2Activity.this);
            // Reels 1, 4 and 7 share one scroll count, reels 2, 5 and 8 another, and reels 3, 6
            // and 9 a third. nextInt(16)+5 gives 5 to 20, nextInt(21)+5 gives 5 to 25 and
            // nextInt(11)+5 gives 5 to 15. Each target is nextInt(6), a value from 0 to 5.
            int column1Scrolls = new Random().nextInt(16) + 5;
            int column2Scrolls = new Random().nextInt(21) + 5;
            int column3Scrolls = new Random().nextInt(11) + 5;
            this.reel1.scrollToValue(new Random().nextInt(6), column1Scrolls);
            this.reel2.scrollToValue(new Random().nextInt(6), column2Scrolls);
            this.reel3.scrollToValue(new Random().nextInt(6), column3Scrolls);
            this.reel4.scrollToValue(new Random().nextInt(6), column1Scrolls);
            this.reel5.scrollToValue(new Random().nextInt(6), column2Scrolls);
            this.reel6.scrollToValue(new Random().nextInt(6), column3Scrolls);
            this.reel7.scrollToValue(new Random().nextInt(6), column1Scrolls);
            this.reel8.scrollToValue(new Random().nextInt(6), column2Scrolls);
            this.reel9.scrollToValue(new Random().nextInt(6), column3Scrolls);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NWFSlotMachine2Activity.this.spinning = 0;
                }
            }, PlayingFeeAlert.waitMillis);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pgke_activity_slot_machine2);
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

    @Override
    protected void onDestroy() {
        // The field is shared, so this also clears a handler that a newer slot screen installed if
        // this instance is destroyed after that one was created.
        super.onDestroy();
        messageHandler = null;
    }
}
