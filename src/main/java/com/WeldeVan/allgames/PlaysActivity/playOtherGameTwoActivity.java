package com.WeldeVan.allgames.PlaysActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.WeldeVan.allgames.Fragment.ActivityMix.PlayingFeeAlert;
import com.WeldeVan.allgames.Fragment.FlipCard.HCDLuckyFlipCardActivity;
import com.WeldeVan.allgames.Fragment.FlipCard.HEAFreeFlipCardActivity;
import com.WeldeVan.allgames.Fragment.ScratchCard.EIKFreeScratchCardActivity;
import com.WeldeVan.allgames.Fragment.ScratchCard.XIOLuckyScratchCardActivity;
import com.WeldeVan.allgames.Fragment.SlotMachin.NWFSlotMachine2Activity;
import com.WeldeVan.allgames.Fragment.SlotMachin.OLESlotMachine1Activity;
import com.WeldeVan.allgames.Fragment.UpDown.RUHUpDownScreen1Activity;
import com.WeldeVan.allgames.Fragment.UpDown.WLEUpDownScreen2Activity;
import com.WeldeVan.allgames.R;

import games.shared.core.util.helpers.SoundEffects;

/**
 * Entry screen for the scratch, flip, slot and up/down games: SpinPlayPOneActivity's screen and
 * ads, whose play button opens the game chosen by PlayingFeeAlert.selectedGame.
 */
public class playOtherGameTwoActivity extends SpinPlayPOneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: it sets the parent's screen, so R.id.play exists only
        // after it. Setting this listener replaces any play listener the parent set.
        super.onCreate(savedInstanceState);
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click sound plays even when no game matches the chosen name.
                SoundEffects.playClick(playOtherGameTwoActivity.this);

                // The name is read when play is pressed, so the last choice made through
                // PlayingFeeAlert decides the game.
                Class<?> game = gameFor(PlayingFeeAlert.selectedGame);
                // Any other name does nothing.
                if (game != null) {
                    startActivity(new Intent(playOtherGameTwoActivity.this, game));
                }
            }
        });
    }

    /**
     * The game each name set by the game hubs opens: the free game of a hub is "_one", the other
     * "_two".
     */
    static Class<?> gameFor(String name) {
        // A switch on a null String throws NullPointerException, so selectedGame must be set
        // before play is pressed. Names must match exactly and case-sensitively.
        switch (name) {
            case "scatch_one": return EIKFreeScratchCardActivity.class;
            case "scatch_two": return XIOLuckyScratchCardActivity.class;
            case "flip_one": return HEAFreeFlipCardActivity.class;
            case "flip_two": return HCDLuckyFlipCardActivity.class;
            case "slot_one": return OLESlotMachine1Activity.class;
            case "slot_two": return NWFSlotMachine2Activity.class;
            case "downgame_one": return RUHUpDownScreen1Activity.class;
            case "downgame_two": return WLEUpDownScreen2Activity.class;
            default: return null;
        }
    }
}
