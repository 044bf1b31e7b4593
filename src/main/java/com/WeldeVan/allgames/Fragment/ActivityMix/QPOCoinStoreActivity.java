/*
 * Lets the player trade stored coins for wallet balance. A spinner picks one of five fixed coin
 * amounts and shows its dollar label; the submit button checks the choice and the balance,
 * subtracts the coins in GamePreferences, adds a fixed credit to the wallet balance and refreshes
 * the shown total. The total is also refreshed on resume and whenever message 100 reaches the
 * static handler, so changes made on other screens show up here. onCreate must find the views
 * first, then set fonts and the spinner, then attach listeners, because the spinner reference is
 * only assigned while the views are set up.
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
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.WeldeVan.allgames.R;

import game.common.util.shared.helper.AppUtils;
import game.common.util.shared.helper.GamePreferences;
import game.common.util.shared.helper.SoundManager;

public class QPOCoinStoreActivity extends AppCompatActivity implements View.OnClickListener {

    private Typeface titleTypeface, bodyTypeface;
    private Spinner coinSpinner;

    /**
     * Index 0 is a placeholder; indexes 1 to 5 match the positions handled by the spinner
     * listener.
     */
    private String[] coinOptions = {"Select Coin", "1000000", "2000000", "3000000", "4000000", "5000000"};
    /**
     * Zero means nothing is chosen; otherwise it holds one of the five amounts, kept in step with
     * the spinner by its listener and read on submit.
     */
    public int selectedCoins = 0;
    private ImageView submitBtn, closeBtn, walletBtn;

    private TextView coinStoreTitle, totalCoinTitle, ruls1, ruls2, ruls3, ruls4, convertCoinHeader;
    private TextView totalCoinText;
    public TextView dollarAmount;
    /**
     * Static so other screens can post message 100 to refresh the total. It is set to null when
     * the close button is used or the screen is destroyed.
     */
    public static Handler messageHandler;

    private void createHandler() {
        // message 100 refreshes the shown coin total
        messageHandler = new Handler(new Handler.Callback() {

            public boolean handleMessage(Message message) {
                // Other message codes are ignored.
                if (message.what != 100) {
                    return false;
                }
                updateTotalCoin();
                // Returning false also passes the message to the Handler's own handleMessage once
                // the total has already been refreshed.
                return false;
            }
        });
    }

    private void setListeners() {
        walletBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // coinSpinner is assigned in setupViews, so this must run after it or the spinner is still
        // null here.
        coinSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            // Each position sets both the shown price and the coin amount; position 2, for
            // example, shows $20.00 and sets 2000000, and position 0 resets both to zero.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    dollarAmount.setText("$0.00");
                    selectedCoins = 0;
                } else if (position == 1) {
                    dollarAmount.setText("$10.00");
                    selectedCoins = 1000000;
                } else if (position == 2) {
                    dollarAmount.setText("$20.00");
                    selectedCoins = 2000000;
                } else if (position == 3) {
                    dollarAmount.setText("$30.00");
                    selectedCoins = 3000000;
                } else if (position == 4) {
                    dollarAmount.setText("$40.00");
                    selectedCoins = 4000000;
                } else if (position == 5) {
                    dollarAmount.setText("$50.00");
                    selectedCoins = 5000000;
                }
            }
        });
    }

    private void findViews() {
        walletBtn = findViewById(R.id.btnWallet);
        closeBtn = findViewById(R.id.btnClose);
        submitBtn = findViewById(R.id.btnSubmit);
        coinStoreTitle = findViewById(R.id.txtCoinStore);
        totalCoinTitle = findViewById(R.id.txtTotalCoinLable);
        totalCoinText = findViewById(R.id.txtTotalCoin);
        ruls1 = findViewById(R.id.txtRuls1);
        ruls2 = findViewById(R.id.txtRuls2);
        ruls3 = findViewById(R.id.txtRuls3);
        ruls4 = findViewById(R.id.txtRuls4);
        convertCoinHeader = findViewById(R.id.txtConvertCoinHeader);
        dollarAmount = findViewById(R.id.txtDoller);

    }

    private void showMessage(String message, Boolean showCancel) {
        AppUtils.showMessageDialog(this, titleTypeface, message, showCancel);
    }

    private void setupViews() {
        titleTypeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        bodyTypeface = Typeface.createFromAsset(getAssets(), "Montserrat_Regular.ttf");
        coinStoreTitle.setTypeface(titleTypeface);
        totalCoinText.setTypeface(bodyTypeface);
        totalCoinTitle.setTypeface(bodyTypeface);
        ruls1.setTypeface(bodyTypeface);
        ruls2.setTypeface(bodyTypeface);
        ruls3.setTypeface(bodyTypeface);
        ruls4.setTypeface(bodyTypeface);
        dollarAmount.setTypeface(titleTypeface);
        convertCoinHeader.setTypeface(titleTypeface);


        // The adapter uses one layout for the closed spinner and another for its drop-down rows.
        ArrayAdapter<String> coinAdapter = new ArrayAdapter<>(QPOCoinStoreActivity.this, R.layout.mvcw_spinner_item_selected, this.coinOptions);
        coinAdapter.setDropDownViewResource(R.layout.kfe_spinner_dropdown_item);
        coinSpinner = findViewById(R.id.CoinSpinner);
        coinSpinner.setAdapter(coinAdapter);

    }

    public void updateTotalCoin() {
        // The leading space is part of the shown text.
        totalCoinText.setText(" " + GamePreferences.getCoins(QPOCoinStoreActivity.this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        AppUtils.playClickAnimation(this, view);

        SoundManager.playClickSound(QPOCoinStoreActivity.this);

        if (closeBtn == view) {
            // The static handler is cleared here before leaving, as well as in onDestroy.
            messageHandler = null;
            super.onBackPressed();

        } else if (walletBtn == view) {
            startActivity(new Intent(this, JLOWalletActivity.class));

        } else if (submitBtn == view) {
            // Zero means the spinner still shows the placeholder at position 0.
            if (selectedCoins == 0) {
                showMessage("Please Select First ", false);
            } else if (GamePreferences.getCoins(this) >= selectedCoins) {
                GamePreferences.setCoins(this, GamePreferences.getCoins(this) - selectedCoins);
                // The credit is looked up from the chosen amount at 8 per million coins, from 8
                // for 1000000 up to 40 for 5000000.
                int walletCredit = 0;
                if (selectedCoins == 1000000) {
                    walletCredit = 8;
                } else if (selectedCoins == 2000000) {
                    walletCredit = 16;
                } else if (selectedCoins == 3000000) {
                    walletCredit = 24;
                } else if (selectedCoins == 4000000) {
                    walletCredit = 32;
                } else if (selectedCoins == 5000000) {
                    walletCredit = 40;
                }
                GamePreferences.setWalletBalance(this, GamePreferences.getWalletBalance(this)+ walletCredit);
                // Runs after the coins are saved, so the shown total reads the reduced balance.
                updateTotalCoin();
                showMessage("Convert Successful \n 30% charge cutted.", true);


            } else {
                showMessage("You Have Not Enough Coin", false);
            }
        }

    }

    /**
     * setupViews uses the views that findViews looks up, and the handler is created last, so
     * message 100 is only handled once every view exists.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.oem_activity_coin_store_screen);
        findViews();
        setupViews();
        setListeners();
        updateTotalCoin();
        createHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the total on return, for example from the wallet screen that the wallet button
        // opens.
        updateTotalCoin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static handler means it no longer points at this destroyed screen.
        messageHandler = null;
    }
}
