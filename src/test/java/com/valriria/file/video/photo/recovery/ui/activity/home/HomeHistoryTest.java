/*
 * Drives Home under Robolectric: each test first writes restored files into the app's restore
 * folders, with chosen sizes and modification times, then opens Home lazily so that its first
 * history page sees them. Helpers click through the History panel to one page, read its list rows
 * or grid cells, and pop the next started intent to check which screen or chooser opened. The
 * viewer and audio tests then share a file, confirm a delete through MediaStoreProvider, feed the
 * granted result back, and resume Home so that the list reloads. The idled main looper and the
 * static AudioListFragment.currentPlayer carry playback state from one step to the next.
 */
package com.valriria.file.video.photo.recovery.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.exoplayer2.ui.PlayerView;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.TestHost;
import com.valriria.file.video.photo.recovery.ui.activity.SettingScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.audio.AlbumAudioScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.photo.AlbumPhotoScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.video.AlbumVideoScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.viewPhoto.ViewPhotoScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.viewVideo.ViewVideoScreenActivity;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import adapters.AudioHistoryAdapter;
import app.media.fragments.AudioListFragment;
import host.MediaStoreProvider;
import models.AudioFile;
import utils.EventLogger;
import utils.FileUtils;

/** Home's panels, and the history of restored photos, videos and audio with their viewers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeHistoryTest {
    /** 2024-03-05 12:00 UTC. */
    private static final long NOON = 1709640000000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the first home() call and kept for the whole test, so pause/resume and later
     * lookups all reach the same Home.
     */
    private ActivityController<HomeScreenActivity> home;

    @Before
    public void setUp() {
        TestHost.registerMediaProvider();
        TestHost.setNetwork(app, false);
        TestHost.setStorage();
    }

    /** Home as it opens, after the files are in place (its first history page loads at once). */
    private HomeScreenActivity home() {
        // Lazy so that a test can write its files before Home exists; setup() runs create, start
        // and resume, and the first history page is read from disk then.
        if (home == null) {
            home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        }
        return home.get();
    }

    /** Writes size bytes into the restore folder named by the string folder, modified at time. */
    private File file(int folder, String name, int size, long time) throws Exception {
        // The folder name comes from a string resource, so the path follows that resource value;
        // mkdirs covers the first file written into a fresh folder.
        File file = new File(FileUtils.getFolderPath(app, app.getString(folder)), name);
        file.getParentFile().mkdirs();
        // The content is size zero bytes, and only the length matters for the size shown: 1500
        // bytes list as 1.5 kB and 10 bytes as 10 B.
        Files.write(file.toPath(), new byte[size]);
        // The history sorts on this time, so in the photo test the file at 2000 lists above the
        // one at 1000.
        file.setLastModified(time);
        return file;
    }

    /** A restored audio file whose duration the host can read and play. */
    private File audio(String name, int size, int duration) throws Exception {
        File file = file(R.string.restore_folder_path_audio, name, size, NOON);
        // Registers the duration in milliseconds for this path so the app's MediaMetadataRetriever
        // can read it; a file without it, such as broken.mp3, is left out of the list.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + duration);
        // Lets MediaPlayer play this path for the given duration; the zero is the preparation
        // delay, so prepare finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(duration, 0));
        return file;
    }

    /** Shows the History panel's page of that button; returns the page's list. */
    private RecyclerView history(int button, int list) {
        // Going through home() builds Home on first use; the looper is idled after each click so
        // that the panel switch and the page load posted to it have run before the list is looked
        // up.
        home().findViewById(R.id.btn_history).performClick();
        ShadowLooper.idleMainLooper();
        home.get().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return home.get().findViewById(list);
    }

    private static boolean noFileShown(RecyclerView list) {
        // The empty layout is looked up in the list's parent, so it must be a sibling of the list;
        // a page counts as empty only when both conditions hold.
        View noFile = ((View) list.getParent()).findViewById(R.id.rl_noFile);
        return list.getVisibility() == View.GONE && noFile.getVisibility() == View.VISIBLE;
    }

    private Intent tap(RecyclerView grid, int i, Class<?> screen) {
        // Clicks the card inside cell i, then takes Home's next started intent; taking it removes
        // it, so each tap sees only its own launch.
        grid.getChildAt(i).findViewById(R.id.album_card_fr).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows as "name date size". */
    private static List<String> rows(RecyclerView list) {
        // Idling first lets pending binds finish before each row's name, date and size are joined
        // into one string.
        ShadowLooper.idleMainLooper();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.add(text(row, R.id.tvName) + " " + text(row, R.id.tvDate) + " " + text(row, R.id.tvSize));
        }
        return rows;
    }

    private static View row(RecyclerView list, int i) {
        ShadowLooper.idleMainLooper();
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // these helpers need every row to fit on the screen size set by the Config qualifier.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The chooser shares a FileProvider uri. */
    private void assertSharedThroughProvider(Activity activity) {
        // Pops the chooser the activity started, opens the send intent it wraps, and checks that
        // the stream uri's authority is the package name plus .fileprovider.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(app.getPackageName() + ".fileprovider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).getAuthority());
    }

    /** Confirms the delete dialog and plays the system granting the request. */
    private static void confirmDelete() {
        // Clicks delete in the most recently shown dialog, then has MediaStoreProvider grant the
        // pending delete request, which must hold exactly one entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertEquals(1, MediaStoreProvider.grantLastDeleteRequest().size());
    }

    /** Shares, then deletes from a viewer; back on Home the grid has one cell left. */
    private void shareAndDelete(Activity viewer, File shown, RecyclerView grid) {
        viewer.findViewById(R.id.btnShare).performClick();
        assertSharedThroughProvider(viewer);
        viewer.findViewById(R.id.btnDelete).performClick();
        confirmDelete();
        // The grant reaches the viewer only when this RESULT_OK arrives with request code 1111;
        // after it, the file must be gone and the viewer finishing.
        shadowOf(viewer).callOnActivityResult(1111, Activity.RESULT_OK, null);
        assertFalse(shown.exists());
        assertTrue(viewer.isFinishing());
        // Pausing and resuming Home makes it reload the page; idling runs that reload, leaving one
        // of the two cells.
        home.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void homeSwitchesPanelsAndOpensTheScansAndSettings() {
        HomeScreenActivity screen = home();
        ViewFlipper flipper = screen.findViewById(R.id.custom_view_flipper);
        assertEquals(R.id.view_scan_photo, flipper.getCurrentView().getId());
        // The rescan icon opens the shown panel's scan; the history panel has none.
        Object[][] tabs = {{R.id.btn_video, R.id.view_scan_video, AlbumVideoScreenActivity.class},
                {R.id.btn_audio, R.id.view_scan_audio, AlbumAudioScreenActivity.class},
                {R.id.btn_photo, R.id.view_scan_photo, AlbumPhotoScreenActivity.class}};
        // Each tab click flips the panel, and the rescan icon then launches that panel's scan; the
        // photo tab comes last, so the loop ends back on the panel Home opened with.
        for (Object[] tab : tabs) {
            screen.findViewById((int) tab[0]).performClick();
            assertEquals(tab[1], flipper.getCurrentView().getId());
            screen.findViewById(R.id.btn_re_scan).performClick();
            assertEquals(((Class<?>) tab[2]).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // The history panel holds a ViewPager and hides the rescan icon.
        screen.findViewById(R.id.btn_history).performClick();
        assertNotNull(flipper.getCurrentView().findViewById(R.id.view_pager));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_re_scan).getVisibility());

        Object[][] opens = {{R.id.btn_scan_photo, AlbumPhotoScreenActivity.class}, {R.id.btn_scan_video, AlbumVideoScreenActivity.class},
                {R.id.btn_scan_audio, AlbumAudioScreenActivity.class}, {R.id.btn_setting, SettingScreenActivity.class}};
        // The panels' own scan buttons and the settings button each launch their screen, checked
        // one intent at a time.
        for (Object[] open : opens) {
            screen.findViewById((int) open[0]).performClick();
            assertEquals(((Class<?>) open[1]).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void restoredPhotosListNewestFirstAndTheViewerShowsSharesAndDeletes() throws Exception {
        // Of the three files, note.txt is not a photo and stays out, so the grid has two cells.
        File old = file(R.string.restore_folder_path_photo, "old.jpg", 10, 1000);
        File recent = file(R.string.restore_folder_path_photo, "new.png", 10, 2000);
        file(R.string.restore_folder_path_photo, "note.txt", 10, 3000);
        RecyclerView grid = history(R.id.btn_his_photo, R.id.rvFImage);
        assertEquals(2, grid.getChildCount());
        // Newest first: new.png at time 2000 is cell 0 and old.jpg at 1000 is cell 1; the intent
        // carries the full file path.
        assertEquals(old.getPath(), tap(grid, 1, ViewPhotoScreenActivity.class).getStringExtra(EventLogger.EXTRA_PHOTO_PATH));
        Intent next = tap(grid, 0, ViewPhotoScreenActivity.class);
        assertEquals(recent.getPath(), next.getStringExtra(EventLogger.EXTRA_PHOTO_PATH));

        // Launches the viewer with the very intent Home built.
        Activity viewer = Robolectric.buildActivity(ViewPhotoScreenActivity.class, next).setup().get();
        assertEquals("new.png", text(viewer.getWindow().getDecorView(), R.id.txt_title));
        // A new target on the same ImageView reads back the Glide request already attached to it;
        // its model field is the File being loaded.
        Object request = new DrawableImageViewTarget(viewer.findViewById(R.id.view_image)).getRequest();
        assertEquals(recent, ReflectionHelpers.getField(request, "model"));
        shareAndDelete(viewer, recent, grid);
    }

    @Test
    public void restoredVideosListNewestFirstAndThePlayerSharesAndDeletes() throws Exception {
        // old.mp4 at 1000 and new.mp4 at 2000, so the newer file sits in cell 0.
        file(R.string.restore_folder_path_video, "old.mp4", 10, 1000);
        File recent = file(R.string.restore_folder_path_video, "new.mp4", 10, 2000);
        RecyclerView grid = history(R.id.btn_his_video, R.id.rvFVideo);
        assertEquals(2, grid.getChildCount());
        Intent next = tap(grid, 0, ViewVideoScreenActivity.class);
        assertEquals(recent.getPath(), next.getStringExtra(EventLogger.EXTRA_VIDEO_PATH));

        Activity viewer = Robolectric.buildActivity(ViewVideoScreenActivity.class, next).setup().get();
        PlayerView player = viewer.findViewById(R.id.player_view);
        // The viewer's ExoPlayer holds a media item whose uri is the file uri of the tapped video.
        assertEquals(Uri.fromFile(recent), player.getPlayer().getCurrentMediaItem().localConfiguration.uri);
        shareAndDelete(viewer, recent, grid);
    }

    @Test
    public void restoredAudioPlaysSharesAndDeletes() throws Exception {
        // song.mp3 is 1500 bytes and lasts 5400 ms; memo.m4a is 10 bytes and lasts 3000 ms.
        File song = audio("song.mp3", 1500, 5400);
        audio("memo.m4a", 10, 3000);
        // A file whose duration cannot be read is left out, the others still list.
        file(R.string.restore_folder_path_audio, "broken.mp3", 10, NOON);
        RecyclerView list = history(R.id.btn_his_audio, R.id.rvFAudio);
        String memo = "memo.m4a 05-03-2024 10 B";
        // Both files share one modification time, so the test checks which rows are listed, not
        // their order.
        assertEquals(Set.of(memo, "song.mp3 05-03-2024 1.5 kB"), Set.copyOf(rows(list)));
        // The row index is looked up rather than assumed, for the same reason.
        int i = rows(list).indexOf("song.mp3 05-03-2024 1.5 kB");

        // Play: the player starts, the seek bar counts up to the duration.
        row(list, i).findViewById(R.id.imgPlay).performClick();
        // The playing MediaPlayer is reached through the fragment's static field.
        MediaPlayer player = AudioListFragment.currentPlayer;
        assertTrue(player.isPlaying());
        // After 2.5 s of looper time the expected values are whole seconds: 5400 ms shows as 00:05
        // with a seek bar max of 5000, and the progress reads 3000 with 00:03.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        View row = row(list, i);
        assertEquals(View.VISIBLE, row.findViewById(R.id.csSeekbar).getVisibility());
        assertEquals("00:03", text(row, R.id.txtTimeStart));
        assertEquals("00:05", text(row, R.id.txtTimeEnd));
        SeekBar seekBar = row.findViewById(R.id.sbPlayStudio);
        assertEquals(5000, seekBar.getMax());
        assertEquals(3000, seekBar.getProgress());
        // Pause: the player stops and the seek bar hides.
        row.findViewById(R.id.imgPlay).performClick();
        // The second click leaves the shadow player in its END state, which means released, not
        // merely paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(View.GONE, row(list, i).findViewById(R.id.csSeekbar).getVisibility());

        // The more button opens a popup, and the application's latest popup window gives access to
        // its share and delete buttons.
        row(list, i).findViewById(R.id.imgMore).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnShare).performClick();
        assertSharedThroughProvider(home.get());
        // The granted delete reaches the fragment, which drops the row.
        row(list, i).findViewById(R.id.imgMore).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnDelete).performClick();
        confirmDelete();
        // The delete request went out from Home as an IntentSender; its result is replayed with
        // that same request code so the fragment can drop the row.
        shadowOf(home.get()).callOnActivityResult(shadowOf(home.get()).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        assertFalse(song.exists());
        assertEquals(List.of(memo), rows(list));
    }

    /** A track started while another plays plays on past the first one's end. */
    @Test
    public void aTrackStartedOverAnotherPlaysOnPastTheFirstOnesEnd() throws Exception {
        audio("song.mp3", 1500, 5400);
        audio("memo.m4a", 10, 3000);
        RecyclerView list = history(R.id.btn_his_audio, R.id.rvFAudio);
        int memo = rows(list).indexOf("memo.m4a 05-03-2024 10 B");
        // memo (3000 ms) starts first; 1000 ms later song (5400 ms) starts on the other row, which
        // is index 1 - memo because there are exactly two rows.
        row(list, memo).findViewById(R.id.imgPlay).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        row(list, 1 - memo).findViewById(R.id.imgPlay).performClick();
        // Another 3000 ms takes the clock past memo's end, but song is only 3000 ms in, so it must
        // still be playing with its seek bar shown.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(AudioListFragment.currentPlayer.isPlaying());
        assertEquals(View.VISIBLE, row(list, 1 - memo).findViewById(R.id.csSeekbar).getVisibility());
    }

    /** A playing row rebound keeps its progress; a drag back plays on to the track's end. */
    @Test
    public void aPlayingRowKeepsItsProgressWhenReboundAndPlaysOnAfterADragBack() throws Exception {
        audio("song.mp3", 1500, 5400);
        RecyclerView list = history(R.id.btn_his_audio, R.id.rvFAudio);
        // After 2500 ms the row shows progress 3000, as in the audio test above.
        row(list, 0).findViewById(R.id.imgPlay).performClick();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // Rebinding row 0 must restore progress 3000 and 00:03 from the playing track, not reset
        // them.
        list.getAdapter().notifyItemChanged(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        SeekBar seekBar = row(list, 0).findViewById(R.id.sbPlayStudio);
        assertEquals(3000, seekBar.getProgress());
        assertEquals("00:03", text(row(list, 0), R.id.txtTimeStart));

        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        // Acts out a user dragging to 1000 and letting go; 3500 ms later the position is still
        // short of 5400, so the row must still be playing.
        drag.onProgressChanged(seekBar, 1000, true);
        drag.onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.csSeekbar).getVisibility());
        assertTrue(AudioListFragment.currentPlayer.isPlaying());
    }

    /** A row of another type than audio, such as a title, shows as a title. */
    @Test
    public void aTitleRowShowsItsText() throws Exception {
        audio("a.mp3", 10, 1000);
        RecyclerView list = history(R.id.btn_his_audio, R.id.rvFAudio);
        // A hand-built AudioFile of type 1, named Today; the adapter gets it alone, with null as
        // its third argument.
        AudioFile title = new AudioFile();
        title.type = 1;
        title.name = "Today";
        // Swapping in this adapter bypasses the folder scan, and the row's item view is itself the
        // TextView.
        list.setAdapter(new AudioHistoryAdapter(home.get(), List.of(title), null));
        assertEquals("Today", ((TextView) row(list, 0)).getText().toString());
    }

    /** Photos and videos restored in one batch, with one time, all list. */
    @Test
    public void filesRestoredAtOneTimeAllList() throws Exception {
        // Both photos and both videos get time 1000, so listing must not merge files that share a
        // time.
        for (String name : new String[]{"a", "b"}) {
            file(R.string.restore_folder_path_photo, name + ".jpg", 10, 1000);
            file(R.string.restore_folder_path_video, name + ".mp4", 10, 1000);
        }
        assertEquals(2, history(R.id.btn_his_photo, R.id.rvFImage).getAdapter().getItemCount());
        assertEquals(2, history(R.id.btn_his_video, R.id.rvFVideo).getAdapter().getItemCount());
    }

    @Test
    public void emptyHistoryFoldersShowTheNoFileLayoutUntilAFileComes() throws Exception {
        // No files exist before home() is first called, so every page shows the empty layout.
        RecyclerView photos = history(R.id.btn_his_photo, R.id.rvFImage);
        assertTrue(noFileShown(photos));
        RecyclerView videos = history(R.id.btn_his_video, R.id.rvFVideo);
        assertTrue(noFileShown(videos));
        RecyclerView audios = history(R.id.btn_his_audio, R.id.rvFAudio);
        assertTrue(noFileShown(audios));

        // Files restored meanwhile show when Home comes back, and when their page is shown again.
        file(R.string.restore_folder_path_video, "a.mp4", 10, 1000);
        audio("a.mp3", 10, 1000);
        home.pause().resume();
        ShadowLooper.idleMainLooper();
        assertFalse(noFileShown(audios));
        assertEquals(1, rows(audios).size());
        assertFalse(noFileShown(history(R.id.btn_his_video, R.id.rvFVideo)));
    }
}
