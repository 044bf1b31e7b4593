/*
 * Keeps two static values that other screens can read and write, and builds a wait dialog from a
 * layout with its confirm button hidden, so the dialog's cancel button is the only way to close
 * it.
 */
package com.WeldeVan.allgames.Fragment.ActivityMix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.WeldeVan.allgames.R;

/**
 * The game a hub has picked, how long a played round keeps its screen waiting, and a blocking
 * wait dialog.
 */
public class PlayingFeeAlert {

    public static String selectedGame = "name";
    public static int waitMillis = 8000;

    public static void showWaitDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.ndkj_playing_fee_alert);
        // Back presses and touches outside do not close the dialog; only the cancel button's
        // dismiss call does.
        dialog.setCancelable(false);
        TextView messageText = dialog.findViewById(R.id.txtmsg);
        AppCompatButton playButton = dialog.findViewById(R.id.btnOk);
        AppCompatButton cancelButton = dialog.findViewById(R.id.btnCancle);
        messageText.setTypeface(Typeface.createFromAsset(context.getAssets(), "CarterOne.ttf"));
        messageText.setText("Please Wait,.............");
        // GONE also removes the button from the layout, so the cancel button is laid out alone.
        playButton.setVisibility(View.GONE);
        cancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cbw_btn_cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Clears the default dialog window background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
