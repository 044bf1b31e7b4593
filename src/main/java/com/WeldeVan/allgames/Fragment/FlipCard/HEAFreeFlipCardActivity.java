/*
 * Runs one free three-card flip round: each card gets a random coin value, the player turns one
 * card, one free card is taken, coins appear and the winner screen opens with that card's value.
 * The three flip listeners feed revealCard, which uses the visibility of coinAnimations as the
 * round state: GONE means nothing revealed yet, INVISIBLE means revealed and waiting, and VISIBLE
 * means the coins are showing. resetCards returns it to GONE and deals again. A static Handler
 * lets other screens post 680 for a new round or 100 to redraw the coin and free-card counts read
 * from GamePrefs.
 */
package com.WeldeVan.allgames.Fragment.FlipCard;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.WeldeVan.allgames.Activity.myprefrence;
import com.WeldeVan.allgames.Fragment.ActivityMix.ZOSWinnerActivity;
import com.WeldeVan.allgames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import game.core.shared.common.util.GamePrefs;
import game.core.shared.common.util.GameUtils;
import game.core.shared.common.util.SoundManager;

public class HEAFreeFlipCardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Its visibility also serves as the round state that revealCard tests and resetCards clears.
     */
    public ConstraintLayout coinAnimations;
    private EasyFlipView flipCardOne,flipCardTwo,flipCardThree;
    public FrameLayout cardOne,cardTwo,cardThree;
    private TextView coinText,resultLabel,noFreeCardLabel,freeFlipCardText,betValueOne,betValueTwo,betValueThree,screenTitleLabel;
    public AppCompatButton closeButton;
    AdView adView;
    /**
     * Written by resetCards and read by the flip listeners, so each listener pays the value dealt
     * in the current round.
     */
    public int cardOneBet =0,cardTwoBet=0,cardThreeBet =0;
    private Typeface typeface;
    public static Handler messageHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dekoc_activity_free_flip_card_screen);

        this.coinText = this.findViewById(R.id.txtCoin);
        this.screenTitleLabel = this.findViewById(R.id.lblScreenTitle);
        this.freeFlipCardText = this.findViewById(R.id.txtFreeFlipCard);
        this.betValueOne = this.findViewById(R.id.txtBetValue1);
        this.betValueTwo = this.findViewById(R.id.txtBetValue2);
        this.betValueThree = this.findViewById(R.id.txtBetValue3);
        this.resultLabel = this.findViewById(R.id.lblResult);
        this.noFreeCardLabel = this.findViewById(R.id.lblNoFreeCard);
        this.coinAnimations = this.findViewById(R.id.coinAnimations);
        // GONE marks the round as unrevealed before the first deal; resetCards sets it again on
        // each deal.
        this.coinAnimations.setVisibility(View.GONE);
        this.closeButton = this.findViewById(R.id.btnClose);
        this.flipCardOne = this.findViewById(R.id.flipCard1);
        this.flipCardTwo = this.findViewById(R.id.flipCard2);
        this.flipCardThree = this.findViewById(R.id.flipCard3);
        this.cardOne = this.findViewById(R.id.card1);
        this.cardTwo = this.findViewById(R.id.card2);
        this.cardThree = this.findViewById(R.id.card3);

        typeface =Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        this.coinText.setTypeface(typeface);
        this.screenTitleLabel.setTypeface(typeface);
        this.freeFlipCardText.setTypeface(typeface);
        this.resultLabel.setTypeface(typeface);
        this.noFreeCardLabel.setTypeface(typeface);

        this.betValueOne.setTypeface(typeface);
        this.betValueTwo.setTypeface(typeface);
        this.betValueThree.setTypeface(typeface);

        this.closeButton.setOnClickListener(this);
        // When a flip completes, the close button is disabled for the rest of the round; only
        // resetCards makes it clickable again.
        this.flipCardOne.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManager.playFlipSound(HEAFreeFlipCardActivity.this);
                closeButton.setClickable(false);
                cardOne.setClickable(true);
                cardTwo.setClickable(true);
                cardThree.setClickable(true);

                // Each card's flip listener passes its own bet, so the winner screen receives the
                // value shown on the card that was flipped. Only the turn to the value settles the
                // round; the automatic turn back to the face-down side neither takes nor pays.
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) return;
                revealCard(cardOneBet);

            }
        });

        this.flipCardTwo.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {

                SoundManager.playFlipSound(HEAFreeFlipCardActivity.this);
                closeButton.setClickable(false);
                cardOne.setClickable(true);
                cardTwo.setClickable(true);
                cardThree.setClickable(true);
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) return;
                revealCard(cardTwoBet);
            }
        });
        this.flipCardThree.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {

                SoundManager.playFlipSound(HEAFreeFlipCardActivity.this);
                closeButton.setClickable(false);
                cardOne.setClickable(true);
                cardTwo.setClickable(true);
                cardThree.setClickable(true);
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) return;
                revealCard(cardThreeBet);
            }
        });

        // Deals the first round; it writes to the views, so it must come after all of them are
        // bound above.
        resetCards();

        initHandler();

        AdRequest adRequest = new AdRequest.Builder()
                .build();


        try {
            // A null flag throws inside this try and is printed, so the screen opens without a
            // banner.
            if (myprefrence.getGoogle().equals("1")) {
                adView = new AdView(this);
                try {
                    adView.setAdUnitId(myprefrence.getGoogleBanner());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The banner is only built when the Google flag is "1", and any failure is printed
                // rather than stopping the screen.
                adView.setAdSize(AdSize.BANNER);
                adView.loadAd(adRequest);

                LinearLayout adContainer = this.findViewById(R.id.banner_container);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Message 680 deals new cards, message 100 refreshes the counters
    private void initHandler(){
        // Stored in a static field so other screens can post 680 or 100 here; it is nulled on
        // close and on destroy so later posts fail on null instead of reaching a finished screen.
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch(message.what){
                    case 680:
                        resetCards();
                        break;
                    case  100:
                        refreshCounters();
                        break;
                }
                // Returning false lets the Handler's own handleMessage run afterwards; unknown
                // codes fall through the switch and do nothing.
                return false;
            }
        });
    }
    /**
     * Back is ignored, so the only way out is the close button, which calls the parent
     * onBackPressed directly.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Each call draws three values independently, so duplicates are possible: draws of 50, 20 and
     * 50 put 50 on two cards. flipCardOne pays cardOneBet, flipCardTwo pays cardTwoBet, and
     * flipCardThree pays cardThreeBet.
     */
    public void resetCards(){
        this.cardOneBet = GameUtils.getRandomBetValue(this);
        this.cardTwoBet = GameUtils.getRandomBetValue(this);
        this.cardThreeBet = GameUtils.getRandomBetValue(this);

        // Flipping is turned on again for every card, so a round dealt through message 680 can be
        // played.
        this.flipCardOne.setFlipEnabled(true);
        this.flipCardTwo.setFlipEnabled(true);
        this.flipCardThree.setFlipEnabled(true);

        // Concatenating with "" turns the int into the text shown on the card face.
        this.betValueOne.setText(""+this.cardOneBet);
        this.betValueTwo.setText(""+this.cardTwoBet);
        this.betValueThree.setText(""+this.cardThreeBet);

        // The close button works again only between rounds, once no flip has completed since this
        // deal.
        this.closeButton.setClickable(true);

        this.coinAnimations.setVisibility(View.GONE);

        refreshCounters();

        // The card frames stay unclickable, so the cards flip, until a flip completes; with no
        // free card left they block the cards at once and the label says so.
        boolean noFreeCard = GamePrefs.getFreeCards(this) < 1;
        this.cardOne.setClickable(noFreeCard);
        this.cardTwo.setClickable(noFreeCard);
        this.cardThree.setClickable(noFreeCard);

        this.noFreeCardLabel.setText(noFreeCard ? "You Have No Free Card" : "");
        this.noFreeCardLabel.setVisibility(noFreeCard ? View.VISIBLE : View.GONE);
    }
    /**
     * Both counts are read fresh from GamePrefs, so values changed by other screens appear after
     * message 100.
     */
    public void refreshCounters(){
        this.coinText.setText(""+ GamePrefs.getCoins(HEAFreeFlipCardActivity.this));
        this.freeFlipCardText.setText("Free Card : " + GamePrefs.getFreeCards(HEAFreeFlipCardActivity.this));
    }
    /**
     * Only the first reveal of a round passes this check, because the first call moves the state
     * from GONE to INVISIBLE.
     */
    public void revealCard(int betValue){
        if( this.coinAnimations.getVisibility() == View.GONE) {
            // Marks the round revealed at once, while the coins stay hidden, so a second card
            // flipped before the coins show neither takes nor pays.
            this.coinAnimations.setVisibility(View.INVISIBLE);

            // One free card is taken; resetCards blocks the cards when none is left.
            GamePrefs.setFreeCards(HEAFreeFlipCardActivity.this, GamePrefs.getFreeCards(HEAFreeFlipCardActivity.this) - 1);

            refreshCounters();

            // A one-second delay lets the flip animation settle before the coins appear.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    coinAnimations.setVisibility(View.VISIBLE);
                    SoundManager.playCoinSound(HEAFreeFlipCardActivity.this);

                    // This adds three more seconds, so the winner screen opens about four seconds
                    // after the flip completes.
                    openWinnerScreen(betValue);
                }
            }, 1000);
        }
    }
    /**
     * Waits 3000 ms, then opens ZOSWinnerActivity with the card's value under "winnerCoin" and an
     * empty "type".
     */
    public void openWinnerScreen(int winnerCoin){

        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(HEAFreeFlipCardActivity.this, ZOSWinnerActivity.class);
                intent.putExtra("winnerCoin",winnerCoin);
                intent.putExtra("type","");
                startActivity(intent);
            }
        }, 3000);
    }
    /**
     * Every click plays the click sound, but only the close button leads to an action.
     */
    @Override
    public void onClick(View v) {
        SoundManager.playClickSound(this);
        if(v == this.closeButton) {
            // The handler is cleared before leaving, so posts made during teardown are not
            // delivered here.
            messageHandler = null;
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also cleared here, for the case where the screen is destroyed without the close button.
        messageHandler = null;
    }
}
