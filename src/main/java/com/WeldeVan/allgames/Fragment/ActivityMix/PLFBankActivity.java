/*
 * Shows the stored bank balance and lets the user withdraw all of it at once. The balance is added
 * to a stored withdrawn total and set to zero, and a dialog confirms the request. Both values live
 * in Prefs, so the screen rereads the balance after each change.
 */
package com.WeldeVan.allgames.Fragment.ActivityMix;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.WeldeVan.allgames.R;

import app.game.core.data.util.Prefs;
import app.game.core.data.util.Sounds;
import app.game.core.data.util.Utils;

public class PLFBankActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView closeButton;
    private Typeface font;
    /**
     * Static; the OK button or the screen's destroy clears it.
     */
    public static Dialog alertDialog;
    private TextView bankInfoText;
    private TextView bankNameText;
    private TextView balanceText;
    private ImageView withdrawButton;

    private void initViews(){
        bankNameText = findViewById(R.id.lblBank);
        bankInfoText = findViewById(R.id.lblNankInfo);
        balanceText = findViewById(R.id.txtTotalBalance);
        closeButton = findViewById(R.id.btnClose);
        withdrawButton = findViewById(R.id.btnWithdrow);
    }

    private void setClickListeners(){
        closeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
    }

    /**
     * Each call builds a new dialog and replaces the static reference. Its OK button dismisses it,
     * redraws the balance and clears the reference.
     */
    private void showAlert(String message){
        alertDialog = new Dialog(this);
        alertDialog.setContentView(R.layout.oen_common_alert);
        TextView textView = alertDialog.findViewById(R.id.txtmsg);
        textView.setTypeface(font);
        textView.setText(message);
        alertDialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
                refreshBalance();
                alertDialog = null;
            }
        });
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Must run after initViews, since it styles the found text views, and before any showAlert,
     * which uses the font field.
     */
    private void applyFont(){
        this.font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        bankNameText.setTypeface(font);
        bankInfoText.setTypeface(font);
        balanceText.setTypeface(font);
    }

    /**
     * Shows the stored value after a dollar sign; for example, 250 is shown as $250.
     */
    public void refreshBalance() {
        int balance = Prefs.getBankBalance(this);
        balanceText.setText("$"+balance);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
        Utils.animateClick(this, view);
        Sounds.playClick(this);
        if (closeButton == view) {
            super.onBackPressed();
        } else if (withdrawButton == view) {
            // move the whole bank balance to the withdrawn total
            Prefs.setWithdrawn(this, Prefs.getWithdrawn(this) + Prefs.getBankBalance(this));
            Prefs.setBankBalance(this, 0);
            refreshBalance();
            showAlert("Request Successful");
        }
    }

    /**
     * Order matters: views first, then the fonts and listeners that use them, then the first
     * balance display.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lke_activity_bank_screen);
        initViews();
        applyFont();
        setClickListeners();
        refreshBalance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        alertDialog = null;
    }
}
