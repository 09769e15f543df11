/*
 * Lists the device folders that hold photos, so the user can pick one and see its pictures. On
 * Android 11 and later the scan waits for all-files access: a dialog sends the user to the system
 * settings, and onResume starts the scan once access is granted. Each PhotoScanTask shows a
 * loading dialog, walks the storage roots on a background thread and groups decodable image files
 * by their directory into Album objects. When the task ends, the albums go into the static
 * albumFolders list, and the adapter shows them after the user taps Done. Opening an album sets
 * needsRescan, so coming back here runs a fresh scan.
 */
package com.valriria.file.video.photo.recovery.ui.activity.photo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sapp.admob.AppOpenManager;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;

import app.gallery.adapter.AlbumAdapter;
import base.BaseBindingActivity;
import app.binding.ActivityAlbumVideoBinding;
import model.Album;
import model.Photo;
import utils.ActivityUtils;
import utils.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AlbumPhotoScreenActivity extends BaseBindingActivity<ActivityAlbumVideoBinding> implements AlbumAdapter.OnAlbumClickListener {
    /**
     * Set true when an album is opened, so the next onResume clears the list and scans again;
     * onReady resets it.
     */
    public static Boolean needsRescan = false;
    /**
     * Static list that the adapter shows and that opened albums are indexed into by position; only
     * onPostExecute fills it, while back, cancel, onPreExecute and rescans empty it.
     */
    public static ArrayList<Album> albumFolders = new ArrayList<>();
    /**
     * Replaced by refreshAdapter each time; onResume calls notifyDataSetChanged on it, so
     * refreshAdapter must have run before.
     */
    public static AlbumAdapter albumAdapter;
    RecyclerView folderList;

    AppCompatImageView backButton;
    /**
     * Made anew by each PhotoScanTask in onPreExecute; the text, button and progress fields below
     * point into the latest one.
     */
    Dialog loadingDialog;
    TextView scanningText;
    TextView percentText;
    TextView cancelText;
    TextView cancelDisabledText;
    TextView okText;
    TextView okDoneText;
    ProgressBar progressBar;
    TextView imageCountText;
    TextView titleText;

    AlertDialog backDialog;
    TextView stayButton;
    TextView leaveButton;

    /**
     * Started in onPreExecute and cancelled in onPostExecute; it drives the shown percentage, not
     * the scan itself.
     */
    CountDownTimer progressTimer;
    Dialog permissionDialog;

    /**
     * Percentage the timer raises by one per tick up to 99; onPostExecute then sets the bar to
     * 100.
     */
    int scanProgress = 0;
    /**
     * True while the all-files dialog waits for the user; onResume checks it to start the scan
     * once access is granted.
     */
    Boolean permissionPending = false;

    private int dpToPx(int dp) {
        // For example, 2 dp at density 2.75 is 5.5 px, which rounds to 6.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Confirms leaving when the back arrow is tapped; the dialog cannot be cancelled, so only its
     * two buttons close it.
     */
    private void showBackDialog(View view) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        this.stayButton = dialogView.findViewById(R.id.btnStay);
        this.leaveButton = dialogView.findViewById(R.id.btnBack);
        builder.setView(dialogView);
        this.backDialog = builder.create();

        this.backDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.backDialog.setCancelable(false);
        backDialog.show();

        // Leaving goes through onBackPressed, which also clears albumFolders.
        this.leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backDialog.dismiss();
                onBackPressed();
            }
        });

        this.stayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backDialog.dismiss();
            }
        });

    }

    /**
     * Leaves the screen without scanning when the user declines to open the settings.
     */
    private void onPermissionCancelClicked(View view) {
        permissionDialog.dismiss();
        onBackPressed();
    }

    /**
     * Turns off AppOpenManager's resume handling for this activity before the settings screen
     * opens; onResume sets it again from ConstantRemote.resume on return.
     */
    private void openAllFilesSettings(View view) {
        AppOpenManager.getInstance().disableAppResumeWithActivity(AlbumPhotoScreenActivity.class);
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * The dialog stays open while the user is in the settings; onResume dismisses it once access
     * has been granted.
     */
    private void showPermissionDialog() {
        permissionDialog = new Dialog(this);
        ActivityUtils.applyLocale(this);
        permissionDialog.setContentView(R.layout.dialog_permission);
        permissionDialog.getWindow().setGravity(Gravity.CENTER);
        permissionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permissionDialog.setCancelable(false);

        permissionDialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> onPermissionCancelClicked(view));
        permissionDialog.findViewById(R.id.btn_ok).setOnClickListener(view -> openAllFilesSettings(view));
        permissionDialog.show();
    }

    /**
     * titleText is only looked up in setupViews, so the title is set after it.
     */
    @Override
    public void onReady() {
        needsRescan = false;
        setupViews();
        titleText.setText(R.string.title_photo_recovery);
    }

    @Override
    public ActivityAlbumVideoBinding inflateBinding() {
        return ActivityAlbumVideoBinding.inflate(getLayoutInflater());
    }

    /**
     * The empty body leaves the screen as it is when the permission is refused.
     */
    @Override
    public void onPermissionRefused() {

    }

    public void setupViews() {
        backButton = findViewById(R.id.back);
        folderList = findViewById(R.id.gv_folder);
        // A span count of 1 gives a single column, and the decoration below is built with the same
        // count.
        folderList.setLayoutManager(new GridLayoutManager(this, 1));
        folderList.addItemDecoration(new GridSpacingDecoration(1, dpToPx(2), true));
        folderList.setItemAnimator(new DefaultItemAnimator());
        titleText = findViewById(R.id.txt_title);
        backButton.setOnClickListener(view -> showBackDialog(view));

        // From Android 11 the scan needs isExternalStorageManager to be true, or else the
        // permission dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // execute runs onPreExecute at once on this thread, which empties albumFolders, so
                // refreshAdapter binds an empty list until Done binds it again.
                new PhotoScanTask(0).execute(new Void[0]);
                refreshAdapter();
                permissionPending = false;
                return;
            }
            showPermissionDialog();
            permissionPending = true;
        } else {
            // Below Android 11 the storage read permission is the one the permission screen asks.
            new PhotoScanTask(0).execute(new Void[0]);
            refreshAdapter();
        }
    }

    /**
     * Finds the roots of removable volumes from the app's own folders on each volume. For example,
     * /storage/sdcard1/Android/data/pkg/files/0 split at "/Android" gives /storage/sdcard1.
     * Primary storage is scanned on its own in doInBackground.
     */
    public String[] getStorageVolumePaths() {
        ArrayList<String> list = new ArrayList<>();
        // One entry per storage volume; an entry can be null when its volume is not available,
        // which the loop skips.
        File[] externalFilesDirs = getExternalFilesDirs("0");
        if (!(externalFilesDirs == null || externalFilesDirs.length <= 0)) {
            int length = externalFilesDirs.length;
            for (int i = 0; i < length; i++) {
                if (externalFilesDirs[i] != null) {
                    String[] split = externalFilesDirs[i].getPath().split("/Android");
                    if (split != null && split.length > 0) {
                        String volumeRoot = split[0];
                        if (Environment.isExternalStorageRemovable(externalFilesDirs[i])) {
                            list.add(volumeRoot);
                        }
                    }
                }
            }
        }
        // No removable volume found: fall back to parsing the mount table
        if (list.isEmpty()) {
            String mountOutput = "";
            try {
                // Runs a shell mount listing filtered to vold block devices; any failure is
                // swallowed and leaves the output empty, so the list stays empty.
                Process process = new ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true).start();
                process.waitFor();
                InputStream inputStream = process.getInputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    mountOutput = mountOutput + new String(buffer, 0, read);
                }
                inputStream.close();
            } catch (Exception ignored) {
            }
            if (!mountOutput.trim().isEmpty()) {
                String[] lines = mountOutput.split("\n");
                if (lines.length > 0) {
                    for (String line : lines) {
                        // The third space-separated field of each line is taken as a root path.
                        list.add(line.split(" ")[2]);
                    }
                }
            }
        }
        // Copies the list into an array; an empty list gives an empty array.
        String[] paths = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            paths[i] = list.get(i);
        }
        return paths;
    }

    /**
     * Looks up the type from the lowercased file extension, and gives null when the extension is
     * not known.
     */
    public String getMimeType(File file) {
        Uri uri = Uri.fromFile(file);
        if (uri.getScheme().equals("content")) {
            return getContentResolver().getType(uri);
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
    }

    /**
     * Builds a new adapter over the static list, with this activity as the click listener.
     */
    public void refreshAdapter() {
        albumAdapter = new AlbumAdapter(this, albumFolders, this);
        folderList.setAdapter(albumAdapter);
    }

    @Override
    public void onItemClick(int position) {
        // Albums without photos are ignored; for others the list position goes to the next screen
        // as "value".
        if (albumFolders.get(position).getPhotos().size() > 0) {
            needsRescan = true;
            Intent intent = new Intent(getApplicationContext(), PhotosScreenActivity.class);
            intent.putExtra("value", position);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button behaves like Back, which clears the list.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs a rescan after an album was shown, starts the first scan after access was granted, and
     * sets AppOpenManager's resume handling.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRescan) {
            // The list is emptied first. The scan hands its albums over when it ends, and the list
            // shows empty until Done calls refreshAdapter.
            albumFolders.clear();
            new PhotoScanTask(0).execute(new Void[0]);
            albumAdapter.notifyDataSetChanged();
            needsRescan = false;
        }
        // Covers the return from the settings screen: access is checked again, since the user may
        // come back without granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissionPending && Environment.isExternalStorageManager()) {
            permissionDialog.dismiss();
            new PhotoScanTask(0).execute(new Void[0]);
            refreshAdapter();
            permissionPending = false;
        }
        if (ConstantRemote.resume) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(AlbumPhotoScreenActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(AlbumPhotoScreenActivity.class);
        }
    }

    @Override
    public void onBackPressed() {
        // The list is static, so it is emptied here, and a new instance of this screen starts with
        // no albums.
        albumFolders.clear();
        super.onBackPressed();
    }

    /**
     * Splits a fixed spacing among the columns of a grid. With spanCount 3, spacing 6 and edges
     * included, column 1 gets left 6 - 6/3 = 4 and right 12/3 = 4, so every gap is 6 wide. Here it
     * is used with one column, where each item gets the full spacing on all sides.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private boolean includeEdge;

        private int spacing;

        private int spanCount;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            int column = childAdapterPosition % spanCount;
            if (this.includeEdge) {
                rect.left = spacing - ((column * spacing) / spanCount);
                rect.right = ((column + 1) * spacing) / spanCount;
                // With edges, only the first row gets top spacing; every row gets bottom spacing.
                if (childAdapterPosition < spanCount) {
                    rect.top = spacing;
                }
                rect.bottom = spacing;
                return;
            }
            // Without edges, the outer sides get none: with spanCount 3 and spacing 6, column 0
            // gets left 0 and right 4, and column 2 gets left 4 and right 0.
            rect.left = (column * spacing) / spanCount;
            rect.right = spacing - (((column + 1) * spacing) / spanCount);
            if (childAdapterPosition >= spanCount) {
                rect.top = spacing;
            }
        }
    }

    /**
     * Finds photos on a background thread and reports each find to the loading dialog; the result
     * goes to the activity only in onPostExecute.
     */
    public class PhotoScanTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Photos of the directory being walked; scanDirectory swaps it out for each subfolder.
         */
        ArrayList<Photo> photoItems = new ArrayList<>();
        // The scan's own albums; albumFolders takes them on the main thread in onPostExecute.
        ArrayList<Album> albums = new ArrayList<>();

        /**
         * Running count of photos found, sent out through publishProgress.
         */
        int foundCount = 0;
        /**
         * Only mode 0 walks the storage; any other value just waits and returns no albums.
         */
        int scanMode;

        /**
         * Walks depth first; files in the given array that decode as images become photos of
         * dirPath, and each non-empty subfolder is walked with its own list.
         */
        public void scanDirectory(String dirPath, File[] files) {
            Context context = AlbumPhotoScreenActivity.this;
            // The check matches any path that contains the restore folder path, so files in its
            // subfolders are left out too.
            boolean inRestoreFolder = dirPath.contains(FileUtils.getFolderPath(context, context.getString(R.string.restore_folder_path_photo)));
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    String path = files[i].getPath();
                    File[] children = FileUtils.listFiles(files[i].getPath());
                    // Subfolders that are empty or cannot be listed are skipped.
                    if (!(path == null || children == null || children.length <= 0)) {
                        // The subfolder collects its own photos; this folder's are kept aside.
                        ArrayList<Photo> ownPhotos = this.photoItems;
                        this.photoItems = new ArrayList<>();
                        scanDirectory(path, children);
                        this.photoItems = ownPhotos;
                    }
                } else {
                    // With inJustDecodeBounds only the size is read, and outWidth and outHeight
                    // stay -1 when the file cannot be decoded.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inSampleSize = 8;
                    options.inDither = false;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    options.inTempStorage = new byte[32768];
                    BitmapFactory.decodeFile(files[i].getPath(), options);

                    if (!inRestoreFolder && options.outWidth != -1 && options.outHeight != -1) {
                        File file = new File(files[i].getPath());
                        try {
                            // Files with an image MIME type count at any size; decodable files
                            // with another or unknown type count only above 1000 bytes.
                            if (isImageFile(file)) {
                                int size = Integer.parseInt(String.valueOf(file.length()));
                                this.photoItems.add(new Photo(files[i].getPath(), file.lastModified(), size));
                                publishProgress(++this.foundCount);
                            } else if (Integer.parseInt(String.valueOf(file.length())) > 1000) {
                                this.photoItems.add(new Photo(files[i].getPath(), file.lastModified(), Integer.parseInt(String.valueOf(file.length()))));
                                publishProgress(++this.foundCount);
                            }
                        } catch (Exception e) {
                            // A file that fails here, such as one of 2 GB or more whose size does
                            // not fit an int, is skipped, and the scan goes on.
                        }
                    }
                }
            }
            // photoItems holds just this directory's photos, and it is emptied at the end of each
            // call. A call that ends with a non-empty list adds one album named after its own
            // directory.
            if (this.photoItems.size() != 0) {
                Album album = new Album();
                album.setPath(dirPath);
                album.setDate(new File(dirPath).lastModified());
                // Sorts the photos by date, newest first, since the comparator puts the second
                // date before the first.
                Collections.sort(this.photoItems, new Comparator<Photo>() {
                    @Override
                    public int compare(Photo first, Photo second) {
                        Long date = Long.valueOf(second.getDate());
                        return date.compareTo(Long.valueOf(first.getDate()));
                    }
                });
                // A copy is stored because photoItems is cleared just below; it holds the same
                // Photo objects.
                album.setPhotos((ArrayList) this.photoItems.clone());
                albums.add(album);
            }

            this.photoItems.clear();
        }

        /**
         * True only when the extension maps to a type that starts with "image".
         */
        public boolean isImageFile(File file) {
            String mimeType = AlbumPhotoScreenActivity.this.getMimeType(file);

            return mimeType != null && mimeType.startsWith("image");
        }

        public PhotoScanTask(int scanMode) {
            this.scanMode = scanMode;
        }

        /**
         * With no albums the Done button leaves the screen; otherwise it binds the adapter to the
         * albums now in the list.
         */
        private void onDoneClicked(View view) {
            if (albumFolders.size() == 0) {
                loadingDialog.dismiss();
                onBackPressed();
            } else {
                loadingDialog.dismiss();
                refreshAdapter();
            }
        }

        private void startProgressTimer() {
            // 10000 ms at 150 ms per tick is about 66 ticks, so the shown percentage stops near 66
            // if the scan takes longer; onFinish does nothing.
            progressTimer = new CountDownTimer(10000, 150) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (scanProgress < 99) {
                        scanProgress++;
                        progressBar.setProgress(scanProgress);
                        percentText.setText(scanProgress + " %");
                    }

                }

                @Override
                public void onFinish() {
                }
            };
            progressTimer.start();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.foundCount = 0;
            // Each scan lists the albums anew, also when the last screen was left without Back.
            albumFolders.clear();
            loadingDialog = new Dialog(AlbumPhotoScreenActivity.this);
            loadingDialog.setContentView(R.layout.layout_loading_dialog);
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            // The dialog's views are looked up after show, and the later callbacks use these
            // fields.
            scanningText = loadingDialog.findViewById(R.id.txt_scanding);
            percentText = loadingDialog.findViewById(R.id.txt_percent);
            cancelText = loadingDialog.findViewById(R.id.btn_cancel);
            cancelDisabledText = loadingDialog.findViewById(R.id.btn_cancel_dis);
            okText = loadingDialog.findViewById(R.id.btn_ok);
            okDoneText = loadingDialog.findViewById(R.id.btn_ok_done);
            progressBar = loadingDialog.findViewById(R.id.progress);
            imageCountText = loadingDialog.findViewById(R.id.text_number);

            okDoneText.setOnClickListener(view -> onDoneClicked(view));
            startProgressTimer();
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the task's onCancelled, which closes the dialog and cancels the task,
                    // and then leaves the screen.
                    onCancelled();
                    albumFolders.clear();
                    onBackPressed();
                }
            });
        }

        /**
         * Walks each removable root that exists on disk.
         */
        public void scanStorageRoots() {
            String[] storageVolumePaths = AlbumPhotoScreenActivity.this.getStorageVolumePaths();
            if (!(storageVolumePaths == null || storageVolumePaths.length <= 0)) {
                for (String rootPath : storageVolumePaths) {
                    File file = new File(rootPath);
                    if (file.exists()) {
                        // A root that cannot be listed gives no files, and the scan goes on.
                        scanDirectory(rootPath, FileUtils.listFiles(rootPath));
                    }
                }
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            String storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File absoluteFile = new File(storageDir).getAbsoluteFile();
            Log.e("absolutePath =", "" + storageDir);

            String path = absoluteFile.getParent();
            Log.e("absolutePath 1=", "" + path);

            if (this.scanMode == 0) {
                // An exception stops the rest of the walk, but the albums found so far are kept
                // and sorted.
                try {
                    scanStorageRoots();
                    Log.e("ssss", "" + FileUtils.listFiles(path).length);
                    scanDirectory(path, FileUtils.listFiles(path));
                } catch (Exception e) {
                }
                // Albums are sorted newest first by the modified date of their folder.
                Collections.sort(albums, new Comparator<Album>() {
                    @Override
                    public int compare(Album first, Album second) {
                        Long date = Long.valueOf(second.getDate());
                        return date.compareTo(Long.valueOf(first.getDate()));
                    }
                });
            }

            try {
                Thread.sleep(3000L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (values[0] == 1) {
                imageCountText.setText(values[0] + " " + getString(R.string.tv_one_image));
            } else if (values[0] == 0) {
                imageCountText.setText(R.string.tv_no_photo_found);
            } else {
                imageCountText.setText(values[0] + " " + getString(R.string.images_were_found));
            }
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            albumFolders.clear();
            albumFolders.addAll(albums);
            progressTimer.cancel();
            scanningText.setText(R.string.done);

            cancelDisabledText.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            okText.setVisibility(View.GONE);
            okDoneText.setVisibility(View.VISIBLE);
            progressBar.setProgress(100);

            percentText.setText("100 %");
            percentText.setText("100 %");
            // Runs only when the count text is still empty, that is when no photo was found.
            if (imageCountText.getText().equals("")) {
                Log.e("ajajja", "zooo: ");
                imageCountText.setText(R.string.tv_no_photo_found);
            }
        }

        /**
         * Closes the dialog, and cancel(true) marks the task as cancelled, so onPostExecute is not
         * called for it.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            loadingDialog.dismiss();
            cancel(true);
        }
    }
}
