/*
 * Plays one video file, given by path as an intent extra, in an ExoPlayer shown in playerView,
 * with share and delete actions. Deletion depends on the platform level. On API 29 and below the
 * file is removed directly. On API 30 and up, the MediaStore video id from
 * VideoScreenActivity.getMediaId feeds a system delete request, and the screen closes in
 * onActivityResult once the request is granted. The player is built and started in initView and
 * released in onDestroy.
 */
package com.valriria.file.video.photo.recovery.ui.activity.viewVideo;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.video.VideoScreenActivity;

import app.binding.ActivityViewVideoBinding;

import base.BaseBindingActivity;

import java.io.File;
import java.util.ArrayList;

import utils.EventLogger;

/**
 * Plays one restored video, with share and delete.
 */
public class ViewVideoScreenActivity extends BaseBindingActivity<ActivityViewVideoBinding> {
    /**
     * Set from the intent in initView and read by both share and delete.
     */
    String videoPath;
    /**
     * Owned by this screen: created in initView and released in onDestroy.
     */
    ExoPlayer player;

    /**
     * Method to inflate the binding layout.
     *
     * @return the inflated binding for ActivityViewVideoBinding.
     */
    @Override
    public ActivityViewVideoBinding createBinding() {
        return ActivityViewVideoBinding.inflate(getLayoutInflater());
    }

    /**
     * Shows the banner, titles the screen with the file name and starts playing the video at
     * EXTRA_VIDEO_PATH.
     */
    @Override
    public void initView() {
        if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsBanner.size() != 0 && ConstantRemote.banner) {
            com.ads.sapp.admob.AdmobManager.getInstance().loadBanner(this, ConstantIdAds.listIDAdsBanner);
            binding.rlBanner.setVisibility(View.VISIBLE);
        } else {
            binding.rlBanner.setVisibility(View.GONE);
        }
        videoPath = getIntent().getStringExtra(EventLogger.EXTRA_VIDEO_PATH);
        binding.txtTitle.setText(new File(videoPath).getName());
        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        // A file URI works here because the player reads the file inside this app's own process;
        // sharing with another app needs the content URI built in shareVideo.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(videoPath))));
        // prepare starts loading the media, and play only marks playback as wanted, so the video
        // starts once enough of it is buffered.
        player.prepare();
        player.play();
    }

    /**
     * Sets up the back, share and delete buttons.
     */
    @Override
    public void initListener() {
        binding.btnBack.setOnClickListener(view -> finish());
        binding.btnShare.setOnClickListener(view -> shareVideo());
        binding.btnDelete.setOnClickListener(view -> showDeleteDialog());
    }

    private void shareVideo() {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths this
        // provider is configured for.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(videoPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI for as long as it handles this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, ""));
    }

    private void showDeleteDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the cancel or the delete button closes it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.btn_cancel_delete).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.btn_delete).setOnClickListener(view -> {
            // Dismissed first, because deleteVideo may finish the activity right away.
            dialog.dismiss();
            deleteVideo();
        });
    }

    /**
     * Up to API 29 the file is deleted at once. From API 30 the system asks the user, and the
     * screen closes in onActivityResult once the delete is granted.
     */
    private void deleteVideo() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            new File(videoPath).delete();
            finish();
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            // The id from VideoScreenActivity.getMediaId is appended to the external video
            // collection URI to name the row to delete.
            uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), VideoScreenActivity.getMediaId(videoPath, this)));
            PendingIntent pi = MediaStore.createDeleteRequest(getContentResolver(), uris);
            try {
                // Request code 1111 is matched in onActivityResult to recognise the answer to this
                // request.
                startIntentSenderForResult(pi.getIntentSender(), 1111, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A declined request leaves the screen and the player as they were.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's decoders and playback threads once the activity is going away.
        player.release();
    }
}
