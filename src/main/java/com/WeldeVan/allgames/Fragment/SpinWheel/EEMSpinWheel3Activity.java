/*
 * Runs a spin-wheel round where the player picks one of four bets and pays a fixed 800 coins per
 * spin. onCreate binds the views, builds the WheelAnimator whose end callback decides the round,
 * and sends every click through onClick. Choosing a bet sets selectedBet and shows that option's
 * tick and glow. A spin requires a chosen bet and enough coins. It draws one of 16 sectors,
 * rotates the wheel to it and deducts 800. When the animation ends, GameHelper judges the bet
 * against the sector and opens the winner or loss screen three seconds later. A static Handler and
 * the spinPending timer work the same way as in the other wheel screens.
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

import java.util.Random;

public class EEMSpinWheel3Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it can be reached without a reference to this screen. Message 100 refreshes the
     * coin label and 680 resets the controls. Leaving through close sets it to null.
     */
    public static Handler messageHandler;
    private Typeface font;
    /**
     * selectedBet is 0 when no bet is chosen and 1 to 4 for the chosen bet layout. spinPending at
     * 1 makes close show a wait dialog instead of leaving. A spin clears it
     * PlayingFeeAlert.waitMillis milliseconds after starting.
     */
    int sectorIndex = 0,selectedBet = 0, spinPending = 0;
    /**
     * betTickN and winnerGlowN belong to the Nth bet option. highlightBet shows the pair for one
     * option and hides the rest, and resetControls hides all eight.
     */
    private ImageView wheelImage, betTick1,betTick2,betTick3,betTick4,winnerGlow1,winnerGlow2,winnerGlow3,winnerGlow4;
    private AppCompatButton spinButton,closeButton;
    private WheelAnimator wheelSpinner;

    /**
     * betText1 to betText4 only receive the font here. Their text comes from the layout.
     */
    private TextView coinText,betText1,betText2,betText3,betText4,screenTitle;
    /**
     * The four tappable bet options. Their clicks set selectedBet to 1 to 4 in onClick.
     */
    private LinearLayout betLayout1,betLayout2,betLayout3,betLayout4;
    public TextView resultText;
    public ConstraintLayout coinAnimationLayout;

    /**
     * Replaces the static handler, so only the latest instance of this screen receives messages
     * 100 and 680.
     */
    private void createHandler() {
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case 100:
                        refreshCoinText();
                        break;
                    case 680:
                        resetControls();
                        break;
                }
                // Returning false lets the Handler's own handleMessage also run, and a plain
                // Handler does nothing there.
                return false;
            }

        });
    }
    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        spinButton.setOnClickListener(this);
        betLayout1.setOnClickListener(this);
        betLayout2.setOnClickListener(this);
        betLayout3.setOnClickListener(this);
        betLayout4.setOnClickListener(this);
    }

    /**
     * Every view used by setupWheel, resetControls and highlightBet is found here, so this must
     * run before them.
     */
    private void bindViews() {
        resultText = findViewById(R.id.txtResult);
        coinAnimationLayout = findViewById(R.id.coinAnimations);
        coinAnimationLayout.setVisibility(View.GONE);

        wheelImage = findViewById(R.id.SpinerWheel);
        spinButton = findViewById(R.id.btnSpeen);
        coinText = findViewById(R.id.txtCoin);
        screenTitle = findViewById(R.id.lblScreenTitle);
        closeButton = findViewById(R.id.btnClose);

        betText1 = findViewById(R.id.txtBet1);
        betText2 = findViewById(R.id.txtBet2);
        betText3 = findViewById(R.id.txtBet3);
        betText4 = findViewById(R.id.txtBet4);
        betTick1 = findViewById(R.id.betTick1);
        betTick2 = findViewById(R.id.betTick2);
        betTick3 = findViewById(R.id.betTick3);
        betTick4 = findViewById(R.id.betTick4);
        betLayout1 = findViewById(R.id.btnBet1);
        betLayout2 = findViewById(R.id.btnBet2);
        betLayout3 = findViewById(R.id.btnBet3);
        betLayout4 = findViewById(R.id.btnBet4);

        winnerGlow1 = findViewById(R.id.WinnerGlow1);
        winnerGlow2 = findViewById(R.id.WinnerGlow2);
        winnerGlow3 = findViewById(R.id.WinnerGlow3);
        winnerGlow4 = findViewById(R.id.WinnerGlow4);
    }
    /**
     * Locks the spin button and all four bet options but not close, which checks spinPending
     * instead. They stay locked until message 680 runs resetControls.
     */
    private void startSpin(){
        spinButton.setClickable((false));
        betLayout1.setClickable(false);
        betLayout2.setClickable(false);
        betLayout3.setClickable(false);
        betLayout4.setClickable(false);

        Random random = new Random();
        // nextInt(16) yields 0 to 15. The end callback reuses the same sectorIndex together with
        // selectedBet to judge the round.
        sectorIndex = random.nextInt(16);
        int targetBearing = GameHelper.sectorAngle("16",sectorIndex);
        // Adds ten whole turns (3600 degrees), which leaves the final position mod 360 unchanged:
        // a bearing of 45 becomes 3645.
        int targetAlignedAngle = targetBearing+(360*10);
        wheelSpinner.spin(wheelImage,targetAlignedAngle);

        // Clears spinPending after a fixed delay, independent of when the animation ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                spinPending = 0;
            }
        },PlayingFeeAlert.waitMillis);
    }
    /**
     * Calls resetControls before the animator exists, which is fine because resetControls only
     * touches views and coin text. It still needs bindViews to have run.
     */
    private void setupWheel() {
        font = Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        resultText.setTypeface(font);
        coinText.setTypeface(font);
        screenTitle.setTypeface(font);
        betText1.setTypeface(font);
        betText2.setTypeface(font);
        betText3.setTypeface(font);
        betText4.setTypeface(font);
        resetControls();
        wheelSpinner = new WheelAnimator(new WheelAnimator.SpinListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AdManager.prepareAd(EEMSpinWheel3Activity.this);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coinAnimationLayout.setVisibility(View.VISIBLE);
                // Win or loss depends on both the chosen bet and the drawn sector.
                Boolean isTheWinner = GameHelper.isWinner(selectedBet,sectorIndex);
                // The amount is looked up from the chosen bet alone, not the sector, so every
                // winning spin on bet 2 pays the same.
                final int winnings = GameHelper.prizeFor("Lucky",selectedBet);
                if (isTheWinner){
                    resultText.setText("Congratulations \n You Win");
                    AdManager.showWinAd(EEMSpinWheel3Activity.this);
                    // Waits 3000 ms after showing the result text and ad call, then opens the
                    // winner screen with the amount as an int extra.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(EEMSpinWheel3Activity.this, ZOSWinnerActivity.class);
                            intent.putExtra("winnerCoin",winnings);
                            intent.putExtra("type","");
                            startActivity(intent);

                        }
                    },3000);
                } else{
                    resultText.setText("Better Luck \n Next Time");
                    AdManager.showLoseAd(EEMSpinWheel3Activity.this);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(EEMSpinWheel3Activity.this, ALILosserActivity.class);
                            // The loss screen receives the fixed 800 fee as text, matching the
                            // amount deducted in onClick.
                            intent.putExtra("winnerCoin","800");
                            intent.putExtra("type","");
                            startActivity(intent);

                        }
                    },3000);

                }
            }
        });
    }

    /**
     * Shows the tick and glow of the given option and hides those of the other three. A view that
     * is none of the four options changes nothing.
     */
    private void highlightBet(LinearLayout betLayout){
        if (betLayout == betLayout1){
            betTick1.setVisibility(View.VISIBLE);
            betTick2.setVisibility(View.GONE);
            betTick3.setVisibility(View.GONE);
            betTick4.setVisibility(View.GONE);
            winnerGlow1.setVisibility(View.VISIBLE);
            winnerGlow2.setVisibility(View.GONE);
            winnerGlow3.setVisibility(View.GONE);
            winnerGlow4.setVisibility(View.GONE);
        }else if (betLayout == betLayout2){
            betTick1.setVisibility(View.GONE);
            betTick2.setVisibility(View.VISIBLE);
            betTick3.setVisibility(View.GONE);
            betTick4.setVisibility(View.GONE);
            winnerGlow1.setVisibility(View.GONE);
            winnerGlow2.setVisibility(View.VISIBLE);
            winnerGlow3.setVisibility(View.GONE);
            winnerGlow4.setVisibility(View.GONE);
        }else if (betLayout == betLayout3){
            betTick1.setVisibility(View.GONE);
            betTick2.setVisibility(View.GONE);
            betTick3.setVisibility(View.VISIBLE);
            betTick4.setVisibility(View.GONE);
            winnerGlow1.setVisibility(View.GONE);
            winnerGlow2.setVisibility(View.GONE);
            winnerGlow3.setVisibility(View.VISIBLE);
            winnerGlow4.setVisibility(View.GONE);
        }else if (betLayout == betLayout4){
            betTick1.setVisibility(View.GONE);
            betTick2.setVisibility(View.GONE);
            betTick3.setVisibility(View.GONE);
            betTick4.setVisibility(View.VISIBLE);
            winnerGlow1.setVisibility(View.GONE);
            winnerGlow2.setVisibility(View.GONE);
            winnerGlow3.setVisibility(View.GONE);
            winnerGlow4.setVisibility(View.VISIBLE);
        }

    }
    public void refreshCoinText() {
        coinText.setText(""+CoinManager.getCoins(this));
    }

    /**
     * Clears the chosen bet, so after each round the player must pick again before the spin button
     * will start.
     */
    public void resetControls(){
        selectedBet = 0;
        spinButton.setClickable(true);
        closeButton.setClickable(true);
        betLayout1.setClickable(true);
        betLayout2.setClickable(true);
        betLayout3.setClickable(true);
        betLayout4.setClickable(true);
        betTick1.setVisibility(View.GONE);
        betTick2.setVisibility(View.GONE);
        betTick3.setVisibility(View.GONE);
        betTick4.setVisibility(View.GONE);
        winnerGlow1.setVisibility(View.GONE);
        winnerGlow2.setVisibility(View.GONE);
        winnerGlow3.setVisibility(View.GONE);
        winnerGlow4.setVisibility(View.GONE);
        coinAnimationLayout.setVisibility(View.GONE);
        refreshCoinText();
    }

    @Override
    public void onClick(View v) {
        // Called for every click before the view is identified.
        AdManager.tapAd(this);
        if (v == closeButton){
            // Leaves through super.onBackPressed because the override below is empty. The static
            // handler is cleared first so later messages reach no closed screen.
            if (spinPending == 0){
                messageHandler = null;
                super.onBackPressed();
            } else if(spinPending == 1 ){
                PlayingFeeAlert.showWaitDialog(this);
            }

        } else if (v != spinButton){
            if (v == betLayout1){
                selectedBet = 1;
                highlightBet(betLayout1);
            } else if (v == betLayout2){
                selectedBet = 2;
                highlightBet(betLayout2);
            }else if (v == betLayout3){
                selectedBet = 3;
                highlightBet(betLayout3);
            }else if (v == betLayout4){
                selectedBet = 4;
                highlightBet(betLayout4);
            }
        } else if (v == spinButton){
            // selectedBet stays 0 until a bet option is tapped, and resetControls sets it back to
            // 0 after each round.
            if (selectedBet == 0){
                GameHelper.showMessage(this ,font, "Please Select Bet First!", false);
            } else{
                // A balance under the 800 fee is refused; nothing is taken and nothing turns.
                if (CoinManager.getCoins(this) < 800) {
                    GameHelper.showMessage(this, font, "Sorry You Have No Enough Coin", false);
                    return;
                }
                spinPending = 1;
                // The balance is read before startSpin and the fee is taken from that figure
                // afterwards. With 2000 coins, 1200 is stored.
                final int coins = CoinManager.getCoins(this);
                startSpin();
                CoinManager.setCoins(this, coins-800);
            }
        }
    }

    /**
     * Left empty so the system back button does nothing. Only close can leave.
     */
    @Override
    public void onBackPressed() {

    }

    AdView adView;

    /**
     * bindViews must come first. setupWheel already resets the controls, so no separate reset
     * follows here. The handler is created last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soew_activity_spin_wheel3);
        bindViews();
        setupWheel();
        setClickListeners();
        refreshCoinText();
        createHandler();

        AdRequest adRequest = new AdRequest.Builder().build();

        try {
            // The banner is added only when the stored setting equals "1". Any exception is
            // printed and the screen continues without it.
            if (myprefrence.getGoogle().equals("1")) {
                adView = new AdView(this);
                // A failure to set the unit id is printed, but sizing, loading and adding the
                // banner still go ahead.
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
