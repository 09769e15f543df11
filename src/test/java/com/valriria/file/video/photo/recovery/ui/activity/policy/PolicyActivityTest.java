/*
 * A single test starts PolicyActivity twice through OnboardingTest.start, with the network on and
 * then off. Online, the WebView loads the activity's own privacyPolicyUrl with JavaScript on and
 * the no-internet layout gone. Offline, the WebView is gone and the no-internet layout is shown.
 */
package com.valriria.file.video.photo.recovery.ui.activity.policy;

import static com.valriria.file.video.photo.recovery.ui.activity.OnboardingTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The policy page online, the no-internet layout offline. */
@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

    @Test
    public void policyLoadsOnlineAndShowsNoInternetOffline() {
        Application app = RuntimeEnvironment.getApplication();
        // Network state is set before each start, since each activity instance shows the state it
        // finds.
        TestHost.setNetwork(app, true);
        PolicyActivity online = start(PolicyActivity.class, null);
        WebView web = online.findViewById(R.id.web_view);
        // The expected URL comes from the activity's field, so the test does not fix its text.
        assertEquals(online.privacyPolicyUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, online.findViewById(R.id.ln_no_internet).getVisibility());

        TestHost.setNetwork(app, false);
        PolicyActivity offline = start(PolicyActivity.class, null);
        assertEquals(View.GONE, offline.findViewById(R.id.web_view).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.ln_no_internet).getVisibility());
    }
}
