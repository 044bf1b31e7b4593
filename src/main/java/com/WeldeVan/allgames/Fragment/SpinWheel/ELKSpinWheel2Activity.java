/*
 * Runs a fixed-fee spin-wheel round: each spin costs 1000 coins and lands on one of 10 sectors.
 * onCreate binds the views, builds the WheelAnimator whose end callback scores the round, and
 * wires close and spin to onClick. The sector alone decides the amount and its type string. A
 * nonzero amount opens the winner screen and zero opens the loss screen, each three seconds after
 * the animation ends. As in the other wheel screens, a static Handler refreshes coins or
 * re-enables the buttons, and spinPending blocks close until its timer runs out.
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

public class ELKSpinWheel2Activity extends AppCompatActivity implements View.OnClickListener{

    private ImageView wheelImage;
    private AppCompatButton spinButton,closeButton;
    /**
     * Created in setupWheel with the scoring listener, so setupWheel must precede any spin.
     */
    private WheelAnimator wheelSpinner;

    private TextView coinText,screenTitle;
    /**
     * Static, so it can be reached without a reference to this screen. Message 100 refreshes the
     * coin label and 680 re-enables the buttons. Leaving through close sets it to null.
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
     * Replaces the static handler so the newest instance of this screen receives messages 100 and
     * 680.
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
    }

    private void bindViews() {
        coinAnimationLayout = findViewById(R.id.coinAnimations);
        coinAnimationLayout.setVisibility(View.GONE);
        resultText = findViewById(R.id.txtResult);
        wheelImage = findViewById(R.id.SpinerWheel);
        spinButton = findViewById(R.id.btnSpeen);
        coinText = findViewById(R.id.txtCoin);
        screenTitle = findViewById(R.id.lblScreenTitle);
        closeButton = findViewById(R.id.btnClose);
    }
    /**
     * Only the spin button is locked. Close stays clickable and is guarded by spinPending, and
     * message 680 unlocks the spin button through resetControls.
     */
    private void startSpin(){
        spinButton.setClickable((false));
        Random random = new Random();
        // nextInt(10) yields 0 to 9. The same sectorIndex later selects both the amount and its
        // type.
        sectorIndex = random.nextInt(10);
        int targetBearing = GameHelper.sectorAngle("10",sectorIndex);
        // Ten whole turns added to the bearing leave the final position mod 360 unchanged: 72
        // becomes 3672.
        int targetAlignedAngle = targetBearing + (360 * 10);
        wheelSpinner.spin(wheelImage,targetAlignedAngle);

        // spinPending returns to 0 after a fixed delay, not when the animation stops.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                spinPending = 0;
            }
        },PlayingFeeAlert.waitMillis);
    }

    /**
     * Sets fonts on views found by bindViews, so it must run after bindViews.
     */
    private void setupWheel() {
        font = Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        resultText.setTypeface(font);
        coinText.setTypeface(font);
        screenTitle.setTypeface(font);
        wheelSpinner = new WheelAnimator(new WheelAnimator.SpinListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AdManager.prepareAd(ELKSpinWheel2Activity.this);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coinAnimationLayout.setVisibility(View.VISIBLE);
                // The amount depends only on the sector; there is no stake multiplier on this
                // wheel.
                final int winnings = GameHelper.prizeFor("FreeCombo",sectorIndex);

                if (winnings != 0){

                    // The sector's type string travels with the amount to the winner screen as the
                    // "type" extra.
                    String type = GameHelper.prizeType(sectorIndex);
                    resultText.setText("Congratulations \n You Win");
                    AdManager.showWinAd(ELKSpinWheel2Activity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ELKSpinWheel2Activity.this, ZOSWinnerActivity.class);
                            intent.putExtra("winnerCoin",winnings);
                            intent.putExtra("type",type);
                            startActivity(intent);

                        }
                    },3000);
                } else{
                    resultText.setText("Better Luck \n Next Time");
                    AdManager.showLoseAd(ELKSpinWheel2Activity.this);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ELKSpinWheel2Activity.this, ALILosserActivity.class);
                            // The loss screen is told the fixed 1000 fee, as text.
                            intent.putExtra("winnerCoin","1000");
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
     * Re-enables both buttons and hides the coin animation, leaving the wheel ready for another
     * paid spin.
     */
    public void resetControls(){
        coinAnimationLayout.setVisibility(View.GONE);
        spinButton.setClickable(true);
        closeButton.setClickable(true);
        refreshCoinText();
    }

    @Override
    public void onClick(View v) {
        // Called on every click before the view is identified.
        AdManager.tapAd(this);
        if (v == closeButton){
            // Leaves through super.onBackPressed because the override below is empty. The static
            // handler is cleared first.
            if (spinPending == 0){
                messageHandler = null;
                super.onBackPressed();
            } else if(spinPending == 1 ){
                PlayingFeeAlert.showWaitDialog(this);
            }

        } else if (v == spinButton){
            // A balance under the 1000 fee is refused; nothing is taken and nothing turns.
            if (CoinManager.getCoins(this) < 1000) {
                GameHelper.showMessage(this, font, "Sorry You Have No Enough Coin", false);
                return;
            }
            spinPending = 1;
           // The balance read before startSpin is what the fee comes out of. With 3500 coins, 2500
           // is stored.
           final int coins = CoinManager.getCoins(this);
            startSpin();
            CoinManager.setCoins(this, coins-1000);
        }
    }

    /**
     * Empty, so the system back button does nothing. Only close leaves this screen.
     */
    @Override
    public void onBackPressed() {

    }



    AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // bindViews must precede setupWheel and setClickListeners, which both use the bound views.
        // The handler is created last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wic_activity_spin_wheel2);

        bindViews();
        setupWheel();
        setClickListeners();
        refreshCoinText();
        createHandler();

        AdRequest adRequest = new AdRequest.Builder().build();

        try {
            // The banner is built only when the stored setting equals "1". Any exception is
            // printed and the screen runs without a banner.
            if (myprefrence.getGoogle().equals("1")) {
                adView = new AdView(this);
                // A failure to set the unit id is printed, and the banner is still sized, loaded
                // and added.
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
