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
public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    /** getInstance. */
    public static g_2 y() {
        return INSTANCE;
    }

    /** loadNativeAd: ends in the listener's failure callback. */
    public void N(Activity activity, List<String> adIds, NativeAdListener listener) {
        listener.onAdFailedToLoad(new LoadAdError(3, "No ad server", "com.google.android.gms.ads"));
    }

    /** populateNativeAdView: never reached, since no native ad loads. */
    public void R(NativeAd nativeAd, NativeAdView adView) {
    }

    /** loadBanner: no banner is loaded. */
    public void J(Activity activity, List<String> adIds) {
    }

    /** U, S and T are global ad switches of the library; nothing here reads them. */
    public void U(boolean enabled) {
    }

    public void S(boolean enabled) {
    }

    public void T(int value) {
    }
}
