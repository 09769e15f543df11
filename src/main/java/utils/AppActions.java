package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.valriria.file.video.photo.recovery.R;

/**
 * The settings screen's rate and share actions.
 */
public final class AppActions {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * Asks for a rating. themeResId is the dialog theme, 0 for the default. Rating marks the app
     * as rated and opens its store page (the web page when no store app is installed).
     */
    public static void showRateDialog(Activity activity, int themeResId) {
        new AlertDialog.Builder(activity, themeResId)
                .setTitle(R.string.rate_us)
                .setMessage(R.string.rate_msg)
                .setPositiveButton(R.string.rate, (dialog, which) -> {
                    AppPrefs.setRated(activity, true);
                    String id = activity.getPackageName();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + id)));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(STORE_LINK + id)));
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }

    /** Shares the app's store link as text, through the system chooser. */
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_LINK + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)));
    }
}
