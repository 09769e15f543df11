/*
 * Adapts ad events into calls on two listeners. One is the fixed Unity wrapper given at
 * construction. The other is an external listener that setListener can swap at any time. A single
 * AdListener is created per wrapper and returned by getAdListener, so every ad it is attached to
 * reports through the same fields.
 */
package app.ads.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

import core.UnityAdListener;

/**
 * Forwards interstitial events to the Unity listener. Only onAdLoaded also reaches the external
 * listener, and only when one is set.
 */
public class InterstitialListenerWrapper {
    private UnityAdListener externalListener;
    /**
     * Events not overridden here keep AdListener's base behaviour and are not forwarded to either
     * listener.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            unityListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            unityListener.onAdClosed();
        }

        @Override
        public void onAdLoaded() {
            unityListener.onAdLoaded();
            if (externalListener != null) {
                externalListener.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            unityListener.onAdOpened();
        }
    };
    private InterstitialAd interstitialAd;
    private IScarInterstitialAdListenerWrapper unityListener;

    public InterstitialListenerWrapper(InterstitialAd interstitialAd,
                                       IScarInterstitialAdListenerWrapper unityListener) {
        this.interstitialAd = interstitialAd;
        this.unityListener = unityListener;
    }

    public AdListener getAdListener() {
        return this.adListener;
    }

    public void setListener(UnityAdListener unityAdListener) {
        this.externalListener = unityAdListener;
    }
}
