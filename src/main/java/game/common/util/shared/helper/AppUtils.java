package game.common.util.shared.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.WeldeVan.allgames.Activity.GamesPrivacyPolicyActivity;
import com.WeldeVan.allgames.R;

/**
 * The one click effect, the one message dialog, the avatar drawables and the store links.
 */
public class AppUtils {

    /**
     * Index 0 holds avatar 1, so this order must match the numbers 1 to 10 stored as the avatar.
     */
    private static final int[] AVATARS = {
            R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3, R.drawable.avatar_4,
            R.drawable.avatar_5, R.drawable.avatar_6, R.drawable.avatar_7, R.drawable.avatar_8,
            R.drawable.avatar_9, R.drawable.avatar_10};

    /** Short press effect: the view shrinks a little and springs back. */
    public static void playClickAnimation(Context context, final View view) {
        // Each half lasts 80 ms, so a press takes 160 ms. withEndAction starts the spring back
        // only after the shrink ends.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(80);
            }
        });
    }

    /**
     * Shows the message in the two-button alert, its first button labelled OK; showCancel also
     * shows its cancel button. Either button closes the dialog.
     */
    public static void showMessageDialog(Activity activity, Typeface typeface, String message, boolean showCancel) {
        final Dialog dialog = new Dialog(activity);
        // This reuses the playing fee alert layout, which must hold txtmsg, btnOk and btnCancle,
        // or the lookups below return null.
        dialog.setContentView(R.layout.ndkj_playing_fee_alert);
        TextView messageText = dialog.findViewById(R.id.txtmsg);
        messageText.setTypeface(typeface);
        messageText.setText(message);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        TextView okButton = dialog.findViewById(R.id.btnOk);
        // The OK label replaces whatever text the layout gives this button.
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(close);
        View cancelButton = dialog.findViewById(R.id.btnCancle);
        cancelButton.setOnClickListener(close);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // A transparent window background lets only the layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /** The drawable of avatar 1 to 10. */
    public static int getAvatarResource(int avatar) {
        // An avatar outside 1 to 10 throws ArrayIndexOutOfBoundsException. The stored default, 1,
        // maps to index 0.
        return AVATARS[avatar - 1];
    }

    /** Opens the app's store page, in the market app if there is one, else in the browser. */
    public static void rateApp(Activity activity) {
        try {
            // The market URI opens only when a store app handles it. Otherwise
            // ActivityNotFoundException sends the user to the web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /** Shares the store link of the app, after the given text if there is one. */
    public static void shareApp(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Only null gets the default line. Any given text comes first, with the link two lines
        // below it.
        intent.putExtra(Intent.EXTRA_TEXT, (text == null ? "Checkout Game App at:" : text)
                + "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser shows the app picker every time instead of a remembered default.
        activity.startActivity(Intent.createChooser(intent, "choose one"));
    }

    /** Searches the store for apps under this app's name. */
    public static void showMoreApps(Activity activity) {
        // The label is URI-encoded so spaces and symbols survive in the query.
        String query = Uri.encode(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + query)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/search?q=" + query)));
        }
    }

    public static void openPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(activity, GamesPrivacyPolicyActivity.class));
    }
}
