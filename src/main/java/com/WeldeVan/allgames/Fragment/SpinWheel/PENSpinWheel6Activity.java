/*
 * Runs a nine-tile guessing game on a ten-sector wheel. The player taps a tile, which highlightBet
 * records in chosenTile and highlights. The spin button then needs a chosen tile and a balance of
 * at least 1200; it takes the fee and calls startSpin, which locks the tiles and the spin button
 * and sends the wheel to a random sector. When the animation ends, onSpinEnd compares chosenTile -
 * 1 with that sector and, three seconds later, opens the winner or loser screen. A 680 message
 * posted to messageHandler runs resetUi, which clears the choice and unlocks the controls; a 100
 * message only refreshes the balance.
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

/**
 * Wheel screen where the player picks one of nine numbered tiles and wins only if the wheel stops
 * on that tile's segment. Every spin costs a fixed 1200 coins; a win pays a fixed 5000.
 */
public class PENSpinWheel6Activity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatButton closeButton;
    private TextView coinText, titleText;
    private AppCompatButton spinButton;
    private ImageView spinWheelImage;

    /**
     * Sector 0 to 9 picked by startSpin and read by onSpinEnd.
     */
    int sectorIndex = 0;
    /**
     * Tile number 1 to 9 set by highlightBet, or 0 for no choice; while it is 0 the spin button
     * only shows a prompt.
     */
    int chosenTile = 0;

    /**
     * STATE_SPINNING from a paid spin until the PlayingFeeAlert.waitMillis timer in startSpin sets
     * STATE_NONE; while it is set, the close button only shows a wait dialog.
     */
    int pendingAction = STATE_NONE;
    private static final int STATE_NONE = 0;
    private static final int STATE_SPINNING = 1;

    /**
     * Public; hidden by bindViews and resetUi and shown when a spin ends.
     */
    public ConstraintLayout coinAnimationsLayout;
    public TextView resultText;

    private Typeface typeface;
    /**
     * Holds the listener that settles each spin, so setupWheelAnimation must run before any spin.
     */
    private WheelAnimator wheelAnimation;
    /**
     * Static so code outside this instance can post to it. It holds the handler of the last
     * instance to run initHandler, and leaving through the close button sets it to null.
     */
    public static Handler messageHandler;

    /**
     * The nine selectable tiles. onClick and highlightBet compare them with ==, so each must be
     * the exact view found in bindViews.
     */
    private LinearLayout btnBet1, btnBet2, btnBet3, btnBet4, btnBet5,
            btnBet6, btnBet7, btnBet8, btnBet9;

    /**
     * Stays null unless the Google flag is "1".
     */
    AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eikc_activity_spin_wheel6);

        // bindViews comes first because every later step uses the views it finds.
        bindViews();
        setupWheelAnimation();
        bindClickListeners();
        // There is no resetUi call here, so tile backgrounds start as the layout sets them and
        // chosenTile starts at 0 from its initializer.
        updateCoinText();
        initHandler();

        // Any exception in this block is caught and printed; nothing else in this class reads
        // adView.
        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            if (myprefrence.getGoogle().equals("1")) {
                adView = new AdView(this);
                try
                {
                    // A failure setting the unit id is printed, and loading still goes ahead.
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
                // value is left unhandled.
                return false;
            }
        });
    }

    private void bindClickListeners() {
        // All eleven views share this activity as their listener, so onClick dispatches by view
        // identity.
        closeButton.setOnClickListener(this);
        spinButton.setOnClickListener(this);
        btnBet1.setOnClickListener(this);
        btnBet2.setOnClickListener(this);
        btnBet3.setOnClickListener(this);
        btnBet4.setOnClickListener(this);
        btnBet5.setOnClickListener(this);
        btnBet6.setOnClickListener(this);
        btnBet7.setOnClickListener(this);
        btnBet8.setOnClickListener(this);
        btnBet9.setOnClickListener(this);
    }

    private void bindViews() {
        coinAnimationsLayout = findViewById(R.id.coinAnimations);
        coinAnimationsLayout.setVisibility(View.GONE);

        resultText = findViewById(R.id.txtResult);
        spinWheelImage = findViewById(R.id.SpinerWheel);
        spinButton = findViewById(R.id.btnSpeen);
        coinText = findViewById(R.id.txtCoin);
        titleText = findViewById(R.id.lblScreenTitle);
        closeButton = findViewById(R.id.btnClose);

        TextView txtBet1 = findViewById(R.id.txtBet1);
        TextView txtBet2 = findViewById(R.id.txtBet2);
        TextView txtBet3 = findViewById(R.id.txtBet3);
        TextView txtBet4 = findViewById(R.id.txtBet4);
        TextView txtBet5 = findViewById(R.id.txtBet5);
        TextView txtBet6 = findViewById(R.id.txtBet6);
        TextView txtBet7 = findViewById(R.id.txtBet7);
        TextView txtBet8 = findViewById(R.id.txtBet8);
        TextView txtBet9 = findViewById(R.id.txtBet9);

        btnBet1 = findViewById(R.id.btnBet1);
        btnBet2 = findViewById(R.id.btnBet2);
        btnBet3 = findViewById(R.id.btnBet3);
        btnBet4 = findViewById(R.id.btnBet4);
        btnBet5 = findViewById(R.id.btnBet5);
        btnBet6 = findViewById(R.id.btnBet6);
        btnBet7 = findViewById(R.id.btnBet7);
        btnBet8 = findViewById(R.id.btnBet8);
        btnBet9 = findViewById(R.id.btnBet9);
    }


    private void startSpin() {

        // The close button stays clickable so it can show the wait dialog. The tiles and spin
        // button stay locked until resetUi runs, so chosenTile cannot change mid-spin.
        spinButton.setClickable(false);
        btnBet1.setClickable(false);
        btnBet2.setClickable(false);
        btnBet3.setClickable(false);
        btnBet4.setClickable(false);
        btnBet5.setClickable(false);
        btnBet6.setClickable(false);
        btnBet7.setClickable(false);
        btnBet8.setClickable(false);
        btnBet9.setClickable(false);
        // nextInt(10) returns 0 to 9 with equal chance.
        sectorIndex = new Random().nextInt(10);
        // 3600 adds ten full turns before the wheel reaches the stop angle for sectorIndex.
        int degrees = 3600 + GameUtils.getStopDegrees("10", sectorIndex);
        wheelAnimation.spin(spinWheelImage, degrees);

        Handler handler = new Handler();
        // pendingAction clears after PlayingFeeAlert.waitMillis milliseconds, independent of when
        // the animation ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pendingAction = STATE_NONE;
            }
        }, PlayingFeeAlert.waitMillis);
    }

    private void setupWheelAnimation() {
        // The typeface is also passed to GameUtils.showMessage for the two refusal messages.
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        resultText.setTypeface(typeface);
        coinText.setTypeface(typeface);
        titleText.setTypeface(typeface);

        wheelAnimation = new WheelAnimator(new WheelAnimator.SpinListener() {


            @Override
            public void onSpinStart(Animation animation) {
                SoundPlayer.playSpin(PENSpinWheel6Activity.this);
            }

            @Override
            public void onSpinEnd(Animation animation) {
                // Shown for either outcome.
                coinAnimationsLayout.setVisibility(View.VISIBLE);
                // Tile n wins on sector n - 1: tile 1 on sector 0, tile 9 on sector 8. chosenTile
                // - 1 only reaches 0 to 8, so a stop on sector 9 takes the lose branch for any
                // tile.
                if (chosenTile - 1 == sectorIndex) {
                    resultText.setText("Congratulations \n You Win");
                    SoundPlayer.playWin(PENSpinWheel6Activity.this);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // finish is not called, so this screen stays beneath the winner
                            // screen.
                            Intent intent = new Intent(PENSpinWheel6Activity.this, ZOSWinnerActivity.class);
                            // The payout is a fixed 5000, passed as an int whichever tile was
                            // chosen.
                            intent.putExtra("winnerCoin", 5000);
                            intent.putExtra("type", "");
                            startActivity(intent);
                        }
                    }, 3000);

                } else {
                    resultText.setText("Better Luck \n Next Time");
                    SoundPlayer.playLose(PENSpinWheel6Activity.this);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(PENSpinWheel6Activity.this, ALILosserActivity.class);
                            // The loser screen gets the fee as the string "1200".
                            intent.putExtra("winnerCoin", "" + 1200);
                            intent.putExtra("type", "");
                            startActivity(intent);
                        }
                    }, 3000);
                }
            }
        });
    }

    /**
     * tileNumber is stored as chosenTile. Every tile is reset before the chosen
     * one glows, so exactly one glows at a time. A layout that is none of the nine leaves all
     * tiles plain but still sets chosenTile.
     */
    private void highlightBet(LinearLayout selectedBetLayout, int tileNumber) {

        chosenTile = tileNumber;

        btnBet1.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet2.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet3.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet4.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet5.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet6.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet7.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet8.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet9.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);

        if (selectedBetLayout == btnBet1) {
            btnBet1.setBackgroundResource(R.drawable.cb_fff_bet_bg_glow);
        } else if (selectedBetLayout == btnBet2) {
            btnBet2.setBackgroundResource(R.drawable.cb_fff_bet_bg_glow);
        } else if (selectedBetLayout == btnBet3) {
            btnBet3.setBackgroundResource(R.drawable.cb_fff_bet_bg_glow);
        } else if (selectedBetLayout == btnBet4) {
            btnBet4.setBackgroundResource(R.drawable.cb_fff_bet_bg_glow);
        } else if (selectedBetLayout == btnBet5) {
            btnBet5.setBackgroundResource(R.drawable.cb_fff_bet_bg_glow);
        } else if (selectedBetLayout == btnBet6) {
            btnBet6.setBackgroundResource(R.drawable.cb_fff_bet_bg_glow);
        } else if (selectedBetLayout == btnBet7) {
            btnBet7.setBackgroundResource(R.drawable.cb_fff_bet_bg_glow);
        } else if (selectedBetLayout == btnBet8) {
            btnBet8.setBackgroundResource(R.drawable.cb_fff_bet_bg_glow);
        } else if (selectedBetLayout == btnBet9) {
            btnBet9.setBackgroundResource(R.drawable.cb_fff_bet_bg_glow);
        }
    }

    public void updateCoinText() {
        coinText.setText("" + CoinStore.getCoins(this));
    }

    /**
     * Runs on a 680 message. Because chosenTile returns to 0, the player must pick a tile again
     * before the next spin; pendingAction is left to the timer.
     */
    public void resetUi() {
        chosenTile = 0;
        // Undoes the locking done in startSpin.
        spinButton.setClickable(true);
        closeButton.setClickable(true);
        btnBet1.setClickable(true);
        btnBet2.setClickable(true);
        btnBet3.setClickable(true);
        btnBet4.setClickable(true);
        btnBet5.setClickable(true);
        btnBet6.setClickable(true);
        btnBet7.setClickable(true);
        btnBet8.setClickable(true);
        btnBet9.setClickable(true);
        // Removes the glow from the last choice so that the tiles match the cleared chosenTile.
        btnBet1.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet2.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet3.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet4.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet5.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet6.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet7.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet8.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        btnBet9.setBackgroundResource(R.drawable.fvcnew_fff_bet_bg);
        coinAnimationsLayout.setVisibility(View.GONE);
        updateCoinText();
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.playClick(this);
        if (view == closeButton)
        {
            // Cleared only when the screen leaves, not when a pending spin keeps it open.
            if (pendingAction == STATE_NONE) {
                messageHandler = null;
                super.onBackPressed();
            } else if (pendingAction == STATE_SPINNING) {
                PlayingFeeAlert.showWaitDialog(this);
            }
        }
        else if (view == spinButton)
        {
            // With no tile chosen, nothing is charged and a prompt is shown instead.
            if (chosenTile != 0) {
                // A balance under the 1200 fee is refused; nothing is taken and nothing turns.
                if (CoinStore.getCoins(this) < 1200) {
                    GameUtils.showMessage(this, typeface, "Sorry You Have No Enough Coin", false);
                    return;
                }
                // Marked before the fee is taken and the wheel starts, so from here on the close
                // button shows the wait dialog.
                pendingAction = STATE_SPINNING;
                // The balance is read again here; for example, 3000 coins becomes 1800.
                CoinStore.setCoins(this, CoinStore.getCoins(this) - 1200);
                startSpin();
            } else {
                GameUtils.showMessage(this, typeface, "Please Select Bet First!", false);
            }
        }
        else if (view == btnBet1)
        {
            // Each tile passes its own number, 1 to 9. The choice can be changed freely until a
            // spin locks the tiles.
            highlightBet(btnBet1, 1);
        }
        else if (view == btnBet2)
        {
            highlightBet(btnBet2, 2);
        }
        else if (view == btnBet3)
        {
            highlightBet(btnBet3, 3);
        }
        else if (view == btnBet4)
        {
            highlightBet(btnBet4, 4);
        }
        else if (view == btnBet5)
        {
            highlightBet(btnBet5, 5);
        }
        else if (view == btnBet6)
        {
            highlightBet(btnBet6, 6);
        }
        else if (view == btnBet7)
        {
            highlightBet(btnBet7, 7);
        }
        else if (view == btnBet8)
        {
            highlightBet(btnBet8, 8);
        }
        else if (view == btnBet9)
        {
            highlightBet(btnBet9, 9);
        }
    }

    /**
     * The system back button does nothing; leaving goes through the close button, and only when no
     * spin is pending.
     */
    @Override
    public void onBackPressed() {
    }
}
