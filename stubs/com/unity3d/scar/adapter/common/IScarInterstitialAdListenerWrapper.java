// Stands in for Unity Ads' com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper
// (unity-ads is not served): the interstitial events that Unity listens to.
package com.unity3d.scar.adapter.common;

public interface IScarInterstitialAdListenerWrapper {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
