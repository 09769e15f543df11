/*
 * Writes messages to Logcat at INFO level under the tag "AppLogger", through the one shared
 * instance returned by getLogger.
 */
package app.logging;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class AppLogger {

    private static final String TAG = "AppLogger";
    private static final AppLogger LOGGER = new AppLogger();

    public static AppLogger getLogger() {
        return LOGGER;
    }

    public void info(String message) {
        Log.i(TAG, message);
    }
}
