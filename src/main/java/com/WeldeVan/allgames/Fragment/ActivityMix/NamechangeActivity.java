/*
 * Asks for a new user name in a dialog shown as soon as the screen is created. A non-empty entry
 * is saved to Prefs and the screen is left. The dialog's back button and the screen's close button
 * leave without saving.
 */
package com.WeldeVan.allgames.Fragment.ActivityMix;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.WeldeVan.allgames.R;

import app.game.core.data.util.Prefs;
import app.game.core.data.util.Sounds;

public class NamechangeActivity extends AppCompatActivity {
ImageView closeButton;
TextView titleText;
Dialog dialog;
Typeface font;
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namechange);
    // The font must be loaded before showNameDialog, which applies it to the name field.
    font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
    showNameDialog();

    // The close button is wired after the dialog is shown, and it leaves the screen without
    // saving.
    closeButton=findViewById(R.id.btnClose);
    titleText=findViewById(R.id.text);
    titleText.setTypeface(this.font);

    closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    });
    }
    private void showNameDialog(){
        final EditText nameEditText;
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.kjwd_popup_edite_user_name);
        nameEditText = dialog.findViewById(R.id.editName);
        nameEditText.setTypeface(font);
        // Not cancelable, so the back key and taps outside leave the dialog open; only its two
        // buttons close it.
        dialog.setCancelable(false);
        AppCompatButton okButton = dialog.findViewById(R.id.btnOk);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only an empty string is rejected; text made only of spaces passes and is saved
                // as entered.
                if (nameEditText.getText().toString().isEmpty()) {
                    Toast.makeText(NamechangeActivity.this, "Enter Name", Toast.LENGTH_SHORT).show();
                    return;
                }
                Prefs.setUserName(NamechangeActivity.this, nameEditText.getText().toString());
                Sounds.playClick(NamechangeActivity.this);
                dialog.dismiss();
                dialog = null;
                onBackPressed();

                }
        });
        AppCompatButton backButton = dialog.findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The null check ignores taps after the dialog has been closed once.
                if (dialog != null) {
                    Sounds.playClick(NamechangeActivity.this);
                    // Leaves the screen before dismissing the dialog; nothing is saved on this
                    // path.
                    onBackPressed();
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        // A transparent window background lets the rounded layout show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
