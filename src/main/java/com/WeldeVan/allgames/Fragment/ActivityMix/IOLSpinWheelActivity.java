/*
 * Hub screen for six spin-wheel games that shows the stored coin and free-spin counts and opens
 * one wheel screen per button. Wheel 1 opens directly. Wheels 2 to 6 go through a dialog that
 * charges 10 hearts in GamePrefs before starting the matching activity. The counts are read again
 * from GamePrefs on create, on every resume and whenever the static handler receives message 100,
 * so this screen keeps no balance of its own. onCreate binds views before fonts, listeners and the
 * first refresh, and creates the handler last.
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

import com.WeldeVan.allgames.Fragment.SpinWheel.CEMSpinWheel4Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.EEMSpinWheel3Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.ELKSpinWheel2Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.EWBSpinWheel5Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.PENSpinWheel6Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.RKDSpinWheel1Activity;
import com.WeldeVan.allgames.R;

import gamekit.common.core.support.util.ClickFeedback;
import gamekit.common.core.support.util.GamePrefs;
import gamekit.common.core.support.util.UiHelper;

public class IOLSpinWheelActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView titleLabel;
    private TextView totalCoinLabel;
    private TextView freeSpinLabel;
    private ImageView closeImage;
    private ImageView spin1Image;
    private ImageView spin2Image;
    private ImageView spin3Image;
    private ImageView spin4Image;
    private ImageView spin5Image;
    private ImageView spin6Image;
    /**
     * Loaded in applyFontsAndListeners and reused for the labels, the dialog text and the shortage
     * message, so it is null until onCreate has run that step.
     */
    private Typeface typeface;
    /**
     * Static so that other screens can post message 100 to refresh the labels. It is cleared on
     * the close button and when the screen is destroyed.
     */
    public static Handler handler;
    /**
     * Holds the open fee dialog and is set back to null when either button dismisses it, so the
     * buttons' null checks make a second tap after dismissal do nothing.
     */
    public Dialog dialog;

    /**
     * The handler is built on the thread running onCreate, so refreshes run on the main thread,
     * where the labels may be touched. Returning false leaves the message unconsumed by the
     * callback, and any code other than 100 is ignored.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    IOLSpinWheelActivity.this.refreshCounts();
                }
                return false;
            }
        });
    }

    /**
     * Every field bound here is used without a null check later, so the layout must contain all
     * ten ids.
     */
    private void bindViews() {
        titleLabel = findViewById(R.id.lblScreenTitle);
        totalCoinLabel = findViewById(R.id.txtTotalCoin);
        freeSpinLabel = findViewById(R.id.txtFreeSpin);
        closeImage = findViewById(R.id.btnClose);
        spin1Image = findViewById(R.id.btnSpin1);
        spin2Image = findViewById(R.id.btnSpin2);
        spin3Image = findViewById(R.id.btnSpin3);
        spin4Image = findViewById(R.id.btnSpin4);
        spin5Image = findViewById(R.id.btnSpin5);
        spin6Image = findViewById(R.id.btnSpin6);
    }

    /**
     * Used for wheels 2 to 6. It needs at least 10 hearts; with fewer it shows a message and opens
     * no dialog, and nothing is charged until OK is tapped. For example, 25 hearts passes the
     * check and OK stores 15.
     */
    private void showSpinFeeDialog(final int spinNumber) {
        ClickFeedback.play(this);

        // The heart count is captured once here. The OK handler later writes heartCount - 10 from
        // this snapshot, so any hearts earned while the dialog is open are overwritten.
        final int heartCount = GamePrefs.getHearts(this);
        if (heartCount < 10) {
            UiHelper.showMessage(this, this.typeface, "Sorry You Have No Enough Coin", false);
            return;
        }

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.ndkj_playing_fee_alert);
        TextView message = dialog.findViewById(R.id.txtmsg);
        message.setTypeface(typeface);
        message.setText("Use 10 heart to \n play this Game");

        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null) {
                    ClickFeedback.play(IOLSpinWheelActivity.this);
                    GamePrefs.setHearts(IOLSpinWheelActivity.this, heartCount - 10);

                    // Only the values 2 to 6 are mapped to a wheel activity, and those are the
                    // only numbers onClick passes in.
                    Intent intent = null;
                    if (spinNumber == 2) intent = new Intent(IOLSpinWheelActivity.this, ELKSpinWheel2Activity.class);
                    else if (spinNumber == 3) intent = new Intent(IOLSpinWheelActivity.this, EEMSpinWheel3Activity.class);
                    else if (spinNumber == 4) intent = new Intent(IOLSpinWheelActivity.this, CEMSpinWheel4Activity.class);
                    else if (spinNumber == 5) intent = new Intent(IOLSpinWheelActivity.this, EWBSpinWheel5Activity.class);
                    else if (spinNumber == 6) intent = new Intent(IOLSpinWheelActivity.this, PENSpinWheel6Activity.class);

                    // The hearts were written before the wheel starts, so backing out of the wheel
                    // screen does not give them back.
                    startActivity(intent);
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        dialog.findViewById(R.id.btnCancle).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null) {
                    ClickFeedback.play(IOLSpinWheelActivity.this);
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        // Makes the dialog window's own background transparent, so only the inflated layout draws
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void applyFontsAndListeners() {
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        titleLabel.setTypeface(typeface);
        totalCoinLabel.setTypeface(typeface);
        freeSpinLabel.setTypeface(typeface);

        closeImage.setOnClickListener(this);
        spin1Image.setOnClickListener(this);
        spin2Image.setOnClickListener(this);
        spin3Image.setOnClickListener(this);
        spin4Image.setOnClickListener(this);
        spin5Image.setOnClickListener(this);
        spin6Image.setOnClickListener(this);
    }

    /**
     * Reads both values fresh from GamePrefs on each call. The coin label shows the bare number
     * and the spin label adds a text prefix.
     */
    public void refreshCounts() {
        totalCoinLabel.setText("" + GamePrefs.getCoins(this));
        freeSpinLabel.setText("Free Spin : " + GamePrefs.getFreeSpins(this));
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Wheel 1 starts with no dialog and no heart charge. Each other wheel button passes its own
     * number to showSpinFeeDialog.
     */
    public void onClick(View view) {
        UiHelper.handleViewClick(IOLSpinWheelActivity.this, view);
        ClickFeedback.play(IOLSpinWheelActivity.this);

        if (view == closeImage) {
            // The static handler is dropped before leaving, so a later message 100 no longer
            // reaches this screen.
            handler = null;
            super.onBackPressed();

        } else if (view == spin1Image) {
            startActivity(new Intent(IOLSpinWheelActivity.this, RKDSpinWheel1Activity.class));

        } else if (view == spin2Image) showSpinFeeDialog(2);

        else if (view == spin3Image) showSpinFeeDialog(3);

        else if (view == spin4Image) showSpinFeeDialog(4);

        else if (view == spin5Image) showSpinFeeDialog(5);

        else if (view == spin6Image) showSpinFeeDialog(6);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eic_activity_spin_wheel_screen);

        bindViews();
        applyFontsAndListeners();
        refreshCounts();
        initHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up balances changed by a wheel screen opened from here, since that screen runs
        // while this one is paused.
        refreshCounts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so the destroyed screen and its views are no longer
        // reachable through it.
        handler = null;
    }
}
