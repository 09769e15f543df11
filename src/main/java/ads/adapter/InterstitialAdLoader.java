/*
 * Loads and shows one interstitial ad. The constructor creates the ad, sets its unit id and wraps
 * it. startLoad attaches the wrapper's listener and the caller's callback before loading. show
 * plays the ad only once loading has finished and otherwise reports a not-loaded error.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

import core.AdConfig;
import core.UnityAdListener;

public class InterstitialAdLoader extends BaseAdLoader {

    private InterstitialAdWrapper listenerWrapper;
    /**
     * This initializer runs after the superclass constructor has assigned context, so the ad is
     * created with the context passed in.
     */
    private InterstitialAd interstitialAd = new InterstitialAd(this.context);

    public InterstitialAdLoader(final Context context, final QueryInfo queryInfo,
                                final AdConfig config, final IAdsErrorHandler errorHandler,
                                final IScarInterstitialAdListenerWrapper eventListener) {
        super(context, config, queryInfo, errorHandler);

        interstitialAd.setAdUnitId(config.getAdUnitId());
        listenerWrapper = new InterstitialAdWrapper(interstitialAd, eventListener);
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else {
            errorHandler.handleError(GMAAdsError.AdNotLoadedError(config));
        }
    }

    @Override
    public void startLoad(final UnityAdListener listener, final AdRequest request) {
        // Listener and callback are set before loadAd so that the load result reaches both.
        interstitialAd.setAdListener(listenerWrapper.getAdListener());
        listenerWrapper.setCallback(listener);
        interstitialAd.loadAd(request);
    }
}
