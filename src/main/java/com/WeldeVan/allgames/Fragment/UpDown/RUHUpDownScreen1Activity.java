/*
 * Runs the free 7 up / 7 down screen. resetGame draws a card from GameHelper, shows its image on
 * the flip view and unlocks the controls; the player ticks a bet with selectBet and steps the
 * stake with plus and minus. Play takes one up/down ticket from GamePreferences and turns the
 * card; the flip listener compares the card number with the ticked bet and passes the prize to
 * showResult, which after a delay opens the winner or loser screen. The static messageHandler lets
 * other screens post 680 for a new round or 100 to refresh the counts.
 */
package com.WeldeVan.allgames.Fragment.UpDown;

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
import com.WeldeVan.allgames.Fragment.ActivityMix.ZOSWinnerActivity;
import com.WeldeVan.allgames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import game.common.util.shared.helper.GamePreferences;

import games.shared.core.util.helpers.Card;
import games.shared.core.util.helpers.CoinStore;
import games.shared.core.util.helpers.GameHelper;
import games.shared.core.util.helpers.SoundEffects;

/**
 * The free 7 up / 7 down: the player picks one of three bets and a stake, pays one free up/down
 * instead of the stake, and the card flip settles the prize.
 */
public class RUHUpDownScreen1Activity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatButton closeButton;
    private TextView screenTitleLabel;
    private TextView coinText;
    private TextView freeUpDownText;
    public TextView resultLabel;
    public ConstraintLayout coinAnimations;

    private EasyFlipView flipCard;
    private ImageView cardImage;
    private ImageView plusBetButton;
    private TextView betValueText;
    private ImageView minusBetButton;
    private TextView firstBetCard1Label;
    private TextView firstBetCard2Label;
    private TextView firstBetCard3Label;
    private TextView betCoin1Text;
    private TextView betCoin2Text;
    private TextView betCoin3Text;
    private ImageView playButton;

    private ImageView betTick1Image;
    private ImageView betTick2Image;
    private ImageView betTick3Image;

    private ConstraintLayout bet1Button;
    private ConstraintLayout bet2Button;
    private ConstraintLayout bet3Button;

    private Typeface typeface;

    /**
     * Index into GameHelper.betAmounts; plus and minus keep it between 0 and the last index.
     */
    public int betIndex = 0;

    /**
     * Public and static so another screen can post to it; close sets it to null.
     */
    public static Handler messageHandler;

    /**
     * Drawn again by each resetGame; its number decides which bet wins.
     */
    public Card card;

    /**
     * 0 means no bet ticked, 1 to 3 the bet of the same number; play refuses while it is 0.
     */
    public int selectedBet = 0;
    AdView adView;

    /**
     * Created last in onCreate and stored in the static field, replacing any handler an earlier
     * instance left there.
     */
    private void createMessageHandler() {
        // 680 resets the round, 100 refreshes the coin count
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int msgType = msg.what;
                switch (msgType) {
                    case 680:
                        resetGame();
                        return false;
                    case 100:
                        updateCoinText();
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * Bets 1 and 3 pay double the stake and bet 2 five times it; a stake of 100 shows 200, 500 and
     * 200.
     */
    private void updateBetTexts() {
        betValueText.setText(GameHelper.betAmounts[betIndex] + "");
        betCoin1Text.setText((GameHelper.betAmounts[betIndex] * 2) + "");
        betCoin2Text.setText((GameHelper.betAmounts[betIndex] * 5) + "");
        betCoin3Text.setText((GameHelper.betAmounts[betIndex] * 2) + "");
    }

    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        plusBetButton.setOnClickListener(this);
        minusBetButton.setOnClickListener(this);
        bet1Button.setOnClickListener(this);
        bet2Button.setOnClickListener(this);
        bet3Button.setOnClickListener(this);
        // The flip listener, not the play tap, settles the round, so the prize is only known after
        // the turn completes.
        flipCard.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundEffects.playFlip(RUHUpDownScreen1Activity.this);
                // Cards below 25 pay bet 1, 25 to 28 pay bet 2, above 28 pay bet 3
                if (card.getNumber() < 25) {
                    if (selectedBet == 1) {
                        showResult(GameHelper.betAmounts[betIndex] * 2);
                    } else {
                        showResult(0);
                    }
                } else if ((card.getNumber() > 24) && card.getNumber() < 29) {
                    // A card of 26 falls in 25 to 28, so with bet 2 and a stake of 100 showResult
                    // gets 500; with bet 1 or 3 it gets 0.
                    if (selectedBet == 2) {
                        showResult(GameHelper.betAmounts[betIndex] * 5);
                    } else {
                        showResult(0);
                    }
                } else if (card.getNumber() > 28) {
                    // Card numbers above 28 pay bet 3 at double the stake, the same rate as bet 1.
                    if (selectedBet == 3) {
                        showResult(GameHelper.betAmounts[betIndex] * 2);
                    } else {
                        showResult(0);
                    }
                }
            }
        });
    }

    /**
     * All later setup reads these fields, so onCreate calls this first.
     */
    private void bindViews() {
        resultLabel = findViewById(R.id.lblResult);
        coinAnimations = findViewById(R.id.coinAnimations);

        screenTitleLabel = findViewById(R.id.lblScreenTitle);
        coinText = findViewById(R.id.txtCoin);
        freeUpDownText = findViewById(R.id.txtFreeUpDown);
        flipCard = findViewById(R.id.flipCard);
        cardImage = findViewById(R.id.ImageSetCard);
        plusBetButton = findViewById(R.id.btnPluseBet);
        betValueText = findViewById(R.id.txtBetValue);
        minusBetButton = findViewById(R.id.btnMinusBet);
        firstBetCard1Label = findViewById(R.id.lblFirstBetCard1);
        firstBetCard2Label = findViewById(R.id.lblFirstBetCard2);
        firstBetCard3Label = findViewById(R.id.lblFirstBetCard3);
        betCoin1Text = findViewById(R.id.txtBetCoin1);
        betCoin2Text = findViewById(R.id.txtBetCoin2);
        betCoin3Text = findViewById(R.id.txtBetCoin3);
        playButton = findViewById(R.id.btnPlay);
        betTick1Image = findViewById(R.id.betTick1);
        betTick2Image = findViewById(R.id.betTick2);
        betTick3Image = findViewById(R.id.betTick3);
        bet1Button = findViewById(R.id.btnBet1);
        bet2Button = findViewById(R.id.btnBet2);
        bet3Button = findViewById(R.id.btnBet3);
        closeButton = findViewById(R.id.btnClose);
    }

    /**
     * Hides all three ticks before showing one, so at most one is visible; bet 0 hides all and
     * clears the choice.
     */
    private void selectBet(int bet) {
        betTick1Image.setVisibility(View.GONE);
        betTick2Image.setVisibility(View.GONE);
        betTick3Image.setVisibility(View.GONE);
        selectedBet = bet;
        if (bet == 1) {
            betTick1Image.setVisibility(View.VISIBLE);
        } else if (bet == 2) {
            betTick2Image.setVisibility(View.VISIBLE);
        } else if (bet == 3) {
            betTick3Image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ticks start hidden, matching selectedBet 0 until a bet is tapped.
     */
    private void setupViews() {
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        screenTitleLabel.setTypeface(typeface);
        coinText.setTypeface(typeface);
        freeUpDownText.setTypeface(typeface);
        resultLabel.setTypeface(typeface);
        betValueText.setTypeface(typeface);
        firstBetCard1Label.setTypeface(typeface);
        firstBetCard2Label.setTypeface(typeface);
        firstBetCard3Label.setTypeface(typeface);
        betCoin1Text.setTypeface(typeface);
        betCoin2Text.setTypeface(typeface);
        betCoin3Text.setTypeface(typeface);
        betTick1Image.setVisibility(View.GONE);
        betTick2Image.setVisibility(View.GONE);
        betTick3Image.setVisibility(View.GONE);
    }

    /**
     * Starts a round: no bet, first stake, every button unlocked, a new card and the coin
     * animation hidden. Runs from onCreate and on message 680.
     */
    public void resetGame() {
        this.selectBet(0);
        // Stake returns to the first value each round, so a player repeating a larger stake must
        // step up again.
        betIndex = 0;
        updateBetTexts();
        bet1Button.setClickable(true);
        bet2Button.setClickable(true);
        bet3Button.setClickable(true);
        closeButton.setClickable(true);
        playButton.setClickable(true);
        // The card is drawn now, before play, and its image set at once.
        this.card = GameHelper.drawCard(RUHUpDownScreen1Activity.this);
        cardImage.setImageResource(card.getImageResId());
        coinAnimations.setVisibility(View.GONE);
        updateCoinText();
    }

    /**
     * Reads coins and tickets from the store on each call, so changes made elsewhere show after
     * message 100 or a reset.
     */
    public void updateCoinText() {
        coinText.setText(CoinStore.getCoins(this) + "");
        freeUpDownText.setText("Free UpDown : " + GamePreferences.getUpDownTickets(this));

    }

    public void showResult(final int prize) {
        // A visible coin animation means a result is already showing; a second flip completion
        // then does nothing until resetGame hides it.
        if (coinAnimations.getVisibility() != View.VISIBLE) {
            // The one second wait lets the turned card be seen before the result text appears.
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    if (prize == 0) {
                        resultLabel.setText("Better Luck next Time");
                        SoundEffects.playLose(RUHUpDownScreen1Activity.this);
                    } else {
                        resultLabel.setText("Congratulations \n You Win");
                        SoundEffects.playWin(RUHUpDownScreen1Activity.this);
                    }
                    coinAnimations.setVisibility(View.VISIBLE);
                    // The result screen opens three seconds after this, about four seconds after
                    // the flip ended.
                    launchResultScreen(prize);
                }
            }, 1000);
        }
    }

    public void launchResultScreen(final int prize) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                if (prize != 0) {
                    Intent intent = new Intent(RUHUpDownScreen1Activity.this, ZOSWinnerActivity.class);
                    // A win sends the prize as an int with an empty type.
                    intent.putExtra("winnerCoin", prize);
                    intent.putExtra("type", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RUHUpDownScreen1Activity.this, ALILosserActivity.class);
                    // No coins were staked; the loss screen names the free up/down spent.
                    intent.putExtra("winnerCoin", "0");
                    intent.putExtra("type", "You Loss 1 Free UpDown");
                    startActivity(intent);
                }
            }
        }, 3000);
    }

    /**
     * Empty so system back does nothing; close leaves through super.onBackPressed.
     */
    @Override
    public void onBackPressed() {

    }

    public void onClick(View view) {

        // The click sound plays for every tap, including plus and minus, which get no click
        // animation.
        SoundEffects.playClick(this);
        if (view == closeButton) {

            GameHelper.animateClick(this, view);
            // Clears the static handler before leaving so it no longer points at this screen.
            messageHandler = null;
            super.onBackPressed();

        } else if (view == bet1Button) {
            GameHelper.animateClick(this, view);

            selectBet(1);
        } else if (view == bet2Button) {
            GameHelper.animateClick(this, view);

            selectBet(2);
        } else if (view == bet3Button) {
            GameHelper.animateClick(this, view);

            selectBet(3);
        } else if (view == plusBetButton) {
            // With betIndex at the last index, plus does nothing; minus likewise stops at 0.
            if ((GameHelper.betAmounts.length - 1) > betIndex) {
                betIndex++;
                updateBetTexts();
            }
        } else if (view == minusBetButton) {
            if (betIndex != 0) {
                betIndex--;
                updateBetTexts();
            }
        } else if (view == playButton) {
            GameHelper.animateClick(this, view);

            // Checked first, so without a bet no ticket is read or taken.
            if (selectedBet == 0) {
                GameHelper.showMessage(this, typeface, "Select First", false);
                return;
            }
            // Read from the store on each tap; at 0 the else branch shows a message and nothing
            // changes.
            int freeUpDowns = GamePreferences.getUpDownTickets(this);
            if (freeUpDowns > 0) {
                // Play, close and the bets stay locked until resetGame, so the round cannot be paid
                // twice, the screen cannot close mid-round and the pick cannot change while the
                // card turns.
                playButton.setClickable(false);
                closeButton.setClickable(false);
                bet1Button.setClickable(false);
                bet2Button.setClickable(false);
                bet3Button.setClickable(false);
                // One free up/down is taken before the flip; any win is paid through the result
                // screen.
                GamePreferences.setUpDownTickets(this, freeUpDowns - 1);
                // Refreshes the ticket label at once, e.g. 3 drops to 2 before the card turns.
                updateCoinText();
                flipCard.j(true);
            } else {
                GameHelper.showMessage(this, typeface, "You Have No Free UpDown", false);
            }
        }

    }

    /**
     * Order matters: views are bound and styled before resetGame sets texts and the card image,
     * and listeners are attached before the first round starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ruh_activity_up_down_screen1);
        bindViews();
        setupViews();
        setClickListeners();
        resetGame();
        createMessageHandler();

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        try {
            // The banner shows only when the stored google flag is "1"; an exception from
            // setAdUnitId is printed and loading goes on, and any other failure is printed and
            // skipped.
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
