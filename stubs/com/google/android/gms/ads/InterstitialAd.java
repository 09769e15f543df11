// Stands in for the old Google Mobile Ads com.google.android.gms.ads.InterstitialAd (GMA 19.5;
// no served GMA version fits the calls). No ad server exists here, so every load ends in the
// listener's onAdFailedToLoad with the SDK's "no fill" error, and nothing is ever loaded to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** The SDK's error code for "no ad to serve". */
    private static final int ERROR_CODE_NO_FILL = 3;

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL,
                    "No fill for ad unit " + adUnitId, "com.google.android.gms.ads"));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
