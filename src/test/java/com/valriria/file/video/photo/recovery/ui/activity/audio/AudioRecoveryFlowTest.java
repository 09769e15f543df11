/*
 * Runs the audio recovery flow end to end on real files written under Robolectric's external
 * storage. Home opens the scan screen, whose background scan fills the static folder list; a
 * folder opens the audio list, and restore, delete and the result screen act on the files. The
 * scan screen's ActivityController is kept so tests can pause and resume it to rescan. waitFor
 * alternates real sleeps with main-looper idles, because the scan and the copy run off the main
 * thread and post their results back.
 */
package com.valriria.file.video.photo.recovery.ui.activity.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.MediaStoreProvider;
import model.AudioFolder;

/** Audio recovery: scan, audio list, restore, result and delete, on files the test writes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AudioRecoveryFlowTest {
    /** 2024-01-15 12:00 UTC. */
    private static final long DAY = 1705320000000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /** The emulated storage as the app sees it: the parent of the public Downloads folder. */
    private final File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile();
    /**
     * Where restore writes its copies. setUp also puts old.mp3 here, and the scan counts leave it
     * out.
     */
    private final File restored = new File(root, "Download/RestoredAudios");
    /**
     * Set by openScan; pausing and resuming it starts a new scan.
     */
    private ActivityController<AlbumAudioScreenActivity> scan;
    private File rec;
    private File song;

    @Before
    public void setUp() throws Exception {
        TestHost.registerMediaProvider();
        TestHost.setNetwork(app, false);
        TestHost.setStorage();
        TestHost.setAllFilesAccess(app, true);
        // folderList is static, so it is emptied before each test.
        AlbumAudioScreenActivity.folderList.clear();
        // Each file is a short format header padded with zeros to the given size, with its own
        // time to fix the order.
        rec = write("Music/rec.wav", "RIFF", 12000, DAY + 2);
        song = write("Music/song.mp3", "ID3", 15000, DAY + 1);
        // Going by the expected counts, tiny.mp3 at 5000 bytes, notes.txt and the file in
        // RestoredAudios are not counted; rec, song and memo make the 3 found.
        write("Music/tiny.mp3", "ID3", 5000, DAY + 3);
        write("Music/notes.txt", "ID3", 12000, DAY + 4);
        write("Recordings/memo.wav", "RIFF", 11000, DAY);
        write("Download/RestoredAudios/old.mp3", "ID3", 20000, DAY);
        // Writing files updates a folder's time, so folder times are set after the writes. Music,
        // the newer folder, is listed before Recordings.
        new File(root, "Music").setLastModified(DAY + 10);
        new File(root, "Recordings").setLastModified(DAY);
    }

    @Test
    public void scanShowsAudioFoldersAndATapOpensTheList() throws Exception {
        AlbumAudioScreenActivity activity = openScan();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3 audio files were found", text(dialog.getWindow().getDecorView(), R.id.text_number));
        dialog.findViewById(R.id.btn_ok_done).performClick();
        idle();
        // Each card shows its count label and then its file names, newest first: rec.wav (+2)
        // comes before song.mp3 (+1).
        assertEquals("2 audio files rec.wav song.mp3 1 audio file memo.wav", texts(activity.findViewById(R.id.gv_folder)).trim());
        RecyclerView folders = activity.findViewById(R.id.gv_folder);
        folders.getChildAt(1).performClick();
        // The second card's started intent carries value 1, its index.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("value", -1));
        // A tap on a name opens its folder too, and the folders are scanned again on return.
        ((RecyclerView) folders.getChildAt(0).findViewById(R.id.recycler_view_list)).getChildAt(1).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioScreenActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(0, list.getIntExtra("value", -1));
        // Pausing and resuming the scan screen starts a rescan.
        scan.pause().resume();
        // The shown list takes the rescan's folders only once it is done, on the main thread.
        for (int i = 0; i < 80; i++) {
            // There is no idle in this loop, so results posted to the main thread stay queued and
            // the list stays at 0 for these 4 s.
            Thread.sleep(50);
            assertEquals(0, AlbumAudioScreenActivity.folderList.size());
        }
        // Waits for a new scan dialog, not the first one, to read Done.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && isDone());
        assertEquals(2, AlbumAudioScreenActivity.folderList.size());
    }

    /** A folder's files stay apart from its subfolder's; lists follow a change and a new scan. */
    @Test
    public void foldersKeepTheirOwnFilesAndFollowChanges() throws Exception {
        write("Music/Band/anthem.mp3", "ID3", 13000, DAY + 5);
        File live = write("Music/Band/live.m4a", "ID3", 14000, DAY + 6);
        new File(root, "Music/Band").setLastModified(DAY + 5);
        // Writing into Band changed Music's time, so it is set back to keep Music first.
        new File(root, "Music").setLastModified(DAY + 10);
        AlbumAudioScreenActivity activity = openScan();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_done).performClick();
        idle();
        View folders = activity.findViewById(R.id.gv_folder);
        // Band, at +5, falls between Music at +10 and Recordings. Within Band, live.m4a (+6) comes
        // before anthem.mp3.
        assertEquals("2 audio files rec.wav song.mp3 2 audio files live.m4a anthem.mp3 1 audio file memo.wav", texts(folders).trim());

        ((RecyclerView) folders).getChildAt(1).performClick();
        // Deleting live.m4a changes Band's time, so it is set back.
        assertTrue(live.delete() && new File(root, "Music/Band").setLastModified(DAY + 5));
        Dialog before = ShadowDialog.getLatestDialog();
        scan.pause().resume();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && isDone());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_done).performClick();
        idle();
        // After the rescan, Band shows one file.
        assertEquals("2 audio files rec.wav song.mp3 1 audio file anthem.mp3 1 audio file memo.wav", texts(folders).trim());
        openScan();
        // A new Home and a new scan leave three folders: Music, Band and Recordings.
        assertEquals(3, AlbumAudioScreenActivity.folderList.size());
    }

    @Test
    public void scanFindingNothingSaysSoAndDoneLeaves() throws Exception {
        // Only the files the scan leaves out remain.
        assertTrue(rec.delete() && song.delete() && new File(root, "Recordings/memo.wav").delete());
        AlbumAudioScreenActivity activity = openScan();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No audio files were found", text(dialog.getWindow().getDecorView(), R.id.text_number));
        dialog.findViewById(R.id.btn_ok_done).performClick();
        // With nothing found, OK closes the scan screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listShowsNameDateSizeAndATapSelects() throws Exception {
        AudioScreenActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.gv_folder);
        assertEquals(2, rows.getChildCount());
        // Sizes show in decimal kilobytes: 12000 bytes is 12.0 kB, and 15000 is 15.0 kB.
        assertEquals("rec.wav Jan 15, 2024 12.0 kB song.mp3 Jan 15, 2024 15.0 kB", texts(rows).trim());
        View bar = list.findViewById(R.id.ln1);
        // The action bar stays hidden until a row is selected.
        assertEquals(View.GONE, bar.getVisibility());
        rows.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.isChecked).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        rows.getChildAt(1).performClick();
        // A second tap deselects the row; with nothing selected, the bar hides again.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void restoreCopiesTheSelectedFilesAndShowsTheResult() throws Exception {
        AudioScreenActivity list = openList();
        selectAll(list);
        list.findViewById(R.id.btnRestore).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress timer runs out after 10 s, while the copying (1 s + 2 s a file) may go on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(progress.isShowing());
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        // The dialog closes once the copy has finished and the result screen is started.
        assertFalse(progress.isShowing());
        // Copies keep their full size; rec.wav is stored as rec.wav.mp3, while song.mp3 keeps its
        // name.
        assertEquals(12000, new File(restored, "rec.wav.mp3").length());
        assertEquals(15000, new File(restored, "song.mp3").length());
        Intent intent = shadowOf(list).getNextStartedActivity();
        // type 2 marks audio on the result screen.
        assertEquals(2, intent.getIntExtra("type", -1));
        RestoreResultScreenActivity result = Robolectric.buildActivity(RestoreResultScreenActivity.class, intent).setup().get();
        assertEquals("2 audio files restored", text(result.getWindow().getDecorView(), R.id.tvStatus));
        result.findViewById(R.id.back).performClick();
        // Back on the result screen clears the list's selection, which hides its bar.
        assertEquals(View.GONE, list.findViewById(R.id.ln1).getVisibility());
        result.findViewById(R.id.homeBack).performClick();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Going Home from the result screen empties the static folder list.
        assertEquals(0, AlbumAudioScreenActivity.folderList.size());
    }

    @Test
    public void restoreOfAVanishedFileReturnsHome() throws Exception {
        AudioScreenActivity list = openList();
        ((RecyclerView) list.findViewById(R.id.gv_folder)).getChildAt(0).performClick();
        // The file vanishes after it has been listed and selected.
        assertTrue(rec.delete());
        list.findViewById(R.id.btnRestore).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // No copy is left behind.
        assertFalse(new File(restored, "rec.wav.mp3").exists());
    }

    /** A copy that cannot be written is a failure, not a restored file. */
    @Test
    public void restoreThatCannotWriteTheCopyReturnsHome() throws Exception {
        AudioScreenActivity list = openList();
        ((RecyclerView) list.findViewById(R.id.gv_folder)).getChildAt(0).performClick();
        // A directory at the copy's path stops the copy file from being written.
        assertTrue(new File(restored, "rec.wav.mp3").mkdirs());
        list.findViewById(R.id.btnRestore).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteRemovesEverySelectedFileThroughOneRequest() throws Exception {
        AudioScreenActivity list = openList();
        // Kept so the folder's own list can be checked after the delete.
        AudioFolder folder = AlbumAudioScreenActivity.folderList.get(0);
        selectAll(list);
        list.findViewById(R.id.imgDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_delete).performClick();
        assertFalse(confirm.isShowing());
        // The delete goes out as one IntentSender request with code 3012.
        assertEquals(3012, shadowOf(list).getLastIntentSenderRequest().requestCode);
        // Approves the last delete request on the media provider; the request holds both files'
        // entries, and approving it removes them.
        assertEquals(2, MediaStoreProvider.grantLastDeleteRequest().size());
        assertFalse(rec.exists() || song.exists());
        // Passing the same code, 3012, back with RESULT_OK lets the screen drop the deleted rows.
        shadowOf(list).callOnActivityResult(3012, Activity.RESULT_OK, null);
        idle();
        assertEquals(0, folder.getAudioList().size());
        assertEquals(View.GONE, list.findViewById(R.id.gv_folder).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_noFile).getVisibility());
        assertEquals("No audio files found", text(list.getWindow().getDecorView(), R.id.txtNoFile));
    }

    /** Home, Audio tab, Scan: the scan screen once its scan is done. */
    private AlbumAudioScreenActivity openScan() throws Exception {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.btn_audio).performClick();
        home.findViewById(R.id.btn_scan_audio).performClick();
        // The controller is kept in scan for a later pause and resume.
        scan = Robolectric.buildActivity(AlbumAudioScreenActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Returns only once the scan dialog reads Done.
        waitFor(this::isDone);
        return scan.get();
    }

    /** The audio list of the first folder (Music: rec.wav, song.mp3). */
    private AudioScreenActivity openList() throws Exception {
        AlbumAudioScreenActivity activity = openScan();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_done).performClick();
        idle();
        ((RecyclerView) activity.findViewById(R.id.gv_folder)).getChildAt(0).performClick();
        AudioScreenActivity list = Robolectric.buildActivity(AudioScreenActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Idles so the rows are bound before the caller reads them.
        idle();
        return list;
    }

    /**
     * Relies on exactly the two rows of Music, rec.wav and song.mp3.
     */
    private static void selectAll(AudioScreenActivity list) {
        RecyclerView rows = list.findViewById(R.id.gv_folder);
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
    }

    private boolean isDone() {
        // Reads the newest dialog's status text; if no dialog has been shown yet, this throws.
        return "Done".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_scanding));
    }

    private File write(String path, String header, int size, long time) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        // Only the header's leading bytes are set; the rest stays zero.
        System.arraycopy(header.getBytes(), 0, bytes, 0, header.length());
        Files.write(file.toPath(), bytes);
        // Set last, because writing the file updates its time.
        file.setLastModified(time);
        return file;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while the app's background work runs, until done (at most 20 s). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 400 rounds of 50 ms; the final assert turns a timeout into a test failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown texts under view, each after a space. */
    private static String texts(View view) {
        // A hidden view adds nothing, and neither do its children.
        if (!view.isShown()) {
            return "";
        }
        // Depth-first, so the texts come in layout order, each after a leading space that callers
        // trim.
        String text = view instanceof TextView ? " " + ((TextView) view).getText() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += texts(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }
}
