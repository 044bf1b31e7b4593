/*
 * Runs a nine-card scratch game: each round deals nine cards from CardDeck, shows each card's
 * image under a scratch layer, and compares the values of the first three cards the player fully
 * reveals. onCreate binds the views, sets the fonts, attaches the reveal listeners, deals the
 * first round through resetGame, builds the static message handler, and may add a banner ad. The
 * first scratch movement of a round charges 500 coins once through deductEntryCoins, and each full
 * reveal records that card's 1-based position in pickedCards. When three positions are recorded,
 * three equal values count as a win, and showResult followed by openResultScreen opens the winner
 * or loser screen after two delays. Messages posted to messageHandler with what 100 or 680 refresh
 * the coin label or start a new round.
 */
package com.WeldeVan.allgames.Fragment.ScratchCard;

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
import com.anupkumarpanwar.scratchview.ScratchView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import game.engine.core.shared.util.CardDeck;
import game.engine.core.shared.util.CardItem;
import game.engine.core.shared.util.CoinStore;
import game.engine.core.shared.util.SoundPlayer;

/**
 * Implements View.OnClickListener only for the close button, which setupScratchListeners registers
 * with this activity.
 */
public class XIOLuckyScratchCardActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Static, so it is reachable as XIOLuckyScratchCardActivity.messageHandler; initHandler sets
     * it after the first resetGame, and onClick sets it back to null when the close button closes
     * the screen.
     */
    public static Handler messageHandler;
    /**
     * True while the current round's 500-coin entry charge is still owed; deductEntryCoins clears
     * it and resetGame sets it again.
     */
    private Boolean entryFeeDue = true;
    public TextView resultLabel;
    private TextView noFreeCardLabel, screenTitleLabel, coinText;
    private FrameLayout coinAlert;
    public AppCompatButton closeButton;
    private Typeface font;
    public ConstraintLayout coinAnimations;
    /**
     * Their clickable state is switched by the reveal listeners, onCardRevealed and resetGame;
     * card n pairs with scratchViewn and betImagen.
     */
    public FrameLayout card1, card2, card3, card4, card5, card6, card7, card8, card9;
    private ImageView betImage1, betImage2, betImage3, betImage4, betImage5, betImage6, betImage7, betImage8, betImage9;
    /**
     * Empty until resetGame fills it from CardDeck.dealCards; index i holds the card shown by
     * betImage i+1 under scratchView i+1, so entries 0 to 8 are read.
     */
    private CardItem[] cardItems = new CardItem[0];
    /**
     * Holds the 1-based positions (1 to 9) of fully revealed cards in reveal order, with 0 marking
     * an empty slot; 0 works as the marker because no card has position 0. Example: revealing card
     * 4, then 7, then 2 gives {4, 7, 2}.
     */
    private int[] pickedCards = new int[]{0, 0, 0};
    /**
     * Created only when the stored Google flag equals "1"; otherwise it stays null.
     */
    AdView bannerAd;

    public ScratchView scratchView1, scratchView2, scratchView3, scratchView4,scratchView5,
                       scratchView6, scratchView7, scratchView8, scratchView9;

    // 100 refreshes the coin label, 680 starts a new round
    private void initHandler() {
        // The Handler(Callback) constructor binds to the looper of the calling thread; onCreate
        // runs on the main thread, so both messages are handled on the UI thread.
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        updateCoinLabel();
                        break;
                    case 680:
                        resetGame();
                        break;
                }
                // Returning false lets the Handler also call its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });

    }

    /**
     * All nine listeners follow one pattern: listener n sets the other eight cards clickable,
     * leaves card n as it is, charges the entry fee, and on full reveal reports position n to
     * onCardRevealed.
     */
    private void setupScratchListeners() {
        closeButton.setOnClickListener(this);

        scratchView1.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealPercentChangedListener(ScratchView scratchCard, float visiblePercent) {
                // Once scratching starts, the close button stops taking clicks until resetGame
                // makes it clickable again.
                closeButton.setClickable(false);
                card2.setClickable(true);
                card3.setClickable(true);
                card4.setClickable(true);
                card5.setClickable(true);
                card6.setClickable(true);
                card7.setClickable(true);
                card8.setClickable(true);
                card9.setClickable(true);

                // The percent callback fires repeatedly while scratching; deductEntryCoins keeps
                // the charge to one per round through entryFeeDue.
                deductEntryCoins();
            }

            @Override
            public void onRevealed(ScratchView scratchCard) {
                scratchCard.g();
                // The 1-based position is turned into an index into cardItems by subtracting 1 in
                // onCardRevealed.
                onCardRevealed(1);
            }
        });

        // Same steps as scratchView1's listener, with card2 left out of the clickable set and
        // position 2 reported on reveal.
        scratchView2.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealPercentChangedListener(ScratchView scratchCard, float visiblePercent) {

                closeButton.setClickable(false);
                card1.setClickable(true);
                card3.setClickable(true);
                card4.setClickable(true);
                card5.setClickable(true);
                card6.setClickable(true);
                card7.setClickable(true);
                card8.setClickable(true);
                card9.setClickable(true);

                deductEntryCoins();
            }

            @Override
            public void onRevealed(ScratchView scratchCard) {
                scratchCard.g();
                onCardRevealed(2);
            }
        });

        scratchView3.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealPercentChangedListener(ScratchView scratchCard, float visiblePercent) {
                closeButton.setClickable(false);
                card1.setClickable(true);
                card2.setClickable(true);
                card4.setClickable(true);
                card5.setClickable(true);
                card6.setClickable(true);
                card7.setClickable(true);
                card8.setClickable(true);
                card9.setClickable(true);

                deductEntryCoins();
            }

            @Override
            public void onRevealed(ScratchView scratchCard) {
                scratchCard.g();
                onCardRevealed(3);
            }
        });

        scratchView4.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealPercentChangedListener(ScratchView scratchCard, float visiblePercent) {
                closeButton.setClickable(false);
                card1.setClickable(true);
                card2.setClickable(true);
                card3.setClickable(true);
                card5.setClickable(true);
                card6.setClickable(true);
                card7.setClickable(true);
                card8.setClickable(true);
                card9.setClickable(true);

                deductEntryCoins();
            }

            @Override
            public void onRevealed(ScratchView scratchCard) {
                scratchCard.g();
                onCardRevealed(4);
            }
        });

        scratchView5.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealPercentChangedListener(ScratchView scratchCard, float visiblePercent) {
                closeButton.setClickable(false);
                card1.setClickable(true);
                card2.setClickable(true);
                card3.setClickable(true);
                card4.setClickable(true);
                card6.setClickable(true);
                card7.setClickable(true);
                card8.setClickable(true);
                card9.setClickable(true);

                deductEntryCoins();
            }

            @Override
            public void onRevealed(ScratchView scratchCard) {
                scratchCard.g();
                onCardRevealed(5);
            }
        });

        // Same steps again, here for position 6; each listener skips only its own card when
        // setting the others clickable.
        scratchView6.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealPercentChangedListener(ScratchView scratchCard, float visiblePercent) {
                closeButton.setClickable(false);
                card1.setClickable(true);
                card2.setClickable(true);
                card3.setClickable(true);
                card4.setClickable(true);
                card5.setClickable(true);
                card7.setClickable(true);
                card8.setClickable(true);
                card9.setClickable(true);

                deductEntryCoins();
            }

            @Override
            public void onRevealed(ScratchView scratchCard) {
                scratchCard.g();
                onCardRevealed(6);
            }
        });

        scratchView7.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealPercentChangedListener(ScratchView scratchCard, float visiblePercent) {
                closeButton.setClickable(false);
                card1.setClickable(true);
                card2.setClickable(true);
                card3.setClickable(true);
                card4.setClickable(true);
                card5.setClickable(true);
                card6.setClickable(true);
                card8.setClickable(true);
                card9.setClickable(true);

                deductEntryCoins();
            }

            @Override
            public void onRevealed(ScratchView scratchCard) {
                scratchCard.g();
                onCardRevealed(7);
            }
        });
        scratchView8.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealPercentChangedListener(ScratchView scratchCard, float visiblePercent) {
                closeButton.setClickable(false);
                card1.setClickable(true);
                card2.setClickable(true);
                card3.setClickable(true);
                card4.setClickable(true);
                card5.setClickable(true);
                card6.setClickable(true);
                card7.setClickable(true);
                card9.setClickable(true);

                deductEntryCoins();
            }

            @Override
            public void onRevealed(ScratchView scratchCard) {
                scratchCard.g();
                onCardRevealed(8);
            }
        });
        scratchView9.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealPercentChangedListener(ScratchView scratchCard, float visiblePercent) {
                closeButton.setClickable(false);
                card1.setClickable(true);
                card2.setClickable(true);
                card3.setClickable(true);
                card4.setClickable(true);
                card5.setClickable(true);
                card6.setClickable(true);
                card7.setClickable(true);
                card8.setClickable(true);

                deductEntryCoins();
            }

            @Override
            public void onRevealed(ScratchView scratchCard) {
                scratchCard.g();
                onCardRevealed(9);
            }
        });


    }

    /**
     * Must run before applyFonts, setupScratchListeners and resetGame, since all of them use the
     * fields assigned here.
     */
    private void bindViews() {
        resultLabel = findViewById(R.id.lblResult);
        noFreeCardLabel = findViewById(R.id.lblNoFreeCard);
        coinAlert =  findViewById(R.id.coinAlert);
        screenTitleLabel = findViewById(R.id.lblScreenTitle);
        coinText = findViewById(R.id.txtCoin);

        coinAnimations = findViewById(R.id.coinAnimations);
        // Starts hidden; showResult reads its visibility to tell whether a result is already being
        // shown.
        coinAnimations.setVisibility(View.GONE);

        scratchView1 = findViewById(R.id.scratch_view1);
        scratchView2 = findViewById(R.id.scratch_view2);
        scratchView3 = findViewById(R.id.scratch_view3);
        scratchView4 = findViewById(R.id.scratch_view4);
        scratchView5 = findViewById(R.id.scratch_view5);
        scratchView6 = findViewById(R.id.scratch_view6);
        scratchView7 = findViewById(R.id.scratch_view7);
        scratchView8 = findViewById(R.id.scratch_view8);
        scratchView9 = findViewById(R.id.scratch_view9);
        card1 = findViewById(R.id.card1);
        card2 = findViewById(R.id.card2);
        card3 = findViewById(R.id.card3);
        card4 = findViewById(R.id.card4);
        card5 = findViewById(R.id.card5);
        card6 = findViewById(R.id.card6);
        card7 = findViewById(R.id.card7);
        card8 = findViewById(R.id.card8);
        card9 = findViewById(R.id.card9);
        betImage1 = findViewById(R.id.imgBetValue1);
        betImage2 = findViewById(R.id.imgBetValue2);
        betImage3 = findViewById(R.id.imgBetValue3);
        betImage4 = findViewById(R.id.imgBetValue4);
        betImage5 = findViewById(R.id.imgBetValue5);
        betImage6 = findViewById(R.id.imgBetValue6);
        betImage7 = findViewById(R.id.imgBetValue7);
        betImage8 = findViewById(R.id.imgBetValue8);
        betImage9 = findViewById(R.id.imgBetValue9);
        closeButton = findViewById(R.id.btnClose);
    }

    private void applyFonts() {
        // Loads the font from the app's assets folder and applies it to the four text labels.
        font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        resultLabel.setTypeface(font);
        screenTitleLabel.setTypeface(font);
        coinText.setTypeface(font);
        noFreeCardLabel.setTypeface(font);
    }

    /**
     * Any nonzero result takes the win branch, though openResultScreen acts only on 0 and 1;
     * onCardRevealed passes only 0 or 1.
     */
    private void showResult(final int result) {
        // While coinAnimations is GONE, the result is shown after 1 second and coinAnimations is
        // made visible; a call while it is visible takes only the else branch. openResultScreen
        // then waits another 3 seconds, so the next screen opens about 4 seconds after the third
        // reveal.
        if (coinAnimations.getVisibility() == View.GONE) {
            // The no-argument Handler binds to the current thread's looper, which is the UI thread
            // here because reveal callbacks arrive from the view.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (result == 0) {
                        resultLabel.setText("Better Luck Next Time");
                    SoundPlayer.playLoseSound(XIOLuckyScratchCardActivity.this);


                    } else {
                        resultLabel.setText("Congratulations \n You Win");
                        SoundPlayer.playWinSound(XIOLuckyScratchCardActivity.this);
                    }
                    coinAnimations.setVisibility(View.VISIBLE);

                    openResultScreen(result);
                }
            }, 1000);
        } else {
            scratchView1.k();
            scratchView2.k();
            scratchView3.k();
            scratchView4.k();
            scratchView5.k();
            scratchView6.k();
            scratchView7.k();
            scratchView8.k();
            scratchView9.k();
        }
    }

    /**
     * Fills the first empty slot of pickedCards with the given position; once all three are
     * filled, further calls leave the array unchanged and repeat the comparison below.
     */
    public void onCardRevealed(int tag) {
        if (pickedCards[0] == 0) {
            pickedCards[0] = tag;
        } else if (pickedCards[1] == 0) {
            pickedCards[1] = tag;
        } else if (pickedCards[2] == 0) {
            pickedCards[2] = tag;
        }
        // With three positions recorded, all nine cards become clickable and the result is
        // decided; with fewer, the else branch sets all nine non-clickable, including the card
        // just revealed.
        if (pickedCards[0] != 0 && pickedCards[1] != 0 && pickedCards[2] != 0) {
            card1.setClickable(true);
            card2.setClickable(true);
            card3.setClickable(true);
            card4.setClickable(true);
            card5.setClickable(true);
            card6.setClickable(true);
            card7.setClickable(true);
            card8.setClickable(true);
            card9.setClickable(true);

            // Three picked cards with the same value win
            if (cardItems[pickedCards[0] - 1].getValue() == cardItems[pickedCards[1] - 1].getValue() && cardItems[pickedCards[0] - 1].getValue() == cardItems[pickedCards[2] - 1].getValue()) {
                // Example: picks {4, 7, 2} compare cardItems[3], cardItems[6] and cardItems[1];
                // one differing value sends showResult(0).
                showResult(1);
            } else {
                showResult(0);
            }
        } else {
            card1.setClickable(false);
            card2.setClickable(false);
            card3.setClickable(false);
            card4.setClickable(false);
            card5.setClickable(false);
            card6.setClickable(false);
            card7.setClickable(false);
            card8.setClickable(false);
            card9.setClickable(false);
        }
    }

    /**
     * Called from every reveal-percent callback of all nine scratch views.
     */
    public void deductEntryCoins() {
        // entryFeeDue makes the 500-coin charge happen once per round. Without it, every
        // reveal-percent callback would deduct again. resetGame sets entryFeeDue back to true.
        if (entryFeeDue) {
            entryFeeDue = false;
            // Reads the stored total, subtracts 500 and writes it back; example: 1200 coins
            // becomes 700. The label refresh below shows the new total at once.
            CoinStore.setCoins(this, CoinStore.getCoins(this) - 500);
            updateCoinLabel();
        }
    }

    /**
     * Runs from onCreate for the first round and from message 680 for later rounds; picks, the
     * result overlay and the entry charge are cleared before the new deal so no state carries
     * over.
     */
    public void resetGame() {
        card1.setClickable(false);
        card2.setClickable(false);
        card3.setClickable(false);
        card4.setClickable(false);
        card5.setClickable(false);
        card6.setClickable(false);
        card7.setClickable(false);
        card8.setClickable(false);
        card9.setClickable(false);
        // Restores the close button that the reveal listeners made unclickable during the round.
        closeButton.setClickable(true);
        pickedCards[0] = 0;
        pickedCards[1] = 0;
        pickedCards[2] = 0;

        coinAnimations.setVisibility(View.GONE);

        entryFeeDue = true;
        // Replaces the whole array, so indices 0 to 8 of the new deal must exist for the nine
        // image updates below.
        cardItems = CardDeck.dealCards();
        betImage1.setImageResource(cardItems[0].getImageResource());
        betImage2.setImageResource(cardItems[1].getImageResource());
        betImage3.setImageResource(cardItems[2].getImageResource());
        betImage4.setImageResource(cardItems[3].getImageResource());
        betImage5.setImageResource(cardItems[4].getImageResource());
        betImage6.setImageResource(cardItems[5].getImageResource());
        betImage7.setImageResource(cardItems[6].getImageResource());
        betImage8.setImageResource(cardItems[7].getImageResource());
        betImage9.setImageResource(cardItems[8].getImageResource());

        updateCoinLabel();

        // Below 1000 stored coins the coin alert is shown and all nine cards are made clickable;
        // example: 900 coins shows the alert, 1000 hides it.
        if (CoinStore.getCoins(this) < 1000) {
            card1.setClickable(true);
            card2.setClickable(true);
            card3.setClickable(true);
            card4.setClickable(true);
            card5.setClickable(true);
            card6.setClickable(true);
            card7.setClickable(true);
            card8.setClickable(true);
            card9.setClickable(true);
            coinAlert.setVisibility(View.VISIBLE);
        } else {
            coinAlert.setVisibility(View.GONE);
        }

    }
    public void updateCoinLabel() {
        // Concatenating with "" turns the int total into its decimal text.
        coinText.setText("" + CoinStore.getCoins(this));
    }
    /**
     * Waits 3 seconds, then runs the scratch views' k() calls and opens the next screen; result 1
     * opens the winner screen and result 0 the loser screen, while any other value opens nothing.
     */
    public void openResultScreen(final int result) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                scratchView1.k();
                scratchView2.k();
                scratchView3.k();
                scratchView4.k();
                scratchView5.k();
                scratchView6.k();
                scratchView7.k();
                scratchView8.k();
                scratchView9.k();

                if (result == 1) {
                    Intent winnerIntent = new Intent(XIOLuckyScratchCardActivity.this, ZOSWinnerActivity.class);
                    // Passes winnerCoin as the int 5000, while the loser intent below passes it as
                    // the String "1000"; each receiving screen must read the extra with the getter
                    // matching its type.
                    winnerIntent.putExtra("winnerCoin", 5000);
                    winnerIntent.putExtra("type", "");
                    startActivity(winnerIntent);
                }
                if (result == 0) {
                    Intent loserIntent = new Intent(XIOLuckyScratchCardActivity.this, ALILosserActivity.class);
                    loserIntent.putExtra("winnerCoin", "1000");
                    loserIntent.putExtra("type", "");
                    startActivity(loserIntent);
                }
            }

        }, 3000);
    }


    @Override
    public void onClick(View v) {

        // The click sound plays for every view routed here, before the close check.
        SoundPlayer.playClickSound(this);

        if (v == closeButton) {
            // Clearing the static handler before leaving means messages posted to it later cannot
            // reach this closed activity.
            XIOLuckyScratchCardActivity.messageHandler = null;
            // Calls the superclass back handling directly because this class's own onBackPressed
            // override is empty.
            super.onBackPressed();
        }
    }


    // The system back button is ignored; the close button is the only way out
    @Override
    public void onBackPressed() {

    }

    /**
     * Order matters: bindViews fills the fields that applyFonts, setupScratchListeners and
     * resetGame use, and resetGame runs before initHandler, so messageHandler is not set during
     * the first deal.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eikc_activity_lucky_scratch_card_screen);

        bindViews();
        applyFonts();
        setupScratchListeners();
        resetGame();
        initHandler();


        AdRequest adRequest = new AdRequest.Builder().build();
        // Any exception during ad setup is printed and swallowed, so the game still starts without
        // a banner; for example, if getGoogle returned null, the equals call would throw and be
        // caught here.
        try {

            if (myprefrence.getGoogle().equals("1")) {
                bannerAd = new AdView(this);
                // A failure setting the unit id is caught separately, so the banner is still
                // sized, loaded and added.
                try {
                    bannerAd.setAdUnitId(myprefrence.getGoogleBanner());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bannerAd.setAdSize(AdSize.BANNER);
                bannerAd.loadAd(adRequest);
                LinearLayout adContainer = findViewById(R.id.banner_container);
                // The container is made visible only on this path, when a banner view is actually
                // added to it.
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(bannerAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
