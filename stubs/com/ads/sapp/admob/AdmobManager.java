package com.ads.sapp.admob;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import adcallback.NativeAdListener;

/**
 * Stand-in for the ad wrapper library's Admob manager (native ads, banners): no ad server exists
 * here, so native loads fail and banners stay empty.
 */
public class AdmobManager {
    private static final AdmobManager INSTANCE = new AdmobManager();

    public static AdmobManager getInstance() {
        return INSTANCE;
    }

    /** Ends in the listener's failure callback. */
    public void loadNativeAd(Activity activity, List<String> adIds, NativeAdListener listener) {
        listener.onAdFailedToLoad(new LoadAdError(3, "No ad server", "com.google.android.gms.ads"));
    }

    /** Never reached, since no native ad loads. */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
    }

    /** No banner is loaded. */
    public void loadBanner(Activity activity, List<String> adIds) {
    }

    /** U, S and T are global ad switches of the library; nothing here reads them. */
    public void U(boolean enabled) {
    }

    public void S(boolean enabled) {
    }

    public void T(int value) {
    }
}
