/*
 * Loads an ad in two stages. loadAd builds an AdRequest from the stored query info and the
 * config's ad string, then passes it with the caller's listener to the subclass's requestAd. The
 * constructor stores its four arguments as protected fields that subclasses read directly.
 */
package app.ads.loader;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import core.AdConfig;
import core.AdLoader;
import core.UnityAdListener;

public abstract class BaseAdLoader implements AdLoader {
    protected Context context;
    protected AdConfig config;
    protected QueryInfo queryInfo;
    protected IAdsErrorHandler errorHandler;

    public BaseAdLoader(Context context, AdConfig config, QueryInfo queryInfo, IAdsErrorHandler errorHandler) {
        this.context = context;
        this.config = config;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    /**
     * Subclasses implement requestAd and do not override this method, so the query-info check and
     * the request building stay in one place.
     */
    public void loadAd(UnityAdListener listener) {
        // Without query info no request is made. The error handler gets a QueryNotFoundError, and
        // the listener is not called.
        if (this.queryInfo != null) {
            AdInfo adInfo = new AdInfo(this.queryInfo, this.config.getAdString());
            AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
            requestAd(listener, adRequest);
        }else {
            this.errorHandler.handleError(GMAAdsError.QueryNotFoundError(this.config));
        }
    }

    protected abstract void requestAd(UnityAdListener listener, AdRequest adRequest);
}
