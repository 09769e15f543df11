/*
 * Robolectric tests drive the photo side end to end: the album scan screen, the photo list with
 * its size filters, the restore result screen and deletion. setUp points TestHost at a fresh
 * storage root, turns the network off and grants all-files access. It also makes AsyncTask
 * background work run inside execute() while the results stay queued on the main looper, so every
 * step that starts a task must be followed by idle() before its result is visible. writeFiles lays
 * down a fixed tree whose file sizes sit on the filter bounds, and the helpers chain scan, Done
 * tap, row tap and list build. AlbumPhotoScreenActivity.albumFolders is static and shared by the
 * album screen, the photo list and the result screen, so setUp empties it.
 */
package com.valriria.file.video.photo.recovery.ui.activity.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import host.MediaStoreProvider;
import model.Photo;
import utils.FileUtils;

/** Photo recovery: scan, photo list, restore and its result, delete. */
@RunWith(RobolectricTestRunner.class)
public class PhotoRecoveryTest {
    /**
     * Milliseconds in a day. File and folder times are small multiples of it, and only their order
     * matters to the screens.
     */
    private static final long DAY = 86_400_000L;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Storage root returned by TestHost.setStorage; every file a test writes lives under it.
     */
    private File root;
    /**
     * Newest album in writeFiles. Its three photos are the ones the list, restore and delete tests
     * act on.
     */
    private File camera;

    @Before
    public void setUp() {
        // Host setup comes first so that the media provider, network state and storage exist
        // before any screen is built.
        TestHost.registerMediaProvider();
        TestHost.setNetwork(app, false);
        root = TestHost.setStorage();
        // As the platform decoder: a file that is no image gives bounds -1.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The tasks' background work runs at execute(); their results wait on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Access is granted by default; only the permission test turns it off to reach the dialog.
        TestHost.setAllFilesAccess(app, true);
        // The list is static and outlives the activities, so clearing it keeps one test's albums
        // from showing up in the next.
        AlbumPhotoScreenActivity.albumFolders.clear();
        camera = new File(root, "DCIM/Camera");
    }

    /** The permission dialog, the scan's count (none, then 4), albums newest first, Back. */
    @Test
    public void scanCountsImagesAndListsAlbumsNewestFirst() throws Exception {
        // Without access the screen opens the permission dialog first, and Cancel finishes the
        // screen.
        TestHost.setAllFilesAccess(app, false);
        AlbumPhotoScreenActivity refused = Robolectric.buildActivity(AlbumPhotoScreenActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(refused.isFinishing());

        ActivityController<AlbumPhotoScreenActivity> asking = Robolectric.buildActivity(AlbumPhotoScreenActivity.class).setup();
        Dialog permission = ShadowDialog.getLatestDialog();
        // OK sends the user to the system all-files-access settings page for this package.
        permission.findViewById(R.id.btn_ok).performClick();
        Intent settings = shadowOf(asking.get()).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        TestHost.setAllFilesAccess(app, true);
        // Access is granted while "in settings", and pause then resume stands for the return. That
        // is when the scan starts, and idle delivers its result.
        asking.pause().resume();
        idle();
        assertFalse(permission.isShowing());
        // An empty storage gives the "no photo found" text instead of a count.
        assertEquals(app.getString(R.string.tv_no_photo_found), countText());
        done();
        assertTrue(asking.get().isFinishing());

        writeFiles();
        AlbumPhotoScreenActivity screen = Robolectric.buildActivity(AlbumPhotoScreenActivity.class).setup().get();
        idle();
        // Four images are found: a.jpg, b.png and IMG_0003 in Camera, plus c.png. notes.txt is no
        // image, and old.png lies in the restore folder, so neither is counted.
        assertEquals("4 " + app.getString(R.string.images_were_found), countText());
        done();
        // Rows follow folder time, newest first: Camera (20 days) before Shots (10 days). A count
        // of 1 takes the singular string.
        assertEquals(List.of("3 " + app.getString(R.string.txt_picture), "1 " + app.getString(R.string.txt_one_image)),
                texts(grid(screen), R.id.tv_folder2));
        // Each album row holds its own thumbnail list; Camera's has its 3 photos.
        RecyclerView thumbnails = grid(screen).getChildAt(0).findViewById(R.id.recycler_view_list);
        assertEquals(3, thumbnails.getAdapter().getItemCount());

        // Back asks first. Stay keeps the screen open, and Back on the dialog finishes it.
        screen.findViewById(R.id.back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnStay).performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A folder's photos stay apart from its subfolder's; lists follow a change and a new scan. */
    @Test
    public void albumsKeepEachFolderApartAndFollowChanges() throws Exception {
        writeFiles();
        // Pictures itself holds two photos, while its subfolder Shots holds c.png.
        image(new File(root, "Pictures/wallpaper.png"), 10002, DAY);
        image(new File(root, "Pictures/poster.png"), 10003, DAY);
        // Set after the files are written, since adding files changes the folder's time. At 5 days
        // Pictures sorts after Camera (20) and Shots (10).
        new File(root, "Pictures").setLastModified(5 * DAY);
        ActivityController<AlbumPhotoScreenActivity> albums = Robolectric.buildActivity(AlbumPhotoScreenActivity.class).setup();
        idle();
        done();
        String photos = " " + app.getString(R.string.txt_picture);
        String photo = " " + app.getString(R.string.txt_one_image);
        // Pictures counts 2, not 3, because c.png belongs only to Shots.
        assertEquals(List.of("3" + photos, "1" + photo, "2" + photos), texts(grid(albums.get()), R.id.tv_folder2));

        // A row tap, then the file goes and Back returns: the albums are scanned again.
        grid(albums.get()).getChildAt(1).performClick();
        // Row 1 is Shots. With c.png gone the folder has no image, so the rescan drops its row.
        assertTrue(new File(root, "Pictures/Shots/c.png").delete());
        albums.pause().resume();
        idle();
        done();
        assertEquals(List.of("3" + photos, "2" + photos), texts(grid(albums.get()), R.id.tv_folder2));
        // A scan after a screen left without Back (Home through "Er1") lists each album once.
        scanDone();
        // The new scan replaces the list's contents rather than adding to what the earlier screen
        // left: 2 albums, not 4.
        assertEquals(2, AlbumPhotoScreenActivity.albumFolders.size());
    }

    /** The scan's albums reach the list bound to the grid on the main thread, at its end. */
    @Test
    public void scanHandsAlbumsOverOnMainThread() throws Exception {
        writeFiles();
        List<Runnable> background = new ArrayList<>();
        // Background runnables are queued instead of run, so the test chooses when the scan's work
        // happens.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Robolectric.buildActivity(AlbumPhotoScreenActivity.class).setup();
        background.forEach(Runnable::run);
        // The work has run, yet the list bound to the grid is still empty; the albums only arrive
        // when the main looper runs the posted result.
        assertTrue(AlbumPhotoScreenActivity.albumFolders.isEmpty());
        idle();
        assertEquals(2, AlbumPhotoScreenActivity.albumFolders.size());
    }

    /** The tapped album's photos, the size filters at their bounds, the empty layout, selection. */
    @Test
    public void photoListFiltersBySizeAndSelects() throws Exception {
        writeFiles();
        AlbumPhotoScreenActivity albums = scanDone();
        PhotosScreenActivity screen = open(albums, 0);
        // Photos are ordered by file time, newest first: b.png (3 days), IMG_0003 (2 days), a.jpg
        // (1 day).
        assertEquals(List.of("b.png", "IMG_0003", "a.jpg"), names(screen.photos));
        View cell = grid(screen).getChildAt(0);
        assertEquals(DateFormat.getDateInstance().format(3 * DAY), text(cell, R.id.tvDate));
        assertEquals(FileUtils.formatSize(2048000), text(cell, R.id.tvSize));
        // The filters split by size at their bounds. Icons keeps a.jpg at 10000 bytes, Medium
        // keeps b.png at 2048000, and Large keeps IMG_0003 at 2048001.
        click(screen, R.id.btnIcons);
        assertEquals(List.of("a.jpg"), names(screen.photos));
        click(screen, R.id.btnMedium);
        assertEquals(List.of("b.png"), names(screen.photos));
        click(screen, R.id.btnLarge);
        assertEquals(List.of("IMG_0003"), names(screen.photos));
        click(screen, R.id.btnAll);
        assertEquals(3, grid(screen).getAdapter().getItemCount());

        // A tap toggles the photo's check mark. With the only selected photo deselected, the
        // action bar ln1 hides again.
        grid(screen).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, grid(screen).getChildAt(1).findViewById(R.id.isChecked).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ln1).getVisibility());
        grid(screen).getChildAt(1).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ln1).getVisibility());

        // Row 1 is Shots, whose only photo c.png has 10001 bytes.
        PhotosScreenActivity shots = open(albums, 1);
        assertEquals(List.of("c.png"), names(shots.photos));
        // 10001 is one byte over a.jpg's 10000, and Icons shows nothing. So the Icons range ends
        // at 10000, and an empty result hides the grid and shows rl_noFile.
        click(shots, R.id.btnIcons);
        assertEquals(View.GONE, grid(shots).getVisibility());
        assertEquals(View.VISIBLE, shots.findViewById(R.id.rl_noFile).getVisibility());
        assertEquals(app.getString(R.string.no_image_found), text(shots.getWindow().getDecorView(), R.id.txtNoFile));
        // Medium takes c.png, so the grid comes back.
        click(shots, R.id.btnMedium);
        assertEquals(View.VISIBLE, grid(shots).getVisibility());
    }

    /** Restore: copies (".jpg" added), the result screen, its back and Home. */
    @Test
    public void restoreCopiesThenResultScreen() throws Exception {
        writeFiles();
        PhotosScreenActivity screen = open(scanDone(), 0);
        // Cells 1 and 2 are IMG_0003 and a.jpg, in the newest-first order.
        grid(screen).getChildAt(1).performClick();
        grid(screen).getChildAt(2).performClick();
        click(screen, R.id.btnRestore);
        File restored = new File(root, "Download/RestoredPhotos");
        // Copies land byte for byte in Download/RestoredPhotos. IMG_0003, which has no extension,
        // gets ".jpg", and a.jpg keeps its name.
        assertArrayEquals(bytes(new File(camera, "IMG_0003")), bytes(new File(restored, "IMG_0003.jpg")));
        assertArrayEquals(bytes(new File(camera, "a.jpg")), bytes(new File(restored, "a.jpg")));
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(RestoreResultScreenActivity.class.getName(), result.getComponent().getClassName());

        // The result screen reads its count from the started intent; 2 selects the plural text.
        RestoreResultScreenActivity two = Robolectric.buildActivity(RestoreResultScreenActivity.class, result).setup().get();
        assertEquals("2 " + app.getString(R.string.txt_images_result), text(two.getWindow().getDecorView(), R.id.tvStatus));
        // photoListLayout is a static view of the list screen, which the result screen's back
        // hides.
        assertEquals(View.VISIBLE, PhotosScreenActivity.photoListLayout.getVisibility());
        two.findViewById(R.id.back).performClick();
        assertEquals(View.GONE, PhotosScreenActivity.photoListLayout.getVisibility());
        assertTrue(two.isFinishing());

        // Only the "value" extra changes, and 1 selects the singular text.
        RestoreResultScreenActivity one = Robolectric.buildActivity(RestoreResultScreenActivity.class,
                new Intent(result).putExtra("value", 1)).setup().get();
        assertEquals("1 " + app.getString(R.string.txt_image_result), text(one.getWindow().getDecorView(), R.id.tvStatus));
        one.findViewById(R.id.homeBack).performClick();
        // Home from the result screen empties the shared album list, then starts Home with
        // FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue(AlbumPhotoScreenActivity.albumFolders.isEmpty());
        Intent home = shadowOf(one).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** A restore whose copy fails or whose source vanished ends with "Er1": Home opens. */
    @Test
    public void restoreThatFailsGoesHome() throws Exception {
        writeFiles();
        PhotosScreenActivity screen = open(scanDone(), 0);
        // A folder in the restore folder holds a.jpg's name, so its copy cannot be written.
        assertTrue(new File(root, "Download/RestoredPhotos/a.jpg").mkdirs());
        // Cell 2 is a.jpg, whose copy target is taken by the folder made above.
        grid(screen).getChildAt(2).performClick();
        click(screen, R.id.btnRestore);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        grid(screen).getChildAt(0).performClick();
        // b.png is selected, then removed before Restore, so its source is gone.
        assertTrue(new File(camera, "b.png").delete());
        click(screen, R.id.btnRestore);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The failed restore leaves no partial copy.
        assertFalse(new File(root, "Download/RestoredPhotos/b.png").exists());
    }

    /** Delete: one system request with every selected uri; once granted they leave list and album. */
    @Test
    public void deleteAsksOnceForAllSelectedAndDropsThem() throws Exception {
        writeFiles();
        PhotosScreenActivity screen = open(scanDone(), 0);
        // Cells 0 and 2 are b.png and a.jpg.
        grid(screen).getChildAt(0).performClick();
        grid(screen).getChildAt(2).performClick();
        click(screen, R.id.imgDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        // The two selections go out as a single request holding both uris; this call grants it.
        assertEquals(2, MediaStoreProvider.grantLastDeleteRequest().size());
        // The result comes back under the request code the screen itself used, so the code is read
        // from the last request instead of being written here.
        shadowOf(screen).callOnActivityResult(shadowOf(screen).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        idle();
        assertFalse(new File(camera, "b.png").exists() || new File(camera, "a.jpg").exists());
        assertEquals(List.of("IMG_0003"), names(screen.photos));
        // The deleted photos leave both the open list and the shared album entry that the list
        // came from.
        assertEquals(List.of("IMG_0003"), names(AlbumPhotoScreenActivity.albumFolders.get(0).getPhotos()));
        assertEquals(app.getString(R.string.delete_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** Two albums, the newer folder first: DCIM/Camera holds 10000, 2048000 and 2048001 bytes. */
    private void writeFiles() throws IOException {
        // Sizes sit at the filter bounds: 10000 is the top of Icons, 2048000 the top of Medium,
        // and 2048001 is Large.
        image(new File(camera, "a.jpg"), 10000, DAY);
        image(new File(camera, "b.png"), 2048000, 3 * DAY);
        image(new File(camera, "IMG_0003"), 2048001, 2 * DAY);
        File shots = new File(root, "Pictures/Shots");
        image(new File(shots, "c.png"), 10001, DAY);
        // Zero bytes and a ".txt" name: the scan must skip it.
        Files.write(new File(shots, "notes.txt").toPath(), new byte[5000]);
        // A photo already in the restore folder, which the scan must not count.
        image(new File(root, "Download/RestoredPhotos/old.png"), 5000, DAY);
        // Folder times are set last, since writing the files above changes them.
        camera.setLastModified(20 * DAY);
        shots.setLastModified(10 * DAY);
    }

    /** A valid PNG (JPEG for ".jpg") padded after its end to the given size. */
    private static void image(File file, int size, long time) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 by 3 bitmap gives a header that real decoding accepts; JPEG is chosen by the
            // ".jpg" suffix and PNG for every other name.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(file.getName().endsWith(".jpg")
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
            // The channel position is the encoded length, so zeros fill up to exactly size bytes.
            // size must be at least that length, or the array size is negative.
            out.write(new byte[size - (int) out.getChannel().position()]);
        }
        // Set after the stream is closed, so that no later write moves the time.
        file.setLastModified(time);
    }

    /** Scans with access and taps Done on the scan dialog. */
    private AlbumPhotoScreenActivity scanDone() {
        AlbumPhotoScreenActivity screen = Robolectric.buildActivity(AlbumPhotoScreenActivity.class).setup().get();
        idle();
        done();
        return screen;
    }

    /** Taps an album row and opens the photo list that it starts. */
    private PhotosScreenActivity open(AlbumPhotoScreenActivity albums, int row) {
        grid(albums).getChildAt(row).performClick();
        Intent intent = shadowOf(albums).getNextStartedActivity();
        PhotosScreenActivity screen = Robolectric.buildActivity(PhotosScreenActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * Idles after the click because buttons such as Restore and the filters post their results to
     * the main looper.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void done() {
        // The scan's result dialog stays up until Done is tapped; the grid is read after that.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_done).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String countText() {
        // The count line of whichever dialog opened last, which after a scan is the result dialog.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_number);
    }

    private static RecyclerView grid(Activity activity) {
        // The album screen and the photo list both use this id for their grid.
        return activity.findViewById(R.id.gv_folder);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the children that are laid out, which here are every row, since the lists are
     * short.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    private static List<String> names(List<Photo> photos) {
        List<String> names = new ArrayList<>();
        for (Photo photo : photos) {
            // Compares by file name alone, since the paths carry the test's storage root.
            names.add(new File(photo.getPath()).getName());
        }
        return names;
    }

    private static byte[] bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
