package com.valriria.file.video.photo.recovery.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.RestoreResultBinding;

import com.ads.sapp.admob.AdmobManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.audio.AlbumAudioScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.audio.AudioScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.photo.AlbumPhotoScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.photo.PhotosScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.video.AlbumVideoScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.video.VideoScreenActivity;

import adcallback.NativeAdListener;

import base.BaseBindingActivity;

import utils.FileUtils;

/**
 * Shows how many files were restored. The type comes from the "type" extra (0 photo, 1 video, 2
 * audio) and the count from "value".
 */
public class RestoreResultScreenActivity extends BaseBindingActivity<RestoreResultBinding> {

    /**
     * Method to inflate the binding layout.
     *
     * @return the inflated binding for RestoreResult.
     */
    @Override
    public RestoreResultBinding createBinding() {
        return RestoreResultBinding.inflate(getLayoutInflater());
    }

    String restoreFolderPath = "";
    /**
     * Missing extras default to 0, which shows a photo result with a count of 0.
     */
    int resultType = 0;
    int resultCount = 0;

    /**
     * Handles the back button click event for the photo result screen.
     * Sets the photoListLayout visibility to gone and navigates back to the previous screen.
     *
     * @param view The view that was clicked.
     */
    private void hidePhotoBanner(View view) {
        // Expects PhotosScreenActivity to have set photoListLayout, so this back handler assumes
        // the screen was reached from the photo flow.
        PhotosScreenActivity.photoListLayout.setVisibility(View.GONE);
        onBackPressed();

    }

    /**
     * Hides the video result banner and navigates back to the previous activity.
     *
     * @param view The back button view.
     */
    private void hideVideoBanner(View view) {
        VideoScreenActivity.contentLayout.setVisibility(View.GONE);
        onBackPressed();

    }

    /**
     * Handles the click event of the back button for audio result screen.
     * It hides the audio result banner and navigates back to the previous screen.
     *
     * @param view The view that triggered the click event.
     */
    private void hideAudioBanner(View view) {
        AudioScreenActivity.optionsLayout.setVisibility(View.GONE);
        onBackPressed();

    }

    /**
     * Handles the click event for returning home.
     * It resets the cached data for the appropriate file type and opens the home screen.
     *
     * @param view The view that was clicked.
     */
    private void onViewFilesClicked(View view) {
        // Any type other than 0 or 1 lands in the audio branch here, although initListener only
        // matches 0, 1 and 2 exactly.
        if (resultType == 0) {
            // Only the restored type's cached album list and flag are reset. The other two types
            // keep theirs.
            AlbumPhotoScreenActivity.needsRescan = Boolean.FALSE;
            AlbumPhotoScreenActivity.albumFolders.clear();
        } else if (resultType == 1) {
            AlbumVideoScreenActivity.needsRefresh =Boolean.FALSE;
            AlbumVideoScreenActivity.albums.clear();
        } else {
            AlbumAudioScreenActivity.reloadRequested =Boolean.FALSE;
            AlbumAudioScreenActivity.folderList.clear();
        }
        // CLEAR_TOP closes the recovery screens between this one and the home screen below them.
        finish();
        startActivity(new Intent(RestoreResultScreenActivity.this, HomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Initializes the activity and sets up necessary data from the intent.
     */
    @Override
    public void initView() {
        loadNativeAd();
        // initListener reads resultType, so it depends on initView having run first.
        resultType = getIntent().getIntExtra("type", 0);
        resultCount = getIntent().getIntExtra("value", 0);
    }

    /**
     * Configures the UI based on the result type (photo, video, audio).
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        // The singular string is used only for a count of exactly 1. A count of 0 takes the
        // plural, for example "0" plus txt_images_result. A type outside 0 to 2 leaves the
        // layout's default texts and no back listener.
        if (resultType == 0) {
            binding.titleResult.setText(R.string.title_photo_recovery);
            binding.doneImage.setImageResource(R.drawable.imgv);
            if (resultCount == 1) {

                binding.statusText.setText(resultCount + " " + getString(R.string.txt_image_result));
            } else {
                binding.statusText.setText(resultCount + " " + getString(R.string.txt_images_result));
            }
            restoreFolderPath = FileUtils.getFolderPath(this, getString(R.string.restore_folder_path_photo));
            binding.backButton.setOnClickListener(view -> hidePhotoBanner(view));
        }
        if (resultType == 1) {
            binding.titleResult.setText(R.string.title_video_recovery);
            binding.doneImage.setImageResource(R.drawable.videoresult);
            if (resultCount == 1) {
                binding.statusText.setText(resultCount + " " + getString(R.string.txt_video_result));
            } else {
                binding.statusText.setText(resultCount + " " + getString(R.string.txt_videos_result));
            }
            restoreFolderPath = FileUtils.getFolderPath(this, getString(R.string.restore_folder_path_video));
            binding.backButton.setOnClickListener(view -> hideVideoBanner(view));
        }
        if (resultType == 2) {
            binding.titleResult.setText(R.string.title_audio_recovery);
            binding.doneImage.setImageResource(R.drawable.audioresult);
            if (resultCount == 1) {

                binding.statusText.setText(resultCount + " " + getString(R.string.txt_audio_result));
            } else {
                binding.statusText.setText(resultCount + " " + getString(R.string.txt_audios_result));
            }
            restoreFolderPath = FileUtils.getFolderPath(this, getString(R.string.restore_folder_path_audio));
            binding.backButton.setOnClickListener(view -> hideAudioBanner(view));
        }
        binding.homeBack.setOnClickListener(view -> onViewFilesClicked(view));
    }

    /**
     * Loads a large native ad to display on this screen if the network is available and ads are configured.
     */
    public void loadNativeAd() {
        try {
            // Uses the shared "all" native ad ids and flag rather than ids specific to this
            // screen.
            if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsNativeAll.size() != 0 && ConstantRemote.native_all) {
                AdmobManager.getInstance().loadNativeAd(this, ConstantIdAds.listIDAdsNativeAll, new NativeAdListener() {
                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {

                        binding.nativeRestoreResult.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        NativeAdView adView = (NativeAdView) LayoutInflater.from(RestoreResultScreenActivity.this).inflate(R.layout.layout_native_show_large, null);
                        binding.nativeRestoreResult.removeAllViews();
                        binding.nativeRestoreResult.addView(adView);
                        AdmobManager.getInstance().populateNativeAd(nativeAd, adView);
                    }
                });
            } else {
                binding.nativeRestoreResult.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
            binding.nativeRestoreResult.setVisibility(View.GONE);

        }

    }

    /**
     * Handles the back press action.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Handles actions when an item in the options menu is selected.
     *
     * @param item  The selected menu item.
     * @return true if the item was handled, otherwise false.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow uses the same back handling, and the item still falls through to
        // super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
