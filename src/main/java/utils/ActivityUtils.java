package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language: saved by the language screens, applied when a screen starts and before a
 * dialog is shown.
 */
public final class ActivityUtils {
    /** The saved language code, or the device language when none was saved. */
    public static String getLanguage(Context context) {
        return EventLogger.getString(context, EventLogger.KEY_LANGUAGE,
                Locale.getDefault().getLanguage());
    }

    public static void saveLanguage(Context context, String language) {
        EventLogger.putString(context, EventLogger.KEY_LANGUAGE, language);
    }

    /** Sets the saved language on the context's resources, so getString answers in it. */
    public static void applyLocale(Context context) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(new Locale(getLanguage(context)));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
