/*
 * Runs a free scratch-card round with three cards, each hiding a prize from
 * GameValues.randomPrize. resetBoard draws the prizes, sets clickability from the free card count
 * and arms freeCardDue. The first reveal progress on any card charges one free card. A full reveal
 * shows the coin animation after one second and opens ZOSWinnerActivity with that card's prize
 * three seconds later. The static messageHandler refreshes the labels on what 100 and starts a new
 * round on what 680.
 */
package com.WeldeVan.allgames.Fragment.ScratchCard;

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

import com.WeldeVan.allgames.R;
import com.WeldeVan.allgames.Activity.myprefrence;
import com.WeldeVan.allgames.Fragment.ActivityMix.ZOSWinnerActivity;
import com.anupkumarpanwar.scratchview.ScratchView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import game.common.data.util.helpers.GamePrefs;
import game.common.data.util.helpers.GameValues;
import game.common.data.util.helpers.SoundHelper;

public class EIKFreeScratchCardActivity extends AppCompatActivity implements View.OnClickListener {
	public static Handler messageHandler;
	public AppCompatButton closeButton;
	private Typeface typeface;
	private Boolean freeCardDue = true;
	private TextView resultLabel, screenTitleLabel, coinLabel, freeScratchLabel, betValueLabel1, betValueLabel2, betValueLabel3;
	public ScratchView scratchCardOne, scratchCardTwo, scratchCardThree;
	AdView adView;
	public FrameLayout cardLayout1, cardLayout2, cardLayout3;
	/**
	 * These are set by resetBoard and read when the matching card is fully revealed.
	 */
	public int prize1 = 0, prize2 = 0, prize3 = 0;
	private TextView noFreeCardLabel;
	public ConstraintLayout coinAnimationsLayout;

	/**
	 * The body is empty, so the system back action does nothing, and only the close button leaves,
	 * through super.onBackPressed().
	 */
	@Override
	public void onBackPressed() {

	}

	private void initMessageHandler() {

		// Handler() with no looper binds to the thread running onCreate, and codes other than 100
		// and 680 are ignored. Returning false lets the Handler's own handleMessage run as well,
		// which is empty here.
		messageHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					case 100: {
						refreshCoinLabels();
					}
					break;
					case 680: {
						resetBoard();
					}
					break;

					default: {

					}
					break;
				}
				return false;

			}
		});
	}

	private void setupScratchListeners() {
		closeButton.setOnClickListener(this);
		scratchCardOne.setRevealListener(new ScratchView.IRevealListener() {
			@Override
			public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
				// Starting any card disables close and makes the other two frames clickable, the
				// same state resetBoard sets when no free card is left.
				closeButton.setClickable(false);
				cardLayout2.setClickable(true);
				cardLayout3.setClickable(true);
				onCardScratched();
			}

			@Override
			public void onRevealed(ScratchView scratchView) {
				scratchView.g();
				// The prize is this card's own field, which holds the value resetBoard drew last.
				showWinnerDelayed(1, prize1);
			}
		});

		scratchCardTwo.setRevealListener(new ScratchView.IRevealListener() {
			@Override
			public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
				closeButton.setClickable(false);
				cardLayout1.setClickable(true);
				cardLayout3.setClickable(true);
				onCardScratched();
			}

			@Override
			public void onRevealed(ScratchView scratchView) {
				scratchView.g();
				showWinnerDelayed(2, prize2);
			}
		});

		scratchCardThree.setRevealListener(new ScratchView.IRevealListener() {
			@Override
			public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
				closeButton.setClickable(false);
				cardLayout1.setClickable(true);
				cardLayout2.setClickable(true);
				onCardScratched();
			}

			@Override
			public void onRevealed(ScratchView scratchView) {
				scratchView.g();
				showWinnerDelayed(3, prize3);
			}
		});
	}

	private void bindViews() {
		resultLabel = findViewById(R.id.lblResult);
		noFreeCardLabel = findViewById(R.id.lblNoFreeCard);
		screenTitleLabel = findViewById(R.id.lblScreenTitle);
		coinLabel = findViewById(R.id.txtCoin);
		freeScratchLabel = findViewById(R.id.txtFreeScratch);
		coinAnimationsLayout = findViewById(R.id.coinAnimations);
		coinAnimationsLayout.setVisibility(View.GONE);
		scratchCardOne = findViewById(R.id.scratch_view1);
		scratchCardTwo = findViewById(R.id.scratch_view2);
		scratchCardThree = findViewById(R.id.scratch_view3);
		betValueLabel1 = findViewById(R.id.txtBetValue1);
		betValueLabel2 = findViewById(R.id.txtBetValue2);
		betValueLabel3 = findViewById(R.id.txtBetValue3);

		cardLayout1 = findViewById(R.id.card1);
		cardLayout2 = findViewById(R.id.card2);
		cardLayout3 = findViewById(R.id.card3);

		closeButton = findViewById(R.id.btnClose);
	}

	private void applyTypeface() {
		// The font is loaded from the assets folder on every onCreate, and createFromAsset throws
		// if the file is missing.
		typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

		resultLabel.setTypeface(typeface);
		noFreeCardLabel.setTypeface(typeface);
		screenTitleLabel.setTypeface(typeface);
		coinLabel.setTypeface(typeface);
		freeScratchLabel.setTypeface(typeface);
		betValueLabel1.setTypeface(typeface);
		betValueLabel2.setTypeface(typeface);
		betValueLabel3.setTypeface(typeface);
	}

	/**
	 * freeCardDue makes the free card count drop by only one per round, though this fires on every
	 * reveal percent change of any card.
	 */
	public void onCardScratched() {
		// Comparing the Boolean to true unboxes it. The field starts true and is set false only
		// here.
		if (freeCardDue == true) {
			freeCardDue = false;
			// resetBoard blocks the cards when no free card is left, so a round always has one to take.
			GamePrefs.setFreeCards(this, GamePrefs.getFreeCards(this) - 1);

			// refresh coin and free card labels
			refreshCoinLabels();
		}
	}

	/**
	 * Restores all per-round state; must run before any scratch so prizes are set and freeCardDue is
	 * true.
	 */
	public void resetBoard() {
		prize1 = GameValues.randomPrize(this);
		prize2 = GameValues.randomPrize(this);
		prize3 = GameValues.randomPrize(this);

		betValueLabel1.setText(prize1 + "");
		betValueLabel2.setText(prize2 + "");
		betValueLabel3.setText(prize3 + "");
		// With no free card left the card frames block the cards and the label says so.
		boolean noFreeCard = GamePrefs.getFreeCards(this) < 1;
		cardLayout1.setClickable(noFreeCard);
		cardLayout2.setClickable(noFreeCard);
		cardLayout3.setClickable(noFreeCard);
		closeButton.setClickable(true);
		coinAnimationsLayout.setVisibility(View.GONE);
		freeCardDue = true;

		// refresh labels
		refreshCoinLabels();

		noFreeCardLabel.setText(noFreeCard ? "You Have No Free Card" : "");
		noFreeCardLabel.setVisibility(noFreeCard ? View.VISIBLE : View.GONE);

	}

	public void refreshCoinLabels() {

		coinLabel.setText(GamePrefs.getCoins(this) + "");
		// Both values are read from GamePrefs on each call, so the labels show the stored counts
		// at that moment.
		freeScratchLabel.setText("Free Card : " + GamePrefs.getFreeCards(this));
	}

	public void showWinnerDelayed(int cardNumber, final int prize) {
		// The winner flow takes four seconds in total, with the coins and sound after 1000 ms here
		// and then openWinnerScreen waiting another 3000 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				coinAnimationsLayout.setVisibility(View.VISIBLE);
				SoundHelper.playCoinSound(EIKFreeScratchCardActivity.this);
				openWinnerScreen(prize);
			}
		}, 1000);
	}

	public void openWinnerScreen(final int prize) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				scratchCardOne.k();
				scratchCardTwo.k();
				scratchCardThree.k();

				Intent intent = new Intent(EIKFreeScratchCardActivity.this, ZOSWinnerActivity.class);
				// The winner screen receives the prize under winnerCoin and an empty type string.
				intent.putExtra("winnerCoin", prize);
				intent.putExtra("type", "");

				startActivity(intent);
			}
		}, 3000);

	}

	@Override
	public void onClick(View v) {
		SoundHelper.playClickSound(EIKFreeScratchCardActivity.this);

		if (v == closeButton) {
			// The static handler is cleared before closing, so messages no longer reach this
			// activity through that field.
			messageHandler = null;
			super.onBackPressed();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lkf_activity_free_scratch_card_screen);

		// bindViews must come first because every later call uses the fields it fills. The handler
		// is created last, after the first resetBoard.
		bindViews();
		applyTypeface();
		setupScratchListeners();
		resetBoard();
		initMessageHandler();


		AdRequest adRequest = new AdRequest.Builder().build();
		try {
			// The banner is added only when myprefrence.getGoogle() equals "1". Any exception in
			// this block is caught and printed, and the container then stays as the layout defines
			// it.
			if(myprefrence.getGoogle().equals("1")){
				adView = new AdView(this);
				try {
					// If setting the ad unit fails, the error is printed and the banner is still
					// sized, loaded and added.
					adView.setAdUnitId(myprefrence.getGoogleBanner());
				} catch (Exception e) {
					e.printStackTrace();
				}
				adView.setAdSize(AdSize.BANNER);
				adView.loadAd(adRequest);

				LinearLayout  adContainer =   findViewById(R.id.banner_container);
				adContainer.setVisibility(View.VISIBLE);

				adContainer.addView(adView);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
