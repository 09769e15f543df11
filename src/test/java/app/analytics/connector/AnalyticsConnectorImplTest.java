/*
 * Checks AnalyticsConnectorImpl against a fake AppMeasurementSdk that records forwarded calls,
 * stores conditional properties and keeps registered SDK listeners. The first test shows which
 * origins, names and params pass the connector's checks, and what params it adds. The second shows
 * getInstance returning one cached connector and subscribing to DataCollectionState events.
 */
package app.analytics.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import events.DeferredRegistrar;
import settings.CollectionSettings;
import settings.DataCollectionState;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsConnectorImplTest {

    private final List<String> calls = new ArrayList<>();
    private final List<Bundle> conditional = new ArrayList<>();
    private final List<AppMeasurementSdk.OnEventListener> sdkListeners = new ArrayList<>();
    /**
     * The overridden methods record into the test's lists instead of reaching a measurement
     * service.
     */
    private final AppMeasurementSdk sdk = new AppMeasurementSdk(null) {
        @Override public void logEvent(String origin, String name, Bundle params) { calls.add(origin + " " + name); }
        @Override public void setUserProperty(String origin, String name, Object value) { calls.add(origin + " " + name + "=" + value); }
        @Override public void setConditionalUserProperty(Bundle property) { conditional.add(property); }
        @Override public List<Bundle> getConditionalUserProperties(String origin, String name) { return conditional; }
        @Override public void registerOnMeasurementEventListener(OnEventListener listener) { sdkListeners.add(listener); }
    };

    @Test
    public void callsReachTheSdkOnlyWhenTheChecksPass() {
        AnalyticsConnectorImpl connector = new AnalyticsConnectorImpl(sdk);
        Bundle debug = new Bundle();
        debug.putLong("_dbg", 1);
        Bundle campaign = new Bundle();
        Bundle crash = new Bundle();
        // Only three of the seven events pass. Dropped are the "app" origin, the "_e" name, a
        // bundle holding "_dbg", and "_cmp" from "clx".
        connector.logEvent("fcm", "level_up", new Bundle());
        connector.logEvent("app", "level_up", new Bundle());
        connector.logEvent("fcm", "_e", new Bundle());
        connector.logEvent("fcm", "level_up", debug);
        connector.logEvent("clx", "_cmp", new Bundle());
        connector.logEvent("fiam", "_cmp", campaign);
        connector.logEvent("clx", "_ae", crash);
        // "level" from "fcm" is kept, while "first_open_time" and "_ltv_USD" from "fcm" are
        // dropped. "_ce1" is dropped from "clx" but kept from "frc".
        connector.setUserProperty("fcm", "level", 5L);
        connector.setUserProperty("fcm", "first_open_time", 1L);
        connector.setUserProperty("fcm", "_ltv_USD", 1L);
        connector.setUserProperty("clx", "_ce1", "x");
        connector.setUserProperty("frc", "_ce1", "x");
        assertEquals(List.of("fcm level_up", "fiam _cmp", "clx _ae", "fcm level=5", "frc _ce1=x"), calls);
        // The connector writes into the caller's bundles. A "_cmp" event from "fiam" gets "_cis"
        // set to "fiam_integration", and an "_ae" event from "clx" gets "_r" set to 1.
        assertEquals("fiam_integration", campaign.getString("_cis"));
        assertEquals(1L, crash.getLong("_r"));

        AnalyticsConnector.ConditionalUserProperty property = new AnalyticsConnector.ConditionalUserProperty();
        property.origin = "fcm";
        property.name = "vip";
        property.value = "yes";
        property.triggeredEventName = "_e";
        // A conditional property triggered by "_e" is rejected and never reaches the SDK. With an
        // allowed trigger and a time to live, all five fields survive the trip to a bundle and
        // back.
        connector.setConditionalUserProperty(property);
        assertEquals(0, conditional.size());
        property.triggeredEventName = "became_vip";
        property.timeToLive = 60_000L;
        connector.setConditionalUserProperty(property);
        AnalyticsConnector.ConditionalUserProperty back = connector.getConditionalUserProperties("fcm", "vip").get(0);
        assertEquals("fcm vip yes became_vip 60000",
                back.origin + " " + back.name + " " + back.value + " " + back.triggeredEventName + " " + back.timeToLive);

        List<String> messages = new ArrayList<>();
        AnalyticsConnector.AnalyticsListener listener = (id, extras) -> messages.add(id + " " + extras.getString("events"));
        // Only the first registration for "fiam" returns a handle. A second one for the same
        // origin returns null, as does any for "crash" or "am".
        assertNotNull(connector.registerListener("fiam", listener));
        assertNull(connector.registerListener("fiam", listener));
        assertNull(connector.registerListener("crash", listener));
        assertNull(connector.registerListener("am", listener));
        // An event on the single SDK listener reaches the AnalyticsListener with id 2 and the
        // event name under "events".
        sdkListeners.get(0).onEvent("app", "purchase", new Bundle(), 42L);
        assertEquals(List.of("2 purchase"), messages);
        assertEquals(1, sdkListeners.size());
    }

    @Test
    public void getInstanceBuildsOneConnectorOnTheSdkAndFollowsDataCollection() {
        List<DeferredRegistrar.EventHandler<?>> handlers = new ArrayList<>();
        // The fake registrar asserts that only DataCollectionState is subscribed, and keeps the
        // handler so the test can fire it.
        DeferredRegistrar registrar = new DeferredRegistrar() {
            @Override public <T> void subscribe(Class<T> type, java.util.concurrent.Executor executor, EventHandler<T> handler) {
                assertSame(DataCollectionState.class, type);
                handlers.add(handler);
            }
        };
        CollectionSettings settings = new CollectionSettings(true, true);
        AnalyticsConnector connector = AnalyticsConnectorImpl.getInstance(settings, RuntimeEnvironment.getApplication(), registrar);
        // A second getInstance call returns the same object and subscribes no further handler.
        assertSame(connector, AnalyticsConnectorImpl.getInstance(settings, RuntimeEnvironment.getApplication(), registrar));
        assertEquals(1, handlers.size());
        ((DeferredRegistrar.EventHandler<DataCollectionState>) handlers.get(0))
                .handle(new DeferredRegistrar.Event<>(new DataCollectionState(false)));
        assertNotNull(((AnalyticsConnectorImpl) connector).measurementSdk);
    }
}
