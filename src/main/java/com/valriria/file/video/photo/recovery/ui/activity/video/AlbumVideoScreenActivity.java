/*
 * Scans device storage in the background for video files, groups them into one album per folder,
 * and lists the albums in a single-column list. Tapping an album that has videos opens
 * VideoScreenActivity with that album's position. On Android 11 and later, scanning waits for
 * all-files access, which is asked for through a dialog that opens system settings and is
 * rechecked in onResume. Each scan shows a loading dialog whose bar advances on a timer while the
 * task publishes the running video count. When the scan finishes, the task copies its albums into
 * the static albums list that the adapter reads, and needsRefresh makes onResume rescan after an
 * album is opened.
 */
package com.valriria.file.video.photo.recovery.ui.activity.video;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sapp.admob.AppOpenManager;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;

import adapter.VideoAlbumAdapter;

import base.BaseBindingActivity;

import app.binding.ActivityAlbumVideoBinding;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.VideoAlbum;
import model.VideoItem;

import utils.ActivityUtils;
import utils.FileUtils;

public class AlbumVideoScreenActivity extends BaseBindingActivity<ActivityAlbumVideoBinding> implements VideoAlbumAdapter.OnAlbumClickListener {


    public static VideoAlbumAdapter adapter;
    /**
     * Set to true when an album is opened and consumed in onResume, which then clears the list and
     * starts a fresh scan.
     */
    public static Boolean needsRefresh = false;
    /**
     * Static list shown by the adapter; each completed scan refills it, and back press, Cancel and
     * every scan start clear it.
     */
    public static ArrayList<VideoAlbum> albums = new ArrayList<>();
    RecyclerView folder_list;
    /**
     * Most of these are found in the loading dialog each time a scan task starts; txt_title comes
     * from the activity layout and the last two from the back dialog.
     */
    TextView scanning_txt, percentTxt, cancelTextButton, cancelDisableTextButton, okTextButton, okDoneTextButton,
            number_txt,
            txt_title, cancel_btn, stay_btn;
    AppCompatImageView back;
    Dialog loading_dialog, permissionDialog;
    CountDownTimer progressTimer;
    /**
     * Percentage shown while scanning; the timer never takes it past 99, and only onPostExecute
     * shows 100.
     */
    int progress = 0;
    /**
     * True while all-files access is being asked for on Android 11 and later, so that onResume
     * knows to start the scan once access is granted.
     */
    Boolean pendingPermission = false;
    ProgressBar progressbar;
    androidx.appcompat.app.AlertDialog backDialog;


    /**
     * Converts density-independent pixels to whole pixels for this display; at density 2.0, 2 dp
     * gives 4 px.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()));
    }

    @Override
    public void initListener() {
    }

    /**
     * Builds and shows a new confirmation dialog that cannot be cancelled on every back tap. Back
     * leaves through onBackPressed, which also clears the album list, and Stay only dismisses the
     * dialog.
     */
    private void showBackDialog(View view) {


        LayoutInflater inflater = LayoutInflater.from(this);


        View dialogView = inflater.inflate(R.layout.dialog_back, null);


        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);


        stay_btn = dialogView.findViewById(R.id.btnStay);
        cancel_btn = dialogView.findViewById(R.id.btnBack);


        builder.setView(dialogView);


        backDialog = builder.create();


        backDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));


        backDialog.setCancelable(false);


        backDialog.show();


        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();

                AlbumVideoScreenActivity.this.onBackPressed();


            }
        });


        stay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
            }
        });


    }

    @Override
    public void initView() {
        // Reset before initViews so that a true value left by an earlier instance does not make
        // onResume start a second scan alongside the one initViews starts.
        needsRefresh = false;
        initViews();
        txt_title.setText(R.string.title_video_recovery);
    }

    /**
     * Declining the permission dialog closes the screen.
     */
    private void onPermissionCancelClicked(View view) {
        permissionDialog.dismiss();
        onBackPressed();
    }

    /**
     * App-open resume handling is turned off for this activity before opening this package's
     * all-files access settings page; onResume later re-evaluates both that setting and the
     * permission.
     */
    private void openAllFilesSettings(View view) {
        AppOpenManager.getInstance().disableAppResumeWithActivity(AlbumVideoScreenActivity.class);
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }



    private void startProgressTimer() {
        // Ticks every 150 ms for 10 s, about 66 ticks, each raising progress by 1 while it is
        // below 99. Starting from 0, the bar therefore reaches about 66 when the timer ends,
        // unless onPostExecute cancels it first and shows 100.
        progressTimer = new CountDownTimer(10000, 150) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (progress < 99) {
                    progress++;
                    progressbar.setProgress(progress);
                    percentTxt.setText(progress + " %");
                }
            }

            @Override
            public void onFinish() {
            }
        };
        progressTimer.start();
    }

    private void showPermissionDialog() {
        // A new dialog is built on each call; the field keeps the latest one so that onResume can
        // dismiss it once access is granted.
        permissionDialog = new Dialog(this);
        ActivityUtils.applyLocale(this);
        permissionDialog.setContentView(R.layout.dialog_permission);
        permissionDialog.getWindow().setGravity(Gravity.CENTER);
        permissionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permissionDialog.setCancelable(false);
        permissionDialog.findViewById(R.id.btn_cancel)
                .setOnClickListener(this::onPermissionCancelClicked);
        permissionDialog.findViewById(R.id.btn_ok)
                .setOnClickListener(this::openAllFilesSettings);
        permissionDialog.show();
    }


    public void initViews() {
        back = findViewById(R.id.back);
        folder_list = findViewById(R.id.gv_folder);
        folder_list.setLayoutManager(new GridLayoutManager(this, 1));
        // With one span and includeEdge set, every row gets 2 dp on the left, right and bottom,
        // and only the first row also gets 2 dp on top.
        folder_list.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
        folder_list.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        txt_title = findViewById(R.id.txt_title);
        back.setOnClickListener(this::showBackDialog);

        // The scan task starts before the adapter is bound to the static list, which the task
        // fills in onPostExecute. From API 30 on, they wait for all-files access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                new VideoScanTask(1).execute(new Void[1]);
                initAdapter();
                pendingPermission = false;
            } else {
                showPermissionDialog();
                pendingPermission = true;
            }
        } else {
            // Below Android 11 the storage read permission is the one the permission screen asks.
            new VideoScanTask(1).execute(new Void[1]);
            initAdapter();
        }

    }

    @Override
    public ActivityAlbumVideoBinding createBinding() {
        return ActivityAlbumVideoBinding.inflate(getLayoutInflater());
    }

    /**
     * Collects storage roots as the part before "/Android" of each removable app-specific external
     * directory; for example, /storage/1234-ABCD/Android/data/pkg/files/0 on a card yields
     * /storage/1234-ABCD.
     */
    public String[] getStoragePaths() {
        ArrayList<String> list = new ArrayList();
        File[] appsDir = getExternalFilesDirs("0");
        if (appsDir != null) {
            if (appsDir.length > 0) {
                for (File file : appsDir) {
                    if (file != null) {
                        String[] split = file.getPath().split("/Android");
                        if (split != null && split.length > 0) {
                            String path = split[0];
                            if (Environment.isExternalStorageRemovable(file)) {
                                list.add(path);
                            }
                        }
                    }
                }
            }
        }
        // Used only when no removable volume was found. Takes the third space-separated field of
        // each mount output line as a path. If running the command fails, mountOutput stays empty
        // and no path is added.
        if (list.isEmpty()) {
            String mountOutput = "";
            try {
                byte[] buffer;
                // Runs the mount listing filtered to vold block devices and waits for it to end
                // before reading. redirectErrorStream merges any error text into the same output.
                Process proc = new ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true).start();
                proc.waitFor();
                InputStream in = proc.getInputStream();
                buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    mountOutput = mountOutput + new String(buffer, 0, read);
                }
                in.close();

            } catch (Exception ex) {
            }
            if (!mountOutput.trim().isEmpty()) {
                String[] lines = mountOutput.split("\n");


                if (lines.length > 0) {
                    for (String line : lines) {
                        // For a line such as "dev on /mnt/x type vfat", this adds "/mnt/x".
                        // Splitting on single spaces means a run of spaces produces empty fields
                        // that still count toward the index.
                        list.add(line.split(" ")[2]);
                    }
                }
            }
        }
        // Copies the list into an array; when neither source found a path, the array is empty and
        // scanStorageRoots scans nothing.
        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    /**
     * Uri.fromFile yields a file: URI, so the extension branch is the one taken. The extension is
     * read from the URI text and lowercased, so "clip.MP4" is looked up as "mp4".
     */
    public String getMimeType(File file) {
        String mimeType;
        Uri uri = Uri.fromFile(file);
        if (uri.getScheme().equals("content")) {
            mimeType = getContentResolver().getType(uri);
        } else {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
        }

        return mimeType;
    }

    /**
     * Creates a new adapter over the shared albums list on each call. It is called at startup,
     * after access is granted, and when the loading dialog's OK finds albums.
     */
    public void initAdapter() {
        adapter = new VideoAlbumAdapter(this, albums, this);
        folder_list.setAdapter(adapter);
    }


    @Override
    public void onAlbumClick(int position) {
        // Albums without videos are ignored. Opening one sets needsRefresh so that coming back
        // here rescans, and the album's index in albums is passed as the "value" extra.
        if (albums.get(position).getVideos().size() > 0) {
            needsRefresh = true;
            Intent intent = new Intent(getApplicationContext(), VideoScreenActivity.class);
            intent.putExtra("value", position);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Empties the shared list before leaving, so it holds no albums from this visit.
        albums.clear();
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The remote flag decides, on every resume, whether app-open resume handling is on for
        // this activity.
        if (ConstantRemote.resume)
            AppOpenManager.getInstance().enableAppResumeWithActivity(AlbumVideoScreenActivity.class);
        else
            AppOpenManager.getInstance().disableAppResumeWithActivity(AlbumVideoScreenActivity.class);
        // Rescans after returning from an album. The adapter is notified of the empty list at
        // once, and the new albums appear when the loading dialog's OK rebuilds the adapter.
        if (needsRefresh.booleanValue()) {
            albums.clear();
            new VideoScanTask(1).execute(new Void[1]);
            this.adapter.notifyDataSetChanged();
            needsRefresh = Boolean.valueOf(false);
        }
        // pendingPermission only becomes true after showPermissionDialog, so permissionDialog is
        // set here. Once access appears, this runs the same scan-then-adapter steps that initViews
        // takes when access already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && pendingPermission.booleanValue() && Environment.isExternalStorageManager()) {
            permissionDialog.dismiss();
            new VideoScanTask(1).execute(new Void[1]);
            initAdapter();
            pendingPermission = Boolean.valueOf(false);
        }
    }

    /**
     * Only scan == 1 does any work; other values just wait. Albums are gathered in the task's own
     * list, which the static list takes on the main thread in onPostExecute; a cancelled task
     * never reaches it.
     */
    public class VideoScanTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Working list for the folder currently being scanned; scanFolder swaps it out around
         * recursive calls.
         */
        ArrayList<VideoItem> videos = new ArrayList<>();
        /**
         * Filled on the background thread and sorted newest first at the end of doInBackground.
         */
        ArrayList<VideoAlbum> scanned = new ArrayList<>();

        int scan;

        /**
         * Running total of videos across all folders, published after each video to update the
         * count text.
         */
        int videoCount = 0;

        public VideoScanTask(int scan) {
            this.scan = scan;
        }


        /**
         * Each call adds at most one album, for folder_path, holding the files of that folder
         * alone, gathered in `videos`.
         */
        public void scanFolder(String folder_path, File[] files) {
            boolean inRestoreFolder;
            // The restore folder test is a substring match, so its subfolders, whose paths contain
            // the same text, have their videos skipped too, although they are still walked.
            inRestoreFolder = folder_path.contains(FileUtils.getFolderPath(AlbumVideoScreenActivity.this, getString(R.string.restore_folder_path_video)));
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        String path = files[i].getPath();
                        File[] path_files = FileUtils.listFiles(files[i].getPath());
                        // Empty or unreadable subfolders are not entered.
                        if (path != null && path_files != null && path_files.length > 0) {
                            // The subfolder collects its own videos; this folder's are kept aside.
                            ArrayList<VideoItem> ownVideos = videos;
                            videos = new ArrayList<>();
                            scanFolder(path, path_files);
                            videos = ownVideos;
                        }
                    } else {
                        File f = new File(files[i].getPath());
                        if (!inRestoreFolder && isVideoFile(f)) {
                            // Takes the text after the last dot; for "a/b/clip.mp4" this is "mp4".
                            String extension = files[i].getPath().substring(files[i].getPath().lastIndexOf(".") + 1);
                            Long duration = 0L;
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(f.getPath());
                                // The duration is in milliseconds. On any failure
                                // the duration stays 0.
                                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            } catch (Exception e) {
                            } finally {
                                try {
                                    retriever.release();
                                } catch (Exception e) {
                                }
                            }
                            videos.add(new VideoItem(files[i].getPath(), f.lastModified(), f.length(), extension,
                                    FileUtils.formatDuration(duration.longValue()))); //lastmodifiedtime

                            // Each video raises and publishes the total; for example, the third
                            // video found sends 3, shown with the plural label.
                            int count = videoCount + 1;
                            videoCount = count;
                            publishProgress(new Integer[]{Integer.valueOf(count)});
                        }
                    }
                }
                if (videos.size() != 0) {
                    VideoAlbum album = new VideoAlbum();
                    album.setPath(folder_path);
                    album.setLastModified(new File(folder_path).lastModified());
                    // Newest first within the album: comparing p2 with p1 puts a file modified at
                    // 2000 ms before one modified at 1000 ms.
                    Collections.sort(videos, new Comparator<VideoItem>() {
                        public int compare(VideoItem p1, VideoItem p2) {
                            return Long.valueOf(p2.getLastModified()).compareTo(Long.valueOf(p1.getLastModified()));
                        }
                    });
                    // A clone is stored because videos is cleared right after this and reused for
                    // the next folder.
                    album.setVideos((ArrayList) videos.clone());
                    scanned.add(album);
                }
                videos.clear();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            // Fixed delays of 2 s before scanning and 3 s after it keep the dialog up for at least
            // about 5 s.
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The scan root is the parent of the public Downloads directory; for example,
            // /storage/emulated/0/Download gives /storage/emulated/0.
            String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            String folder_path = new File(downloadsPath).getAbsoluteFile().getParent();

            if (scan == 1) {
                // Removable or mount-derived roots are scanned first, then the primary root; all
                // of their albums are then sorted together, newest first, by folder modification
                // time.
                scanStorageRoots();

                File[] rootFiles = FileUtils.listFiles(folder_path);
                scanFolder(folder_path, rootFiles);

                Collections.sort(scanned, new Comparator<VideoAlbum>() {
                    @Override
                    public int compare(VideoAlbum f1, VideoAlbum f2) {

                        return Long.valueOf(f2.getLastModified()).compareTo(Long.valueOf(f1.getLastModified()));
                    }
                });
            }

            try {
                Thread.sleep(3000L);
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Roots that do not exist are skipped. listFiles returns null for something that is not a
         * directory, and scanFolder ignores a null array.
         */
        public void scanStorageRoots() {

            String[] paths = getStoragePaths();
            if (paths != null && paths.length > 0) {
                for (String scan_path : paths) {
                    File f = new File(scan_path);
                    if (f.exists()) {
                        scanFolder(scan_path, f.listFiles());

                    }
                }
            }

        }

        public boolean isVideoFile(File file) {

            String mimeType = getMimeType(file);
            if (mimeType == null || (!mimeType.equals("application/x-mpegURL") && !mimeType.startsWith("video"))) {
                return false;
            }
            return true;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the main thread. The static list takes the scan's albums; then the disabled
            // buttons are swapped for the active ones and the bar is fixed at 100.
            albums.clear();
            albums.addAll(scanned);
            // Stops the timer so that a late tick cannot replace the final 100 with a lower value.
            progressTimer.cancel();
            scanning_txt.setText(R.string.done);

            cancelDisableTextButton.setVisibility(View.GONE);
            cancelTextButton.setVisibility(View.VISIBLE);
            okTextButton.setVisibility(View.GONE);
            okDoneTextButton.setVisibility(View.VISIBLE);
            progressbar.setProgress(100);
            percentTxt.setText("100 %");
            // If no progress update ever arrived, the count text is still empty and gets the
            // no-video message.
            if (number_txt.getText().equals("")) {
                number_txt.setText(R.string.tv_no_video_found);
            }

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // Picks the wording from the running count: 1 gives "1 " plus the one-video label, and
            // 5 gives "5 " plus the found label.
            if (values[0] == 0) {
                number_txt.setText(R.string.tv_no_video_found);
            } else if (values[0] == 1) {
                number_txt.setText(values[0] + " " + getString(R.string.tv_one_video));
            } else {
                number_txt.setText(values[0] + " " + getString(R.string.txt_video_found));
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            loading_dialog.dismiss();
            cancel(true);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            videoCount = 0;
            albums.clear();
            loading_dialog = new Dialog(AlbumVideoScreenActivity.this);
            loading_dialog.setContentView(R.layout.layout_loading_dialog);
            loading_dialog.getWindow().setGravity(Gravity.CENTER);
            loading_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loading_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loading_dialog.setCancelable(false);
            loading_dialog.show();
            scanning_txt = loading_dialog.findViewById(R.id.txt_scanding);
            percentTxt = loading_dialog.findViewById(R.id.txt_percent);
            cancelTextButton = loading_dialog.findViewById(R.id.btn_cancel);
            cancelDisableTextButton = loading_dialog.findViewById(R.id.btn_cancel_dis);
            okTextButton = loading_dialog.findViewById(R.id.btn_ok);
            okDoneTextButton = loading_dialog.findViewById(R.id.btn_ok_done);
            number_txt = loading_dialog.findViewById(R.id.text_number);
            progressbar = loading_dialog.findViewById(R.id.progress);

            startProgressTimer();
            okDoneTextButton.setOnClickListener(this::onDialogOkClicked);
            // Cancel clears the list, dismisses the dialog through onCancelled and then leaves the
            // screen.
            cancelTextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    albums.clear();
                    VideoScanTask.this.onCancelled();
                    AlbumVideoScreenActivity.this.onBackPressed();
                }
            });
        }

        /**
         * With no albums the screen is closed; otherwise the adapter is rebuilt over the filled
         * list.
         */
        private void onDialogOkClicked(View view) {
            if (albums.size() == 0) {
                loading_dialog.dismiss();
                AlbumVideoScreenActivity.this.onBackPressed();

            } else {
                loading_dialog.dismiss();
                initAdapter();
            }
        }
    }


    /**
     * Spreads the spacing across columns so that the gap between any two neighbouring items equals
     * the spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final boolean includeEdge;
        private final int spacing;
        private final int spanCount;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // With includeEdge, three spans and spacing 30: column 0 gets left 30 and right 10,
            // column 1 gets 20 and 20, and column 2 gets 10 and 30, so each inner gap is 30, as
            // are both outer edges.
            int column = position % this.spanCount;
            if (this.includeEdge) {
                outRect.left = this.spacing - ((column * this.spacing) / this.spanCount);
                outRect.right = ((column + 1) * this.spacing) / this.spanCount;
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
                return;
            }
            // Without edges, using the same numbers: column 0 gets left 0 and right 20, column 1
            // gets 10 and 10, and column 2 gets 20 and 0, so inner gaps are 30 and outer edges are
            // 0.
            outRect.left = (column * this.spacing) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }
}
