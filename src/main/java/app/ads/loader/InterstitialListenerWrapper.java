package app.ads.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.scar.adapter.common.g_2;

import core.UnityAdListener;

/**
 * Forwards interstitial events to the g_2 listener. Only onAdLoaded also reaches the external
 * listener, and only when one is set.
 */
public class InterstitialListenerWrapper {
    private UnityAdListener externalListener;
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            // The callbacks use unityListener without a null check, so the wrapper must be built
            // with a non-null one.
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
    private g_2 unityListener;

    public InterstitialListenerWrapper(InterstitialAd interstitialAd2,
                                       g_2 unityListener2) {
        this.interstitialAd = interstitialAd2;
        this.unityListener = unityListener2;
    }

    public AdListener getAdListener() {
        return this.adListener;
    }

    /**
     * Replaces any earlier listener. Passing null stops load notifications to callers.
     */
    public void setListener(UnityAdListener unityAdListener) {
        this.externalListener = unityAdListener;
    }
}
