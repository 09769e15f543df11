package com.valriria.file.video.photo.recovery.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import app.binding.PermissionBinding;

import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.admob.AdmobManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;

import adcallback.NativeAdListener;

import adunit.InterstitialAd;

import base.BaseBindingActivity;

import interstitial.InterstitialAdManager;
import interstitial.InterstitialCallback;

import utils.EventLogger;

/**
 * Requests media storage permission. Continue opens the home screen whether or not permission was
 * granted, possibly after an interstitial.
 */
public class PermissionScreenActivity extends BaseBindingActivity<PermissionBinding> {

    /**
     * Method to inflate the binding layout.
     *
     * @return the inflated binding for Permission.
     */
    @Override
    public PermissionBinding createBinding() {
        return PermissionBinding.inflate(getLayoutInflater());
    }

    /**
     * Both Allow taps and denial results increment this. From 0: the first tap makes 1 and shows
     * the dialog, a denial makes 2, and the next tap makes 3 and opens system settings instead. It
     * starts at 0 for every new instance of the screen.
     */
    private int deniedCount = 0;
    InterstitialAd interstitialAd;

    /**
     * Opens the home screen and finishes the current activity.
     */
    private void openHome() {

        // finishAffinity means back from the home screen does not return here.
        startActivity(new Intent(this, HomeScreenActivity.class));
        finishAffinity();
    }

    /**
     * Handles the click event for the "Allow" button.
     * If permission is not granted, requests the necessary storage permissions,
     * or opens the app settings after repeated attempts.
     *
     * @param view The view that was clicked.
     */
    private void onAllowClicked(View view) {
        // Once permission is granted, Allow does nothing.
        if (!isPermissionGranted()) {
            deniedCount += 1;
            if (deniedCount < 3) {

                // From API 33, storage reads are split into per-media permissions. Older versions
                // use READ/WRITE_EXTERNAL_STORAGE. Request code 100 must match the check in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(PermissionScreenActivity.this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, 100);
                } else {
                    ActivityCompat.requestPermissions(PermissionScreenActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

                }
            } else {
                // Runs before startActivity, so it takes effect before the app moves to the system
                // settings page.
                AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionScreenActivity.class);
                Intent intent = new Intent();
                // Opens this app's details page, where permissions can be granted by hand.
                // onResume refreshes the indicator when the user returns.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            }
        }
    }
    /**
     * Handles the click event for the "Continue" button.
     * If network is available and interstitial ad is loaded, shows the ad.
     * Once the ad is shown, proceeds to open the home screen.
     *
     * @param view The view that was clicked.
     */
    private void onContinueClicked(View view) {
        // Same gating as the intro screen. Every path that does not show the ad still opens the
        // home screen.
        if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsInterPermission.size() != 0 && ConstantRemote.show_inter_permission) {
            try {
                if (interstitialAd != null) {
                    InterstitialAdManager.getInstance().showInterstitial(this, interstitialAd, new InterstitialCallback() {
                        @Override
                        public void onNextAction() {
                            openHome();
                        }
                    }, true);
                } else {
                    openHome();
                }
            } catch (Exception e) {
                openHome();
            }
        } else {
            openHome();
        }
    }

    /**
     * Loads an interstitial ad for the permission screen.
     */
    private void loadInterstitialAd() {
        if (IsNetWork.haveNetworkConnection(this) && interstitialAd == null && ConstantIdAds.listIDAdsInterPermission.size() != 0 && ConstantRemote.show_inter_permission) {
            interstitialAd = InterstitialAdManager.getInstance().loadInterstitial(this, ConstantIdAds.listIDAdsInterPermission);
        }
    }

    /**
     * Sets up click listeners for the "Allow" and "Continue" buttons.
     */
    @Override
    public void initListener() {
        binding.allow.setOnClickListener(view -> onAllowClicked(view));
        binding.btnContinue.setOnClickListener(view -> onContinueClicked(view));
    }

    /**
     * Initializes the view for the Permission screen.
     * Loads interstitial and native ads, and sets the initial permission status indicator.
     */
    @Override
    public void initView() {
        loadInterstitialAd();
        loadNativeAd();
        // Indicator rule, shared with onRequestPermissionsResult and onResume: allow1 when
        // granted, allow otherwise.
        if (isPermissionGranted()) {
            binding.imgCheck.setImageResource(R.drawable.allow1);
        } else {
            binding.imgCheck.setImageResource(R.drawable.allow);
        }
    }

    /**
     * Loads and displays a large native ad if network is available and ads are enabled.
     * Hides the ad view if the network or ad is unavailable.
     */
    public void loadNativeAd() {
        try {
            if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsNativePermission.size() != 0 && ConstantRemote.native_permission) {
                AdmobManager.getInstance().loadNativeAd(this, ConstantIdAds.listIDAdsNativePermission, new NativeAdListener() {
                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                        // INVISIBLE keeps the container's space, so the layout does not shift when
                        // no ad appears.
                        binding.nativePermission.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        NativeAdView adView = (NativeAdView) LayoutInflater.from(PermissionScreenActivity.this).inflate(R.layout.layout_native_show_large, null);
                        binding.nativePermission.removeAllViews();
                        binding.nativePermission.addView(adView);

                        AdmobManager.getInstance().populateNativeAd(nativeAd, adView);
                    }
                });
            } else {

                binding.nativePermission.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.nativePermission.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This method handles the back button press event. It finishes all the activities
     * of this task.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * Handles the result of the permission request.
     * If permission is granted, update the UI accordingly. If denied, increment and store the denied count.
     *
     * @param requestCode  The request code passed in requestPermissions().
     * @param permissions  The requested permissions.
     * @param grantResults The results of the permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the first result is checked: READ_MEDIA_IMAGES on API 33 and up,
            // READ_EXTERNAL_STORAGE below that. An empty result array, as from an interrupted
            // request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.imgCheck.setImageResource(R.drawable.allow1);
            } else {
                // This second increment per denial is why only one system dialog appears before
                // Allow switches to the settings page.
                deniedCount++;
                EventLogger.putInt(this, EventLogger.KEY_DENIED_COUNT, deniedCount);
                binding.imgCheck.setImageResource(R.drawable.allow);

            }
        }
    }

    /**
     * When the activity resumes, it checks if the permissions are granted and updates the UI accordingly.
     * It also checks if the app open ad should be shown based on remote settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume so that coming back from the settings page updates the
        // indicator.
        if (isPermissionGranted()) {
            binding.imgCheck.setImageResource(R.drawable.allow1);
        } else {
            binding.imgCheck.setImageResource(R.drawable.allow);
        }
        // Chosen on each resume, so a change to ConstantRemote.resume applies the next time this
        // screen returns to the foreground.
        if (ConstantRemote.resume) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(PermissionScreenActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionScreenActivity.class);
        }
    }
}
