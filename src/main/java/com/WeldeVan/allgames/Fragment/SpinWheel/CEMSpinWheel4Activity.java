/*
 * Runs a spin-wheel round with a stake the player can raise or lower, charged before each spin and
 * multiplied by the landed sector's prize. onCreate binds the views, builds the WheelAnimator
 * whose end callback scores the round, and wires every button to onClick. A spin picks one of 12
 * sectors, rotates the wheel to it and takes the stake from the coin balance. When the animation
 * ends, a win or loss screen opens after three seconds. A static Handler lets code outside this
 * screen refresh the balance or reset the controls. A timer on spinPending decides whether close
 * may leave.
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

public class CEMSpinWheel4Activity extends AppCompatActivity implements View.OnClickListener{

    
    private ImageView wheelImage,plusButton,minusButton;

    private AppCompatButton spinButton,closeButton;
    /**
     * Built in setupWheel with the listener that scores the round, so startSpin must not run
     * before setupWheel.
     */
    private WheelAnimator wheelSpinner;

    private TextView coinText,screenTitle,betValueText;
    /**
     * Static, so it can be reached without a reference to this screen. Message 100 refreshes the
     * coin label and 680 re-enables the controls. Leaving through close sets it to null, so it
     * holds no handler once the player has closed this screen.
     */
    public static Handler messageHandler;
    /**
     * Loaded once in setupWheel and reused by onClick for its pop-up messages, so setupWheel must
     * run before any click.
     */
    private Typeface font;
    public TextView resultText;
    public ConstraintLayout coinAnimationLayout;

    /**
     * spinPending is set to 1 when a spin starts and back to 0 PlayingFeeAlert.waitMillis
     * milliseconds later. While it is 1, the close button shows a wait dialog instead of leaving.
     */
    int sectorIndex = 0,betIndex = 0, spinPending = 0;

    /**
     * Replaces whatever handler the static field held, so the newest instance of this screen
     * receives messages 100 and 680.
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
                // Returning false lets the Handler's own handleMessage run as well, and a plain
                // Handler does nothing there.
                return false;
            }

        });
    }
    /**
     * The label shows the stake value, not the index: index 2 shows GameHelper.betValues[2].
     */
    private void updateBetText(int betIndex){
        betValueText.setText("" + GameHelper.betValues[betIndex]);
    }
    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        spinButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
    }

    private void bindViews() {
        coinAnimationLayout = findViewById(R.id.coinAnimations);
        coinAnimationLayout.setVisibility(View.GONE);
        resultText = findViewById(R.id.txtResult);
        plusButton = findViewById(R.id.btnPluseBet);
        betValueText = findViewById(R.id.txtBetValue);
        minusButton = findViewById(R.id.btnMinusBet);
        wheelImage = findViewById(R.id.SpinerWheel);
        spinButton = findViewById(R.id.btnSpeen);
        coinText = findViewById(R.id.txtCoin);
        screenTitle = findViewById(R.id.lblScreenTitle);
        closeButton = findViewById(R.id.btnClose);
    }
    /**
     * Locks the spin and stake buttons but leaves close clickable, since close checks spinPending
     * instead. Nothing here unlocks them; that waits for message 680 and resetControls.
     */
    private void startSpin(){
        spinButton.setClickable((false));
        plusButton.setClickable(false);
        minusButton.setClickable(false);

        Random random = new Random();
        // nextInt(12) yields 0 to 11. The animation end callback reuses the same sectorIndex to
        // look up the prize, so the angle and the payout come from one draw.
        sectorIndex = random.nextInt(12);
        int targetBearing = GameHelper.sectorAngle("12",sectorIndex);
        // Adding 3600 degrees is ten whole turns and leaves the final position mod 360 unchanged:
        // a bearing of 30 becomes 3630.
        int targetAlignedAngle = targetBearing + (360 * 10);
        wheelSpinner.spin(wheelImage,targetAlignedAngle);

        // The timer clears spinPending after a fixed delay, whether or not the animation has
        // finished by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                spinPending = 0;
            }
        },PlayingFeeAlert.waitMillis);
    }

    /**
     * Sets typefaces on views that bindViews found, so it must run after bindViews.
     */
    private void setupWheel() {
        font = Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        resultText.setTypeface(font);
        coinText.setTypeface(font);
        screenTitle.setTypeface(font);
        betValueText.setTypeface(font);
        wheelSpinner = new WheelAnimator(new WheelAnimator.SpinListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AdManager.prepareAd(CEMSpinWheel4Activity.this);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coinAnimationLayout.setVisibility(View.VISIBLE);
                // Prize for the sector times the current stake. A sector prize of 2 with a stake
                // of 100 gives 200, and a sector prize of 0 gives 0 whatever the stake.
                final int winnings = GameHelper.prizeFor("BigWinner",sectorIndex)*GameHelper.betValues[betIndex];

                // Any nonzero amount is a win. Zero sends the player to the loss screen.
                if (winnings != 0){
                    resultText.setText("Congratulations \n You Win");
                    AdManager.showWinAd(CEMSpinWheel4Activity.this);
                    // Waits 3000 ms so the result text and ad call come first, then opens the
                    // winner screen with the amount as an int extra.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(CEMSpinWheel4Activity.this, ZOSWinnerActivity.class);
                            intent.putExtra("winnerCoin",winnings);
                            intent.putExtra("type","");
                            startActivity(intent);
                        }
                    },3000);
                } else{
                    resultText.setText("Better Luck \n Next Time");
                    AdManager.showLoseAd(CEMSpinWheel4Activity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(CEMSpinWheel4Activity.this, ALILosserActivity.class);
                            // The loss screen gets the stake that was taken, sent as text.
                            intent.putExtra("winnerCoin","" +  GameHelper.betValues[betIndex]);
                            intent.putExtra("type","");
                            startActivity(intent);
                        }
                    },3000);
                }
            }
        });
    }

    public void refreshCoinText() {
        coinText.setText(""+CoinManager.getCoins(this));
    }

    /**
     * Also puts the stake back to the first value in betValues, so each round after message 680
     * starts at the lowest stake.
     */
    public void resetControls(){
        coinAnimationLayout.setVisibility(View.GONE);
        spinButton.setClickable(true);
        closeButton.setClickable(true);
        plusButton.setClickable(true);
        minusButton.setClickable(true);
        betIndex = 0;
        betValueText.setText("" +  GameHelper.betValues[betIndex]);
        refreshCoinText();
    }

    @Override
    public void onClick(View v) {
        // Called for every click before the button is identified.
        AdManager.tapAd(this);
        if (v == closeButton){
            GameHelper.onButtonPressed(this,v);
            // Leaves through super.onBackPressed because this class's own onBackPressed is empty.
            // The handler is cleared first, so messages can no longer reach this closed screen.
            if (spinPending == 0){
                messageHandler = null;
                super.onBackPressed();
            } else if(spinPending == 1 ){
                PlayingFeeAlert.showWaitDialog(this);
            }

        } else if(v == plusButton){
            // Stops at the last index. With five stake values, index 4 ignores further presses.
            if (GameHelper.betValues.length-1 > betIndex){
                betIndex++;
                updateBetText(betIndex);
            }

        } else if(v == minusButton){
            // Stops at index 0, so the stake never drops below the first value.
            if (betIndex != 0){
                betIndex--;
                updateBetText(betIndex);
            }

        } else if (v == spinButton){
            // A balance under the stake is refused; nothing is taken and nothing turns.
            if (CoinManager.getCoins(this) < GameHelper.betValues[betIndex]) {
                GameHelper.showMessage(this, font, "Sorry You Have No Enough Coin", false);
                return;
            }
            spinPending = 1;
            // The balance is read before startSpin, and the stake is taken from that figure
            // afterwards. With 500 coins and a stake of 100, the stored balance becomes 400.
            final int coins = CoinManager.getCoins(this);
            startSpin();
            CoinManager.setCoins(this, coins-GameHelper.betValues[betIndex]);
        }
    }

    /**
     * Left empty so the system back button cannot leave mid-round. Only close can leave.
     */
    @Override
    public void onBackPressed() {

    }

    AdView adView;

    /**
     * bindViews must come first, since setupWheel, setClickListeners and resetControls all use the
     * bound views. The handler is created last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.elkc_activity_spin_wheel4);
        bindViews();
        setupWheel();
        setClickListeners();
        resetControls();
        refreshCoinText();
        createHandler();

        AdRequest adRequest = new AdRequest.Builder().build();

        try {
            // The banner is built only when the stored setting equals "1". Any exception here is
            // printed and the screen carries on without a banner.
            if (myprefrence.getGoogle().equals("1")) {
                adView = new AdView(this);
                // A failure to set the unit id is printed, but size, loading and insertion into
                // the container still go ahead.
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
