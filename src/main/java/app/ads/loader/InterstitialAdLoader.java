/*
 * Drives one interstitial ad from creation to display. The constructor creates the ad object, sets
 * its unit id from the config and pairs it with a listener wrapper. requestAd attaches that
 * wrapper's listener and stores the caller's listener, then starts the load. show displays the ad
 * only once it reports loaded. Every load reuses the same ad object and wrapper.
 */
package app.ads.loader;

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
    private InterstitialAd interstitialAd;
    private InterstitialListenerWrapper listenerWrapper;


    public InterstitialAdLoader(Context context, QueryInfo queryInfo, AdConfig config,
                                IAdsErrorHandler errorHandler, IScarInterstitialAdListenerWrapper unityListener) {
        super(context, config, queryInfo, errorHandler);
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(this.config.getAdUnitId());
        this.listenerWrapper = new InterstitialListenerWrapper(interstitialAd, unityListener);

    }

    @Override
    public void show(Activity activity) {
        // Showing before loading has finished is not queued. It reports an AdNotLoadedError to the
        // error handler instead, and the activity argument is not used.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            this.errorHandler.handleError(GMAAdsError.AdNotLoadedError(this.config));
        }
    }

    @Override
    public void requestAd(UnityAdListener listener, AdRequest adRequest) {
        // The wrapper's listener is attached and the external listener stored before loadAd, so
        // the load callback finds both in place. A later request replaces the external listener
        // stored before it.
        this.interstitialAd.setAdListener(this.listenerWrapper.getAdListener());
        this.listenerWrapper.setListener(listener);
        this.interstitialAd.loadAd(adRequest);
    }
}
