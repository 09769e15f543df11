/*
 * Displays one photo file, whose path arrives as an intent extra, and lets the user share it
 * through a FileProvider URI or delete it after a confirm dialog. How deletion works depends on
 * the platform level. On API 29 and below the file is removed directly. On API 30 and up, the
 * MediaStore id from getMediaIdForPath feeds a system delete request, and the screen finishes only
 * when onActivityResult reports that the request was granted. photoPath, set in initView, is the
 * state that every action reads.
 */
package com.valriria.file.video.photo.recovery.ui.activity.viewPhoto;

import android.app.Dialog;
import android.app.PendingIntent;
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
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;

import app.binding.ViewPhotoBinding;

import base.BaseBindingActivity;

import java.io.File;
import java.util.ArrayList;

import utils.EventLogger;

/**
 * Shows one restored photo, with share and delete.
 */
public class ViewPhotoScreenActivity extends BaseBindingActivity<ViewPhotoBinding> {
    /**
     * Set once from the intent in initView; share and delete both read it, so they depend on
     * initView having run first.
     */
    String photoPath;

    /**
     * Looks up the MediaStore images id of the file at the given path. With several matches the
     * last row wins, and with none, or a null cursor, the result is 0.
     */
    public static long getMediaIdForPath(String path, Context ctx) {
        ContentResolver cr = ctx.getContentResolver();
        Uri uri = MediaStore.Images.Media.getContentUri("external");
        // Matches on the _data column, which holds the file's absolute path, so path must be
        // written exactly as MediaStore stored it.
        Cursor cursor = cr.query(uri, new String[]{"_id"}, "_data" + "=?", new String[]{path}, null);
        long mediaId = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The id is read as text and parsed. Each row overwrites the one before, so rows
                // with ids 12 and 40 give 40.
                mediaId = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
            }
            cursor.close();
        }
        return mediaId;
    }

    /**
     * Method to inflate the binding layout.
     *
     * @return the inflated binding for ViewPhotoBinding.
     */
    @Override
    public ViewPhotoBinding createBinding() {
        return ViewPhotoBinding.inflate(getLayoutInflater());
    }

    /**
     * Shows the banner and the photo at EXTRA_PHOTO_PATH, titled with its file name.
     */
    @Override
    public void initView() {
        if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsBanner.size() != 0 && ConstantRemote.banner) {
            com.ads.sapp.admob.AdmobManager.getInstance().loadBanner(this, ConstantIdAds.listIDAdsBanner);
            binding.bannerContainer.setVisibility(View.VISIBLE);
        } else {
            binding.bannerContainer.setVisibility(View.GONE);
        }
        photoPath = getIntent().getStringExtra(EventLogger.EXTRA_PHOTO_PATH);
        binding.titleText.setText(new File(photoPath).getName());
        // Glide loads and decodes the file off the main thread and then puts the result into
        // imageView.
        Glide.with(this).load(new File(photoPath)).into(binding.imageView);
    }

    /**
     * Sets up the back, share and delete buttons.
     */
    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(view -> finish());
        binding.shareButton.setOnClickListener(view -> sharePhoto());
        binding.deleteButton.setOnClickListener(view -> showDeleteDialog());
    }

    private void sharePhoto() {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths this
        // provider is configured for.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(photoPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to the content URI, which it could not open
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, ""));
    }

    private void showDeleteDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or a tap outside cannot close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.btn_cancel_delete).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.btn_delete).setOnClickListener(view -> {
            // Dismissed before deleting, because deletePhoto may finish the activity, and a dialog
            // still showing at that point would leak its window.
            dialog.dismiss();
            deletePhoto();
        });
    }

    /**
     * Up to API 29 the file is deleted at once. From API 30 the system asks the user, and the
     * screen closes in onActivityResult once the delete is granted.
     */
    private void deletePhoto() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            new File(photoPath).delete();
            finish();
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            // The id from getMediaIdForPath is appended to the external images collection URI to
            // name the single row to delete.
            uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), getMediaIdForPath(photoPath, this)));
            // createDeleteRequest exists only from API 30, which is why this branch alone reaches
            // it. It returns a PendingIntent for the system's confirmation screen.
            PendingIntent pi = MediaStore.createDeleteRequest(getContentResolver(), uris);
            try {
                // Request code 1111 links the user's answer to the check in onActivityResult.
                startIntentSenderForResult(pi.getIntentSender(), 1111, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other answer, such as the user declining, leaves the screen open on the same photo.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
