/*
 * Scans device storage for audio files and shows the folders that directly hold them in a
 * two-column grid; tapping a non-empty folder opens AudioScreenActivity. initScreen loads the
 * banner and calls setupViews. On API 30 and up, setupViews first shows an all-files-access
 * dialog, and onResume starts the scan once access is granted. The nested AsyncTaskFile runs the
 * scan: onPreExecute builds a loading dialog and a timed fake progress bar, doInBackground walks
 * removable volumes and then the primary storage root through scanFolder, onProgressUpdate shows
 * the running count, and onPostExecute moves the sorted folders into the static folderList and its
 * adapter. The static folderList, folderAdapter and reloadRequested persist between visits, so
 * each entry point clears or resets them before use.
 */
package com.valriria.file.video.photo.recovery.ui.activity.audio;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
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
import com.ads.sapp.admob.AdmobManager;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;

import app.ui.audio.FolderAdapter;
import base.BaseBindingActivity;
import app.binding.ActivityAlbumVideoBinding;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.AudioFolder;
import model.AudioItem;
import utils.ActivityUtils;
import utils.FileUtils;

/**
 * FolderAdapter reports grid taps back through onItemClick with the tapped folder's position,
 * which indexes folderList.
 */
public class AlbumAudioScreenActivity extends BaseBindingActivity<ActivityAlbumVideoBinding> implements FolderAdapter.FolderClickListener {
    /**
     * This static list outlives the activity. It is cleared on back, on cancel and when a scan
     * starts, so each visit starts empty.
     */
    public static ArrayList<AudioFolder> folderList = new ArrayList<>();
    /**
     * Rebuilt by each setupAdapter call. onPostExecute and onResume call notifyDataSetChanged on
     * it, so it must exist before they run. setupViews calls execute before setupAdapter, but
     * onPostExecute runs on the main thread only after the current main-thread work ends, so by
     * then the adapter is set.
     */
    public static FolderAdapter folderAdapter;
    /**
     * Set to true by onItemClick just before the folder screen opens. When this screen resumes,
     * onResume sees it, rescans and sets it back to false. initScreen also resets it at startup.
     */
    public static Boolean reloadRequested = Boolean.FALSE;
    RecyclerView recyclerView;
    AppCompatImageView imgBack;
    TextView txtTitle;
    TextView btnBack;
    TextView btnStay;
    AlertDialog backDialog;
    Dialog loadingDialog;
    TextView btnCancel;
    TextView txtScanning;
    TextView btnOk;
    TextView btnOkDone;
    TextView txtPercent;
    TextView txtNumber;
    CountDownTimer countDownTimer;
    ProgressBar progressBar;
    /**
     * Fake progress value advanced by the timer; it never passes 99 on its own, and only
     * onPostExecute shows 100.
     */
    int progress = 0;
    Dialog permissionDialog;
    /**
     * True while the all-files-access dialog is waiting on API 30 and up. onResume checks it so
     * the first scan starts only after the user returns from settings with access granted.
     */
    Boolean waitingPermission = Boolean.FALSE;
    TextView btnCancelDisabled;

    /**
     * 2 dp at density 3.0 gives 6 px.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. Back closes it and leaves
     * through onBackPressed, which also clears folderList. Stay only closes it.
     */
    private void showBackDialog(View view) {
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        this.btnStay = dialogView.findViewById(R.id.btnStay);
        this.btnBack = dialogView.findViewById(R.id.btnBack);
        builder.setView(dialogView);
        this.backDialog = builder.create();
        this.backDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.backDialog.setCancelable(false);
        this.backDialog.show();
        this.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumAudioScreenActivity.this.backDialog.dismiss();
                AlbumAudioScreenActivity.this.onBackPressed();
            }
        });
        this.btnStay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumAudioScreenActivity.this.backDialog.dismiss();
            }
        });
    }

    /**
     * Leaving here means no scan ever starts without all-files access.
     */
    private void onPermissionCancelClick(View view) {
        this.permissionDialog.dismiss();
        onBackPressed();
    }

    /**
     * Opens the system settings page that grants all-files access to this package. The app-open ad
     * on resume is turned off first so that coming back from settings does not show one; onResume
     * then sees the new access.
     */
    private void onPermissionOkClick(View view) {
        AppOpenManager.getInstance().disableAppResumeWithActivity(AlbumAudioScreenActivity.class);
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    private void startProgressTimer() {
        // 10000 ms with 150 ms ticks gives about 66 ticks, so one timer run adds at most about 66
        // to progress. onFinish does nothing, so the bar just stops until onPostExecute cancels
        // the timer and sets 100.
        this.countDownTimer = new CountDownTimer(10000, 150) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (AlbumAudioScreenActivity.this.progress < 99) {
                    AlbumAudioScreenActivity.this.progress++;
                    AlbumAudioScreenActivity.this.progressBar.setProgress(AlbumAudioScreenActivity.this.progress);
                    AlbumAudioScreenActivity.this.txtPercent.setText(AlbumAudioScreenActivity.this.progress + " " + "%");
                }
            }
        }.start();
    }

    private void showPermissionDialog() {
        // applyLocale runs before setContentView, so the dialog's layout is inflated after the
        // locale call.
        this.permissionDialog = new Dialog(this);
        ActivityUtils.applyLocale(this);
        this.permissionDialog.setContentView(R.layout.dialog_permission);
        this.permissionDialog.getWindow().setGravity(Gravity.CENTER);
        this.permissionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.permissionDialog.setCancelable(false);
        this.permissionDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                AlbumAudioScreenActivity.this.onPermissionCancelClick(view);
            }
        });
        this.permissionDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                AlbumAudioScreenActivity.this.onPermissionOkClick(view);
            }
        });
        this.permissionDialog.show();
    }

    @Override
    public ActivityAlbumVideoBinding inflateBinding() {
        return ActivityAlbumVideoBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns the roots of removable volumes. getExternalFilesDirs gives one app-specific folder
     * per volume; cutting its path at "/Android" leaves the root. For example,
     * /storage/1234-ABCD/Android/data/x/files/0 becomes /storage/1234-ABCD. The primary volume is
     * not removable, so it is left out here; doInBackground covers it through the Downloads
     * parent.
     */
    public String[] getStorageDirectories() {
        ArrayList arrayList = new ArrayList();
        File[] externalFilesDirs = getExternalFilesDirs("0");
        int i = 0;
        if (externalFilesDirs != null && externalFilesDirs.length > 0) {
            for (File file : externalFilesDirs) {
                // Entries can be null for a volume that is not mounted, so they are skipped.
                if (file != null) {
                    String[] split = file.getPath().split("/Android");
                    if (split != null && split.length > 0) {
                        String root = split[0];
                        if (Environment.isExternalStorageRemovable(file)) {
                            arrayList.add(root);
                        }
                    }
                }
            }
        }
        // No removable storage found: fall back to the mount table
        if (arrayList.isEmpty()) {
            String output = "";
            // The pipeline runs through a shell. Any failure here is swallowed, leaving output
            // empty.
            try {
                Process process = new ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true)
                        .start();
                // The reads start only after the process has exited.
                process.waitFor();
                InputStream inputStream = process.getInputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    output = output + new String(buffer, 0, read);
                }
                inputStream.close();
            } catch (Exception ignored) {
            }
            if (!output.trim().isEmpty()) {
                String[] lines = output.split("\n");
                if (lines.length > 0) {
                    for (String line : lines) {
                        // The third space-separated field of each matching mount line is taken as
                        // a path. scanStorageDirectories checks each one with exists() before it
                        // walks it.
                        arrayList.add(line.split(" ")[2]);
                    }
                }
            }
        }
        // i is still 0 from its declaration, so this copies the whole list in order.
        String[] result = new String[arrayList.size()];
        for (; i < arrayList.size(); i++) {
            result[i] = (String) arrayList.get(i);
        }
        return result;
    }

    /**
     * On the extension path the type comes from the lowercased extension, so "Song.MP3" is looked
     * up as "mp3". A name with no known extension gives null.
     */
    public String getMimeType(File file) {
        Uri uri = Uri.fromFile(file);
        if (uri.getScheme().equals("content")) {
            return getContentResolver().getType(uri);
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
    }

    public void setupAdapter() {
        // Every new adapter wraps the same static list, so replacing the adapter keeps whatever
        // the list holds. This activity is passed as the click listener.
        folderAdapter = new FolderAdapter(this, folderList, this);
        this.recyclerView.setAdapter(folderAdapter);
    }

    /**
     * From API 30 on, the scan waits for all-files access; below that it starts at once.
     */
    public void setupViews() {
        this.imgBack = findViewById(R.id.back);
        this.recyclerView = findViewById(R.id.gv_folder);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns with 2 dp spacing and the outer edges left out; see getItemOffsets for how
        // the gap is split.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(2), false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.txtTitle = findViewById(R.id.txt_title);
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumAudioScreenActivity.this.showBackDialog(view);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                showPermissionDialog();
                this.waitingPermission = Boolean.TRUE;
            } else {
                // Type 2 is the only value doInBackground acts on. The Void array it is given is
                // never read.
                new AsyncTaskFile(2).execute(new Void[2]);
                setupAdapter();
                this.waitingPermission = Boolean.FALSE;
            }
        } else {
            // Below Android 11 the storage read permission is the one the permission screen asks.
            new AsyncTaskFile(2).execute(new Void[2]);
            setupAdapter();
        }
    }

    @Override
    public void onItemClick(int position) {
        if (folderList.get(position).getAudioList().size() > 0) {
            reloadRequested = true;
            Intent intent = new Intent(getApplicationContext(), AudioScreenActivity.class);
            intent.putExtra("value", position);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        folderList.clear();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the toolbar Up button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ConstantRemote.resume) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(AlbumAudioScreenActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(AlbumAudioScreenActivity.class);
        }
        if (reloadRequested.booleanValue()) {
            // Clearing the list and notifying the adapter empties the grid at once. The new scan
            // fills the list again in its onPostExecute.
            folderList.clear();
            new AsyncTaskFile(2).execute(new Void[2]);
            folderAdapter.notifyDataSetChanged();
            reloadRequested = Boolean.FALSE;
        }
        // This branch handles the return from the settings page: with access now granted, it
        // closes the waiting dialog and starts the first scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && this.waitingPermission.booleanValue() && Environment.isExternalStorageManager()) {
            this.permissionDialog.dismiss();
            new AsyncTaskFile(2).execute(new Void[2]);
            setupAdapter();
            this.waitingPermission = Boolean.FALSE;
        }
    }

    @Override
    public void initScreen() {
        if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsBanner.size() != 0 && ConstantRemote.banner) {
            AdmobManager.getInstance().loadBanner(this, ConstantIdAds.listIDAdsBanner);
            binding.layoutBanner.setVisibility(View.VISIBLE);
        } else {
            binding.layoutBanner.setVisibility(View.GONE);
        }
        reloadRequested = Boolean.FALSE;
        setupViews();
        this.txtTitle.setText(R.string.title_audio_recovery);
    }

    @Override
    public void onAdDismissed() {
    }

    /**
     * Each instance runs one scan and keeps its results in its own fields until onPostExecute.
     * audioItems is scratch space for the folder being walked, and foundCount is the running
     * number of matched files across the whole run.
     */
    public class AsyncTaskFile extends AsyncTask<Void, Integer, Void> {
        int scanType;
        ArrayList<AudioItem> audioItems = new ArrayList<>();
        /** This run's folders; folderList takes them on the main thread once the run is done. */
        ArrayList<AudioFolder> folders = new ArrayList<>();
        int foundCount = 0;

        public AsyncTaskFile(int scanType) {
            this.scanType = scanType;
        }

        /**
         * If the scan found no folders, Done leaves the screen. Otherwise it closes the dialog and
         * rebuilds the adapter over the filled list.
         */
        private void onDoneClick(View view) {
            if (AlbumAudioScreenActivity.folderList.size() == 0) {
                AlbumAudioScreenActivity.this.onBackPressed();
                AlbumAudioScreenActivity.this.loadingDialog.dismiss();
                return;
            }
            AlbumAudioScreenActivity.this.loadingDialog.dismiss();
            AlbumAudioScreenActivity.this.setupAdapter();
        }

        /**
         * Recursive depth-first walk. Each call adds at most one AudioFolder for folderPath,
         * built from the items of folderPath alone, and then empties audioItems.
         */
        public void scanFolder(String folderPath, File[] files) {
            // The check is a substring match on the path, so the app's audio restore folder and
            // every folder below it add no items. Their subfolders are still walked.
            boolean inRestoreFolder = folderPath.contains(FileUtils.getFolderPath(AlbumAudioScreenActivity.this, getString(R.string.restore_folder_path_audio)));
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    String path = files[i].getPath();
                    File[] children = FileUtils.listFiles(files[i].getPath());
                    // Empty or unlistable directories are not entered.
                    if (path != null && children != null && children.length > 0) {
                        // The subfolder collects its own items; this folder's are kept aside.
                        ArrayList<AudioItem> ownItems = this.audioItems;
                        this.audioItems = new ArrayList<>();
                        scanFolder(path, children);
                        this.audioItems = ownItems;
                    }
                } else {
                    File file = new File(files[i].getPath());
                    if (!inRestoreFolder && isAudioFile(file)) {
                        String lengthText = String.valueOf(file.length());
                        // Only files over 10000 bytes are kept. The length goes through a String
                        // into Integer.parseInt, so a file of more than Integer.MAX_VALUE bytes
                        // throws here; that file is skipped and the scan goes on.
                        try {
                            if (Integer.parseInt(lengthText) > 10000) {
                                this.audioItems.add(new AudioItem(files[i].getPath(), file.lastModified(), Integer.parseInt(lengthText)));
                                int count = this.foundCount + 1;
                                this.foundCount = count;
                                // Each kept file publishes the new total, so the dialog counts 1,
                                // 2, 3 and so on during the walk.
                                publishProgress(new Integer[]{Integer.valueOf(count)});
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            // A folder becomes an entry only if it directly holds at least one kept file. A parent
            // whose audio is all in subfolders gets no entry of its own.
            if (this.audioItems.size() != 0) {
                AudioFolder folder = new AudioFolder();
                folder.setPath(folderPath);
                folder.setLastModified(new File(folderPath).lastModified());
                // Sorted newest first: item2 is compared to item1, so a larger lastModified comes
                // earlier.
                Collections.sort(this.audioItems, new Comparator<AudioItem>() {
                    @Override
                    public int compare(AudioItem item1, AudioItem item2) {
                        return Long.valueOf(item2.getLastModified()).compareTo(Long.valueOf(item1.getLastModified()));
                    }
                });
                // A copy is stored because audioItems is cleared right after.
                folder.setAudioList((ArrayList) this.audioItems.clone());
                this.folders.add(folder);
            }
            this.audioItems.clear();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File file = new File(absolutePath);
            Log.e("absolutePath =", "" + absolutePath);
            // The parent of the public Downloads directory is the primary storage root, for
            // example /storage/emulated/0 when Downloads is /storage/emulated/0/Download.
            String parent = file.getAbsoluteFile().getParent();
            Log.e("absolutePath 1=", "" + parent);
            if (this.scanType == 2) {
                // Removable volumes are walked first, then the primary root. An exception stops
                // the walk, but any folders found so far are kept and still sorted.
                try {
                    scanStorageDirectories();
                    scanFolder(parent, FileUtils.listFiles(parent));
                } catch (Exception ignored) {
                }
                // Folders are ordered newest first by the directory's own lastModified, not by
                // that of its files.
                Collections.sort(this.folders, new Comparator<AudioFolder>() {
                    @Override
                    public int compare(AudioFolder folder1, AudioFolder folder2) {
                        return Long.valueOf(folder2.getLastModified()).compareTo(Long.valueOf(folder1.getLastModified()));
                    }
                });
            }
            try {
                Thread.sleep(3000);
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Paths that do not exist, including any mount-table field that is not a real path, are
         * skipped.
         */
        public void scanStorageDirectories() {
            String[] storageDirectories = AlbumAudioScreenActivity.this.getStorageDirectories();
            if (storageDirectories != null && storageDirectories.length > 0) {
                for (String directory : storageDirectories) {
                    File file = new File(directory);
                    if (file.exists()) {
                        scanFolder(directory, FileUtils.listFiles(directory));
                    }
                }
            }
        }

        /**
         * A file counts as audio when its MIME type starts with "audio", such as "audio/mpeg". A
         * null type, which comes from an unknown extension, is rejected.
         */
        public boolean isAudioFile(File file) {
            String mimeType = AlbumAudioScreenActivity.this.getMimeType(file);
            return mimeType != null && mimeType.startsWith("audio");
        }

        /**
         * Hands this run's folders to folderList and its adapter, stops the fake timer, switches
         * the dialog to its done state and forces 100 %. If publishProgress never ran, meaning no
         * file matched, txtNumber is still empty and gets the no-audio text.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread, so the static list is replaced only here and not while the
            // walk is still running.
            AlbumAudioScreenActivity.folderList.clear();
            AlbumAudioScreenActivity.folderList.addAll(this.folders);
            AlbumAudioScreenActivity.folderAdapter.notifyDataSetChanged();
            AlbumAudioScreenActivity.this.countDownTimer.cancel();
            AlbumAudioScreenActivity.this.txtScanning.setText(R.string.done);
            AlbumAudioScreenActivity.this.btnOk.setVisibility(View.GONE);
            AlbumAudioScreenActivity.this.btnOkDone.setVisibility(View.VISIBLE);
            AlbumAudioScreenActivity.this.btnCancelDisabled.setVisibility(View.GONE);
            AlbumAudioScreenActivity.this.btnCancel.setVisibility(View.VISIBLE);
            AlbumAudioScreenActivity.this.progressBar.setProgress(100);
            AlbumAudioScreenActivity.this.txtPercent.setText("100 %");
            // txtNumber is compared with an empty string; it stays empty only when no progress
            // update ever set it.
            if (AlbumAudioScreenActivity.this.txtNumber.getText().equals("")) {
                Log.e("ajajja", "zooo: ");
                AlbumAudioScreenActivity.this.txtNumber.setText(R.string.tv_no_audio_found);
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // A count of 1 takes the singular text and 2 or more the plural one, so 5 shows as "5
            // " followed by txt_audio_found.
            if (values[0].intValue() == 0) {
                AlbumAudioScreenActivity.this.txtNumber.setText(R.string.tv_no_audio_found);
            } else if (values[0].intValue() == 1) {
                StringBuilder sb = new StringBuilder();
                sb.append(values[0]);
                sb.append(" ");
                sb.append(AlbumAudioScreenActivity.this.getString(R.string.tv_one_audio_found));
                AlbumAudioScreenActivity.this.txtNumber.setText(sb.toString());
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(values[0]);
                sb.append(" ");
                sb.append(AlbumAudioScreenActivity.this.getString(R.string.txt_audio_found));
                AlbumAudioScreenActivity.this.txtNumber.setText(sb.toString());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            AlbumAudioScreenActivity.this.loadingDialog.dismiss();
            cancel(true);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onPreExecute() {
            super.onPreExecute();
            // The count restarts per run, so the first published value is 1, and the list is
            // filled anew.
            this.foundCount = 0;
            AlbumAudioScreenActivity.folderList.clear();
            // A new dialog is built for every run, and its views are rebound to the activity's
            // fields. This way onProgressUpdate and onPostExecute always update the dialog of the
            // latest run.
            AlbumAudioScreenActivity.this.loadingDialog = new Dialog(AlbumAudioScreenActivity.this);
            AlbumAudioScreenActivity.this.loadingDialog.setContentView(R.layout.layout_loading_dialog);
            AlbumAudioScreenActivity.this.loadingDialog.getWindow().setGravity(Gravity.CENTER);
            AlbumAudioScreenActivity.this.loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            AlbumAudioScreenActivity.this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            AlbumAudioScreenActivity.this.loadingDialog.setCancelable(false);
            AlbumAudioScreenActivity.this.loadingDialog.show();
            AlbumAudioScreenActivity.this.txtScanning = AlbumAudioScreenActivity.this.loadingDialog.findViewById(R.id.txt_scanding);
            AlbumAudioScreenActivity.this.txtPercent = AlbumAudioScreenActivity.this.loadingDialog.findViewById(R.id.txt_percent);
            AlbumAudioScreenActivity.this.btnCancel = AlbumAudioScreenActivity.this.loadingDialog.findViewById(R.id.btn_cancel);
            AlbumAudioScreenActivity.this.btnCancelDisabled = AlbumAudioScreenActivity.this.loadingDialog.findViewById(R.id.btn_cancel_dis);
            AlbumAudioScreenActivity.this.btnOk = AlbumAudioScreenActivity.this.loadingDialog.findViewById(R.id.btn_ok);
            AlbumAudioScreenActivity.this.btnOkDone = AlbumAudioScreenActivity.this.loadingDialog.findViewById(R.id.btn_ok_done);
            AlbumAudioScreenActivity.this.txtNumber = AlbumAudioScreenActivity.this.loadingDialog.findViewById(R.id.text_number);
            AlbumAudioScreenActivity.this.progressBar = AlbumAudioScreenActivity.this.loadingDialog.findViewById(R.id.progress);
            AlbumAudioScreenActivity.this.btnOkDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AsyncTaskFile.this.onDoneClick(view);
                }
            });
            // The timer starts only after progressBar and txtPercent are bound, because its ticks
            // write to both.
            AlbumAudioScreenActivity.this.startProgressTimer();
            // Cancel empties the list, cancels the task and closes the dialog through onCancelled,
            // then leaves the screen.
            AlbumAudioScreenActivity.this.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlbumAudioScreenActivity.folderList.clear();
                    AsyncTaskFile.this.onCancelled();
                    AlbumAudioScreenActivity.this.onBackPressed();
                }
            });
        }
    }

    /**
     * Sets the gaps around each grid cell from its column and row. With includeEdge, the outer
     * edges get gaps too.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;

        private int spacing;

        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            // The column is the position modulo spanCount, so with span 2 position 5 falls in
            // column 1.
            int column = childAdapterPosition % spanCount;
            if (this.includeEdge) {
                // With spacing 6 and span 2, column 0 gets left 6 and right 3, and column 1 gets
                // left 3 and right 6. This gives 6 px at each outer edge and 6 px between the
                // columns.
                rect.left = spacing - ((column * spacing) / spanCount);
                rect.right = ((column + 1) * spacing) / spanCount;
                if (childAdapterPosition < spanCount) {
                    rect.top = spacing;
                }
                rect.bottom = spacing;
                return;
            }
            // As used here, with span 2, the two columns share a dpToPx(2) gap between them, and
            // every row but the first gets a dpToPx(2) top gap.
            rect.left = (column * spacing) / spanCount;
            rect.right = spacing - (((column + 1) * spacing) / spanCount);
            if (childAdapterPosition >= spanCount) {
                rect.top = spacing;
            }
        }
    }
}
