package com.valriria.file.video.photo.recovery.ui.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.binding.IntroBinding;

import com.ads.sapp.admob.AdmobManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;

import adapter.IntroPagerAdapter;

import adcallback.NativeAdListener;

import adunit.InterstitialAd;

import base.BaseBindingActivity;

import interstitial.InterstitialAdManager;
import interstitial.InterstitialCallback;

import utils.AppPrefs;

/**
 * Three-slide onboarding. The last slide swaps Next for Get Started, which may show an
 * interstitial and then routes to the permission or home screen.
 */
public class IntroScreenActivity extends BaseBindingActivity<IntroBinding> {

    /**
     * Method to inflate the binding layout.
     *
     * @return the inflated binding for IntroScreen.
     */
    @Override
    public IntroBinding createBinding() {
        return IntroBinding.inflate(getLayoutInflater());
    }

    int currentPage = 0;
    String[] titles;
    String[] descriptions;
    ImageView[] dots = null;
    InterstitialAd interstitialAd;
    /**
     * Updates the slide content based on the given position.
     * Updates the title, description, and dot indicators for the current slide.
     *
     * @param position The current slide position.
     */
    @SuppressLint("SetTextI18n")
    private void updateSlide(int position) {
        // position must be 0 to 2, because titles, descriptions and dots each hold exactly three
        // entries. The pager adapter must produce the same number of pages.
        binding.tvTitle.setText(titles[position]);
        binding.tvContent.setText(descriptions[position]);

        // The bound 3 must match the dots array. Adding a slide means changing this loop, both
        // text arrays and the button rule below.
        for (int i = 0; i < 3; i++) {
            if (i == position) {

                dots[i].setImageResource(R.drawable.rectangle);
            } else {

                dots[i].setImageResource(R.drawable.rectangle1);
            }
        }
        // Only positions 0 to 2 are handled. Any other position leaves both buttons as they were.
        if (position == 0 || position == 1) {
            binding.btnNext.setVisibility(View.VISIBLE);
            binding.btnStart.setVisibility(View.GONE);
        } else if (position == 2) {
            binding.btnNext.setVisibility(View.GONE);
            binding.btnStart.setVisibility(View.VISIBLE);
        }
    }
    /**
     * This method updates the current page of the ViewPager.
     *  It moves to the next intro page when the "Next" button is clicked.
     */
    private void goToNextPage(View view) {
        // Next is hidden on the last slide, so this normally moves from slide 0 to 1 or from 1 to
        // 2.
        binding.viewPager2.setCurrentItem(binding.viewPager2.getCurrentItem() + 1);
    }

    /**
     * Handles the "Get Started" button click event.
     * If the network is available and an interstitial ad is loaded, shows the ad.
     * Once the ad is shown, navigates to the next screen.
     * @param view The view that was clicked.
     */
    private void onGetStartedClicked(View view) {
        // The ad is attempted only when the network is up, intro ad ids exist and the remote flag
        // is on. Every other path still navigates, including a null ad or an exception while
        // showing, so the user is never left on this screen.
        if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsInterIntro.size() != 0 && ConstantRemote.show_inter_intro) {
            try {
                if (interstitialAd != null) {
                    InterstitialAdManager.getInstance().showInterstitial(this, interstitialAd, new InterstitialCallback() {
                        @Override
                        public void onNextAction() {
                            // Navigation waits for this callback, so the next screen opens only
                            // after the ad flow ends.
                            navigateToNextScreen();
                        }
                    }, true);
                } else {
                    navigateToNextScreen();
                }
            } catch (Exception e) {
                navigateToNextScreen();
            }
        } else {
            navigateToNextScreen();
        }
    }

    /**
     * Loads an interstitial ad for the intro screen.
     */
    private void loadInterstitialAd() {
        // The null check stops a second load if initView runs again while an ad is already held.
        if (IsNetWork.haveNetworkConnection(this) && interstitialAd == null && ConstantIdAds.listIDAdsInterIntro.size() != 0 && ConstantRemote.show_inter_intro) {
            interstitialAd = InterstitialAdManager.getInstance().loadInterstitial(this, ConstantIdAds.listIDAdsInterIntro);
        }
    }

    /**
     * Sets up click listeners for the "Next" and "Get Started" buttons.
     */
    @Override
    public void initListener() {
        binding.btnNext.setOnClickListener(view -> goToNextPage(view));
        binding.btnStart.setOnClickListener(view -> onGetStartedClicked(view));
    }

    /**
     * Initializes the view for the Intro screen.
     * Loads the interstitial and native ads.
     * Sets up the ViewPager with the intro slides and dot indicators.
     */
    @Override
    public void initView() {
        // Ads are requested before the slides are built, so loading overlaps with the view setup.
        loadInterstitialAd();
        loadNativeAd();
        dots = new ImageView[3];
        dots[0] = findViewById(R.id.cricle_1);
        dots[1] = findViewById(R.id.cricle_2);
        dots[2] = findViewById(R.id.cricle_3);
        titles = new String[]{getResources().getString(R.string.file_recovery), getResources().getString(R.string.file_scanning), getResources().getString(R.string.file_share)};
        descriptions = new String[]{getResources().getString(R.string.tvcontent_photo), getResources().getString(R.string.tvcontent_scanning), getResources().getString(R.string.tvcontent_share)};
        IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter(this);
        binding.viewPager2.setAdapter(introPagerAdapter);
        // This listener only reacts to page changes, so onStart renders the first slide itself.
        binding.viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag this holds the leftmost visible page, which can be the page being
                // left rather than the one that ends up selected.
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {
                updateSlide(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Navigates to the next screen, which is either the Permission screen or the Home screen
     * based on whether permissions are granted and the current state of the app.
     */
    public void navigateToNextScreen() {
        // With an open count of 1 or less, the permission screen always opens. Later opens go
        // there when permission is missing or when the remote list matches. Otherwise the home
        // screen opens.
        if (AppPrefs.getOpenCount(this) > 1) {
            if (!isPermissionGranted()) {
                launchActivity(PermissionScreenActivity.class, null);
            } else {
                // contains() compares whole entries of the list, so a fetched "2,13" matches
                // counts 2 and 13, not 3.
                if (ConstantRemote.show_permission.contains(String.valueOf(AppPrefs.getOpenCount(this)))) {
                    launchActivity(PermissionScreenActivity.class, null);
                } else {
                    launchActivity(HomeScreenActivity.class, null);
                }
            }
        } else {
            launchActivity(PermissionScreenActivity.class, null);
        }
        // Clears this activity and those below it in the task, so back from the next screen leaves
        // the app instead of returning to the intro.
        finishAffinity();

    }

    /**
     * Loads and displays a small native ad to the intro screen if network is available
     * and ads are enabled.
     * If the network or ads are unavailable, hides the ad view.
     */
    public void loadNativeAd() {
        try {
            if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsNativeIntro.size() != 0 && ConstantRemote.native_intro) {
                AdmobManager.getInstance().loadNativeAd(this, ConstantIdAds.listIDAdsNativeIntro, new NativeAdListener() {
                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                        // A failed load only empties the container and leaves it visible, unlike
                        // the no-network branch, which hides it.
                        binding.nativeIntro.removeAllViews();
                    }


                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        NativeAdView adView = (NativeAdView) LayoutInflater.from(IntroScreenActivity.this).inflate(R.layout.layout_native_show_small, null);
                        // Emptying the container first keeps at most one ad view in it if the load
                        // callback fires more than once.
                        binding.nativeIntro.removeAllViews();
                        binding.nativeIntro.addView(adView);

                        AdmobManager.getInstance().populateNativeAd(nativeAd, adView);
                    }
                });
            } else {
                binding.nativeIntro.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.nativeIntro.removeAllViews();
        }
    }

    /**
     * This method handles the back button press event. It finishes all the activities
     * of this task.
     */
    @Override
    public void onBackPressed() {
        // Back exits the whole task rather than returning to the screen that launched the intro.
        finishAffinity();
    }

    /**
     * This method is called when the activity starts. It updates the slide content
     * and the active dot according to the current page.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies text, dots and buttons for the pager's current page each time the screen
        // becomes visible, including the first page.
        updateSlide(binding.viewPager2.getCurrentItem());
    }
}
