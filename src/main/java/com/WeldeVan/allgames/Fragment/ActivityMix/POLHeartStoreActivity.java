/*
 * Runs a store where coins buy heart packs. Six packs are listed, and tapping a pack's image opens
 * a confirm dialog. Confirming checks the coin count and updates the coin and heart counts in
 * Prefs. The packs field and the adapter share one ArrayList, filled in setupPacks. A static
 * Handler lets other code ask the screen to redraw its coin count with message 100, and the screen
 * clears it when closed or destroyed.
 */
package com.WeldeVan.allgames.Fragment.ActivityMix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.WeldeVan.allgames.R;
import com.bumptech.glide.Glide;

import app.game.core.data.util.HeartPack;
import app.game.core.data.util.Prefs;
import app.game.core.data.util.Sounds;
import app.game.core.data.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class POLHeartStoreActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Static and set to null when the close button is used or the screen is destroyed, so senders
   * must check for null before posting 100.
   */
  public static Handler messageHandler;
  private AppCompatButton closeButton;

  private TextView coinText;
  private Typeface font;
  private HeartPackAdapter adapter;
  private ListView packList;
  private List<HeartPack> packs;

  /**
   * Non-null only while a purchase dialog is open; its button handlers null it after dismissing,
   * so later taps are ignored.
   */
  public Dialog purchaseDialog;
  private TextView titleText;
  private Typeface secondaryFont;

  private void initHandler(){
    // Created on the thread running onCreate, so refreshCoins runs on the main thread. Returning
    // false lets the Handler's own empty handleMessage run too.
    messageHandler = new Handler(new Handler.Callback() {
      @Override public boolean handleMessage(Message msg) {
        switch (msg.what){
          case 100:
            refreshCoins();
            break;
        }
        return false;
      }

    });
  }

  private void setClickListeners(){
    closeButton.setOnClickListener(this);
  }

  private void initViews(){
    coinText = findViewById(R.id.txtCoin);
    titleText = findViewById(R.id.lblScreenTitle);
    closeButton = findViewById(R.id.btnClose);
    packList = findViewById(R.id.recycler_view);

    // The adapter gets the list that setupPacks fills later. It keeps the same list object, so the
    // packs added afterwards are the ones it shows.
    packList.setDivider(null);
    packs = new ArrayList<>();
    adapter = new HeartPackAdapter(packs);
  }

  private void setupPacks(){
    // Both fonts are also used by showPurchaseDialog: font for the title, secondaryFont for the
    // message body.
    font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
    secondaryFont = Typeface.createFromAsset(getAssets(), "Montserrat_Regular.ttf");
    coinText.setTypeface(font);
    titleText.setTypeface(font);

    // The two numbers go to HeartPack's constructor as given; getPrice and getHearts read them
    // back for the dialog text and the purchase.
    HeartPack pack1 = new HeartPack(R.drawable.iujc_pack_1, 100, 10);
    HeartPack pack2 = new HeartPack(R.drawable.ikfvg_pack_2, 500, 55);
    HeartPack pack3 = new HeartPack(R.drawable.ujcw_pack_3, 1000, 115);
    HeartPack pack4 = new HeartPack(R.drawable.kce_pack_4, 2000, 235);
    HeartPack pack5 = new HeartPack(R.drawable.bne_pack_5, 5000, 600);
    HeartPack pack6 = new HeartPack(R.drawable.qhrgh_pack_6, 10000, 1210);

    packs.add(pack1);
    packs.add(pack2);
    packs.add(pack3);
    packs.add(pack4);
    packs.add(pack5);
    packs.add(pack6);

    // Until this call the ListView has no adapter and shows nothing.
    packList.setAdapter(adapter);



  }

  public void showPurchaseDialog(final HeartPack pack) {
    Sounds.playClick(this);
    purchaseDialog = new Dialog(this);
    purchaseDialog.setContentView(R.layout.kwx_pack_purchase_alert);
    TextView titleView = purchaseDialog.findViewById(R.id.txtTitle);
    titleView.setTypeface(font);
    TextView messageView = purchaseDialog.findViewById(R.id.txtmsg);
    messageView.setTypeface(secondaryFont);
    messageView.setText("this pack give " + pack.getHearts() + " heart \n only " + pack.getPrice()
        + " coin. \n this is happy deal for you ");
    purchaseDialog.findViewById(R.id.btnOk).setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View view) {
            // Once the dialog is closed, a second tap does nothing, so a pack cannot be bought
            // twice from one dialog.
            if (purchaseDialog != null) {
              purchasePack(pack);
              Sounds.playClick(POLHeartStoreActivity.this);
              purchaseDialog.dismiss();
              purchaseDialog = null;
            }
          }
        });
    purchaseDialog.findViewById(R.id.btnCancle).setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View view) {
            if (purchaseDialog != null) {
              Sounds.playClick(POLHeartStoreActivity.this);
              purchaseDialog.dismiss();
              purchaseDialog = null;
            }
          }
        });
    purchaseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    purchaseDialog.show();
  }

  /**
   * Buys only when the coin count is at least the price. With 100 coins and a price of 100 the
   * check passes and leaves 0; with 99 it shows the refusal and changes nothing. On success, coins
   * drop by the price and hearts rise by the pack's heart count.
   */
  public void purchasePack(HeartPack pack) {
    int coinCount = Prefs.getCoins(this);
    if (coinCount < pack.getPrice()) {
      Utils.showMessage(this, this.font, "Sorry You Have No Enough Coin", false);
      return;
    }
    int heartCount = Prefs.getHearts(this);
    Prefs.setCoins(this, coinCount - pack.getPrice());
    Prefs.setHearts(this, heartCount + pack.getHearts());
    refreshCoins();
    Sounds.playCoin(this);
    Utils.showMessage(this, font, "Purchase Success", true);
  }

  public void refreshCoins() {
    coinText.setText("" + Prefs.getCoins(this));
  }

  public void onBackPressed() {
    super.onBackPressed();
  }

  public void onClick(View view) {
    Sounds.playClick(this);
    // Clears the handler before leaving, so other code sees null instead of posting to a closing
    // screen.
    if (view == closeButton) {
      messageHandler = null;
      super.onBackPressed();
    }
  }

  /**
   * initViews must come before setupPacks, which fills the list and styles the views it found. The
   * coin count is shown last.
   */
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.wjd_activity_heart_store_screen);
    initViews();
    setupPacks();
    setClickListeners();
    initHandler();
    refreshCoins();
  }

  public class HeartPackAdapter extends BaseAdapter {

    private List<HeartPack> packs;
    HeartPackViewHolder holder;

    public HeartPackAdapter(List<HeartPack> p){
      packs = p;
    }

    @Override public int getCount() { return packs.size(); }

    @Override public Object getItem(int position) { return packs.get(position); }

    @Override public long getItemId(int position) { return position; }

    @SuppressLint("ViewHolder")
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Inflates only when no recycled view is given; otherwise it reuses the holder saved in
        // the view's tag.
        if (view == null){
          LayoutInflater inflater = LayoutInflater.from(POLHeartStoreActivity.this);
          view = inflater.inflate(R.layout.heart_pack, null);
          holder = new HeartPackViewHolder();
          holder.heartImage = view.findViewById(R.id.heartImage);
          view.setTag(holder);
        } else {
          holder = (HeartPackViewHolder) view.getTag();
        }

      final HeartPack pack = packs.get(position);

      // A pack with price 0 has its image hidden, so it cannot be tapped. Other packs load their
      // drawable id through Glide.
      if (pack.getPrice() != 0){
        Glide.with(getApplicationContext()).load(pack.getImage()).into(holder.heartImage);
      } else {
        holder.heartImage.setVisibility(View.GONE);
      }

      // Set on every bind, so a recycled row opens the dialog for the pack now at this position.
      holder.heartImage.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          showPurchaseDialog(pack);
        }
      });

      return view;
    }
  }

  private class HeartPackViewHolder {
    ImageView heartImage;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    messageHandler = null;
  }
}
