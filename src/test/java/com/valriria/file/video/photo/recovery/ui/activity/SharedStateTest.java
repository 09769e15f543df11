/*
 * Checks state that one screen or step writes and another reads: intent extras read after view
 * setup, the open count that Splash raises and Intro reads, the language saved by the picker and
 * read by Settings, and the restore folder path. Each test starts with the network reported off.
 */
package com.valriria.file.video.photo.recovery.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.TestHost;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.languge.LanguageScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.ActivityUtils;
import utils.FileUtils;

/** The base hooks, and the state that one screen writes and another reads. */
@RunWith(RobolectricTestRunner.class)
public class SharedStateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHost.setNetwork(app, false);
    }

    @Test
    public void listenersReadWhatViewSetupMade() {
        // type 1 and value 2 give the video title and a count of 2 in the status text.
        Intent intent = new Intent(app, RestoreResultScreenActivity.class).putExtra("type", 1).putExtra("value", 2);
        Activity activity = Robolectric.buildActivity(RestoreResultScreenActivity.class, intent).setup().get();
        assertEquals("Video Recovery", text(activity, R.id.txt_title_result));
        assertEquals("2 videos restored", text(activity, R.id.tvStatus));
    }

    @Test
    public void introRoutesByTheCountSplashRaised() {
        // All three media permissions are granted, so only the open count decides where Intro
        // goes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // show_permission is static; the old list is kept so it can be put back at the end.
        ArrayList<String> showPermission = ConstantRemote.show_permission;
        // Listing only 3 leaves the counts reached here, 1 and 2, unlisted.
        ConstantRemote.show_permission = new ArrayList<>(List.of("3"));
        // First launch: permission is granted, yet the first open always asks for it.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(PermissionScreenActivity.class.getName(), getStarted());
        // Second launch: the raised count lets Intro go home.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Count 2 is unlisted and the permission is held, so Get Started goes to Home.
        assertEquals(HomeScreenActivity.class.getName(), getStarted());
        ConstantRemote.show_permission = showPermission;
    }

    @Test
    public void languageSavedOnOneScreenIsReadOnAnother() {
        // visible() attaches the window so the RecyclerView lays out its rows; the idle that
        // follows lets them bind.
        Activity picker = Robolectric.buildActivity(LanguageScreenActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Only laid-out rows are children. If French were not among them, nothing would be clicked
        // and the later checks would fail.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("French".equals(text(row, R.id.tv_language_name))) {
                row.findViewById(R.id.layout_language).performClick();
            }
        }
        picker.findViewById(R.id.done).performClick();
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals("fr", ActivityUtils.getLanguage(app));

        Activity settings = Robolectric.buildActivity(SettingScreenActivity.class).setup().get();
        assertEquals("French", text(settings, R.id.txt_language));
        // The settings screen's resources use the stored language as their first locale.
        assertEquals("fr", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void restoreFolderUnderDownloads() throws Exception {
        String path = FileUtils.getFolderPath(app, "RestoredVideos");
        // The folder sits directly under the public Downloads directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "RestoredVideos").getPath(), path);
        // Nothing is listed before the test writes into the folder.
        assertEquals(0, FileUtils.listFiles(path).length);
        // mkdirs and createNewFile return true only when they create something, so both the folder
        // and the file are new.
        assertTrue(new File(path).mkdirs() && new File(path, "a.mp4").createNewFile());
        assertEquals(1, FileUtils.listFiles(path).length);
    }

    /** Clicks Get Started on a fresh Intro and gives the screen it starts. */
    private String getStarted() {
        // A fresh Intro on each call, so the route reflects the current stored count.
        Activity intro = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        intro.findViewById(R.id.btnStart).performClick();
        return shadowOf(intro).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Searches the whole window; the View overload searches within one view, such as a list row.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
