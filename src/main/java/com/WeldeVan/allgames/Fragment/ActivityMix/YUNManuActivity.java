/*
 * Shows a settings menu whose buttons close the screen, toggle sound, rate or share the app and
 * open the privacy policy; a more-apps button has a handler but is hidden on creation. The sound
 * setting is a status kept in GamePreferences, and the icon is redrawn from it on creation and
 * after each toggle, so the icon always follows the stored value.
 */
package com.WeldeVan.allgames.Fragment.ActivityMix;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.WeldeVan.allgames.R;

import game.common.util.shared.helper.AppUtils;
import game.common.util.shared.helper.GamePreferences;
import game.common.util.shared.helper.SoundManager;

public class YUNManuActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView closeBtn;
    private ImageView rateBtn;
    private ImageView shareBtn;
    private LinearLayout soundBtn;
    private ImageView soundStatusIcon;

    private ImageView moreBtn;

    private ImageView policyBtn;

    private TextView screenTitle;


    /**
     * Each button routes to the single onClick in this class, which tells them apart by reference.
     */
    private void setListeners() {
        closeBtn.setOnClickListener(this);
        soundBtn.setOnClickListener(this);
        rateBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        policyBtn.setOnClickListener(this);

    }

    private void findViews() {
        screenTitle = findViewById(R.id.lblScreenTitle);
        closeBtn = findViewById(R.id.btnClose);
        soundBtn = findViewById(R.id.btnSound);
        soundStatusIcon = findViewById(R.id.btnSoundStatus);

        rateBtn = findViewById(R.id.btnRate);
        shareBtn = findViewById(R.id.btnShare);
        moreBtn = findViewById(R.id.btnMore);
        policyBtn = findViewById(R.id.btnPolicy);
    }

    private void updateSoundIcon() {
        // status 0 means sound is on
        if (GamePreferences.getSoundStatus(this) == 0) {
            this.soundStatusIcon.setImageResource(R.drawable.ahcb__btn_on);
        } else {
            this.soundStatusIcon.setImageResource(R.drawable.scwkm__btn_off);
        }
    }

    private void setupTitleFont() {
        screenTitle.setTypeface(Typeface.createFromAsset(getAssets(), "CarterOne.ttf"));

        // The more button is always hidden here.
        moreBtn.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only the close button and turning sound off play a click sound; the other buttons do not.
     */
    @Override
    public void onClick(View view) {
        if (view == closeBtn) {
            SoundManager.playClickSound(YUNManuActivity.this);
            super.onBackPressed();
        } else if (view == soundBtn) {
            // When turning sound off, the click is played after the music stops but before status
            // 1 is saved; turning it back on starts the music and plays no click.
            if (GamePreferences.getSoundStatus(this) == 0) {
                SoundManager.stopBackgroundMusic();
                SoundManager.playClickSound(YUNManuActivity.this);
                GamePreferences.setSoundStatus(this, 1);

            } else {
                SoundManager.startBackgroundMusic();
                GamePreferences.setSoundStatus(this, 0);

            }
            // The icon is redrawn after the status is saved, so it reads the new value.
            updateSoundIcon();
        } else if (view == rateBtn) {
            AppUtils.rateApp(this);
        } else if (view == shareBtn) {
            // Passes null as the second argument to shareApp.
            AppUtils.shareApp(this, null);

        }  else if (view == moreBtn) {
            AppUtils.showMoreApps(this);
        } else if (view == policyBtn) {
            AppUtils.openPrivacyPolicy(this);
        }

    }

    /**
     * Views must be found before the font, listeners and icon use them; the icon is set last from
     * the stored status.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wkfhj_activity_manu_screen);
        findViews();
        setupTitleFont();
        setListeners();

        updateSoundIcon();
    }
}
