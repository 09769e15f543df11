/*
 * Builds an ad request from stored query info and the config's ad string, then hands it to a
 * subclass through startLoad, so subclasses only decide how the request is loaded. The four fields
 * are set once in the constructor and are read both by load and by subclasses.
 */
package ads.adapter;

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

    protected IAdsErrorHandler errorHandler;
    protected Context context;
    protected AdConfig config;
    protected QueryInfo queryInfo;

    public BaseAdLoader(final Context context, final AdConfig config,
                        final QueryInfo queryInfo, final IAdsErrorHandler errorHandler) {
        this.context = context;
        this.config = config;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public void load(final UnityAdListener listener) {
        // Without query info no request is built. The error goes to the error handler, not to the
        // UnityAdListener passed in.
        if (queryInfo != null) {
            // The config's ad string is paired with the query info, so each load call builds a
            // fresh AdInfo and request from the current field values.
            AdInfo adInfo = new AdInfo(queryInfo, config.getAdString());
            AdRequest request = new AdRequest.Builder()
                    .setAdInfo(adInfo)
                    .build();
            startLoad(listener, request);
        }
        else {
            this.errorHandler.handleError(GMAAdsError.QueryNotFoundError(config));
        }
    }

    protected abstract void startLoad(final UnityAdListener listener, final AdRequest request);
}
