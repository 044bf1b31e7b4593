/*
 * Builds a settings screen and sends every button tap through one onClick, which compares the
 * tapped view with the stored fields. onCreate must call setContentView and then findViews before
 * setupAppearance and bindClickListeners, since both use the looked-up views. The sound toggle
 * keeps one integer in GamePreferences, where 0 means sound on and 1 means muted. updateSoundIcon
 * redraws the icon from that stored value, not from SoundPlayer. Other taps close the screen, open
 * the store page, share a store link or open the privacy policy screen.
 */
package com.WeldeVan.allgames.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.WeldeVan.allgames.R;

import game.base.core.shared.util.GamePreferences;
import game.base.core.shared.util.SoundPlayer;

public class Settingactivity extends AppCompatActivity implements View.OnClickListener {

    private TextView titleLabel;

    private ImageView btnClose;
    private LinearLayout soundButton;
    private ImageView soundStatusIcon;

    private ImageView rateButton;
    private ImageView shareButton;
    private ImageView moreButton;
    private ImageView policyButton;

    private void findViews() {
        titleLabel = findViewById(R.id.lblScreenTitle);
        btnClose = findViewById(R.id.btnClose);
        soundButton = findViewById(R.id.btnSound);
        soundStatusIcon = findViewById(R.id.btnSoundStatus);
        rateButton = findViewById(R.id.btnRate);
        shareButton = findViewById(R.id.btnShare);
        moreButton = findViewById(R.id.btnMore);
        policyButton = findViewById(R.id.btnPolicy);
    }

    private void setupAppearance() {
        // Typeface.createFromAsset throws if CarterOne.ttf is missing from the assets, which would
        // stop onCreate.
        Typeface titleFont = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        titleLabel.setTypeface(titleFont);


        // The MORE button is always hidden, so its click branch is never reached.
        moreButton.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        btnClose.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        policyButton.setOnClickListener(this);
    }

    /**
     * Reads the stored state on every call instead of caching it, so the icon follows whatever
     * last wrote the preference; 0 picks the on drawable and any other value the off drawable.
     */
    private void updateSoundIcon() {
        if (GamePreferences.getSoundState(this) == 0) {
            soundStatusIcon.setImageResource(R.drawable.ahcb__btn_on);
        } else {
            soundStatusIcon.setImageResource(R.drawable.scwkm__btn_off);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnClose) {
            SoundPlayer.playClickSound(this);
            finish();
        } else if (v == soundButton) {

            // From 0 it mutes, requests the click sound and stores 1; from any other value it
            // unmutes and stores 0, so repeated taps alternate 0, 1, 0.
            if (GamePreferences.getSoundState(this) == 0) {

                SoundPlayer.muteSound();
                SoundPlayer.playClickSound(this);
                GamePreferences.setSoundState(this, 1);


            } else {
                SoundPlayer.unmuteSound();

                GamePreferences.setSoundState(this, 0);
            }

            // Runs after the write, so the icon shows the value just stored.
            updateSoundIcon();
        } else if (v == rateButton) {
            // The market scheme opens the store app; if nothing handles it,
            // ActivityNotFoundException falls back to the web page for the same package ID. That
            // fallback call is not inside a try.
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }
        } else if (v == shareButton) {
            // Any exception while building or starting the chooser is caught and ignored, and the
            // screen stays as it is.
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                String shareText = "\nCheckout Game App at: \n\n";
                shareText = shareText
                        + "https://play.google.com/store/apps/details?id="
                        + getPackageName() + "\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
            }

        } else if (v == moreButton) {

        } else if (v == policyButton) {

            startActivity(new Intent(this, GamesPrivacyPolicyActivity.class));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_notifications);

        findViews();
        setupAppearance();
        bindClickListeners();
        updateSoundIcon();
    }

    @Override
    public void onResume() {
        // onResume also runs after onCreate, so on first display the icon is set twice; this call
        // keeps it current after another screen changes the sound state.
        super.onResume();
        updateSoundIcon();
    }
}
