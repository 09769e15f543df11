/*
 * Drives the first-run screens: Splash routing by open count, the three Intro slides with Get
 * Started, and the Permission screen's request, grant and denial paths. The static helpers start,
 * assertOpened and image are shared with other tests. start idles the main looper, so delayed
 * navigation has already run before any assertion. Each test begins with the network off and a
 * fresh Robolectric application, so the stored open count starts at 0.
 */
package com.valriria.file.video.photo.recovery.ui.activity;

import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.TestHost;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.languge.LanguageStartScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import utils.AppPrefs;
import utils.EventLogger;

/** Splash routing, Intro slides, Permission screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The three media read permissions, in the order the Permission screen requests them.
     */
    static final String[] MEDIA = {READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO};
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHost.setNetwork(app, false);
    }

    /**
     * Builds the activity through resume, then runs 4 s of main-looper time so delayed posts, such
     * as Splash's routing, have fired before the caller checks.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check successive
     * starts. If nothing was started, it throws a NullPointerException.
     */
    public static void assertOpened(Activity from, Class<?> to) {
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the resource id that the ImageView's current drawable was created from, so icons can
     * be compared by id.
     */
    static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The launcher intent opens Splash, which routes a fresh install to LanguageStart. */
    @Test
    public void firstLaunchFromLauncherOpensLanguageStart() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // Back is swallowed during Splash: the activity is not finishing afterwards.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // This idle lets Splash's delayed routing run.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The first Splash raises the stored open count from 0 to 1.
        assertEquals(1, AppPrefs.getOpenCount(app));
        assertOpened(splash, LanguageStartScreenActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** Remote show_language "1,2,3": launches 2 and 3 open LanguageStart; the 4th opens Intro (show_intro). */
    @Test
    public void laterLaunchesRouteByRemoteLists() {
        // count is the stored open count after that Splash has run: counts 1 to 3 route to
        // LanguageStart, and count 4 routes to Intro.
        for (int count = 1; count <= 4; count++) {
            SplashScreenActivity splash = start(SplashScreenActivity.class, null);
            assertOpened(splash, count < 4 ? LanguageStartScreenActivity.class : IntroScreenActivity.class);
        }
    }

    @Test
    public void introSlidesThenGetStartedRoutes() {
        // Intro reads the open count when routing Get Started, so the count a first launch leaves
        // behind is set here.
        AppPrefs.increaseOpenCount(app);
        IntroScreenActivity intro = start(IntroScreenActivity.class, null);
        ViewPager pager = intro.findViewById(R.id.view_pager2);
        assertEquals(3, pager.getAdapter().getCount());
        // Indexed by page: the title and the dot that must show the selected drawable on that
        // page.
        int[] titles = {R.string.file_recovery, R.string.file_scanning, R.string.file_share};
        int[] dots = {R.id.cricle_1, R.id.cricle_2, R.id.cricle_3};
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertEquals(app.getString(titles[page]), ((TextView) intro.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(R.drawable.rectangle, image(intro, dots[page]));
            // Next shows on pages 0 and 1; Get Started shows only on the last page, page 2.
            assertEquals(page < 2, intro.findViewById(R.id.btnNext).getVisibility() == View.VISIBLE);
            assertEquals(page == 2, intro.findViewById(R.id.btnStart).getVisibility() == View.VISIBLE);
            if (page < 2) {
                intro.findViewById(R.id.btnNext).performClick();
                // One second of main-looper time lets the page change settle before the next
                // page's checks.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
        }
        intro.findViewById(R.id.btnStart).performClick();
        assertOpened(intro, PermissionScreenActivity.class);
        assertTrue(intro.isFinishing());

        // A later launch (count 5, not listed) goes to Permission while the permission is missing, else Home.
        for (int i = 0; i < 4; i++) AppPrefs.increaseOpenCount(app);
        // Granted permissions persist within the test, so the missing-permission case must run
        // first.
        for (int granted = 0; granted < 2; granted++) {
            if (granted == 1) shadowOf(app).grantPermissions(MEDIA);
            IntroScreenActivity later = start(IntroScreenActivity.class, null);
            later.findViewById(R.id.btnStart).performClick();
            assertOpened(later, granted == 1 ? HomeScreenActivity.class : PermissionScreenActivity.class);
        }
    }

    @Test
    public void permissionAllowRequestsMediaAndContinueOpensHome() {
        PermissionScreenActivity screen = start(PermissionScreenActivity.class, null);
        assertEquals(R.drawable.allow, image(screen, R.id.imgCheck));
        screen.findViewById(R.id.allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(MEDIA, request.requestedPermissions);
        // The same code, 100, is handed back to onRequestPermissionsResult below.
        assertEquals(100, request.requestCode);
        // Granting in the shadow application as well keeps any later permission check in line with
        // the results passed.
        shadowOf(app).grantPermissions(MEDIA);
        // new int[3] is all zeros, which is PERMISSION_GRANTED for each of the three permissions.
        screen.onRequestPermissionsResult(100, MEDIA, new int[3]);
        // The check icon switches from allow to allow1 once the permissions are granted.
        assertEquals(R.drawable.allow1, image(screen, R.id.imgCheck));
        screen.findViewById(R.id.btn_continue).performClick();
        assertOpened(screen, HomeScreenActivity.class);
        assertTrue(screen.isFinishing());
    }

    /** The tap and the refusal each count; at the stored count 2 the next Allow opens the app's settings page. */
    @Test
    public void permissionDenialCountOpensAppSettings() {
        PermissionScreenActivity screen = start(PermissionScreenActivity.class, null);
        screen.findViewById(R.id.allow).performClick();
        // Robolectric records a permission request as a started ACTION_REQUEST_PERMISSIONS intent.
        // Taking it off the queue here lets the settings intent be read later.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        int denied = PackageManager.PERMISSION_DENIED;
        screen.onRequestPermissionsResult(100, MEDIA, new int[]{denied, denied, denied});
        assertEquals(2, EventLogger.getInt(app, EventLogger.KEY_DENIED_COUNT, 0));
        // After a refusal the icon stays unchecked.
        assertEquals(R.drawable.allow, image(screen, R.id.imgCheck));
        screen.findViewById(R.id.allow).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opened is this app's own, addressed by a package URI.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
    }
}
