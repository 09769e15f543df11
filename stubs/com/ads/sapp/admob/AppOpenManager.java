package com.ads.sapp.admob;

import android.app.Activity;

import java.util.List;

import callback.OpenAdCallback;

/**
 * Stand-in for the ad wrapper library's app-open ad manager: no ad server exists here, so no
 * app-open ad is ever loaded or shown, and the splash request moves straight on.
 */
public class AppOpenManager {
    private static final AppOpenManager INSTANCE = new AppOpenManager();

    public static AppOpenManager getInstance() {
        return INSTANCE;
    }

    /** No resume ad is ever shown, so there is nothing to switch. */
    public void disableAppResumeWithActivity(Class<?> activityClass) {
    }

    public void enableAppResumeWithActivity(Class<?> activityClass) {
    }

    public void enableAppResume() {
    }

    public void disableAppResume() {
    }

    /** No ad can load, so the splash moves on at once. */
    public void loadSplashOpenAd(Activity activity, List<String> adIds, boolean showOnLoad, OpenAdCallback callback) {
        callback.onNextAction();
    }

    /** Nothing is pending: loadSplashOpenAd has already moved on. */
    public void checkSplashOnResume(Activity activity, OpenAdCallback callback, int delayMs) {
    }

    public void removeSplashCallback() {
    }
}
