/*
 * Shows one recovered video's details (date, size, path, duration and a thumbnail) and lets the
 * user restore, delete, open or share it. initViews sets up the banner and builds the progress
 * dialog. It then calls loadVideoData, which reads the video and its album index from the intent
 * and copies that album from the static list in AlbumVideoScreenActivity, and setClickListeners,
 * which routes taps to onClick. Deletion depends on the Android version: up to Android 10 a timer
 * deletes the file and prunes the shared album list, while newer versions ask the system for
 * consent and finish in onActivityResult and deleteFromMediaStore. Restoring runs RestoreTask and,
 * on success, may show an interstitial before opening the result screen.
 */
package com.valriria.file.video.photo.recovery.ui.activity.video;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import adapter.VideoListAdapter;

import base.BaseBindingActivity;

import app.binding.FileInfoBinding;

import com.ads.sapp.admob.AppOpenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.RestoreResultScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import model.VideoItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import interstitial.InterstitialAdManager;
import interstitial.InterstitialCallback;

import task.RestoreTask;

import utils.EventLogger;
import utils.FileUtils;

public class FileInfoScreenActivity extends BaseBindingActivity<FileInfoBinding> implements View.OnClickListener {
    VideoItem videoItem;
    String videoPath;
    RestoreTask restoreTask;
    TextView dateView;
    ArrayList<VideoItem> videoList = new ArrayList<>();
    LinearLayout restoreButton;
    SharedPreferences preferences;
    ImageView thumbnailView;
    TextView durationView;
    TextView sizeView;
    AppCompatImageView shareButton;
    AppCompatImageView deleteButton;
    AppCompatImageView openButton;
    AppCompatImageView backButton;
    TextView nameView;
    /**
     * Index into AlbumVideoScreenActivity.albums, read from the "value" extra; finishDeletion uses
     * it to remove deleted items from that shared album.
     */
    int position;
    VideoListAdapter adapter;
    AlertDialog progressDialog;
    ProgressBar progressBar;
    TextView confirmDeleteView;
    TextView cancelDeleteView;
    /**
     * Index of the next item the deletion timer handles; it also drives the progress bar and stops
     * the timer once it passes selectedItems.size().
     */
    int progress = 0;
    /**
     * Items the deletion timer walks through; loadVideoData fills it with only the shown video, so
     * the progress bar maximum is 1.
     */
    ArrayList<VideoItem> selectedItems = new ArrayList<>();
    File file;
    /**
     * Content URIs passed to the system delete request; it is cleared before each request so only
     * the current video is asked for.
     */
    ArrayList<Uri> uriList = new ArrayList<>();

    @Override
    public FileInfoBinding inflateBinding(){
        return FileInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // The banner shows only when there is a network, at least one banner ID is configured and
        // the remote flag is on; otherwise the layout is set to GONE so it takes no space.
        if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsBanner.size() != 0 && ConstantRemote.banner) {
            com.ads.sapp.admob.AdmobManager.getInstance().loadBanner(this, ConstantIdAds.listIDAdsBanner);

            binding.bannerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.bannerLayout.setVisibility(View.GONE);
        }
        dateView = findViewById(R.id.tvDate);
        sizeView = findViewById(R.id.tvSize);
        nameView = findViewById(R.id.nameVideo);
        durationView = findViewById(R.id.txtDuration);
        thumbnailView = findViewById(R.id.ivVideo);
        restoreButton = findViewById(R.id.btnRestoreDetail);
        openButton = findViewById(R.id.btnOpen);
        shareButton = findViewById(R.id.btnShare);
        deleteButton = findViewById(R.id.imgDeleteDetail);
        backButton = findViewById(R.id.back);

        // The loading dialog is built once here and reused by deleteVideo; the user cannot cancel
        // it, so only finishDeletion closes it.
        View view = LayoutInflater.from(FileInfoScreenActivity.this).inflate(R.layout.dialog_progress_loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(FileInfoScreenActivity.this);
        builder.setView(view);
        progressDialog = builder.create();
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressBar = view.findViewById(R.id.progressing);
        // Must run after progressBar is found, since loadVideoData sets its maximum.
        loadVideoData();
        setClickListeners();
    }

    public void loadVideoData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, so the first album is used; the size check
        // below skips the copy when the index is out of range.
        position = intent.getIntExtra("value", 0);
        if (AlbumVideoScreenActivity.albums != null) {
            if (AlbumVideoScreenActivity.albums.size() > position) {
                // Copies the album's videos out of a clone, so videoList is a separate list from
                // the shared one; finishDeletion removes deleted items from both.
                videoList.addAll((ArrayList<VideoItem>) AlbumVideoScreenActivity.albums.get(position).getVideos().clone());
            }
        }
        backButton.setOnClickListener(this::onBackClicked);
        adapter = new VideoListAdapter(this, videoList);
        selectedItems.clear();
        // The caller must put the video under "ojectVideo"; every following line and every button
        // reads from this item.
        videoItem = (VideoItem) getIntent().getSerializableExtra("ojectVideo");
        selectedItems.add(videoItem);
        progressBar.setMax(selectedItems.size());
        videoPath = videoItem.getPath();
        // Formats the last-modified value with the default locale's date style.
        dateView.setText(DateFormat.getDateInstance().format(videoItem.getLastModified()));
        sizeView.setText(FileUtils.formatSize(videoItem.getSize()));
        nameView.setText(videoItem.getPath());
        durationView.setText(videoItem.getDuration());
        // Loads the thumbnail straight from the file path; if Glide cannot decode it, ic_error is
        // shown instead.
        Glide.with(this).load("file://" + videoItem.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).centerCrop().error(R.drawable.ic_error).into(thumbnailView);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public void setClickListeners() {
        restoreButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Switching on view IDs is why the NonConstantResourceId lint warning is suppressed above.
        switch (view.getId()) {
            case R.id.btnRestoreDetail:
                restoreVideo();
                break;
            case R.id.imgDeleteDetail:
                // A new dialog is built on each tap; it cannot be cancelled by back or an outside
                // touch, so only its two buttons close it.
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_delete);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.show();

                confirmDeleteView = dialog.findViewById(R.id.btn_delete);
                cancelDeleteView = dialog.findViewById(R.id.btn_cancel_delete);
                cancelDeleteView.setOnClickListener((v -> dismissDialog(dialog, v)));
                confirmDeleteView.setOnClickListener((v -> confirmDelete(dialog, v)));
                break;

            case R.id.btnOpen:
                openVideo(videoItem.getPath());
                break;

            case R.id.btnShare:
                shareVideo(videoItem.getPath());
                break;
        }
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Deletes the video shown on screen (videoPath), not anything tied to the tapped view, then
     * closes the dialog; on newer Android the deletion continues asynchronously through the system
     * prompt.
     */
    private void confirmDelete(Dialog dialog, View view) {
        deleteVideo(videoPath);
        dialog.dismiss();
    }

    /**
     * Preloads the shared interstitial only when none is cached, there is a network, IDs exist and
     * the remote flag allows it, so repeated calls do not load a second one.
     */
    private void loadInterstitial() {
        if (ConstantIdAds.mInterAll == null && IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsInterAll.size() != 0) {
            if (ConstantRemote.show_inter_all) {
                ConstantIdAds.mInterAll = InterstitialAdManager.getInstance().loadInterstitial(this, ConstantIdAds.listIDAdsInterAll);
            }
        }
    }

    public void deleteVideo(String path) {
        // Up to Android 10 the files are deleted directly; newer versions ask the user through MediaStore
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            EventLogger.logEvent(this, EventLogger.DELETE_EVENT, path);
            progressDialog.show();
            // The timer runs every 300 ms on its own thread; file work happens there and UI
            // changes are posted back with runOnUiThread.
            Timer timer = new Timer();

            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // With one selected item the ticks go like this: progress 0 deletes item 0,
                    // progress 1 matches no item, and progress 2 exceeds the size of 1 and ends
                    // the timer, so the dialog shows for about 600 ms.
                    if (progress > selectedItems.size()) {
                        timer.cancel();
                        runOnUiThread(() -> finishDeletion());
                    } else {
                        // Looks for the item whose index equals progress, so each tick deletes at
                        // most one file; files that no longer exist are skipped.
                        for (VideoItem item : selectedItems) {
                            if (selectedItems.indexOf(item) == progress) {
                                File file = new File(item.getPath());
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        }
                        runOnUiThread(() -> updateProgress());
                        progress++;
                    }
                }

                private void finishDeletion() {
                    // Removes every item flagged as selected from both the local list and the
                    // shared album list, then closes the dialog and the screen.
                    Iterator<VideoItem> iterator = videoList.iterator();
                    while (iterator.hasNext()) {
                        VideoItem item = iterator.next();
                        if (item.isSelected()) {
                            iterator.remove();
                            AlbumVideoScreenActivity.albums.get(position).getVideos().remove(item);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    adapter.clearSelection();
                    progressDialog.dismiss();
                    finish();
                }

                private void updateProgress() {
                    progressBar.setProgress(progress);
                }
            }, 0, 300);
        } else {
            // The path is kept in the file field; the MediaStore ID is looked up by absolute path
            // and is 0 when no row matches.
            file = new File(path);
            Log.e("onClick: ", "file path: " + path);
            long mediaID = getMediaId(file.getAbsolutePath(), this);
            Log.e("onClick: ", "mediaID path: " + mediaID);
            // The delete URI is built under the external video collection from an ID found in the
            // Files collection.
            Uri contentUri = MediaStore.Video.Media.getContentUri("external");
            Uri deleteUri = ContentUris.withAppendedId(contentUri, mediaID);
            Log.e("onClick: ", "uri path: " + deleteUri.getPath());
            uriList.clear();
            uriList.add(deleteUri);
            requestMediaDelete(uriList);
        }
    }

    /**
     * Queries the external Files table for rows whose DATA column equals the path and returns the
     * ID of the last match, or 0 when nothing matches or the query returns null; the ID is read as
     * text and parsed.
     */
    public static long getMediaId(String videoPath, Context context) {
        long id = 0L;
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID};
        String selection = MediaStore.Files.FileColumns.DATA + "=?";
        String[] selectionArgs = new String[]{videoPath};
        Cursor cursor = cr.query(uri, projection, selection, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Deletes the MediaStore videos row whose _data equals the path. When no such row exists, the
     * file is treated as already deleted: a success toast is shown and the screen closes.
     */
    public void deleteFromMediaStore(String path) {
        String[] projection = new String[]{"_id"};
        String[] selectionArgs = new String[]{path};
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(contentUri, projection, "_data = ?", selectionArgs, null);
        // Only the first matching row is deleted.
        if (cursor.moveToFirst()) {
            try {
                contentResolver.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), null, null);

            } catch (Exception e) {
                // Before Android 10, and for any error other than RecoverableSecurityException,
                // the failure is rethrown unchecked; on Android 10 and later a
                // RecoverableSecurityException carries a system action for granting access, which
                // is launched with request code 1003.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    throw new RuntimeException(e.getMessage(), e);
                } else if (!(e instanceof RecoverableSecurityException)) {
                    throw new RuntimeException(e.getMessage(), e);
                } else {
                    IntentSender intentSender = ((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender();
                    try {
                        startIntentSenderForResult(intentSender, 1003, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } else {
            // onBackPressed also clears the adapter selection and cancels any restore still
            // running.
            try {
                Toast.makeText(this, R.string.delete_successfully, Toast.LENGTH_LONG).show();
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    public void openVideo(String path) {
        // Before Android 7 a plain file URI can be handed to other apps, so the chooser gets it
        // directly with a video type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
            startActivity(Intent.createChooser(intent, "Complete action using"));
            return;
        }
        File file = new File(path);
        Intent intent = new Intent("android.intent.action.VIEW");
        Intent chooser;

        try {
            // On Android 7 and later the file is shared through this app's FileProvider; if the
            // provider does not cover the path, getUriForFile throws and the method returns
            // without opening anything.
            Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

            grantUriPermission(getPackageName(), uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("*/*");

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setData(Uri.fromFile(file));
            } else {
                intent.setData(uriForFile);
            }
            // Lets the chosen player read the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooser = Intent.createChooser(intent, "Complete action using");
        } catch (Exception e) {
            return;
        }
        startActivity(chooser);
    }

    public void restoreVideo() {
        // RestoreTask reports through onResult: an empty string means success, "Er1" sends the
        // user home, and any other value is ignored here.
        restoreTask = new RestoreTask(this, videoItem, new RestoreTask.RestoreCallback() {
            @Override
            public void onResult(String result) {
                if (result.isEmpty()) {

                    if (IsNetWork.haveNetworkConnection(FileInfoScreenActivity.this) && ConstantIdAds.listIDAdsInterAll.size() != 0) {
                        // The counter goes up on each successful restore while online with ad IDs
                        // configured; an ad is shown only when inter_all contains the new count as
                        // text, for example count 2 against a value containing "2".
                        ConstantRemote.countInterAll++;


                        if (ConstantRemote.show_inter_all) {
                            if (ConstantRemote.inter_all.contains(String.valueOf(ConstantRemote.countInterAll))) {


                                try {


                                    if (ConstantIdAds.mInterAll != null) {

                                        // openRestoreResult waits until the ad closes; then the
                                        // used ad is dropped and another one is preloaded for next
                                        // time.
                                        InterstitialAdManager.getInstance().showInterstitial(FileInfoScreenActivity.this, ConstantIdAds.mInterAll, new InterstitialCallback() {
                                            @Override
                                            public void onAdClosed() {
                                                openRestoreResult();
                                                ConstantIdAds.mInterAll = null;
                                                loadInterstitial();
                                            }
                                        }, true);
                                    } else {
                                        openRestoreResult();
                                    }
                                } catch (Exception e) {

                                    // Any failure while showing the ad still takes the user to the
                                    // result screen.
                                    openRestoreResult();
                                }
                            } else {
                                openRestoreResult();
                            }
                        } else {
                            openRestoreResult();
                        }
                    } else
                        openRestoreResult();
                } else if (result.equals("Er1")) {
                    Intent intent = new Intent(getApplicationContext(), HomeScreenActivity.class);
                    // CLEAR_TOP brings back an existing home screen and removes the activities
                    // above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        restoreTask.execute();
    }

    public void openRestoreResult() {
        Intent intent = new Intent(getApplicationContext(), RestoreResultScreenActivity.class);
        // Both extras are set to 1 for RestoreResultScreenActivity.
        intent.putExtra("value", 1);
        intent.putExtra("type", 1);
        adapter.notifyDataSetChanged();
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the system delete request started in requestMediaDelete. Any result other than
        // RESULT_CANCELED records the deleted path for the video list and goes on to
        // deleteFromMediaStore.
        if (requestCode == 1111) {
            if (!(resultCode == RESULT_CANCELED)) {
                EventLogger.logEvent(this, EventLogger.DELETE_EVENT, videoPath);
                deleteFromMediaStore(videoPath);
            }
        }
    }

    private void requestMediaDelete(ArrayList<Uri> uriList) {
        // MediaStore.createDeleteRequest exists only from Android 11, and deleteVideo reaches here
        // only on versions above Android 10; the user's answer comes back to onActivityResult with
        // code 1111.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent deleteRequest = MediaStore.createDeleteRequest(getContentResolver(), uriList);

            try {
                startIntentSenderForResult(deleteRequest.getIntentSender(), 1111, null, 0, 0, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    private void shareVideo(String path) {
        try {
            // Stops the app-open ad from showing when the user returns from the share target;
            // onResume sets this again from the remote flag.
            AppOpenManager.getInstance().disableAppResumeWithActivity(FileInfoScreenActivity.class);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("video/*");
            // Any failure, such as a path the FileProvider does not cover, is swallowed and
            // nothing is shared.
            Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            startActivity(Intent.createChooser(intent, ""));
        } catch (Exception e) {
        }
    }

    public void cancelRestore() {
        // Only a running task is cancelled; a finished or pending task is left as it is.
        if (restoreTask != null && restoreTask.getStatus() == AsyncTask.Status.RUNNING) {
            restoreTask.cancel(true);
            restoreTask = null;
        }
    }

    @Override
    public void onPostInit() {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBackPressed() {
        // Clears the adapter's selection before leaving, then cancels any restore still running.
        adapter.clearSelection();
        super.onBackPressed();
        cancelRestore();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes the screen, and the event is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whether app-open ads may appear on return to this screen follows the remote resume flag;
        // it is applied again on every resume, so the disable set by shareVideo does not last
        // while the flag is on.
        if (ConstantRemote.resume) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(FileInfoScreenActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(FileInfoScreenActivity.class);
        }

    }

}
