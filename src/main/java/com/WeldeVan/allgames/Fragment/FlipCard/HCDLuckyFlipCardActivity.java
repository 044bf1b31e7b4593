/*
 * Runs a pay-to-flip card round. Eight flip views sit over eight shuffled card images, and turning
 * one to its value side charges 1000 coins and pays by the card's name. resetBoard deals a new
 * shuffle, re-arms flipping and hides the coin overlay; that overlay doubles as the flag that lets
 * only the first reveal of a round charge. A reveal waits 1000 ms to show the result and overlay,
 * then another 3000 ms before opening the winner or loser screen. A static handler lets posted
 * messages refresh the coin text or reset the board, and a banner ad is added only when
 * preferences turn it on.
 */
package com.WeldeVan.allgames.Fragment.FlipCard;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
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

import app.game.core.data.util.CardItem;
import app.game.core.data.util.CoinPrefs;
import app.game.core.data.util.GameRandom;
import app.game.core.data.util.SoundPlayer;

public class HCDLuckyFlipCardActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView coinText;private FrameLayout coinAlertLayout;
    private TextView noFreeCardLabel;
    private TextView screenTitleLabel;
    public AppCompatButton closeButton;
    /**
     * This field is static and so shared by every instance. Each onCreate replaces it, and closing
     * or destroying the activity sets it to null.
     */
    public static Handler messageHandler;
    /**
     * Starts empty and is filled by resetBoard during onCreate. revealCard indexes it 0 to 7 by
     * card position, so a shuffle must hold at least eight items.
     */
    private CardItem [] cards = {};
    /**
     * Images under the flip views; image n shows cards[n-1].
     */
    private ImageView betValueImage1;private ImageView betValueImage2;private ImageView betValueImage3;private ImageView betValueImage4;private ImageView betValueImage5;private ImageView betValueImage6;
    private ImageView betValueImage7;private ImageView betValueImage8;
    private Typeface typeface;
    public TextView resultLabel;

    private EasyFlipView flipCard1;
    private EasyFlipView flipCard2;
    private EasyFlipView flipCard3;
    private EasyFlipView flipCard4;
    private EasyFlipView flipCard5;
    private EasyFlipView flipCard6;
    private EasyFlipView flipCard7;
    private EasyFlipView flipCard8;


    private FrameLayout card1Layout;private FrameLayout card2Layout;private FrameLayout card3Layout;private FrameLayout card4Layout;
    private FrameLayout card5Layout;private FrameLayout card6Layout;private FrameLayout card7Layout;private FrameLayout card8Layout;

    /**
     * Its visibility is also the round state. GONE means no reveal yet this round, and INVISIBLE
     * or VISIBLE means the stake has already been taken.
     */
    public ConstraintLayout coinAnimationLayout;
    AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ekdc_activity_lucky_flip_card_screen);
        // Views must be bound before the typeface, listeners and resetBoard, since each of these
        // uses them. The handler is created last, after the first deal.
        findViews();
        applyTypeface();
        setFlipListeners();
        resetBoard();
        createMessageHandler();

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        try {
            // The banner is added only when the stored flag equals "1". Any exception here,
            // including one from getGoogle, is printed and leaves the activity without a banner.
            if (myprefrence.getGoogle().equals("1")) {
                adView = new AdView(this);
                // A failure while setting the unit id is caught on its own, so sizing, loading and
                // adding the banner still go ahead.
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

    private void createMessageHandler(){

        // 100 refreshes the coin count, 680 resets the board
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // The two checks are separate ifs, not else-if. A what other than 100 or 680 does
                // nothing.
                if(msg.what == 100){

                    updateCoinText();

                }
                if(msg.what == 680){

                    resetBoard();

                }

                // Returning false lets the Handler go on to its own handleMessage, which this
                // Handler does not override.
                return false;

            }

        });

    }

    /**
     * All eight listeners run the same steps and pass their own 0-based index, flipCard1 as 0
     * through flipCard8 as 7. The sound, close lock and clickable call run on every completed
     * flip, including the turn back to the face-down side.
     */
    private void setFlipListeners(){
        // The close button shares the activity's onClick with nothing else registered here.
        closeButton.setOnClickListener(this);

        flipCard1.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundPlayer.playFlip(HCDLuckyFlipCardActivity.this);
                // Close stays unclickable after any flip until resetBoard makes it clickable
                // again.
                closeButton.setClickable(false);
                setCardsClickable(true);
                // Only the turn to the value settles the round; the automatic turn back to the
                // face-down side neither takes nor pays.
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) return;
                revealCard(0);
            }
        });

        flipCard2.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundPlayer.playFlip(HCDLuckyFlipCardActivity.this);
                closeButton.setClickable(false);
                setCardsClickable(true);
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) return;
                revealCard(1);
            }
        });
        flipCard3.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundPlayer.playFlip(HCDLuckyFlipCardActivity.this);
                closeButton.setClickable(false);
                setCardsClickable(true);
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) return;
                revealCard(2);
            }
        });
        flipCard4.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundPlayer.playFlip(HCDLuckyFlipCardActivity.this);
                closeButton.setClickable(false);
                setCardsClickable(true);
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) return;
                revealCard(3);
            }
        });

        flipCard5.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundPlayer.playFlip(HCDLuckyFlipCardActivity.this);
                closeButton.setClickable(false);
                setCardsClickable(true);
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) return;
                revealCard(4);
            }
        });

        flipCard6.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundPlayer.playFlip(HCDLuckyFlipCardActivity.this);
                closeButton.setClickable(false);
                setCardsClickable(true);
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) return;
                revealCard(5);
            }
        });
        flipCard7.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundPlayer.playFlip(HCDLuckyFlipCardActivity.this);
                closeButton.setClickable(false);
                setCardsClickable(true);
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) return;
                revealCard(6);
            }
        });
        flipCard8.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundPlayer.playFlip(HCDLuckyFlipCardActivity.this);
                closeButton.setClickable(false);
                setCardsClickable(true);
                if (newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE) return;
                revealCard(7);
            }
        });
    }


    private void findViews(){
        coinText = findViewById(R.id.txtCoin);
        screenTitleLabel = findViewById(R.id.lblScreenTitle);
        resultLabel = findViewById(R.id.lblResult);
        coinAlertLayout = findViewById(R.id.coinAlert);
        noFreeCardLabel = findViewById(R.id.lblNoFreeCard);

        coinAnimationLayout = findViewById(R.id.coinAnimations);
        coinAnimationLayout.setVisibility(View.GONE);
        closeButton = findViewById(R.id.btnClose);


        flipCard1 = findViewById(R.id.flipCard1);
        flipCard2 = findViewById(R.id.flipCard2);
        flipCard3 = findViewById(R.id.flipCard3);
        flipCard4 = findViewById(R.id.flipCard4);
        flipCard5 = findViewById(R.id.flipCard5);
        flipCard6 = findViewById(R.id.flipCard6);
        flipCard7 = findViewById(R.id.flipCard7);
        flipCard8 = findViewById(R.id.flipCard8);

        betValueImage1 = findViewById(R.id.imgBetValue1);betValueImage2 = findViewById(R.id.imgBetValue2);betValueImage3 = findViewById(R.id.imgBetValue3);
        betValueImage4 = findViewById(R.id.imgBetValue4);betValueImage5 = findViewById(R.id.imgBetValue5);betValueImage6 = findViewById(R.id.imgBetValue6);
        betValueImage7 = findViewById(R.id.imgBetValue7);betValueImage8 = findViewById(R.id.imgBetValue8);

        card1Layout = findViewById(R.id.card1);
        card2Layout = findViewById(R.id.card2);
        card3Layout = findViewById(R.id.card3);
        card4Layout = findViewById(R.id.card4);
        card5Layout = findViewById(R.id.card5);
        card6Layout = findViewById(R.id.card6);
        card7Layout = findViewById(R.id.card7);
        card8Layout = findViewById(R.id.card8);
    }

    private void applyTypeface(){
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        coinText.setTypeface(typeface);
        screenTitleLabel.setTypeface(typeface);
        noFreeCardLabel.setTypeface(typeface);
        resultLabel.setTypeface(typeface);
    }

    /**
     * Empty override, so the system back action does nothing here. The close button in onClick is
     * the way out.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Opens the loser screen 3000 ms after it is called. It passes the 1000 stake as the string
     * "1000" under winnerCoin and an empty type, and this activity is not finished, so it stays
     * beneath the new screen.
     */
    public void launchLoserScreen()
    {
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run() {
                Intent intent = new Intent(HCDLuckyFlipCardActivity.this, ALILosserActivity.class);
                intent.putExtra("winnerCoin", "1000");
                intent.putExtra("type", "");
                startActivity(intent);

            }
        }, 3000);
    }

    /**
     * Starts a round by re-enabling flipping on all eight views and the close button. Hiding the
     * coin overlay re-arms revealCard's one-charge check.
     */
    public void resetBoard(){
        flipCard1.setFlipEnabled(true);flipCard2.setFlipEnabled(true);flipCard3.setFlipEnabled(true);flipCard4.setFlipEnabled(true);
        flipCard5.setFlipEnabled(true);flipCard6.setFlipEnabled(true);flipCard7.setFlipEnabled(true);flipCard8.setFlipEnabled(true);
        closeButton.setClickable(true);
        coinAnimationLayout.setVisibility(View.GONE);
        // Image n comes from cards[n-1], the same index that revealCard(n-1) reads, so the shown
        // picture and the payout always match.
        cards = GameRandom.shuffledCards();
        betValueImage1.setImageResource(cards[0].getImageResource());
        betValueImage2.setImageResource(cards[1].getImageResource());
        betValueImage3.setImageResource(cards[2].getImageResource());
        betValueImage4.setImageResource(cards[3].getImageResource());
        betValueImage5.setImageResource(cards[4].getImageResource());
        betValueImage6.setImageResource(cards[5].getImageResource());
        betValueImage7.setImageResource(cards[6].getImageResource());
        betValueImage8.setImageResource(cards[7].getImageResource());
        updateCoinText();


        if(CoinPrefs.getCoins(this) <= 1000){
            coinAlertLayout.setVisibility(View.VISIBLE);
            setCardsClickable(true);
        }
        else{
            coinAlertLayout.setVisibility(View.GONE);
            setCardsClickable(false);
        }
    }

    public void updateCoinText(){
        // Reads the stored total fresh each time instead of keeping a cached count.
        coinText.setText("" + CoinPrefs.getCoins(this));
    }

    /**
     * Toggles only the FrameLayout containers. The flip views' own setFlipEnabled state is left
     * unchanged.
     */
    public void setCardsClickable(boolean value){
        card1Layout.setClickable(value);card2Layout.setClickable(value);card3Layout.setClickable(value);card4Layout.setClickable(value);
        card5Layout.setClickable(value);card6Layout.setClickable(value);card7Layout.setClickable(value);card8Layout.setClickable(value);
    }

    /**
     * The hidden coin overlay works as the "no reveal pending" flag. The first reveal marks it at
     * once (invisible until the delayed callback shows it), so further flips charge nothing until
     * resetBoard hides it again.
     */
    public void revealCard(int cardIndex){
        if(coinAnimationLayout.getVisibility() == View.GONE){
            coinAnimationLayout.setVisibility(View.INVISIBLE);
         // The 1000 stake is taken before the payout is known. For example, 6000 coins become
         // 5000, and the label shows 5000 at once.
         CoinPrefs.setCoins(this, CoinPrefs.getCoins(this) - 1000);
            updateCoinText();

            // Five names pay, from gold at 5000 down to ball at 1000. Any other name leaves 0 and
            // counts as a loss; for example, a cap pays 3000.
            int winAmount = 0;

            if(cards[cardIndex].getName() == "gold"){
                winAmount = 5000;
            }

            else if(cards[cardIndex].getName() == "hat_green"){
                winAmount = 4000;
            }

            else if(cards[cardIndex].getName() == "cap"){
                winAmount = 3000;
            }

            else if(cards[cardIndex].getName() == "candy"){
                winAmount = 2000;
            }
            else if(cards[cardIndex].getName() == "ball"){
                winAmount = 1000;
            }


            // Copied into a final local so the delayed Runnable can capture it.
            final int finalWinAmount = winAmount;
            // After 1000 ms the result text and sound appear and the overlay becomes visible. The
            // next screen is then scheduled a further 3000 ms on, 4000 ms after the reveal in all.
            // The payout is only handed to the winner screen; this method adds nothing back to the
            // stored coins.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run() {

                    if(finalWinAmount == 0){
                        resultLabel.setText("Better Luck Next Time");
                        SoundPlayer.playLose(HCDLuckyFlipCardActivity.this);
                    }else{
                        resultLabel.setText("Congratulations \n You Win");
                        SoundPlayer.playWin(HCDLuckyFlipCardActivity.this);
                    }

                    coinAnimationLayout.setVisibility(View.VISIBLE);

                  if(finalWinAmount == 0){
                      launchLoserScreen();
                  }else{
                      launchWinnerScreen(finalWinAmount);
                  }

                }
            }, 1000);
        }
    }



    /**
     * Uses the same 3000 ms delay as the loser path, but winnerCoin carries the payout as an int,
     * for example 3000 for a cap.
     */
    public void launchWinnerScreen(int winAmount)
    {
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run() {
                Intent intent = new Intent(HCDLuckyFlipCardActivity.this, ZOSWinnerActivity.class);
                intent.putExtra("winnerCoin", winAmount);
                intent.putExtra("type", "");
                startActivity(intent);

            }
        }, 3000);
    }

    @Override
    public void onClick(View v) {
        // The click sound plays for any view routed here, but only the close button acts. It drops
        // the static handler and runs the superclass back handling, which bypasses the empty
        // onBackPressed override.
        SoundPlayer.playClick(this);
        if (v == closeButton) {
            messageHandler = null;
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here as well, so the static field does not keep this ended activity's handler
        // once it has been destroyed.
        messageHandler = null;
    }

}
