/*
 * Avatar shop with ten options bought with coins, where each option's selector image marks the
 * current avatar. Option numbers and stored ids are crossed over: options 1 to 5 store ids 6 to
 * 10, and options 6 to 10 store ids 1 to 5. applyFontsAndShowSelected reverses this mapping at
 * start-up. A click on an option whose selector is hidden calls purchaseAvatar, which checks the
 * coins, charges the price, saves the id and shows only that option's selector. onCreate binds
 * views first and attaches listeners last.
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

import gamekit.common.core.support.util.ClickFeedback;
import gamekit.common.core.support.util.GamePrefs;
import gamekit.common.core.support.util.UiHelper;

public class LOCAvtarActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView avatarTitleLabel;

    private TextView priceLabel1;
    private TextView priceLabel2;
    private TextView priceLabel3;
    private TextView priceLabel4;
    private TextView priceLabel5;

    private TextView priceLabel6;
    private TextView priceLabel7;
    private TextView priceLabel8;
    private TextView priceLabel9;
    private TextView priceLabel10;

    private LinearLayout avatar1Option;
    private LinearLayout avatar2Option;
    private LinearLayout avatar3Option;
    private LinearLayout avatar4Option;
    private LinearLayout avatar5Option;

    private LinearLayout avatar6Option;
    private LinearLayout avatar7Option;
    private LinearLayout avatar8Option;
    private LinearLayout avatar9Option;
    private LinearLayout avatar10Option;

    /**
     * Selector N belongs to option N. A visible selector marks that option as the current avatar
     * and also blocks clicks on it in onClick.
     */
    private ImageView selector1Image;
    private ImageView selector2Image;
    private ImageView selector3Image;
    private ImageView selector4Image;
    private ImageView selector5Image;

    private ImageView selector6Image;
    private ImageView selector7Image;
    private ImageView selector8Image;
    private ImageView selector9Image;
    private ImageView selector10Image;

    private ImageView closeButton;

    /**
     * Loaded in applyFontsAndShowSelected and passed to every message the shop shows.
     */
    private Typeface typeface;

    /**
     * Called only after a purchase has passed the coin check, so a refused purchase leaves the
     * current selector in place.
     */
    private void hideAllSelectors() {
        this.selector1Image.setVisibility(View.GONE);
        this.selector2Image.setVisibility(View.GONE);
        this.selector3Image.setVisibility(View.GONE);
        this.selector4Image.setVisibility(View.GONE);
        this.selector5Image.setVisibility(View.GONE);

        this.selector6Image.setVisibility(View.GONE);
        this.selector7Image.setVisibility(View.GONE);
        this.selector8Image.setVisibility(View.GONE);
        this.selector9Image.setVisibility(View.GONE);
        this.selector10Image.setVisibility(View.GONE);
    }

    private void bindViews() {
        avatarTitleLabel = findViewById(R.id.txtAvtar);

        priceLabel1 = findViewById(R.id.txtPrice1);
        priceLabel2 = findViewById(R.id.txtPrice2);
        priceLabel3 = findViewById(R.id.txtPrice3);
        priceLabel4 = findViewById(R.id.txtPrice4);
        priceLabel5 = findViewById(R.id.txtPrice5);

        priceLabel6 = findViewById(R.id.txtPrice6);
        priceLabel7 = findViewById(R.id.txtPrice7);
        priceLabel8 = findViewById(R.id.txtPrice8);
        priceLabel9 = findViewById(R.id.txtPrice9);
        priceLabel10 = findViewById(R.id.txtPrice10);

        avatar1Option = findViewById(R.id.btnAvtar1);
        avatar2Option = findViewById(R.id.btnAvtar2);
        avatar3Option = findViewById(R.id.btnAvtar3);
        avatar4Option = findViewById(R.id.btnAvtar4);
        avatar5Option = findViewById(R.id.btnAvtar5);

        avatar6Option = findViewById(R.id.btnAvtar6);
        avatar7Option = findViewById(R.id.btnAvtar7);
        avatar8Option = findViewById(R.id.btnAvtar8);
        avatar9Option = findViewById(R.id.btnAvtar9);
        avatar10Option = findViewById(R.id.btnAvtar10);

        selector1Image = findViewById(R.id.btnSelecter1);
        selector2Image = findViewById(R.id.btnSelecter2);
        selector3Image = findViewById(R.id.btnSelecter3);
        selector4Image = findViewById(R.id.btnSelecter4);
        selector5Image = findViewById(R.id.btnSelecter5);

        selector6Image = findViewById(R.id.btnSelecter6);
        selector7Image = findViewById(R.id.btnSelecter7);
        selector8Image = findViewById(R.id.btnSelecter8);
        selector9Image = findViewById(R.id.btnSelecter9);
        selector10Image = findViewById(R.id.btnSelecter10);

        closeButton = findViewById(R.id.btnClose);
    }

    /**
     * Only the close button and the ten option layouts receive clicks. The selector images and
     * price labels do not.
     */
    private void setupListeners() {
        closeButton.setOnClickListener(this);

        avatar1Option.setOnClickListener(this);
        avatar2Option.setOnClickListener(this);
        avatar3Option.setOnClickListener(this);
        avatar4Option.setOnClickListener(this);
        avatar5Option.setOnClickListener(this);

        avatar6Option.setOnClickListener(this);
        avatar7Option.setOnClickListener(this);
        avatar8Option.setOnClickListener(this);
        avatar9Option.setOnClickListener(this);
        avatar10Option.setOnClickListener(this);
    }

    private void applyFontsAndShowSelected() {
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

        avatarTitleLabel.setTypeface(typeface);

        priceLabel1.setTypeface(typeface);
        priceLabel2.setTypeface(typeface);
        priceLabel3.setTypeface(typeface);
        priceLabel4.setTypeface(typeface);
        priceLabel5.setTypeface(typeface);

        priceLabel6.setTypeface(typeface);
        priceLabel7.setTypeface(typeface);
        priceLabel8.setTypeface(typeface);
        priceLabel9.setTypeface(typeface);
        priceLabel10.setTypeface(typeface);

        // This reverses the mapping in purchaseAvatar: stored ids 1 to 5 show selectors 6 to 10,
        // and ids 6 to 10 show selectors 1 to 5. Any other id, such as 0, leaves every selector as
        // the layout set it.
        int selectedAvatarId = GamePrefs.getAvatar(this);
        if (selectedAvatarId == 1) this.selector6Image.setVisibility(View.VISIBLE);
        else if (selectedAvatarId == 2) this.selector7Image.setVisibility(View.VISIBLE);
        else if (selectedAvatarId == 3) this.selector8Image.setVisibility(View.VISIBLE);
        else if (selectedAvatarId == 4) this.selector9Image.setVisibility(View.VISIBLE);
        else if (selectedAvatarId == 5) this.selector10Image.setVisibility(View.VISIBLE);
        else if (selectedAvatarId == 6) this.selector1Image.setVisibility(View.VISIBLE);
        else if (selectedAvatarId == 7) this.selector2Image.setVisibility(View.VISIBLE);
        else if (selectedAvatarId == 8) this.selector3Image.setVisibility(View.VISIBLE);
        else if (selectedAvatarId == 9) this.selector4Image.setVisibility(View.VISIBLE);
        else if (selectedAvatarId == 10) this.selector5Image.setVisibility(View.VISIBLE);
    }

    /**
     * The price repeats every five options. For example, option 7 gives ((7 - 1) % 5 + 1) × 1000 =
     * 2000, the same as option 2.
     */
    private void purchaseAvatar(int option) {
        int coinCount = GamePrefs.getCoins(this);

        // Options 1-5 and 6-10 cost 1000..5000 coins in steps of 1000
        int price = ((option - 1) % 5 + 1) * 1000;
        // Only a smaller balance is refused, so a balance equal to the price is enough. For
        // example, 3000 coins buys option 3 and leaves 0.
        if (coinCount < price) {
            UiHelper.showMessage(this, this.typeface, "You Have Not Enough Coin", false);
            return;
        }

        hideAllSelectors();

        // Each branch subtracts the same amount the formula priced, stores the crossed-over id and
        // shows that option's own selector.
        if (option == 1) {
            GamePrefs.setCoins(this, coinCount - 1000);
            GamePrefs.setAvatar(this, 6);
            this.selector1Image.setVisibility(View.VISIBLE);

        } else if (option == 2) {
            GamePrefs.setCoins(this, coinCount - 2000);
            GamePrefs.setAvatar(this, 7);
            this.selector2Image.setVisibility(View.VISIBLE);

        } else if (option == 3) {
            GamePrefs.setCoins(this, coinCount - 3000);
            GamePrefs.setAvatar(this, 8);
            this.selector3Image.setVisibility(View.VISIBLE);

        } else if (option == 4) {
            GamePrefs.setCoins(this, coinCount - 4000);
            GamePrefs.setAvatar(this, 9);
            this.selector4Image.setVisibility(View.VISIBLE);

        } else if (option == 5) {
            GamePrefs.setCoins(this, coinCount - 5000);
            GamePrefs.setAvatar(this, 10);
            this.selector5Image.setVisibility(View.VISIBLE);

        } else if (option == 6) {
            GamePrefs.setCoins(this, coinCount - 1000);
            GamePrefs.setAvatar(this, 1);
            this.selector6Image.setVisibility(View.VISIBLE);

        } else if (option == 7) {
            GamePrefs.setCoins(this, coinCount - 2000);
            GamePrefs.setAvatar(this, 2);
            this.selector7Image.setVisibility(View.VISIBLE);

        } else if (option == 8) {
            GamePrefs.setCoins(this, coinCount - 3000);
            GamePrefs.setAvatar(this, 3);
            this.selector8Image.setVisibility(View.VISIBLE);

        } else if (option == 9) {
            GamePrefs.setCoins(this, coinCount - 4000);
            GamePrefs.setAvatar(this, 4);
            this.selector9Image.setVisibility(View.VISIBLE);

        } else if (option == 10) {
            GamePrefs.setCoins(this, coinCount - 5000);
            GamePrefs.setAvatar(this, 5);
            this.selector10Image.setVisibility(View.VISIBLE);
        }

        // The success message is shown for any option, including one that no branch handled.
        UiHelper.showMessage(this, this.typeface, "successfully Avatar Change", true);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * An option whose selector is already visible matches no branch, so tapping the current avatar
     * does nothing and charges nothing. Only the current id is stored, so picking an earlier
     * avatar again after switching away charges its price again.
     */
    public void onClick(View view) {
        ClickFeedback.play(LOCAvtarActivity.this);

        if (closeButton == view) {
            super.onBackPressed();

        } else if (this.avatar1Option == view && this.selector1Image.getVisibility() == View.GONE) {
            purchaseAvatar(1);

        } else if (this.avatar2Option == view && this.selector2Image.getVisibility() == View.GONE) {
            purchaseAvatar(2);

        } else if (this.avatar3Option == view && this.selector3Image.getVisibility() == View.GONE) {
            purchaseAvatar(3);

        } else if (this.avatar4Option == view && this.selector4Image.getVisibility() == View.GONE) {
            purchaseAvatar(4);

        } else if (this.avatar5Option == view && this.selector5Image.getVisibility() == View.GONE) {
            purchaseAvatar(5);

        } else if (this.avatar6Option == view && this.selector6Image.getVisibility() == View.GONE) {
            purchaseAvatar(6);

        } else if (this.avatar7Option == view && this.selector7Image.getVisibility() == View.GONE) {
            purchaseAvatar(7);

        } else if (this.avatar8Option == view && this.selector8Image.getVisibility() == View.GONE) {
            purchaseAvatar(8);

        } else if (this.avatar9Option == view && this.selector9Image.getVisibility() == View.GONE) {
            purchaseAvatar(9);

        } else if (this.avatar10Option == view && this.selector10Image.getVisibility() == View.GONE) {
            purchaseAvatar(10);
        }
    }

    /**
     * bindViews must run first, because the next two steps use every bound field.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ksen_activity_avtar_screen);

        bindViews();
        applyFontsAndShowSelected();
        setupListeners();
    }
}
