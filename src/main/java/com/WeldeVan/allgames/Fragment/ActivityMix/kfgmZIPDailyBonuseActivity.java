/*
 * Runs a daily bonus box that draws a random bonus on first open, saves it and adds it to the coin
 * total. On later visits it shows the saved amount instead. onCreate binds the views, then picks
 * the closed or opened box from the stored bonus, then wires the two click handlers. openBox is
 * reached only by tapping the closed box.
 */
package com.WeldeVan.allgames.Fragment.ActivityMix;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.WeldeVan.allgames.R;
import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.game.core.data.util.CoinPrefs;
import app.game.core.data.util.GameRandom;
import app.game.core.data.util.SoundPlayer;

/**
 * The coin animation is hidden at start and shown only while a box is being opened.
 */
public class kfgmZIPDailyBonuseActivity extends AppCompatActivity {


    private ImageView openBoxImage;
    private ImageView closeBoxImage;
    private TextView winCoinText;
    private AppCompatButton closeButton;
    LottieAnimationView coinAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dfkj_activity_daily_bonuse_screen);


        initViews();

        setupBoxState();
        setListeners();


    }

    private void initViews(){
        coinAnimation = findViewById(R.id.coinAnimations);
        coinAnimation.setVisibility(View.GONE);
        winCoinText= findViewById(R.id.winCoin);
        closeButton = findViewById(R.id.btnClose);
        closeBoxImage = findViewById(R.id.btnCloseBox);
        openBoxImage = findViewById(R.id.btnOpenBox);

    }

    private void setupBoxState() {
        // a stored bonus means the box was already opened
        int winAmount = CoinPrefs.getDailyBonus(this);

        // Zero is read as not yet opened. Any other stored value, for example 250, shows the
        // opened box with "You Win" and 250 on two lines.
        if (winAmount == 0) {
            openBoxImage.setVisibility(View.GONE);
            closeBoxImage.setVisibility(View.VISIBLE);
            winCoinText.setVisibility(View.GONE);
        } else {
            openBoxImage.setVisibility(View.VISIBLE);
            closeBoxImage.setVisibility(View.GONE);
            winCoinText.setText("You Win \n" + winAmount);
        }


        // The font is loaded after both branches, so the win text uses it whichever box state was
        // chosen.
        Typeface fontTypeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

        winCoinText.setTypeface(fontTypeface);

    }

    private void setListeners(){

        closeBoxImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playClick(kfgmZIPDailyBonuseActivity.this);
                openBox();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playClick(kfgmZIPDailyBonuseActivity.this);
                closeScreen();
            }
        });



    }

    public void closeScreen(){

        // Goes straight to the superclass back handling, which by default finishes the activity.
        // This is the same path the overridden onBackPressed takes.
        super.onBackPressed();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void openBox(){
        

        openBoxImage.setVisibility(View.VISIBLE);
        // Hiding the closed box also removes the only click target wired to openBox, so the box
        // cannot be opened again while this screen stays up.
        closeBoxImage.setVisibility(View.GONE);
        coinAnimation.setVisibility(View.VISIBLE);
        SoundPlayer.playBonus(this);
        coinAnimation.setClickable(false);
        winCoinText.setVisibility(View.VISIBLE);

        // The bonus is saved before the coins are credited. For example, with 500 coins and a draw
        // of 200, the stored bonus becomes 200 and the total becomes 700.
        int bonusAmount = GameRandom.randomDailyBonus(this);

        CoinPrefs.setDailyBonus(this, bonusAmount);

        int coinCount = CoinPrefs.getCoins(this);

        CoinPrefs.setCoins(this, coinCount+bonusAmount);

        // Hides the coin animation 1100 ms later, just after the 1000 ms drop-out on the win text
        // has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                coinAnimation.setVisibility(View.GONE);

            }
        }, 1100);



        winCoinText.setText("You Win \n" + bonusAmount);

        YoYo.with(Techniques.DropOut)
                .duration(1000)
                .repeat(0)
                .playOn(findViewById(R.id.winCoin));

    }


}
