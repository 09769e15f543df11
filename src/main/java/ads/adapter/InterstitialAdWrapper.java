/*
 * Holds one AdListener that relays each event it overrides to the event listener, turning a load
 * error into its code and text. A caller sets the UnityAdListener before loading so that a
 * successful load is also reported there.
 */
package ads.adapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

import core.UnityAdListener;

/**
 * Forwards InterstitialAd events to the Unity event listener. Only a successful load also reaches the
 * UnityAdListener callback.
 */
public class InterstitialAdWrapper {

    private InterstitialAd interstitialAd;
    private IScarInterstitialAdListenerWrapper eventListener;
    private UnityAdListener callback;

    public InterstitialAdWrapper(final InterstitialAd interstitialAd,
                                 final IScarInterstitialAdListenerWrapper eventListener) {
        this.interstitialAd = interstitialAd;
        this.eventListener = eventListener;
    }

    /**
     * The anonymous listener reads eventListener and callback when an event fires, not when it is
     * created, so a callback set later by setCallback is still seen.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            eventListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            eventListener.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            eventListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLoaded() {
            eventListener.onAdLoaded();
            // callback stays null until setCallback runs, so a load that finishes earlier reaches
            // only the event listener.
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            eventListener.onAdOpened();
        }
    };

    public AdListener getAdListener() {
        return adListener;
    }

    public void setCallback(final UnityAdListener callback) {
        this.callback = callback;
    }
}
