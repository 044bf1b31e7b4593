/*
 * Scratch card menu that shows the coin total and the free scratch count, opens the free scratch
 * screen, and charges 10 hearts to open the lucky scratch screen. refreshUi reads the totals from
 * GamePrefs on create, on resume, and whenever the static uiHandler receives code 100. The lucky
 * path first checks the heart total, then asks for confirmation in a dialog. Hearts are deducted
 * only when the player presses OK.
 */
package com.WeldeVan.allgames.Fragment.ActivityMix;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.WeldeVan.allgames.Fragment.ScratchCard.EIKFreeScratchCardActivity;
import com.WeldeVan.allgames.Fragment.ScratchCard.XIOLuckyScratchCardActivity;
import com.WeldeVan.allgames.R;

import app.game.common.util.helper.GamePrefs;
import app.game.common.util.helper.GameUtils;
import app.game.common.util.helper.SoundUtils;

public class FINScratchCardActivity extends AppCompatActivity implements View.OnClickListener {

	private TextView screenTitle;
	private TextView totalCoinText;
	private TextView freeScratchText;
	private ImageView closeButton;
	private ImageView freeScratchButton;
	private ImageView luckyScratchButton;
	private Typeface font;
	/**
	 * Holds the fee dialog while it is open. Both of its buttons set it to null after dismissing,
	 * and their non-null check skips any later tap.
	 */
	public Dialog playDialog;

	/**
	 * This is static so other screens can ask for a refresh. It is null before onCreate and after
	 * close or destroy.
	 */
	public static Handler uiHandler;

	private void initHandler() {
		uiHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message message) {
				if (message.what == 100) {
					refreshUi();
				}
				return false;
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHandler = null;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.fragment_scratch_card_screen);
		findViews();
		applyFont();
		bindClicks();
		refreshUi();
		// initHandler runs after the views are found, so a code 100 message always has text views
		// to update.
		initHandler();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUi();
	}

	private void findViews() {
		screenTitle = findViewById(R.id.lblScreenTitle);
		totalCoinText = findViewById(R.id.txtTotalCoin);
		freeScratchText = findViewById(R.id.txtFreeSpin);
		closeButton = findViewById(R.id.btnClose);
		freeScratchButton = findViewById(R.id.btnFreeScratch);
		luckyScratchButton = findViewById(R.id.btnLuckyScratch);
	}

	private void applyFont() {
		font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
		screenTitle.setTypeface(font);
		totalCoinText.setTypeface(font);
		freeScratchText.setTypeface(font);
	}

	private void bindClicks() {
		closeButton.setOnClickListener(this);
		freeScratchButton.setOnClickListener(this);
		luckyScratchButton.setOnClickListener(this);
	}

	/**
	 * The helper and the click sound run for every click before the branch. The lucky button path
	 * plays the click sound once more inside showPlayFeeDialog.
	 */
	public void onClick(View view) {
		GameUtils.handleViewClick(this, view);
		SoundUtils.playClick(FINScratchCardActivity.this);
		if (view == closeButton) {
			uiHandler = null;
			super.onBackPressed();
		} else if (view == freeScratchButton) {
			startActivity(new Intent(this, EIKFreeScratchCardActivity.class));
		} else if (view == luckyScratchButton) {
			showPlayFeeDialog();
			return;
		}
	}

	private void showPlayFeeDialog() {
		SoundUtils.playClick(this);
		// The heart count is read once here and reused by the OK handler. The new total is
		// computed from this value, e.g. 25 hearts becomes 15.
		final int heartCount = GamePrefs.getHearts(this);
		// Below 10 hearts, a message is shown and no dialog is built. Exactly 10 hearts is enough
		// and leaves 0.
		if (heartCount < 10) {
			GameUtils.showMessage(this, font, "Sorry You Have No Enough Coin", false);
			return;
		}
		this.playDialog = new Dialog(this);
		this.playDialog.setContentView(R.layout.ndkj_playing_fee_alert);
		TextView message = this.playDialog.findViewById(R.id.txtmsg);
		message.setTypeface(FINScratchCardActivity.this.font);
		message.setText("Use 10 heart to \n play this Game");
		this.playDialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (FINScratchCardActivity.this.playDialog != null) {
					SoundUtils.playClick(FINScratchCardActivity.this);
					// Hearts are written before the lucky scratch screen starts and before the
					// dialog closes. Cancel leaves them unchanged.
					GamePrefs.setHearts(FINScratchCardActivity.this, heartCount - 10);
					FINScratchCardActivity.this.startActivity(new Intent(FINScratchCardActivity.this, XIOLuckyScratchCardActivity.class));
					FINScratchCardActivity.this.playDialog.dismiss();
					FINScratchCardActivity.this.playDialog = null;
				}
			}
		});
		this.playDialog.findViewById(R.id.btnCancle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (FINScratchCardActivity.this.playDialog != null) {
					SoundUtils.playClick(FINScratchCardActivity.this);
					FINScratchCardActivity.this.playDialog.dismiss();
					FINScratchCardActivity.this.playDialog = null;
				}
			}
		});
		// With a transparent window background, only the layout's own background shows around the
		// dialog content.
		this.playDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.playDialog.show();
	}

	/**
	 * The free scratch figure is GamePrefs' scratch count, the same value the profile screen shows
	 * as its scratch total.
	 */
	public void refreshUi() {
		totalCoinText.setText("" + GamePrefs.getCoins(this));
		freeScratchText.setText("Free Scratch : " + GamePrefs.getScratchCount(this));
	}
}
