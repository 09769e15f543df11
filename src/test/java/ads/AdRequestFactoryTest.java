/*
 * Checks that AdRequestFactory builds AdMob requests from an AdConfig: both the plain request and
 * the one with an ad string get the config's request agent and the very same extras bundle,
 * registered under AdMobAdapter. It runs under Robolectric so that android.os.Bundle works off the
 * device.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdRequestFactoryTest {

    @Test
    public void requestsCarryAgentExtrasAndAdString() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        AdRequestFactory factory = new AdRequestFactory(new AdConfig("unity-agent", extras));

        AdRequest plain = factory.buildRequest();
        assertEquals("unity-agent", plain.getRequestAgent());
        assertSame(extras, plain.getNetworkExtrasBundle(AdMobAdapter.class));
        // The plain request sets no ad string, so it stays null.
        assertNull(plain.getAdString());

        AdRequest withString = factory.buildRequestWithAdString("ad-string");
        assertEquals("ad-string", withString.getAdString());
        assertEquals("unity-agent", withString.getRequestAgent());
        assertSame(extras, withString.getNetworkExtrasBundle(AdMobAdapter.class));
    }
}
