package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, and the event log kept in them: logEvent stores the value under the
 * event's name, so what is logged can be read back with getString.
 */
public final class EventLogger {
    public static final String KEY_DENIED_COUNT = "denied_count";
    public static final String KEY_LANGUAGE = "language";
    public static final String DELETED_PATH_KEY = "deleted_path";
    /** Logged with a deleted video's path, which VideoScreenActivity reads as DELETED_PATH_KEY. */
    public static final String DELETE_EVENT = DELETED_PATH_KEY;
    /** Logged with the chosen language code, which is read back as KEY_LANGUAGE. */
    public static final String languageEvent = KEY_LANGUAGE;
    /** Intent extras holding the absolute file path for the photo and video viewers. */
    public static final String EXTRA_PHOTO_PATH = "photo_path";
    public static final String EXTRA_VIDEO_PATH = "video_path";

    /** The one preferences file that AppPrefs and ActivityUtils use too. */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void logEvent(Context context, String event, String value) {
        putString(context, event, value);
    }
}
