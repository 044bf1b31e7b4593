/*
 * Runs the home screen: it shows the coin count, heart count and avatar read from Prefs, sends
 * taps to the other screens and mini games, and runs two bonus countdowns. Each countdown is
 * guarded by a ready flag, which is cleared when its timer starts and set again when the timer
 * finishes. Collecting a bonus plays the coin animation, then adds coins after a delay. A static
 * Handler lets other code ask this screen to refresh its counters or grant the video reward. Three
 * pulse animations start one another in an endless cycle.
 */
package com.WeldeVan.allgames.Fragment.ActivityMix;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.WeldeVan.allgames.Fragment.Gameacti.dfkbgnFlipCardFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.ghkmSlotMachineFragment;
import com.WeldeVan.allgames.Fragment.Gameacti.nfgsDownGameFragment;
import com.WeldeVan.allgames.R;
import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.game.core.data.util.Prefs;
import app.game.core.data.util.Sounds;
import app.game.core.data.util.Timers;
import app.game.core.data.util.Utils;

import java.util.concurrent.TimeUnit;

public class LOLHomeActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Static so other screens can post to it; it is only assigned in initHandler, so it stays null
   * until onCreate has run that step, and it is cleared when the screen is destroyed.
   */
  public static Handler messageHandler;
  AppCompatButton menuButton;
  ImageView profileButton;
  ImageView scratchCardButton;
  ImageView spinWheelButton;
  LinearLayout watchVideoButton;

  ImageView upDownButton;
  ImageView slotMachineButton;

  LottieAnimationView coinAnimation;
  Typeface font;
  TextView coinText;
  TextView dailyBonusText;
  TextView gameBonusText;
  TextView heartText;
  TextView watchVideoText;
  ConstraintLayout coinStoreButton;
  FrameLayout dailyBonusButton;
  ImageView flipCardButton;
  FrameLayout gameBonusButton;
  ConstraintLayout heartStoreButton;
  /**
   * Both flags start true, so the calls in onCreate start both countdowns. A timer starts only
   * while its flag is true, and its onFinish is the only place that sets the flag back to true.
   */
  boolean gameBonusReady = true;
  boolean videoBonusReady = true;
  /** The last countdowns started (onCreate starts both), cancelled when the screen is destroyed. */
  CountDownTimer gameBonusTimer;
  CountDownTimer videoBonusTimer;

  /**
   * Must run before every other setup step, since they all use these fields. Each lookup returns
   * null if its id is not in the inflated layout.
   */
  private void initViews() {
    coinAnimation = findViewById(R.id.coinAnimations);
    coinText = findViewById(R.id.txtCoin);
    heartText = findViewById(R.id.txtHeart);
    gameBonusText = findViewById(R.id.txtGameBonusCounter);
    dailyBonusText = findViewById(R.id.txtDailyBonuse);
    watchVideoText = findViewById(R.id.txtWatchVideo);

    profileButton = findViewById(R.id.btnProfile);
    coinStoreButton = findViewById(R.id.btnCoinStore);
    heartStoreButton = findViewById(R.id.btnHartStore);

    menuButton = findViewById(R.id.btnMenu);

    gameBonusButton = findViewById(R.id.btnGameBonuse);
    watchVideoButton = findViewById(R.id.btnWatchVideo);

    dailyBonusButton = findViewById(R.id.btnDailyBonuse);
    scratchCardButton = findViewById(R.id.btnScratchCard);
    spinWheelButton = findViewById(R.id.btnSpeenWheel);
    flipCardButton = findViewById(R.id.btnFlipCard);

    slotMachineButton = findViewById(R.id.btnslotMachine);
    upDownButton = findViewById(R.id.btnsUpDown);
  }

    private void initHandler(){
        // The Handler binds to the looper of the thread running initHandler, here the main thread
        // from onCreate, so messages are handled on the UI thread and may touch views.
        messageHandler = new Handler(new Handler.Callback() {
            @Override public boolean handleMessage(Message msg) {
                // 100: refresh counters, 333: restart the video timer and reward 150 coins
                switch (msg.what){
                    case 100:
                        refreshCounters();
                        break;
                    case 333:
                        // Restarts the countdown only if the previous one has finished. If it is
                        // still running, the 150 coins are granted anyway and the countdown keeps
                        // going unchanged.
                        startVideoBonusTimer();
                        coinAnimation.setVisibility(View.VISIBLE);
                        Sounds.playCoin(LOLHomeActivity.this);
                        LOLHomeActivity.this.coinAnimation.setClickable(false);
                        // The coin animation stays visible for 1100 ms; then the coins are added,
                        // the counters redrawn and the animation hidden.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                LOLHomeActivity.this.adjustCoins(150, true);
                                LOLHomeActivity.this.coinAnimation.setVisibility(View.GONE);
                            }
                        }, 1100);
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing for a plain Handler.
                return false;

            }
        });
    }

  private void startAnimations() {
    // Starting the header pulse starts the whole cycle, because each pulse starts the next one
    // when it ends.
    pulseHeaderLayout();
  }

  private void setClickListeners() {
    profileButton.setOnClickListener(this);
    coinStoreButton.setOnClickListener(this);
    heartStoreButton.setOnClickListener(this);
    menuButton.setOnClickListener(this);
    gameBonusButton.setOnClickListener(this);
    watchVideoButton.setOnClickListener(this);
    dailyBonusButton.setOnClickListener(this);
    scratchCardButton.setOnClickListener(this);
    spinWheelButton.setOnClickListener(this);
    flipCardButton.setOnClickListener(this);
    slotMachineButton.setOnClickListener(this);
    upDownButton.setOnClickListener(this);
  }

  /**
   * Does nothing while a countdown is running, so repeated calls cannot stack timers;
   * gameBonusTimer holds only the latest one.
   */
  private void startGameBonusTimer() {
    if (gameBonusReady) {
      gameBonusReady = false;
      // Ticks every 500 ms, so the displayed seconds change at least once per second.
      gameBonusTimer = new CountDownTimer(Timers.gameBonusTime, 500L) {
        public void onFinish() {
          gameBonusReady = true;
          gameBonusText.setText("Collect!");

        }

        @SuppressLint({"DefaultLocale"})
        public void onTick(long millis) {
          // Splits the remaining time into hours, minutes within the hour and seconds within the
          // minute. For example, 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s,
          // shown as 01:02:05.
          String format = String.format("%02d:%02d:%02d",
              new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(millis)),

                  Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                      TimeUnit.MILLISECONDS.toHours(millis))),

                  Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                      TimeUnit.MILLISECONDS.toMinutes(millis)))});
          gameBonusReady = false;
          gameBonusText.setText("" + format);
        }
      }.start();
    }
  }

  /**
   * Does nothing until the countdown has finished. The reward is delayed, but startGameBonusTimer
   * runs at once and clears the ready flag, so another tap during the 1100 ms wait cannot grant a
   * second 100 coins.
   */
  private void collectGameBonus() {
    if (gameBonusReady) {
      coinAnimation.setVisibility(View.VISIBLE);
      Sounds.playCoin(this);
      coinAnimation.setClickable(false);
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          adjustCoins(100, true);
          coinAnimation.setVisibility(View.GONE);
        }


      }, 1100);
      startGameBonusTimer();
    }
  }

  private void initTexts() {
    // The font is kept in a field for the texts below. The placeholder texts stay until the
    // countdowns' first ticks replace them.
    font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
    Typeface regularFont = Typeface.createFromAsset(getAssets(), "Montserrat_Regular.ttf");
    gameBonusText.setText("05:00");
    watchVideoText.setText("00:05:00");
    dailyBonusText.setText("Daily Bonuse");
    coinText.setTypeface(font);
    heartText.setTypeface(font);
    watchVideoText.setTypeface(font);
    gameBonusText.setTypeface(font);
    dailyBonusText.setTypeface(font);
    coinAnimation.setVisibility(View.GONE);


  }


  /**
   * The three pulse methods form a loop: header, then watch-video button, then footer, then header
   * again. Each one hands off on end and on cancel, so a cancelled pulse still keeps the cycle
   * going.
   */
  public void pulseWatchVideoButton() {
    YoYo.with(Techniques.Pulse).withListener(new Animator.AnimatorListener() {
      public void onAnimationCancel(Animator animator) {
        pulseFooterLayout();
      }

      public void onAnimationEnd(Animator animator) {
        pulseFooterLayout();
      }

      public void onAnimationRepeat(Animator animator) {
      }

      public void onAnimationStart(Animator animator) {
      }
    }).repeat(1).playOn(findViewById(R.id.btnWatchVideo));
  }

  /**
   * Pulses the layout with id constraintLayout3, then hands back to the header.
   */
  public void pulseFooterLayout() {
    YoYo.with(Techniques.Pulse).withListener(new Animator.AnimatorListener() {
      public void onAnimationCancel(Animator animator) {
        pulseHeaderLayout();
      }

      public void onAnimationEnd(Animator animator) {
        pulseHeaderLayout();
      }

      public void onAnimationRepeat(Animator animator) {
      }

      public void onAnimationStart(Animator animator) {
      }
    }).repeat(1).playOn(findViewById(R.id.constraintLayout3));
  }

  /**
   * Adds amount coins when add is true and subtracts them otherwise, then shows the new count;
   * no lower bound is checked here, so a subtraction can make the stored count negative.
   */
  public void adjustCoins(int amount, boolean add) {
    // Reads the stored count afresh on each call, so changes made by other screens are kept. For
    // example, 40 coins with amount 150 and add true stores 190.
    int coinCount = Prefs.getCoins(this);
    if (add) {
      Prefs.setCoins(this, coinCount + amount);
    } else {
      Prefs.setCoins(this, coinCount - amount);
    }
    // Redraws the header so it matches the newly stored value.
    refreshCounters();
  }

  /**
   * Entry point of the pulse cycle, called from startAnimations.
   */
  public void pulseHeaderLayout() {
    YoYo.with(Techniques.Pulse).withListener(new Animator.AnimatorListener() {
      public void onAnimationCancel(Animator animator) {
        pulseWatchVideoButton();
      }

      public void onAnimationEnd(Animator animator) {
        pulseWatchVideoButton();
      }

      public void onAnimationRepeat(Animator animator) {
      }

      public void onAnimationStart(Animator animator) {
      }
    }).repeat(1).playOn(findViewById(R.id.constraintLayout2));
  }

  /**
   * Reads every value from Prefs on each call, so it reflects changes made elsewhere, such as a
   * new avatar chosen on the profile screen.
   */
  public void refreshCounters() {
    coinText.setText("" + Prefs.getCoins(this));
    heartText.setText("" + Prefs.getHearts(this));
    profileButton.setImageResource(Utils.getAvatarImage(Prefs.getAvatar(this)));
  }

  /**
   * Runs the watch-video countdown (Timers.videoBonusTime) shown in watchVideoText, not the
   * daily bonus, which has its own screen.
   */
  public void startVideoBonusTimer() {
    if (videoBonusReady) {
      videoBonusReady = false;
      // The 333 message relies on this guard: a restart request while the countdown runs is
      // ignored.
      videoBonusTimer = new CountDownTimer(Timers.videoBonusTime, 500) {
        public void onFinish() {
          videoBonusReady = true;
          watchVideoText.setText("Collect");

        }

        @SuppressLint({"DefaultLocale"})
        public void onTick(long millis) {
          // Same split as the game bonus countdown. For example, 299,500 ms gives 0 h, 4 min and
          // 299 − 240 = 59 s, shown as 00:04:59.
          String format = String.format("%02d:%02d:%02d",
              new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(millis)),

                  Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                      TimeUnit.MILLISECONDS.toHours(millis))),

                  Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                      TimeUnit.MILLISECONDS.toMinutes(millis)))});
          videoBonusReady = false;
          watchVideoText.setText("" + format);
        }


      }.start();
    }
  }

  public void showVideoError() {
    Toast.makeText(this, "Sorry, Can't load Video", Toast.LENGTH_SHORT).show();
  }

  /**
   * Plays the click animation and sound for every registered view. It then picks the target by
   * comparing the view by reference with the fields from initViews; a view that matches none gets
   * only this feedback.
   */
  public void onClick(View view) {
    Utils.animateClick(this, view);
    Sounds.playClick(this);
if(view==profileButton)
{
  startActivity(new Intent(this,CIMProfileActivity.class));
}
else if(view==menuButton)
{
  startActivity(new Intent(this,YUNManuActivity.class));

}else if(view==coinStoreButton)
{
  startActivity(new Intent(this,QPOCoinStoreActivity.class));

}else if(view==heartStoreButton)
{
  startActivity(new Intent(this,POLHeartStoreActivity.class));

}else if(view==gameBonusButton)
{
  collectGameBonus();
}
else if(view==watchVideoButton)
{
    // The watch-video button only shows a toast; the 150-coin reward is granted only through
    // message 333.
    showVideoError();
}
else if(view==dailyBonusButton)
{
    startActivity(new Intent(this,kfgmZIPDailyBonuseActivity.class));
}
else if(view==spinWheelButton)
{
    startActivity(new Intent(this,IOLSpinWheelActivity.class));
}
    else if(view==scratchCardButton)
{
    startActivity(new Intent(this,FINScratchCardActivity.class));
}
else if(view==flipCardButton)
{
    startActivity(new Intent(this,dfkbgnFlipCardFragment.class));
}
    else if(view==slotMachineButton)
{
    startActivity(new Intent(this,ghkmSlotMachineFragment.class));
}
else if(view==upDownButton)
{
    startActivity(new Intent(this, nfgsDownGameFragment.class));

}
  }

  /**
   * Order matters. Views must be found before texts and listeners are set, and the texts are set
   * before the countdowns overwrite them. The handler is created last, so messageHandler stays
   * null until the screen is fully set up.
   */
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.ekxu_activity_home_screen);
    initViews();
    initTexts();
    setClickListeners();
    startAnimations();

    startGameBonusTimer();
    startVideoBonusTimer();
    refreshCounters();
    initHandler();

  }

  /**
   * Runs on every return to this screen, so coins, hearts or avatar changed on other screens show
   * up here.
   */
  public void onResume() {
    super.onResume();
    refreshCounters();
  }

  public void onDestroy() {
    super.onDestroy();
    messageHandler = null;
    // Both timers are non-null here, because onCreate starts both while their ready flags are
    // still true. Cancelling stops ticks that would otherwise keep updating this screen's views.
    gameBonusTimer.cancel();
    videoBonusTimer.cancel();
  }
}
