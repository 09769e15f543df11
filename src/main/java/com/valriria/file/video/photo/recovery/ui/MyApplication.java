/*
 * Application entry point that, in onCreate, keeps the application context in a static field,
 * initializes preferences and excludes the splash screen from app-resume ads; setupAds fills the
 * inherited ad configuration and hands it to the interstitial manager.
 */
package com.valriria.file.video.photo.recovery.ui;

import android.content.Context;

import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.admob.AdmobManager;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ui.activity.SplashScreenActivity;

import application.BaseApplication;

import interstitial.InterstitialAdManager;

import utils.AppPrefs;

public class MyApplication extends BaseApplication {
    /**
     * Assigned in onCreate, so it is null before then; it holds the application context, not an
     * activity's.
     */
    public static Context appContext;

    /**
     * Method to configure ad-related settings.
     */
    public void setupAds() {
        adConfig.setMode(0);
        adConfig.setEnabled(Boolean.TRUE);
        adConfig.setResumeAdId(getString(R.string.resume));
        adConfig.setAdIds(adIds);
        adConfig.setType(1);
        // Called after every adConfig setter so the manager receives the completed configuration.
        InterstitialAdManager.getInstance().init(this, adConfig, false);
        AdmobManager.getInstance().U(true);
        AdmobManager.getInstance().S(true);
    }

    /**
     * Called when the application is first created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
        AppPrefs.init(this);
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashScreenActivity.class);
        AdmobManager.getInstance().T(0);
    }
}
