/*
 * Result screen for a losing round: it shows a value passed in the launching Intent, spins a round
 * image, and on close notifies the game screens before leaving. The Intent must carry the string
 * extras "winnerCoin" and "type". A non-empty type is shown as text and hides the coin store. The
 * back key is swallowed, so the close button is the only way out, and the notifications are sent
 * only there. Each notification goes to a game activity's static messageHandler. A handler is
 * skipped when it is null.
 */
package com.WeldeVan.allgames.Fragment.ActivityMix;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.WeldeVan.allgames.Fragment.FlipCard.HCDLuckyFlipCardActivity;
import com.WeldeVan.allgames.Fragment.ScratchCard.XIOLuckyScratchCardActivity;
import com.WeldeVan.allgames.Fragment.SlotMachin.NWFSlotMachine2Activity;
import com.WeldeVan.allgames.Fragment.SlotMachin.OLESlotMachine1Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.CEMSpinWheel4Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.EEMSpinWheel3Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.ELKSpinWheel2Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.EWBSpinWheel5Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.PENSpinWheel6Activity;
import com.WeldeVan.allgames.Fragment.SpinWheel.RKDSpinWheel1Activity;
import com.WeldeVan.allgames.Fragment.UpDown.RUHUpDownScreen1Activity;
import com.WeldeVan.allgames.Fragment.UpDown.WLEUpDownScreen2Activity;
import com.WeldeVan.allgames.R;

import app.game.common.util.helper.GamePrefs;
import app.game.common.util.helper.GameUtils;
import app.game.common.util.helper.SoundUtils;

public class ALILosserActivity extends AppCompatActivity {

    private AppCompatButton closeButton;
    private TextView screenTitle;
    private TextView coinText;
    private ConstraintLayout coinStoreLayout;
    private TextView ticketsText;
    private ImageView animRound;
    private ImageView profileButton;
    private Typeface font; 

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ejdre_activity_losser_screen);
        findViews();
        setupViews(); // সেটআপ করার সময় এখানে ফন্ট ইউজ করা হবে
        bindClose();
    }

    /**
     * The empty body replaces the default back behaviour, so the back key does nothing. Leaving
     * goes through bindClose, which also sends the messages.
     */
    @Override
    public void onBackPressed() {
    }

    private void findViews() {
        screenTitle = findViewById(R.id.lblScreenTitle);
        coinText = findViewById(R.id.txtCoin);
        coinStoreLayout = findViewById(R.id.btnCoinStore);
        ticketsText = findViewById(R.id.txtTicketsLoss);
        animRound = findViewById(R.id.AnimRound);
        profileButton = findViewById(R.id.btnProfile);
        closeButton = findViewById(R.id.btnClose);
    }

    /**
     * Both extras are read as strings. type is compared with equals directly, so the launching
     * screen has to supply it.
     */
    private void setupViews() {
        String winnerCoinValue = getIntent().getStringExtra("winnerCoin");
        String type = getIntent().getStringExtra("type");

        // An empty type blanks the tickets text and leaves the coin store visible. Any other
        // value, for example a non-empty label, is shown in the tickets text and the coin store is
        // hidden.
        if (type.equals("")) {
            ticketsText.setText("");
        } else {
            ticketsText.setText(type);
            coinStoreLayout.setVisibility(View.GONE);
        }

        // font ভেরিয়েবলে অবজেক্ট সেট করা
        font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        
        screenTitle.setTypeface(font);
        coinText.setTypeface(font);
        ticketsText.setTypeface(font);

        // The avatar image comes from the avatar value stored in GamePrefs, mapped to a drawable
        // by GameUtils.
        profileButton.setImageResource(GameUtils.getAvatarDrawable(GamePrefs.getAvatar(this)));
        // The coin text shows the passed winnerCoin value unchanged, not the stored coin total.
        coinText.setText(winnerCoinValue);
        
        // The rotation loaded from resources is attached to the round image with setAnimation
        // rather than started with startAnimation.
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.vrjee_rotate);
        animRound.setAnimation(rotateAnimation);
    }

    private void bindClose() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Twelve game screens are checked in turn. Each one whose handler is non-null gets
                // its own new Message with what set to 680. A new Message is needed for each send,
                // because a Message cannot be queued again while it is in use. The null checks
                // keep this click from failing when a screen has no handler.
                SoundUtils.playClick(ALILosserActivity.this);
                
                if (RKDSpinWheel1Activity.messageHandler != null) {
                    Message rkdMsg = new Message();
                    rkdMsg.what = 680;
                    RKDSpinWheel1Activity.messageHandler.sendMessage(rkdMsg);
                }

                if (ELKSpinWheel2Activity.messageHandler != null) {
                    Message elkMsg = new Message();
                    elkMsg.what = 680;
                    ELKSpinWheel2Activity.messageHandler.sendMessage(elkMsg);
                }
                if (EEMSpinWheel3Activity.messageHandler != null) {
                    Message eemMsg = new Message();
                    eemMsg.what = 680;
                    EEMSpinWheel3Activity.messageHandler.sendMessage(eemMsg);
                }
                if (CEMSpinWheel4Activity.messageHandler != null) {
                    Message cemMsg = new Message();
                    cemMsg.what = 680;
                    CEMSpinWheel4Activity.messageHandler.sendMessage(cemMsg);
                }

                if (EWBSpinWheel5Activity.messageHandler != null) {
                    Message ewbMsg = new Message();
                    ewbMsg.what = 680;
                    EWBSpinWheel5Activity.messageHandler.sendMessage(ewbMsg);
                }

                if (PENSpinWheel6Activity.messageHandler != null) {
                    Message penMsg = new Message();
                    penMsg.what = 680;
                    PENSpinWheel6Activity.messageHandler.sendMessage(penMsg);
                }
                
                if (XIOLuckyScratchCardActivity.messageHandler != null) {
                    Message scratchMsg = new Message();
                    scratchMsg.what = 680;
                    XIOLuckyScratchCardActivity.messageHandler.sendMessage(scratchMsg);
                }

                if (HCDLuckyFlipCardActivity.messageHandler != null) {
                    Message flipMsg = new Message();
                    flipMsg.what = 680;
                    HCDLuckyFlipCardActivity.messageHandler.sendMessage(flipMsg);
                }

                if (OLESlotMachine1Activity.messageHandler != null) {
                    Message slot1Msg = new Message();
                    slot1Msg.what = 680;
                    OLESlotMachine1Activity.messageHandler.sendMessage(slot1Msg);
                }

                if (NWFSlotMachine2Activity.messageHandler != null) {
                    Message slot2Msg = new Message();
                    slot2Msg.what = 680;
                    NWFSlotMachine2Activity.messageHandler.sendMessage(slot2Msg);
                }

                if (RUHUpDownScreen1Activity.messageHandler != null) {
                    Message updown1Msg = new Message();
                    updown1Msg.what = 680;
                    RUHUpDownScreen1Activity.messageHandler.sendMessage(updown1Msg);
                }

                if (WLEUpDownScreen2Activity.messageHandler != null) {
                    Message updown2Msg = new Message();
                    updown2Msg.what = 680;
                    WLEUpDownScreen2Activity.messageHandler.sendMessage(updown2Msg);
                }

                // The messages are queued on the handlers, not handled inline, so goBack runs
                // before any receiving screen processes code 680.
                goBack();
            }
        });
    }

    /**
     * Calls the superclass back behaviour directly, because this class's own onBackPressed is
     * empty. This is what finishes the screen.
     */
    public void goBack() {
        super.onBackPressed();
    }
}
