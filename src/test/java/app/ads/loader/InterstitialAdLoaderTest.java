/*
 * Covers a second interstitial loader of the same shape, whose methods are loadAd and requestAd,
 * together with its InterstitialListenerWrapper. The events and errors lists collect what the
 * listeners and the error handler receive.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import core.AdConfig;
import core.UnityAdListener;

public class InterstitialAdLoaderTest {

    private final List<String> events = new ArrayList<>();
    private final List<GMAAdsError> errors = new ArrayList<>();
    private final AdConfig config = new AdConfig("unit-2", "ad-string");
    private final IScarInterstitialAdListenerWrapper unity = new IScarInterstitialAdListenerWrapper() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailedToLoad(int code, String message) { events.add("failed " + code); }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
    };

    @Test
    public void loadShowAndEvents() {
        // A missing QueryInfo is reported through the handler as QUERY_NOT_FOUND_ERROR.
        new InterstitialAdLoader(null, null, config, errors::add, unity).loadAd(() -> events.add("callback"));
        assertEquals("QUERY_NOT_FOUND_ERROR", errors.get(0).getCode());

        QueryInfo queryInfo = new QueryInfo();
        AdRequest[] sent = new AdRequest[1];
        // requestAd is overridden to capture the built request in a one-element array before
        // delegating, so the test can check its QueryInfo and ad string.
        InterstitialAdLoader loader = new InterstitialAdLoader(null, queryInfo, config, errors::add, unity) {
            @Override public void requestAd(UnityAdListener listener, AdRequest request) {
                sent[0] = request;
                super.requestAd(listener, request);
            }
        };
        loader.loadAd(() -> events.add("callback"));
        assertSame(queryInfo, sent[0].getAdInfo().getQueryInfo());
        assertEquals("ad-string", sent[0].getAdInfo().getAdString());
        // No ad has loaded, so show reports NO_AD_ERROR.
        loader.show(null);
        assertEquals("NO_AD_ERROR", errors.get(1).getCode());

        // Cleared so that the wrapper check sees only its own events, not whatever the earlier
        // loads left.
        events.clear();
        InterstitialListenerWrapper wrapper = new InterstitialListenerWrapper(null, unity);
        // Here the listener is set before any event. So onAdLoaded reaches Unity and then the
        // callback, while onAdClosed reaches only Unity.
        wrapper.setListener(() -> events.add("callback"));
        wrapper.getAdListener().onAdLoaded();
        wrapper.getAdListener().onAdClosed();
        assertEquals(List.of("loaded", "callback", "closed"), events);
    }
}
