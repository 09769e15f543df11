/*
 * Exercises the interstitial loader and the two wrappers that pass ad SDK events on to Unity's
 * listener wrappers. Every listener appends to the shared events list, and the error handler
 * appends to errors. Each test checks which calls happened, and in what order, by comparing those
 * lists. The loader reports problems through the handler instead of throwing.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import core.AdConfig;
import core.UnityAdListener;

public class InterstitialAdLoaderTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with empty lists.
     */
    private final List<String> events = new ArrayList<>();
    private final List<GMAAdsError> errors = new ArrayList<>();
    private final AdConfig config = new AdConfig("unit-1", "ad-string");
    private final UnityAdListener callback = () -> events.add("callback");
    private final IScarInterstitialAdListenerWrapper unity = new IScarInterstitialAdListenerWrapper() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailedToLoad(int code, String message) { events.add("failed " + code); }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
    };

    @Test
    public void loadAndShowReportToHandlerAndListener() {
        // With a null QueryInfo the load stops at the handler with QUERY_NOT_FOUND_ERROR, whose
        // description names the ad unit. Neither Unity's listener nor the callback is reached.
        new InterstitialAdLoader(null, null, config, errors::add, unity).load(callback);
        assertEquals("QUERY_NOT_FOUND_ERROR", errors.get(0).getCode());
        assertTrue(errors.get(0).getDescription().contains("unit-1"));
        assertTrue(events.isEmpty());

        QueryInfo queryInfo = new QueryInfo();
        AdRequest[] sent = new AdRequest[1];
        // The anonymous subclass overrides startLoad only to capture the built request in a
        // one-element array, which an inner class can write to. It then delegates, so the real
        // load still runs.
        InterstitialAdLoader loader = new InterstitialAdLoader(null, queryInfo, config, errors::add, unity) {
            @Override public void startLoad(UnityAdListener listener, AdRequest request) {
                sent[0] = request;
                super.startLoad(listener, request);
            }
        };
        loader.load(callback);
        // The request must carry the same QueryInfo object and the config's ad string.
        assertSame(queryInfo, sent[0].getAdInfo().getQueryInfo());
        assertEquals("ad-string", sent[0].getAdInfo().getAdString());
        // No ad server: the SDK's "no fill" (3) reaches Unity's listener, not the load callback.
        assertEquals(List.of("failed 3"), events);

        // Showing before any ad has loaded reports NO_AD_ERROR as the second error. The size check
        // proves that nothing else was reported.
        loader.show(null);
        assertEquals("NO_AD_ERROR", errors.get(1).getCode());
        assertEquals(2, errors.size());
    }

    @Test
    public void wrapperHandsAdEventsOn() {
        InterstitialAdWrapper wrapper = new InterstitialAdWrapper(null, unity);
        // The first onAdLoaded comes before setCallback, so only Unity hears it. The second
        // reaches both, Unity first and then the callback, as the expected order shows.
        wrapper.getAdListener().onAdLoaded();
        wrapper.setCallback(callback);
        wrapper.getAdListener().onAdLoaded();
        wrapper.getAdListener().onAdOpened();
        wrapper.getAdListener().onAdClicked();
        wrapper.getAdListener().onAdClosed();
        assertEquals(List.of("loaded", "loaded", "callback", "opened", "clicked", "closed"), events);
    }

    @Test
    public void rewardedWrapperTellsCallbackOfLoad() {
        RewardedAdWrapper wrapper = new RewardedAdWrapper(null, new IScarRewardedAdListenerWrapper() {
            @Override public void onRewardedAdLoaded() { events.add("loaded"); }
            @Override public void onRewardedAdFailedToLoad(int code, String message) { }
            @Override public void onRewardedAdOpened() { }
            @Override public void onRewardedAdFailedToShow(int code, String message) { }
            @Override public void onRewardedAdClosed() { }
            @Override public void onUserEarnedReward(RewardItem rewardItem) { }
        });
        // The rewarded wrapper's load callback follows the same rule: no callback until
        // setCallback, then Unity's listener before it.
        wrapper.getLoadCallback().onRewardedAdLoaded();
        wrapper.setCallback(callback);
        wrapper.getLoadCallback().onRewardedAdLoaded();
        assertEquals(List.of("loaded", "loaded", "callback"), events);
    }
}
