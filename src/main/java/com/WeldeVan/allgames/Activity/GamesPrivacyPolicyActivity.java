/*
 * Shows a layout with the privacy policy and closes itself when its close button is tapped.
 */
package com.WeldeVan.allgames.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.WeldeVan.allgames.R;

/**
 * Shows the privacy policy text; the close button leaves.
 */
public class GamesPrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_privacy_policy);
        findViewById(R.id.btnClosePolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish ends only this activity, so the previous screen in the back stack shows
                // again.
                finish();
            }
        });
    }
}
