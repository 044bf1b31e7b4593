/*
 * Shows the result of a finished round and credits it: coins when the type extra is empty,
 * otherwise play tickets for the game that type names. The amount and type come from the intent
 * extras winnerCoin and type, and the first credit happens only on first creation. For coin wins
 * of at most 2000 with doubling enabled in AppConfig, a button can show a rewarded Unity ad, and
 * each message 333 later posted to the static handler credits the same amount again. Back is
 * blocked; leaving goes through the close button, which sends message 680 to every game screen
 * whose static handler is set, may show an interstitial ad for each, and then closes.
 */
package com.WeldeVan.allgames.Fragment.ActivityMix;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.WeldeVan.allgames.Activity.enovectorStartActivity;
import com.WeldeVan.allgames.Activity.myprefrence;
import com.WeldeVan.allgames.Fragment.FlipCard.HCDLuckyFlipCardActivity;
import com.WeldeVan.allgames.Fragment.FlipCard.HEAFreeFlipCardActivity;
import com.WeldeVan.allgames.Fragment.ScratchCard.EIKFreeScratchCardActivity;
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
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.unity3d.ads.UnityAds;

import game.common.util.shared.helper.AppConfig;
import game.common.util.shared.helper.AppUtils;
import game.common.util.shared.helper.GamePreferences;
import game.common.util.shared.helper.SoundManager;

public class ZOSWinnerActivity extends AppCompatActivity {
    private AppCompatButton closeButton;
    /**
     * Hidden when found and shown by initScreen only for coin prizes.
     */
    private ConstraintLayout coinStoreButton;
    private TextView coinText;
    private TextView congratulationsText;
    /**
     * Pulsed by playPulseAnimation, which looks the same view up again by id.
     */
    public ImageView doubleRequestButton;
    private ImageView profileButton;
    private TextView screenTitle;
    private TextView ticketsWinnerText;
    public Typeface titleTypeface;
    /**
     * Amount read from the intent, credited on first creation and again for each message 333.
     */
    public int winnerCoin;

    /**
     * Given a rotate animation in initScreen.
     */
    private ImageView animRound;
    /**
     * Empty for a coin prize; otherwise a game name that addWinnings matches exactly.
     */
    private String prizeType = "";
    /** Static so the reward for the watched ad can post 333 here; cleared at destroy. */
    public static Handler messageHandler;

    private void setupListeners() {
        this.doubleRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ads are tried only when myprefrence.getFbg() returns "1"; otherwise the player
                // only sees a message and nothing is credited.
                if (myprefrence.getFbg().equals("1")) {
                    // A repeat count of 0 plays one more pulse on the button before the ad.
                    playPulseAnimation(0);
                    // If the rewarded ad is not ready, the tap shows nothing.
                    showRewardedAd();
                } else {
                    AppUtils.showMessageDialog(ZOSWinnerActivity.this, titleTypeface, "Better Luck Next Time", false);
                }

            }
        });

        // message 680 notifies the game screen that the winner screen is closing
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.playClickSound(ZOSWinnerActivity.this);
                // Each game screen's handler is checked on its own, so any number of them may be
                // notified, and the ad steps below run once for each non-null one.
                if (RKDSpinWheel1Activity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    RKDSpinWheel1Activity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        // Initializes Unity Ads again, shows the interstitial only if it is ready,
                        // then loads the interstitial so it can be ready for a later show.
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);

                    }
                }

                // Same steps as the block above; the blocks that follow differ only in which game
                // screen's handler they use.
                if (ELKSpinWheel2Activity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    ELKSpinWheel2Activity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);

                    }
                }
                if (EEMSpinWheel3Activity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    EEMSpinWheel3Activity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);

                    }
                }

                if (CEMSpinWheel4Activity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    CEMSpinWheel4Activity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                    }
                }

                if (EWBSpinWheel5Activity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    EWBSpinWheel5Activity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                    }
                }

                if (PENSpinWheel6Activity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    PENSpinWheel6Activity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                    }
                }

                if (EIKFreeScratchCardActivity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    EIKFreeScratchCardActivity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                    }
                }

                if (XIOLuckyScratchCardActivity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    XIOLuckyScratchCardActivity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                    }
                }

                if (HEAFreeFlipCardActivity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    HEAFreeFlipCardActivity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                    }
                }
                if (HCDLuckyFlipCardActivity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    HCDLuckyFlipCardActivity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                    }
                }

                if (OLESlotMachine1Activity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    OLESlotMachine1Activity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                    }
                }

                if (NWFSlotMachine2Activity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    NWFSlotMachine2Activity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                    }
                }

                if (RUHUpDownScreen1Activity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    RUHUpDownScreen1Activity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                    }
                }

                if (WLEUpDownScreen2Activity.messageHandler != null) {
                    Message message = new Message();
                    message.what = 680;
                    WLEUpDownScreen2Activity.messageHandler.sendMessage(message);
                    if (myprefrence.getFbg().equals("1")) {
                        UnityAds.initialize(ZOSWinnerActivity.this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
                        showInterstitialAd();
                        UnityAds.load(enovectorStartActivity.interstitialAdId);
                    }
                }


                // Runs after every check, whether or not any handler was set or any ad was shown.
                exitScreen();
            }
        });
    }

    private void findViews() {
        coinStoreButton = findViewById(R.id.btnCoinStore);
        // Both views are hidden at lookup; initScreen decides which to show for the prize.
        coinStoreButton.setVisibility(View.GONE);
        ticketsWinnerText = findViewById(R.id.txtTicketsWinner);
        ticketsWinnerText.setVisibility(View.GONE);

        this.screenTitle = findViewById(R.id.lblScreenTitle);
        this.congratulationsText = findViewById(R.id.lblCongratulations);
        this.coinText = findViewById(R.id.txtCoin);
        this.animRound = findViewById(R.id.AnimRound);
        this.profileButton = findViewById(R.id.btnProfile);
        this.doubleRequestButton = findViewById(R.id.btnDubleRequest);
        this.closeButton = findViewById(R.id.btnClose);
    }

    private void createWinHandler() {
        messageHandler = new Handler(new Handler.Callback() {

            public boolean handleMessage(Message message) {
                // Other message codes are ignored.
                if (message.what != 333) {
                    return false;
                }
                // Credits winnerCoin again under the current prizeType; with winnerCoin 500, the
                // player ends with 500 from creation plus 500 here, and each further 333 adds
                // another 500.
                addWinnings(winnerCoin);
                AppUtils.showMessageDialog(ZOSWinnerActivity.this, titleTypeface, "your win coins are double", false);

                // Returning false also passes the message to the Handler's own handleMessage.
                return false;
            }
        });
    }

    private void initScreen(Bundle savedState) {
        // Reset here, then read from the intent below, with 0 when the extra is absent.
        winnerCoin = 0;
        this.titleTypeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        this.screenTitle.setTypeface(this.titleTypeface);
        this.congratulationsText.setTypeface(this.titleTypeface);
        this.coinText.setTypeface(this.titleTypeface);
        this.ticketsWinnerText.setTypeface(this.titleTypeface);
        // The avatar image is chosen from the avatar stored in GamePreferences.
        this.profileButton.setImageResource(AppUtils.getAvatarResource(GamePreferences.getAvatar(this)));
        // Starts the rotate animation on the round image as the screen is set up.
        this.animRound.setAnimation(AnimationUtils.loadAnimation(this, R.anim.vrjee_rotate));
        // Pulses the double button with up to 500 repeats, even when the branch below hides it.
        playPulseAnimation(500);

        this.prizeType = "";
        // The type extra replaces the empty default just set.
        this.prizeType = getIntent().getStringExtra("type");
        winnerCoin = getIntent().getIntExtra("winnerCoin", 0);
        // Credited before the UI is set up, using the prizeType read just above, and only on the
        // first creation: a screen recreated from its saved state was credited already.
        if (savedState == null) {
            addWinnings(winnerCoin);
        }

        // A ticket prize hides the double button and names the game in the text; type FlipCard,
        // for example, shows You Win 2 free FlipCard Play Tickets.
        if (!prizeType.equals("")) {
            doubleRequestButton.setVisibility(View.GONE);
            ticketsWinnerText.setText("You Win 2 free " + prizeType + " Play Tickets");
            ticketsWinnerText.setVisibility(View.VISIBLE);
            coinStoreButton.setVisibility(View.GONE);
        } else {
            // The double button stays only for coin wins of 2000 or less with
            // AppConfig.doubleCoinEnabled set; a win of 2000 keeps it and a win of 2001 hides it.
            if ((winnerCoin > 2000 || !AppConfig.doubleCoinEnabled)) {
                doubleRequestButton.setVisibility(View.GONE);
            }
            // Concatenating with an empty string turns the int into its decimal text.
            coinText.setText("" + winnerCoin);
            ticketsWinnerText.setVisibility(View.GONE);
            coinStoreButton.setVisibility(View.VISIBLE);
        }
    }

    // an empty prize type means coins, otherwise play tickets of that game
    public void addWinnings(int winCoin) {
        if (prizeType.equals("")) {
            GamePreferences.setCoins(ZOSWinnerActivity.this, GamePreferences.getCoins(ZOSWinnerActivity.this) + winCoin);
        } else if (prizeType.equals("Scratch Card")) {
            GamePreferences.setScratchCardTickets(ZOSWinnerActivity.this, GamePreferences.getScratchCardTickets(ZOSWinnerActivity.this) + winCoin);
        } else if (prizeType.equals("FlipCard")) {
            GamePreferences.setFlipCardTickets(ZOSWinnerActivity.this, GamePreferences.getFlipCardTickets(ZOSWinnerActivity.this) + winCoin);
        } else if (prizeType.equals("Slot Matchin")) {
            GamePreferences.setSlotMachineTickets(ZOSWinnerActivity.this, GamePreferences.getSlotMachineTickets(ZOSWinnerActivity.this) + winCoin);
        } else if (prizeType.equals("7Up 7Down")) {
            GamePreferences.setUpDownTickets(ZOSWinnerActivity.this, GamePreferences.getUpDownTickets(ZOSWinnerActivity.this) + winCoin);
        } else if (prizeType.equals("Spin Wheell")) {
            // A prize type that matches none of these strings credits nothing.
            GamePreferences.setSpinWheelTickets(ZOSWinnerActivity.this, GamePreferences.getSpinWheelTickets(ZOSWinnerActivity.this) + winCoin);

        }
    }

    private void showInterstitialAd() {
        // When the interstitial is not ready, nothing is shown and nothing here retries.
        if (UnityAds.isReady(enovectorStartActivity.interstitialAdId)) {
            UnityAds.show(this, enovectorStartActivity.interstitialAdId);
        }
    }

    public void showRewardedAd() {

        // When the rewarded ad is not ready, nothing is shown and nothing here retries.
        if (UnityAds.isReady(enovectorStartActivity.rewardAdId)) {
            UnityAds.show(this, enovectorStartActivity.rewardAdId);
        }
    }

    public void playPulseAnimation(int repeatCount) {
        // Each run of the pulse lasts 1000 ms, and the view is looked up by id on every call.
        YoYo.with(Techniques.Pulse).duration(1000).repeat(repeatCount).playOn(findViewById(R.id.btnDubleRequest));
    }

    public void exitScreen() {
        // Calls the parent's back handling directly, because this class's own onBackPressed does
        // nothing.
        super.onBackPressed();

    }

    /**
     * Unity Ads is set up first, views are found before initScreen uses them, and the win handler
     * is created last, so the first credit always happens before this screen's handler exists.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.iem_activity_winner_screen);
        // Uses the ad ids held in static fields of enovectorStartActivity.
        UnityAds.initialize(this, enovectorStartActivity.bannerAdId, enovectorStartActivity.testMode);
        findViews();
        initScreen(bundle);
        setupListeners();
        createWinHandler();

    }

    // back is disabled; the close button leaves the screen
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static handler means it no longer points at this destroyed screen.
        messageHandler = null;
    }
}
