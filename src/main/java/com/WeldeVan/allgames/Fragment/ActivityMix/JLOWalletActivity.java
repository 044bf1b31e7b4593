/*
 * Wallet screen that spends a stored dollar balance in two ways: converting a chosen amount into
 * coins, or filing a cash-out request that moves dollars into a pending total. The spinner sets
 * selectedAmount and previews its coin value. Submit checks the balance and writes new dollar and
 * coin totals. The request button validates three fields, then moves the typed amount to pending.
 * After each change, refreshBalances reads GamePrefs again. Other screens can trigger the same
 * refresh through message 100 on the static handler.
 */
package com.WeldeVan.allgames.Fragment.ActivityMix;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.WeldeVan.allgames.R;

import gamekit.common.core.support.util.ClickFeedback;
import gamekit.common.core.support.util.GamePrefs;
import gamekit.common.core.support.util.UiHelper;

public class JLOWalletActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Dollar amount chosen in the spinner, where 0 means nothing is chosen. It starts at 0, so
     * submit refuses until a real option is picked.
     */
    public int selectedAmount;
    /**
     * Shows the coin preview for the selected amount, not the player's coin balance.
     */
    public TextView coinLabel;
    /**
     * Set in onCreate and cleared by the close button. Message 100 calls refreshBalances.
     */
    public static Handler handler;
    private TextView storeLabel;
    private TextView convertHeaderLabel;
    private TextView withdrawHeaderLabel;
    private TextView totalDollarTitleLabel;
    private TextView totalDollarLabel;
    private EditText amountInput;
    private EditText nameInput;
    private EditText phoneInput;
    private Spinner amountSpinner;
    private String[] amountOptions;
    private ImageView closeButton;
    private ImageView submitButton;
    private ImageView addRequestButton;
    private ImageView piggyBankButton;
    private Typeface typeface;

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    JLOWalletActivity.this.refreshBalances();
                }
                return false;
            }
        });
    }

    private void bindViews() {
        storeLabel = findViewById(R.id.lblDolllerStore);
        convertHeaderLabel = findViewById(R.id.lblConvertHeader);
        withdrawHeaderLabel = findViewById(R.id.lblWithdrowHeader);
        totalDollarTitleLabel = findViewById(R.id.lblTotalDolllerLable);

        TextView rule1 = findViewById(R.id.lblRuls1);
        TextView rule2 = findViewById(R.id.lblRuls2);
        TextView rule3 = findViewById(R.id.lblRuls3);
        TextView rule4 = findViewById(R.id.lblRuls4);

        totalDollarLabel = findViewById(R.id.txtTotalDolller);
        coinLabel = findViewById(R.id.txtCoin);
        amountInput = findViewById(R.id.TxtEnterSubmitDolller);
        nameInput = findViewById(R.id.TxtEnterSubmitName);
        phoneInput = findViewById(R.id.TxtEnterSubmitMno);

        amountSpinner = findViewById(R.id.dolllerSpinner);

        closeButton = findViewById(R.id.btnClose);
        submitButton = findViewById(R.id.btnSubmit);
        addRequestButton = findViewById(R.id.btnAddRequest);
        piggyBankButton = findViewById(R.id.btnPiggyBank);
    }

    private void showMessage(String msg) {
        UiHelper.showMessage(this, typeface, msg, false);
    }

    private void applyFontsAndAdapter() {
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

        Typeface.createFromAsset(getAssets(), "Montserrat_Regular.ttf");

        storeLabel.setTypeface(typeface);
        totalDollarTitleLabel.setTypeface(typeface);
        withdrawHeaderLabel.setTypeface(typeface);

        convertHeaderLabel.setTypeface(typeface);

        totalDollarLabel.setTypeface(typeface);
        coinLabel.setTypeface(typeface);

        amountInput.setTypeface(typeface);
        nameInput.setTypeface(typeface);
        phoneInput.setTypeface(typeface);

        // The spinner listener switches on the position in this array. Index 0 is the prompt, and
        // indexes 1 to 5 hold the dollar values 1, 5, 10, 15 and 50.
        amountOptions = new String[]{"Select $", "1", "5", "10", "15", "50"};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.mvcw_spinner_item_selected, amountOptions);
        adapter.setDropDownViewResource(R.layout.kfe_spinner_dropdown_item);
        amountSpinner.setAdapter(adapter);
    }

    private void setupListeners() {
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addRequestButton.setOnClickListener(this);
        piggyBankButton.setOnClickListener(this);

        // Each position sets the dollar amount and previews 100000 coins per dollar. For example,
        // position 3 gives selectedAmount 10 and the label 1000000. Position 0 resets the amount
        // to 0, so submit asks for a selection again.
        amountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    JLOWalletActivity.this.coinLabel.setText("000");
                    JLOWalletActivity.this.selectedAmount = 0;

                } else if (position == 1) {
                    JLOWalletActivity.this.coinLabel.setText("100000");
                    JLOWalletActivity.this.selectedAmount = 1;

                } else if (position == 2) {
                    JLOWalletActivity.this.coinLabel.setText("500000");
                    JLOWalletActivity.this.selectedAmount = 5;

                } else if (position == 3) {
                    JLOWalletActivity.this.coinLabel.setText("1000000");
                    JLOWalletActivity.this.selectedAmount = 10;

                } else if (position == 4) {
                    JLOWalletActivity.this.coinLabel.setText("1500000");
                    JLOWalletActivity.this.selectedAmount = 15;

                } else if (position == 5) {
                    JLOWalletActivity.this.coinLabel.setText("5000000");
                    JLOWalletActivity.this.selectedAmount = 50;
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * The dollar label shows the number after a leading space. The piggy-bank button, which opens
     * PLFBankActivity, can only be reached while the pending total is above zero.
     */
    public void refreshBalances() {
        if (GamePrefs.getPendingDollars(this) > 0) {
            piggyBankButton.setVisibility(View.VISIBLE);
        } else {
            piggyBankButton.setVisibility(View.GONE);
        }
        totalDollarLabel.setText(" " + GamePrefs.getDollars(this));
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
        UiHelper.handleViewClick(JLOWalletActivity.this, view);
        ClickFeedback.play(JLOWalletActivity.this);

        if (closeButton == view) {
            handler = null;
            super.onBackPressed();

        } else if (piggyBankButton == view) {
            startActivity(new Intent(JLOWalletActivity.this, PLFBankActivity.class));

        } else if (addRequestButton == view) {

            // All three fields must be non-empty before the amount is parsed at all.
            if (this.amountInput.getText().toString().isEmpty() ||
                    this.nameInput.getText().toString().isEmpty() ||
                    this.phoneInput.getText().toString().isEmpty()) {

                showMessage("please check something missing. ");

            } else {
                int currentBalance = GamePrefs.getDollars(JLOWalletActivity.this);
                // The amount field takes up to 9 digits only, so its text always fits in an int.
                int requestAmount = Integer.parseInt(this.amountInput.getText().toString());

                // The checks run in this order: a request of at least 100, then a balance of at
                // least 100, then a balance that covers the request. For example, a balance of 150
                // with a request of 120 passes all three, leaving 30 dollars and adding 120 to
                // pending. A request of 200 on the same balance ends in the final else.
                if (requestAmount < 100) {
                    showMessage("Sorry you have to minimum $100 Required");

                } else if (currentBalance <= 99) {
                    showMessage("You Have Not Enough $");

                } else if (currentBalance >= requestAmount) {
                    GamePrefs.setDollars(JLOWalletActivity.this, currentBalance - requestAmount);
                    int pendingAmount = GamePrefs.getPendingDollars(JLOWalletActivity.this);
                    GamePrefs.setPendingDollars(JLOWalletActivity.this, pendingAmount + requestAmount);

                    refreshBalances();
                    showMessage("Request Successful");

                    // The fields are cleared only on success, so a refused request keeps the input
                    // for correction.
                    this.amountInput.setText("");
                    this.nameInput.setText("");
                    this.phoneInput.setText("");

                } else {
                    showMessage("You Have Not Enough $");
                }
            }

        } else if (submitButton == view) {
            if (selectedAmount == 0) {
                showMessage("Please Select First");

            } else {
                int currentBalance = GamePrefs.getDollars(JLOWalletActivity.this);

                // The balance must cover the whole amount. For example, a balance of 12 with 10
                // selected leaves 2 dollars and adds 100000 × 10 = 1000000 coins. The spinner
                // selection stays after a conversion, so each further tap converts the same amount
                // again while the balance allows.
                if (currentBalance >= selectedAmount) {
                    GamePrefs.setDollars(JLOWalletActivity.this, currentBalance - selectedAmount);
                    int coinCount = GamePrefs.getCoins(JLOWalletActivity.this);
                    coinCount += (100000 * selectedAmount);
                    GamePrefs.setCoins(JLOWalletActivity.this, coinCount);

                    refreshBalances();
                    showMessage("Convert Successful");

                } else {
                    showMessage("You Have Not Enough $");
                }
            }
        }
    }

    /**
     * Views are bound first, the adapter is set before its listener is attached, and balances are
     * shown before the handler exists.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toe_activity_wallet_screen);

        bindViews();
        applyFontsAndAdapter();
        setupListeners();
        refreshBalances();
        initHandler();
    }
}
