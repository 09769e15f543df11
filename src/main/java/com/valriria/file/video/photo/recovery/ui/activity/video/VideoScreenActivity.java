/*
 * Shows the videos of one album, picked by the "value" intent extra, and lets the user restore or
 * delete the selected ones. The screen's list is a shallow clone of the album's list in
 * HomeScreenActivity.videoAlbums, and every removal is applied at the same index to both, so the
 * two must stay index-aligned. Restores run through RestoreTask with RestoreResultCallback
 * handling the outcome. Deletes go straight to the file system up to API 29; from API 30 a
 * MediaStore delete request is started and the lists change only in onActivityResult via
 * deleteFromMediaStore. onResume also drops a path another screen recorded through EventLogger.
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
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sapp.admob.AdmobManager;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.RestoreResultScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;

import adapter.VideoListAdapter;

import base.BaseBindingActivity;

import app.binding.PhotosBinding;

import java.io.File;
import java.util.ArrayList;

import model.VideoItem;

import interstitial.InterstitialAdManager;

import task.RestoreTask;

import utils.EventLogger;

public class VideoScreenActivity extends BaseBindingActivity<PhotosBinding> {
    /**
     * Static, but assigned from initViews; updateEmptyState hides it once no videos remain.
     */
    public static LinearLayout contentLayout;
    AppCompatImageView backButton;
    LinearLayout restoreButton;
    CardView topButtonsCard;
    VideoListAdapter adapter;
    RecyclerView videoList;
    RestoreTask restoreTask;
    TextView cancelDeleteButton;
    TextView confirmDeleteButton;
    AppCompatImageView deleteButton;
    /**
     * Path read back from EventLogger on each resume; an empty value means nothing to remove.
     */
    String pendingDeletePath;
    RelativeLayout noFileLayout;
    TextView noFileText;
    /**
     * Album index taken from the "value" extra; also indexes HomeScreenActivity.videoAlbums when
     * mirroring removals.
     */
    int position;
    TextView titleText;
    ArrayList<VideoItem> videos = new ArrayList();
    /**
     * Paths of the latest delete; onActivityResult reads them again after the user answers the
     * system dialog.
     */
    ArrayList<String> deletePaths = new ArrayList();
    int pendingIndex = 0;
    ArrayList<Uri> uris = new ArrayList();

    // Looks up the MediaStore id of the file at the given path
    public static long getMediaId(String path, Context context) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        // Matches rows of the Files collection whose _data column equals the path.
        String selection = "_data" + "=?";
        Cursor cursor = cr.query(uri, new String[]{"_id"}, selection, new String[]{path}, null);
        long mediaId = 0;
        if (cursor != null) {
            // With several matching rows the last id wins; a null cursor or no row leaves the id
            // at 0.
            while (cursor.moveToNext()) {
                mediaId = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
            }
            cursor.close();
        }
        return mediaId;
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item behaves like the back button; the superclass result is still
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public PhotosBinding createViewBinding() {
        return PhotosBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupData() {
    }

/**
 * Fills the shared static ad slot only when it is empty, there is a network, ad ids exist and the
 * remote switch allows it; also called by RestoreAdCallback after an ad closes.
 */
final void loadInterstitialAd(){
    if (ConstantIdAds.mInterAll == null) {
        if (IsNetWork.haveNetworkConnection(VideoScreenActivity.this)) {
            if (ConstantIdAds.listIDAdsInterAll.size() != 0 && ConstantRemote.show_inter_all) {
                ConstantIdAds.mInterAll = InterstitialAdManager.getInstance().loadInterstitial(VideoScreenActivity.this, ConstantIdAds.listIDAdsInterAll);
            }
        }
    }
}
    @Override
    public void initViews() {
        // Preloads the interstitial that RestoreResultCallback may show after a restore.
        loadInterstitialAd();
        if (IsNetWork.haveNetworkConnection(this)) {
            // The banner needs a network, at least one banner id and the remote banner flag;
            // otherwise its container is hidden.
            if (ConstantIdAds.listIDAdsBanner.size() != 0 && ConstantRemote.banner) {

                AdmobManager.getInstance().loadBanner(VideoScreenActivity.this, ConstantIdAds.listIDAdsBanner);
                binding.rlBanner.setVisibility(View.VISIBLE);
            } else {
                binding.rlBanner.setVisibility(View.GONE);
            }
        } else {
            binding.rlBanner.setVisibility(View.GONE);
        }
        this.backButton = findViewById(R.id.back);
        this.restoreButton = findViewById(R.id.btnRestore);
        this.topButtonsCard = findViewById(R.id.TOPButtonsDIV);
        this.videoList = findViewById(R.id.gv_folder);
        videoList.setItemAnimator(new DefaultItemAnimator());
        this.deleteButton = findViewById(R.id.imgDelete);
        this.contentLayout = findViewById(R.id.ln1);
        this.titleText = findViewById(R.id.txt_title);
        this.noFileLayout = findViewById(R.id.rl_noFile);
        this.noFileText = findViewById(R.id.txtNoFile);
        // Must run after the lookups above, since it wires the views they found.
        setupListeners();
    }

    // Asks the user to confirm deleting the given items through MediaStore (API 30+)
    private void requestDelete(ArrayList<Uri> uris) {
        // Below API 30 this does nothing; deleteSelected only calls it in its API 30+ branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pi = MediaStore.createDeleteRequest(getContentResolver(), uris);
            try {
                // Request code 1111 is the one onActivityResult checks before finishing the
                // delete.
                startIntentSenderForResult(pi.getIntentSender(), 1111, null, 0, 0, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateEmptyState() {
        // Only switches to the empty view; there is no reverse branch, as the list only shrinks
        // after setup.
        if (getVideoCount() == 0) {
            contentLayout.setVisibility(View.GONE);
            videoList.setVisibility(View.GONE);
            noFileLayout.setVisibility(View.VISIBLE);
            noFileText.setText(R.string.no_video_found);
        }
    }


    public int getVideoCount() {
        return this.videos.size();
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    public void setupListeners() {
        this.position = getIntent().getIntExtra("value", 0);
        if (HomeScreenActivity.videoAlbums != null) {
            // A null album list or an index past its end leaves videos empty.
            if (HomeScreenActivity.videoAlbums.size() > this.position) {
                // clone gives a separate list with the same VideoItem objects, so removals must be
                // made on both lists.
                this.videos.addAll((ArrayList) HomeScreenActivity.videoAlbums.get(this.position).getVideos().clone());
            }
        }
        this.adapter = new VideoListAdapter(this, this.videos);
        this.videoList.setAdapter(this.adapter);

        this.backButton.setOnClickListener(this::onBackClicked);

        this.titleText.setText(R.string.title_video_recovery);
        this.topButtonsCard.setVisibility(View.GONE);
        this.deleteButton.setOnClickListener(new View.OnClickListener() {


            private void confirmClick(Dialog dialog, View view) {
                deleteSelected();
                dialog.dismiss();
            }

            private static void cancelClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled, so only its two buttons close it; confirm runs
                // deleteSelected before dismissing.
                Dialog dialog = new Dialog(VideoScreenActivity.this);
                dialog.setContentView(R.layout.dialog_delete);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.show();
                confirmDeleteButton = dialog.findViewById(R.id.btn_delete);
                cancelDeleteButton = dialog.findViewById(R.id.btn_cancel_delete);
                cancelDeleteButton.setOnClickListener(view -> cancelClick(dialog, view));
                confirmDeleteButton.setOnClickListener(view -> confirmClick(dialog, view));
            }
        });
        this.restoreButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                ArrayList selectedVideos = VideoScreenActivity.this.adapter.getSelectedItems();
                // Restore starts only with at least one selected item.
                if (selectedVideos.size() != 0) {
                    startRestore(selectedVideos);
                }
            }
        });

    }


    public void openRestoreResult(ArrayList list) {
        Intent intent = new Intent(getApplicationContext(), RestoreResultScreenActivity.class);
        // Only the number of items is passed, with type 1, not the items themselves.
        intent.putExtra("value", list.size());
        intent.putExtra("type", 1);
        startActivity(intent);
    }


    public void startRestore(ArrayList list) {
        // RestoreTask gets the adapter's current selection, while the callback uses list's size to
        // choose between opening results directly (one item) or the ad path (several).
        restoreTask = new RestoreTask(VideoScreenActivity.this, this.adapter.getSelectedItems(), new RestoreResultCallback(VideoScreenActivity.this, list));
        restoreTask.execute(new String[0]);


    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void deleteSelected() {
        // Nothing selected means nothing to delete and no dialog follows.
        if (this.adapter.getSelectedItems().size() == 0) {
            return;
        }
        try {
            // Every selected path is kept; deletePaths is read again later by onActivityResult.
            deletePaths.clear();
            for (VideoItem videoItem : this.adapter.getSelectedItems()) {
                deletePaths.add(videoItem.getPath());
            }

            // Up to API 29 the files are deleted directly and the lists change at once. From API 30
            // the user must consent through MediaStore.createDeleteRequest, and the lists change
            // only after that result comes back.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                for (String currentPath : deletePaths) {
                    new File(currentPath).delete();

                    for (int i = 0; i < videos.size(); i++) {
                        if (currentPath.equals(videos.get(i).getPath())) {
                            // Removing index i from both lists relies on their alignment; e.g. a
                            // match at index 2 drops element 2 from each.
                            videos.remove(i);
                            HomeScreenActivity.videoAlbums.get(position).getVideos().remove(i);
                        }
                    }
                }
                updateEmptyState();
                // A fresh adapter over the shortened list replaces the old one.
                adapter = new VideoListAdapter(VideoScreenActivity.this, videos);
                adapter.notifyDataSetChanged();
                videoList.setAdapter(adapter);
            } else {
                // The field is reused across calls and holds the URIs of this one request.
                uris.clear();
                for (String currentPath : deletePaths) {
                    // The id comes from the Files lookup; a path with no row yields 0.
                    long mediaID = getMediaId(currentPath, this);
                    uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), mediaID));
                }
                requestDelete(uris);
                // On this branch nothing is removed yet, so the empty check still sees the count
                // from before the request.
                updateEmptyState();
                adapter.clearSelection();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception in either branch ends in this short toast.
            Toast.makeText(this, "No delete", Toast.LENGTH_SHORT).show();
        }
    }

    // Deletes the MediaStore video entry for the path, or drops the path from the list when there is none
    public void deleteFromMediaStore(String path) {
        String[] projection = new String[]{"_id"};
        String selection = "_data = ?";
        String[] selectionArgs = new String[]{path};
        Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = this.getContentResolver();
        Cursor cursor = contentResolver.query(queryUri, projection, selection, selectionArgs, null);

        // This queries the Video collection. When the path has a row there, that row is deleted.
        // Otherwise the branch below only updates the in-memory lists and reports success.
        if (cursor.moveToFirst()) {
            try {
                // The row id is appended to the Video collection URI to build the item URI to
                // delete.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                Uri deleteUri = ContentUris.withAppendedId(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                contentResolver.delete(deleteUri, null, null);
            } catch (Exception e1) {
                // From API 29 a RecoverableSecurityException carries a user action whose intent
                // asks for permission on this item.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (e1 instanceof RecoverableSecurityException) {
                        PendingIntent pendingIntent = ((RecoverableSecurityException) e1).getUserAction().getActionIntent();
                        IntentSender sender = pendingIntent.getIntentSender();
                        try {
                            // Uses request code 1003; onActivityResult only acts on 1111.
                            startIntentSenderForResult(sender, 1003, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other failure is rethrown unchecked.
                        throw new RuntimeException(e1.getMessage(), e1);
                    }
                } else {
                    throw new RuntimeException(e1.getMessage(), e1);
                }
            }
        } else {

            try {
                // Same index-aligned removal as in deleteSelected, applied to one path.
                for (int i = 0; i < videos.size(); i++) {
                    if (path.equals(videos.get(i).getPath())) {
                        videos.remove(i);
                        HomeScreenActivity.videoAlbums.get(position).getVideos().remove(i);
                    }
                }
                adapter = new VideoListAdapter(VideoScreenActivity.this, videos);
                adapter.notifyDataSetChanged();
                videoList.setAdapter(adapter);
                Toast.makeText(this, R.string.delete_successfully, Toast.LENGTH_LONG).show();
                updateEmptyState();
                adapter.clearSelection();
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after either branch unless an exception was rethrown above.
        cursor.close();

    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the request started by requestDelete. A result code other than RESULT_CANCELED
        // means the user accepted, and each requested path is then handed to
        // deleteFromMediaStore.
        if (requestCode == 1111 && resultCode != RESULT_CANCELED) {
            // deletePaths still holds the paths from the deleteSelected call that started the
            // request.
            for (String path : deletePaths) {
                deleteFromMediaStore(path);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // Another screen may have stored a deleted file's path under this key; an empty default
        // means none.
        pendingDeletePath = EventLogger.getString(this, EventLogger.DELETED_PATH_KEY, "");
        Log.e("onClick: ", "file path: " + pendingDeletePath);
        if (!pendingDeletePath.isEmpty()) {
            // A matching path is removed from both the screen list and the album list at the same
            // index.
            for (int i = 0; i < videos.size(); i++) {
                if (pendingDeletePath.equals(videos.get(i).getPath())) {
                    videos.remove(i);
                    HomeScreenActivity.videoAlbums.get(position).getVideos().remove(i);
                }
            }
            adapter = new VideoListAdapter(VideoScreenActivity.this, videos);
            adapter.notifyDataSetChanged();
            videoList.setAdapter(adapter);
            // The stored path is reset so a later resume does not repeat the removal.
            EventLogger.putString(this, EventLogger.DELETED_PATH_KEY, "");
            updateEmptyState();
        }

    }

}
