/*
 * Robolectric tests drive the video screens end to end: the album scan, the video list, the detail
 * screen, restore and delete. setUp registers the media provider, turns the network off, clears
 * the static AlbumVideoScreenActivity.albums list and makes AsyncTask work run inside execute(),
 * with the results queued on the main looper. Scan tests write real files and read the album
 * screen. List and detail tests skip the scan: album() fills the static list directly, and list()
 * opens the list screen over it. grid() idles the main looper before each lookup so posted results
 * are in place, and delete confirmations are answered by calling onActivityResult with request
 * code 1111.
 */
package com.valriria.file.video.photo.recovery.ui.activity.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.TestHost;
import com.valriria.file.video.photo.recovery.ui.activity.RestoreResultScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.ArrayList;

import host.MediaStoreProvider;
import model.VideoAlbum;
import model.VideoItem;

/** Video scan, list, detail, restore and delete through the real screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideoRecoveryTest {
    private Context context;
    private File root;
    /**
     * Folder the restore copies go to; restore tests read it to check names and lengths.
     */
    private File restored;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestHost.registerMediaProvider();
        TestHost.setNetwork(context, false);
        // AsyncTasks run inside execute(); their results wait on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static and read by the list and detail screens, so it is emptied before each test.
        AlbumVideoScreenActivity.albums.clear();
        root = TestHost.setStorage();
        restored = new File(root, "Download/RestoredVideos");
    }

    /** Writes a video file of size bytes, modified at the given time. */
    private File video(String path, int size, long modified) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        // Zero bytes, no real video. A duration shows only where metadata is added through
        // ShadowMediaMetadataRetriever.
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(modified);
        return file;
    }

    /** The album the scan leaves for these files, newest first; durations 00:00, 00:01, ... tell them apart. */
    private void album(File... files) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (File f : files) {
            // The duration is "00:0" followed by the index, giving 00:00 for the first file and
            // 00:01 for the second. Later assertions tell the files apart by it; the pattern holds
            // up to ten files.
            videos.add(new VideoItem(f.getPath(), f.lastModified(), f.length(), "mp4", "00:0" + videos.size()));
        }
        VideoAlbum album = new VideoAlbum();
        // The album's path is the first file's folder, and callers pass files from one folder.
        album.setPath(files[0].getParent());
        album.setVideos(videos);
        AlbumVideoScreenActivity.albums.add(album);
    }

    private static RecyclerView grid(Activity activity) {
        // Idles first so that results posted by the last action are bound before the rows are
        // read.
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.gv_folder);
    }

    private static View cell(Activity activity, int i, int id) {
        return grid(activity).getChildAt(i).findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private ActivityController<VideoScreenActivity> list() {
        // Opens the list with "value" 0; every test that uses it has put exactly one album in the
        // static list.
        return Robolectric.buildActivity(VideoScreenActivity.class, new Intent(context, VideoScreenActivity.class).putExtra("value", 0)).setup();
    }

    private static void confirmDelete() {
        // Taps delete on the confirm dialog, which sends the system delete request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
    }

    @Test
    public void scanShowsVideoAlbumsAndATapOpensTheList() throws Exception {
        TestHost.setAllFilesAccess(context, true);
        File a = video("DCIM/Clips/a.mp4", 10, 3000);
        video("DCIM/Clips/b.mp4", 10, 2000);
        // note.txt has no video extension and old.mp4 lies in the restore folder, so the count is
        // 3: a.mp4, b.mp4 and c.3gp.
        video("DCIM/Clips/note.txt", 10, 2000);
        video("Movies/c.3gp", 10, 1000);
        video("Download/RestoredVideos/old.mp4", 10, 1000);
        // Folder times are set after the files are written: Clips (5000) sorts before Movies
        // (4000).
        new File(root, "DCIM/Clips").setLastModified(5000);
        new File(root, "Movies").setLastModified(4000);
        // Only a.mp4 gets a duration: 65000 ms is 65 s, shown as 01:05. b.mp4 has none and shows
        // 00:00.
        ShadowMediaMetadataRetriever.addMetadata(a.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");

        Activity albums = Robolectric.buildActivity(AlbumVideoScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3 videos were found", text(dialog.getWindow().getDecorView(), R.id.text_number));
        dialog.findViewById(R.id.btn_ok_done).performClick();
        assertEquals(2, grid(albums).getChildCount());
        assertEquals("2 videos", text(grid(albums).getChildAt(0), R.id.tv_folder2));
        assertEquals("1 video", text(grid(albums).getChildAt(1), R.id.tv_folder2));

        grid(albums).getChildAt(0).performClick();
        Intent next = shadowOf(albums).getNextStartedActivity();
        assertEquals(VideoScreenActivity.class.getName(), next.getComponent().getClassName());
        Activity videos = Robolectric.buildActivity(VideoScreenActivity.class, next).setup().get();
        // Ordered by file time, newest first: a (3000) then b (2000).
        assertEquals(2, grid(videos).getChildCount());
        assertEquals("01:05", text(grid(videos).getChildAt(0), R.id.tvDuration));
        assertEquals("00:00", text(grid(videos).getChildAt(1), R.id.tvDuration));
    }

    /** A folder's videos stay apart from its subfolder's; lists follow a change and a new scan. */
    @Test
    public void albumsKeepEachFolderApartAndFollowChanges() throws Exception {
        TestHost.setAllFilesAccess(context, true);
        video("Movies/a_top.mp4", 10, 1000);
        video("Movies/b_top.mp4", 10, 1000);
        File sub = video("Movies/Clips/sub.mp4", 10, 1000);
        // Movies holds two videos of its own, and Clips, its subfolder, holds one. Movies is
        // newer, so it comes first.
        new File(root, "Movies").setLastModified(5000);
        new File(root, "Movies/Clips").setLastModified(4000);
        ActivityController<AlbumVideoScreenActivity> albums = Robolectric.buildActivity(AlbumVideoScreenActivity.class).setup();
        assertEquals("2 videos 1 video", scanDone(albums.get()));

        // Row 1 is Clips. With sub.mp4 deleted it is empty, and the rescan on resume drops it.
        grid(albums.get()).getChildAt(1).performClick();
        assertTrue(sub.delete());
        albums.pause().resume();
        assertEquals("2 videos", scanDone(albums.get()));
        // A fresh screen's scan replaces the list instead of adding to it, so one album remains.
        scanDone(Robolectric.buildActivity(AlbumVideoScreenActivity.class).setup().get());
        assertEquals(1, AlbumVideoScreenActivity.albums.size());
    }

    /** The scan's thread leaves the bound album list alone; the main thread fills it at the end. */
    @Test
    public void scanFillsTheBoundListOnlyOnTheMainThread() throws Exception {
        TestHost.setAllFilesAccess(context, true);
        video("Movies/a.mp4", 10, 1000);
        ArrayList<Runnable> work = new ArrayList<>();
        // Queues the scan's work so it can be run by hand below.
        ShadowPausedAsyncTask.overrideExecutor(work::add);
        Activity albums = Robolectric.buildActivity(AlbumVideoScreenActivity.class).setup().get();
        // The work runs on its own thread and is joined. The bound list must still be empty after
        // that, because only the main looper fills it.
        Thread scan = new Thread(work.get(0));
        scan.start();
        scan.join();
        assertTrue(AlbumVideoScreenActivity.albums.isEmpty());
        assertEquals("1 video", scanDone(albums));
    }

    /** Taps Done on the scan dialog; gives the album rows' counts. */
    private static String scanDone(Activity albums) {
        // Idling delivers the scan result and its dialog; Done must be tapped before the rows are
        // read.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_done).performClick();
        StringBuilder counts = new StringBuilder();
        for (int i = 0; i < grid(albums).getChildCount(); i++) {
            // Row labels are joined by single spaces, so a two-row scan reads like "2 videos 1
            // video".
            counts.append(text(grid(albums).getChildAt(i), R.id.tv_folder2)).append(' ');
        }
        return counts.toString().trim();
    }

    @Test
    public void listSelectionShowsTheBarAndInfoOpensTheDetail() throws Exception {
        File a = video("DCIM/Clips/a.mp4", 2500, 3000);
        File b = video("DCIM/Clips/b.mp4", 10, 2000);
        album(a, b);
        Activity videos = list().get();
        View bar = videos.findViewById(R.id.ln1);
        assertEquals(2, grid(videos).getChildCount());
        // 2500 bytes show as "2.5 kB", that is, thousands of bytes.
        assertEquals("2.5 kB", text(grid(videos).getChildAt(0), R.id.tvSize));

        // A tap toggles selection. With the only selected video tapped again, the bar hides.
        grid(videos).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, cell(videos, 0, R.id.isChecked).getVisibility());
        grid(videos).getChildAt(0).performClick();
        assertEquals(View.GONE, bar.getVisibility());

        // The info button on row 1 (b) opens the detail screen with the VideoItem under the key
        // "ojectVideo" and "value" 0.
        cell(videos, 1, R.id.btnInfo).performClick();
        Intent next = shadowOf(videos).getNextStartedActivity();
        assertEquals(FileInfoScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("value", -1));
        assertEquals(b.getPath(), ((VideoItem) next.getSerializableExtra("ojectVideo")).getPath());
    }

    @Test
    public void restoreFromTheListCopiesAndShowsTheResult() throws Exception {
        File a = video("DCIM/Clips/a.mp4", 30, 3000);
        File b = video("DCIM/Clips/b.mp4", 20, 2000);
        album(a, b);
        Activity videos = list().get();
        // Both rows are selected: a (30 bytes) and b (20 bytes).
        grid(videos).getChildAt(0).performClick();
        grid(videos).getChildAt(1).performClick();
        videos.findViewById(R.id.btnRestore).performClick();
        ShadowLooper.idleMainLooper();

        // Copies keep their names and lengths; the result screen shows the count of 2.
        assertEquals(30, new File(restored, "a.mp4").length());
        assertEquals(20, new File(restored, "b.mp4").length());
        Intent next = shadowOf(videos).getNextStartedActivity();
        assertEquals(RestoreResultScreenActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(RestoreResultScreenActivity.class, next).setup().get();
        assertEquals("2 videos restored", ((TextView) result.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void restoreWhoseSourceVanishedOrCopyFailedEndsWithEr1() throws Exception {
        File a = video("DCIM/Clips/a.mp4", 30, 3000);
        File b = video("DCIM/Clips/b.mp4", 20, 2000);
        album(a, b);
        Activity videos = list().get();
        grid(videos).getChildAt(0).performClick();
        grid(videos).getChildAt(1).performClick();
        // b is removed after selection, so its copy has no source. a, on row 0, has already been
        // copied by then.
        assertTrue(b.delete());
        videos.findViewById(R.id.btnRestore).performClick();
        ShadowLooper.idleMainLooper();
        // The list goes back to the album screen; what was copied before the gap stays.
        assertEquals(AlbumVideoScreenActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
        assertArrayEquals(new String[]{"a.mp4"}, restored.list());

        // The detail screen goes back to Home.
        Intent intent = new Intent(context, FileInfoScreenActivity.class).putExtra("ojectVideo",
                new VideoItem(b.getPath(), 2000, 20, "mp4", "00:00"));
        Activity detail = Robolectric.buildActivity(FileInfoScreenActivity.class, intent).setup().get();
        detail.findViewById(R.id.btnRestoreDetail).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // A copy that cannot be written (a folder stands at its place) ends the same way.
        assertTrue(new File(restored, "a.mp4").delete() && new File(restored, "a.mp4").mkdir());
        Activity again = list().get();
        grid(again).getChildAt(0).performClick();
        again.findViewById(R.id.btnRestore).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AlbumVideoScreenActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTheVideoOpensSharesAndDeletes() throws Exception {
        File a = video("DCIM/Clips/a.mp4", 2500, 3000);
        File b = video("DCIM/Clips/b.mp4", 10, 2000);
        album(a, b);
        ActivityController<VideoScreenActivity> controller = list();
        VideoScreenActivity videos = controller.get();
        // Row 0 is a, the 2500-byte file with time 3000.
        cell(videos, 0, R.id.btnInfo).performClick();
        Activity detail = Robolectric.buildActivity(FileInfoScreenActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals(a.getPath(), text(screen, R.id.nameVideo));
        assertEquals(DateFormat.getDateInstance().format(3000L), text(screen, R.id.tvDate));
        assertEquals("2.5 kB", text(screen, R.id.tvSize));
        // 00:00 is the duration album() gave a as the first file.
        assertEquals("00:00", text(screen, R.id.txtDuration));

        // Open and Share both wrap their intent in a chooser and pass the file as a uri under this
        // package's ".fileprovider" authority.
        detail.findViewById(R.id.btnOpen).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(context.getPackageName() + ".fileprovider", view.getData().getAuthority());
        detail.findViewById(R.id.btnShare).performClick();
        chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(context.getPackageName() + ".fileprovider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).getAuthority());

        // A refused delete leaves the list as it is.
        detail.findViewById(R.id.imgDeleteDetail).performClick();
        confirmDelete();
        // 1111 is the request code these screens' delete requests come back under.
        shadowOf(detail).callOnActivityResult(1111, Activity.RESULT_CANCELED, null);
        // The list rebuilds on resume; after a refused delete it still has both rows.
        controller.pause().resume();
        assertEquals(2, grid(videos).getChildCount());
        detail.findViewById(R.id.imgDeleteDetail).performClick();
        confirmDelete();
        // The second try asks for one uri, a's, and OK deletes the file and finishes the detail
        // screen.
        assertEquals(1, MediaStoreProvider.grantLastDeleteRequest().size());
        shadowOf(detail).callOnActivityResult(1111, Activity.RESULT_OK, null);
        assertFalse(a.exists());
        assertTrue(detail.isFinishing());

        controller.pause().resume();
        assertEquals(1, grid(videos).getChildCount());
        // The single row left shows 00:01, the duration album() gave b, so b is the video that
        // remains.
        assertEquals("00:01", text(grid(videos).getChildAt(0), R.id.tvDuration));
        assertEquals(1, AlbumVideoScreenActivity.albums.get(0).getVideos().size());
    }

    @Test
    public void deleteFromTheListRemovesEverySelectedVideo() throws Exception {
        File a = video("DCIM/Clips/a.mp4", 10, 3000);
        File b = video("DCIM/Clips/b.mp4", 10, 2000);
        File c = video("DCIM/Clips/c.mp4", 10, 1000);
        album(a, b, c);
        Activity videos = list().get();
        // Rows 0 and 2 are a and c.
        grid(videos).getChildAt(0).performClick();
        grid(videos).getChildAt(2).performClick();
        videos.findViewById(R.id.imgDelete).performClick();
        confirmDelete();

        assertEquals(2, MediaStoreProvider.grantLastDeleteRequest().size());
        // OK removes every selected file. Unlike the detail case, the list updates without a
        // resume, and the shared album keeps only b.
        shadowOf(videos).callOnActivityResult(1111, Activity.RESULT_OK, null);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertFalse(c.exists());
        assertEquals(1, grid(videos).getChildCount());
        assertEquals("00:01", text(grid(videos).getChildAt(0), R.id.tvDuration));
        ArrayList<VideoItem> left = AlbumVideoScreenActivity.albums.get(0).getVideos();
        assertEquals(1, left.size());
        assertEquals(b.getPath(), left.get(0).getPath());
    }
}
