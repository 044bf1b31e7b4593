/*
 * Home screen that shows the player's coin and heart totals and leads to the game list, profile
 * and settings screens. onCreate inflates the layout, then findViews fills the fields and applies
 * the CarterOne font, refreshStats writes the totals from GamePrefs, and bindNavigation attaches
 * click listeners. That order matters, because the later two steps use fields that findViews sets.
 * onResume re-reads the totals, so values changed on another screen show when the player comes
 * back. Each navigation button plays a click sound before starting its screen.
 */
package com.WeldeVan.allgames.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.WeldeVan.allgames.Fragment.ActivityMix.CIMProfileActivity;
import com.WeldeVan.allgames.Fragment.ActivityMix.LOLHomeActivity;
import com.WeldeVan.allgames.R;

import app.game.common.util.helper.GamePrefs;
import app.game.common.util.helper.SoundUtils;

public class opkddHomeActivity extends AppCompatActivity {

    private LinearLayout gameButton;
    private LinearLayout profileButton;
    private LinearLayout settingsButton;

    private TextView screenTitle;
    private TextView coinText;
    private TextView heartText;
    private TextView settingsText;
    private TextView profileText;
    private TextView gameText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, asdgjExitActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViews();
        refreshStats();
        bindNavigation();
    }

    /**
     * The header, close button, profile header and both store layouts are looked up only into
     * locals and get no listener here. Only the three navigation buttons and the six text views
     * are kept in fields.
     */
    private void findViews() {
        ConstraintLayout headerLayout = findViewById(R.id.imageView);
        screenTitle = findViewById(R.id.lblScreenTitle);
        ImageView closeButton = findViewById(R.id.btnClose);
        RelativeLayout profileHeader = findViewById(R.id.linearLayout17);
        ConstraintLayout coinStoreLayout = findViewById(R.id.btnCoinStore);
        coinText = findViewById(R.id.txtCoin);
        ConstraintLayout heartStoreLayout = findViewById(R.id.btnHartStore);
        heartText = findViewById(R.id.txtHeart);
        gameButton = findViewById(R.id.ll_btn_game);
        profileButton = findViewById(R.id.ll_btn_profile);
        settingsButton = findViewById(R.id.ll_btn_Setting);
        settingsText = findViewById(R.id.txt_setting);
        profileText = findViewById(R.id.txt_profile);
        gameText = findViewById(R.id.txt_game);
        // One Typeface is loaded from the app's assets and shared by all six text views.
        Typeface font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        screenTitle.setTypeface(font);
        settingsText.setTypeface(font);
        profileText.setTypeface(font);
        gameText.setTypeface(font);
        coinText.setTypeface(font);
        heartText.setTypeface(font);
    }

    private void bindNavigation() {
        gameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundUtils.playClick(opkddHomeActivity.this);
                startActivity(new Intent(opkddHomeActivity.this, LOLHomeActivity.class));
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundUtils.playClick(opkddHomeActivity.this);
                startActivity(new Intent(opkddHomeActivity.this, CIMProfileActivity.class));
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundUtils.playClick(opkddHomeActivity.this);
                Intent intent = new Intent(opkddHomeActivity.this, Settingactivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads both totals from GamePrefs on every call, so it always shows the stored values.
     * Concatenating with an empty string turns the numbers into text, e.g. 250 coins shows as
     * "250". It is called from both onCreate and onResume.
     */
    public void refreshStats() {
        coinText.setText("" + GamePrefs.getCoins(this));
        heartText.setText("" + GamePrefs.getHearts(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStats();
    }
}
