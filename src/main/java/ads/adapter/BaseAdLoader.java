package ads.adapter;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;

import core.AdConfig;
import core.AdLoader;
import core.UnityAdListener;

/**
 * Builds an AdRequest carrying the query info and the ad string, and leaves the actual load to
 * subclasses.
 */
public abstract class BaseAdLoader implements AdLoader {

    protected d_2 listener;
    protected Context context;
    protected AdConfig config;
    protected QueryInfo queryInfo;

    public BaseAdLoader(final Context context, final AdConfig config,
                        final QueryInfo queryInfo, final d_2 listener) {
        this.context = context;
        this.config = config;
        this.queryInfo = queryInfo;
        this.listener = listener;
    }

    public void load(final UnityAdListener listener) {
        // Without query info no request is built. The error goes to the d_2 listener, not to the
        // UnityAdListener passed in.
        if (queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, config.getAdString());
            AdRequest request = new AdRequest.Builder()
                    .setAdInfo(adInfo)
                    .build();
            startLoad(listener, request);
        }
        else {
            this.listener.handleError(b_2.g(config));
        }
    }

    protected abstract void startLoad(final UnityAdListener listener, final AdRequest request);
}
