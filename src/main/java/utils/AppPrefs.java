package utils;

import android.content.Context;

/**
 * The launch counter (raised by the splash screen, read by splash and intro routing) and the
 * rated flag, in EventLogger's preferences.
 */
public final class AppPrefs {
    private static final String KEY_OPEN_COUNT = "open_count";
    private static final String KEY_RATED = "rated";

    /** Every method takes a Context, so nothing is kept here. */
    public static void init(Context context) {
    }

    public static int getOpenCount(Context context) {
        return EventLogger.getInt(context, KEY_OPEN_COUNT, 0);
    }

    public static void increaseOpenCount(Context context) {
        EventLogger.putInt(context, KEY_OPEN_COUNT, getOpenCount(context) + 1);
    }

    public static boolean isRated(Context context) {
        return EventLogger.prefs(context).getBoolean(KEY_RATED, false);
    }

    public static void setRated(Context context, boolean rated) {
        EventLogger.prefs(context).edit().putBoolean(KEY_RATED, rated).apply();
    }
}
