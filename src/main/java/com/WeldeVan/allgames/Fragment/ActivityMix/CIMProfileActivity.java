/*
 * Profile screen that shows the player's name, avatar, coin total, per-game counts and daily bonus
 * state, all read from GamePrefs by refreshUi. It lets the player edit the name in a dialog, open
 * the avatar picker and open the daily bonus screen. refreshUi runs on create, on resume, and
 * whenever the static messageHandler receives code 100. That way, values changed elsewhere appear
 * when this screen comes back or when another screen posts that code. The handler is created after
 * the views are bound and is set back to null on close and on destroy.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.WeldeVan.allgames.R;

import app.game.common.util.helper.GamePrefs;
import app.game.common.util.helper.GameUtils;
import app.game.common.util.helper.SoundUtils;

public class CIMProfileActivity extends AppCompatActivity implements View.OnClickListener {

	private AppCompatButton closeButton;
	private TextView screenTitle;
	private TextView coinText;
	private ImageView dailyBonusButton;
	private ImageView editNameButton;
	private ImageView selectAvatarButton;
	private ImageView profileImage;
	private LinearLayout dailyBonusLayout;
	private TextView userNameText;
	private TextView dailyBonusText;
	private TextView spinTitle;
	private TextView flipCardTitle;
	private TextView upDownTitle;
	private TextView scratchTitle;
	private TextView sloteTitle;
	private TextView spinValue;
	private TextView flipCardValue;
	private TextView upDownValue;
	private TextView scratchValue;
	private TextView sloteValue;

	/**
	 * Non-null only while the name dialog is open. Both dialog buttons set it back to null after
	 * dismissing it.
	 */
	Dialog nameDialog;

	Typeface font;

	/**
	 * This is static so other screens can ask this one to redraw. It is null before onCreate and
	 * after the close button is used or the screen is destroyed.
	 */
	public static Handler messageHandler;

	private void initHandler() {
		// Returning false lets the Handler run its own handleMessage afterwards. Any code other
		// than 100 is ignored here.
		messageHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message message) {
				if (message.what == 100) {
					refreshUi();
				}
				return false;
			}
		});
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.cike_activity_profile_screen);
		// initHandler comes last, so no message can reach refreshUi before findViews has filled
		// the view fields it writes to.
		findViews();
		applyFont();
		bindClicks();
		refreshUi();
		initHandler();
	}

	private void findViews() {
		screenTitle = findViewById(R.id._lblScreenTitle);
		coinText = findViewById(R.id.txtCoin);
		userNameText = findViewById(R.id.txtUserName);
		selectAvatarButton = findViewById(R.id.btnSelectAvtar);
		profileImage = findViewById(R.id.btnProfile);
		editNameButton = findViewById(R.id.btnEditName);
		spinTitle = findViewById(R.id.txtSpinTitle);
		flipCardTitle = findViewById(R.id.txtFlipCardTitle);
		upDownTitle = findViewById(R.id.txtUpDownTitle);
		scratchTitle = findViewById(R.id.txtScratchTitle);
		sloteTitle = findViewById(R.id.txtSloteTitle);
		spinValue = findViewById(R.id.txtSpinValue);
		flipCardValue = findViewById(R.id.txtFlipCardValue);
		upDownValue = findViewById(R.id.txtUpDownValue);
		scratchValue = findViewById(R.id.txtScratchValue);
		sloteValue = findViewById(R.id.txtSloteValue);
		closeButton = findViewById(R.id.btnClose);
		dailyBonusText = findViewById(R.id.txtDailyBonuse);
		dailyBonusButton = findViewById(R.id.imgDailyBonuse);
		dailyBonusLayout = findViewById(R.id.btnDailyBonuse);
	}

	private void applyFont() {
		font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
		screenTitle.setTypeface(font);
		coinText.setTypeface(font);
		userNameText.setTypeface(font);
		dailyBonusText.setTypeface(font);
		spinTitle.setTypeface(font);
		flipCardTitle.setTypeface(font);
		upDownTitle.setTypeface(font);
		scratchTitle.setTypeface(font);
		sloteTitle.setTypeface(font);
		spinValue.setTypeface(font);
		scratchValue.setTypeface(font);
		flipCardValue.setTypeface(font);
		sloteValue.setTypeface(font);
		upDownValue.setTypeface(font);
	}

	private void bindClicks() {
		closeButton.setOnClickListener(this);
		editNameButton.setOnClickListener(this);
		selectAvatarButton.setOnClickListener(this);
		dailyBonusLayout.setOnClickListener(this);
	}

	/**
	 * GameUtils.handleViewClick and the click sound run for every click. After that, the branch
	 * picks the action by comparing the clicked view's identity with each field.
	 */
	public void onClick(View view) {
		GameUtils.handleViewClick(this, view);
		SoundUtils.playClick(CIMProfileActivity.this);
		if (closeButton == view) {
			// The static handler is cleared before leaving, so later messages are not sent to this
			// screen through it.
			messageHandler = null;
			super.onBackPressed();
		} else if (editNameButton == view) {
			showNameDialog();
		} else if (selectAvatarButton == view) {
			startActivity(new Intent(this, LOCAvtarActivity.class));
		} else if (dailyBonusLayout == view) {
			startActivity(new Intent(this, kfgmZIPDailyBonuseActivity.class));
		}
	}

	private void showNameDialog() {
		// A new Dialog is built on each tap of the edit button, and it replaces any earlier
		// reference.
		nameDialog = new Dialog(this);
		nameDialog.setContentView(R.layout.kjwd_popup_edite_user_name);
		final EditText nameInput = nameDialog.findViewById(R.id.editName);
		nameInput.setTypeface(font);
		nameDialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Empty input is ignored and the dialog stays open. Any non-empty text, even
				// spaces alone, is saved. refreshUi then shows the new name at once.
				if (!nameInput.getText().toString().isEmpty()) {
					GamePrefs.setUserName(CIMProfileActivity.this, nameInput.getText().toString());
					SoundUtils.playClick(CIMProfileActivity.this);
					refreshUi();
					nameDialog.dismiss();
					nameDialog = null;
				}
			}
		});
		nameDialog.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (nameDialog != null) {
					SoundUtils.playClick(CIMProfileActivity.this);
					nameDialog.dismiss();
					nameDialog = null;
				}
			}
		});
		// The window background is fully transparent, so only the layout's own background is
		// visible behind it.
		nameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		nameDialog.show();
	}

	/**
	 * Every field is rewritten from GamePrefs, and numbers become text by concatenation. Spin,
	 * scratch, flip card, slot and up/down counts each come from their own getter.
	 */
	public void refreshUi() {
		userNameText.setText(GamePrefs.getUserName(this));
		profileImage.setImageResource(GameUtils.getAvatarDrawable(GamePrefs.getAvatar(this)));
		coinText.setText("" + GamePrefs.getCoins(this));
		spinValue.setText("" + GamePrefs.getSpinCount(this));
		scratchValue.setText("" + GamePrefs.getScratchCount(this));
		flipCardValue.setText("" + GamePrefs.getFlipCardCount(this));
		sloteValue.setText("" + GamePrefs.getSlotCount(this));
		upDownValue.setText("" + GamePrefs.getUpDownCount(this));
		// A daily bonus state of 0 shows "Collect Daily Bonuse" with the select image. Any other
		// value, e.g. 1, shows the collected text and the unselect image, then returns early.
		if (GamePrefs.getDailyBonusState(this) != 0) {
			dailyBonusText.setText("Daily Bonuse Collected");
			dailyBonusButton.setImageResource(R.drawable.hwc_btn_daily_bonuse_unselect);
			return;
		}
		dailyBonusText.setText("Collect Daily Bonuse");
		dailyBonusButton.setImageResource(R.drawable.ekmc_btn_daily_bonuse_select);
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUi();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		messageHandler = null;
	}
}
