/*
 * Splash screen that decides, on each launch, whether to ask for ad consent, load ad unit IDs,
 * show an app-open or interstitial ad, and then which screen to open. initScreen first clears the
 * static ID lists in ConstantIdAds and starts a remote config fetch that fills ConstantRemote. It
 * then takes one of three paths chosen by the stored CONSENT_CHECK value: requestConsent, a
 * delayed fetchAds, or a delayed navigateNext. fetchAds fills the lists from the server, and
 * shouldShowOpenSplash picks the open ad or the interstitial. Every success, empty, failure and
 * offline path ends in navigateNext.
 */
package com.valriria.file.video.photo.recovery.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.ads.sapp.admob.AppOpenManager;
import com.google.android.gms.tasks.Task;
import com.valriria.file.video.photo.recovery.ads.AdsModel;
import com.valriria.file.video.photo.recovery.ads.ApiService;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.MyApplication;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.languge.LanguageStartScreenActivity;

import app.binding.SplashBinding;

import base.BaseBindingActivity;

import interstitial.InterstitialAdManager;
import interstitial.InterstitialCallback;

import aderror.AdError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callback.OpenAdCallback;

import consent.ConsentManager;

import utils.EventLogger;
import utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SplashScreenActivity extends BaseBindingActivity<SplashBinding> {
    /**
     * Stays null until showOpenSplash builds it, so onResume passes null to checkSplashOnResume
     * until an open ad has been requested.
     */
    OpenAdCallback openAdCallback;
    /**
     * Set only by requestConsent; onConsentResult reads it, so that method must run only after
     * requestConsent.
     */
    ConsentManager consentManager;

    @Override
    public SplashBinding createBinding() {
        return SplashBinding.inflate(getLayoutInflater());
    }

    /**
     * Left empty; all start-up work is done in initScreen.
     */
    @Override
    public void onReady() {

    }

    @Override
    public void initScreen() {
        // When the launcher starts the app while its task already exists, this extra splash is not
        // the task root and closes at once, so the ad and navigation flow does not run twice.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        // The count stored here is what navigateNext later compares with 1 and with the
        // show_language and show_permission strings.
        AppPrefs.increaseOpenCount(this);
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashScreenActivity.class);
        // The lists must be empty before fetchAds appends to them; otherwise IDs from an earlier
        // run would be repeated.
        resetAdIds();
        if (IsNetWork.haveNetworkConnectionSplash(this)) {
            // The stored value is 0 until onConsentResult writes 1 (consent held) or 2 (no
            // consent). Any other value matches no case below, so nothing is scheduled.
            int state = EventLogger.getInt(this, "CONSENT_CHECK", 0);

            switch (state) {
                case 0:
                    requestConsent();
                    break;
                case 1:

                    MyApplication app = (MyApplication) getApplication();
                    // Consent was already given on an earlier launch, so the SDK is set up without
                    // asking again, and ads are fetched 1.5 s later.
                    app.setupAds();

                    new Handler().postDelayed(this::fetchAds, 1500);
                    break;
                case 2:

                    new Handler().postDelayed(this::navigateNext, 3000);
                    break;
            }
        } else {

            new Handler().postDelayed(this::navigateNext, 3000);
        }
        // This runs alongside the paths above and nothing waits for it. If it has not finished
        // when the ad and routing checks run, they read whatever ConstantRemote held before.
        initRemoteConfig();
    }

    private void requestConsent() {
        // The consent result arrives asynchronously through the lambda; onConsentResult then
        // decides between fetchAds and navigateNext.
        consentManager = ConsentManager.getInstance(getApplicationContext());

        consentManager.setDebug(false);

        consentManager.gatherConsent(this, granted -> {

            onConsentResult(granted);

        });
    }

    private void initRemoteConfig() {
        // A method reference to a static method is passed, so the callback holds no reference to
        // this activity.
        ConstantRemote.initRemoteConfig(SplashScreenActivity::onRemoteConfigFetched);
    }

    private void resetAdIds() {
        // Each list gets a new instance, so code still holding an old list no longer sees the new
        // IDs.
        ConstantRemote.countInterAll = 0;
        ConstantIdAds.listIDAdsOpenSplash = new ArrayList<>();
        ConstantIdAds.listIDAdsInterSplash = new ArrayList<>();
        ConstantIdAds.listIDAdsInterIntro = new ArrayList<>();
        ConstantIdAds.listIDAdsInterPermission = new ArrayList<>();
        ConstantIdAds.listIDAdsInterAll = new ArrayList<>();
        ConstantIdAds.listIDAdsNativeIntro = new ArrayList<>();
        ConstantIdAds.listIDAdsNativeLanguage = new ArrayList<>();
        ConstantIdAds.listIDAdsNativePermission = new ArrayList<>();
        ConstantIdAds.listIDAdsNativeAll = new ArrayList<>();
        ConstantIdAds.listIDAdsBannerCollapsible = new ArrayList<>();
        ConstantIdAds.listIDAdsBanner = new ArrayList<>();
    }

    private void fetchAds() {

        // When the device is offline, the request is skipped and the splash only waits 3 s before
        // navigating.
        if (IsNetWork.haveNetworkConnection(this)){
            try {

                // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure
                // on the main thread, so the no-argument Handlers inside them use the main looper.
                ApiService.apiService.callAdsSplash()
                        .enqueue(new Callback<List<AdsModel>>() {

                            @Override
                            public void onResponse(Call<List<AdsModel>> call, Response<List<AdsModel>> response) {

                                // A null body returns before any list is
                                // filled.
                                if (response.body() == null) return;

                                if (!response.body().isEmpty()) {

                                    for (AdsModel item : response.body()) {

                                        // Each entry is sorted into a list by its name, and
                                        // unknown names are dropped. Two entries named
                                        // inter_splash add two IDs, in response order, to
                                        // listIDAdsInterSplash.
                                        switch (item.getName()) {
                                            case "open_splash" -> ConstantIdAds.listIDAdsOpenSplash.add(item.getAds_id());
                                            case "inter_splash" -> ConstantIdAds.listIDAdsInterSplash.add(item.getAds_id());
                                            case "inter_intro" -> ConstantIdAds.listIDAdsInterIntro.add(item.getAds_id());
                                            case "inter_permission" -> ConstantIdAds.listIDAdsInterPermission.add(item.getAds_id());
                                            case "inter_all" -> ConstantIdAds.listIDAdsInterAll.add(item.getAds_id());
                                            case "native_intro" -> ConstantIdAds.listIDAdsNativeIntro.add(item.getAds_id());
                                            case "native_language" -> ConstantIdAds.listIDAdsNativeLanguage.add(item.getAds_id());
                                            case "native_permission" -> ConstantIdAds.listIDAdsNativePermission.add(item.getAds_id());
                                            case "native_all" -> ConstantIdAds.listIDAdsNativeAll.add(item.getAds_id());
                                            case "banner_collapsible" -> ConstantIdAds.listIDAdsBannerCollapsible.add(item.getAds_id());
                                            case "banner" -> ConstantIdAds.listIDAdsBanner.add(item.getAds_id());
                                        }
                                    }

                                    Log.e("call_api", "open_splash: " + ConstantIdAds.listIDAdsOpenSplash.toString());
                                    Log.e("call_api", "inter_splash: " + ConstantIdAds.listIDAdsInterSplash.toString());
                                    Log.e("call_api", "inter_intro: " + ConstantIdAds.listIDAdsInterIntro.toString());
                                    Log.e("call_api", "inter_permission: " + ConstantIdAds.listIDAdsInterPermission.toString());
                                    Log.e("call_api", "inter_all: " + ConstantIdAds.listIDAdsInterAll.toString());
                                    Log.e("call_api", "native_intro: " + ConstantIdAds.listIDAdsNativeIntro.toString());
                                    Log.e("call_api", "native_language: " + ConstantIdAds.listIDAdsNativeLanguage.toString());
                                    Log.e("call_api", "native_permission: " + ConstantIdAds.listIDAdsNativePermission.toString());
                                    Log.e("call_api", "native_all: " + ConstantIdAds.listIDAdsNativeAll.toString());
                                    Log.e("call_api", "banner_collapsible: " + ConstantIdAds.listIDAdsBannerCollapsible.toString());
                                    Log.e("call_api", "banner: " + ConstantIdAds.listIDAdsBanner.toString());

                                    Log.e("check_net_work", "network: " + IsNetWork.haveNetworkConnection(SplashScreenActivity.this));
                                    // this::showAdOrNavigate refers to the private method of this
                                    // anonymous Callback, not to the activity. The 3 s wait also
                                    // gives the remote config fetch time to finish.
                                    new Handler().postDelayed(this::showAdOrNavigate, 3000);


                                } else {
                                    // An empty list adds nothing to the ID lists and goes straight
                                    // to navigation.
                                    new Handler().postDelayed(this::navigateAfterEmpty, 3000);
                                }
                            }

                            @Override
                            public void onFailure(Call<List<AdsModel>> call, Throwable error) {
                                // A network or parsing failure leaves every list empty and still
                                // navigates after the same 3 s delay.
                                new Handler().postDelayed(this::navigateAfterError, 3000);
                            }

                            private void showAdOrNavigate() {
                                // The split between the two ad types is decided by the remote
                                // rate. Both show methods navigate directly when their own
                                // conditions are not met.
                                if (shouldShowOpenSplash()) {
                                    showOpenSplash();
                                } else {
                                    showInterSplash();
                                }
                            }

                            private void navigateAfterEmpty() {
                                navigateNext();

                            }

                            private void navigateAfterError() {
                                navigateNext();
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
                // Only an exception thrown while building or enqueuing the call lands here;
                // failures after enqueue go to onFailure.
                new Handler().postDelayed(this::navigateNext, 3000);
            }
        }else{
            new Handler().postDelayed(this::navigateNext, 3000);
        }
    }

    private static void onRemoteConfigFetched(Task<Boolean> task) {
        // On failure nothing is assigned, so every ConstantRemote field keeps its earlier value.
        if (task.isSuccessful()) {
            ConstantRemote.open_splash = ConstantRemote.getRemoteConfigBoolean("open_splash");
            ConstantRemote.inter_splash = ConstantRemote.getRemoteConfigBoolean("inter_splash");
            ConstantRemote.show_inter_intro = ConstantRemote.getRemoteConfigBoolean("show_inter_intro");
            ConstantRemote.show_intro = ConstantRemote.getRemoteConfigBoolean("show_intro");
            ConstantRemote.show_inter_permission = ConstantRemote.getRemoteConfigBoolean("show_inter_permission");
            ConstantRemote.show_inter_all = ConstantRemote.getRemoteConfigBoolean("show_inter_all");
            ConstantRemote.inter_all = ConstantRemote.getRemoteConfigString("inter_all");
            ConstantRemote.native_intro = ConstantRemote.getRemoteConfigBoolean("native_intro");
            ConstantRemote.native_language = ConstantRemote.getRemoteConfigBoolean("native_language");
            ConstantRemote.show_language = ConstantRemote.getRemoteConfigString("show_language");
            ConstantRemote.native_permission = ConstantRemote.getRemoteConfigBoolean("native_permission");
            ConstantRemote.show_permission = ConstantRemote.getRemoteConfigString("show_permission");
            ConstantRemote.native_all = ConstantRemote.getRemoteConfigBoolean("native_all");
            ConstantRemote.banner_collapsible = ConstantRemote.getRemoteConfigBoolean("banner_collapsible");
            ConstantRemote.banner = ConstantRemote.getRemoteConfigBoolean("banner");
            ConstantRemote.resume = ConstantRemote.getRemoteConfigBoolean("resume");
            // shouldShowOpenSplash reads the first element of this value as a whole percentage.
            ConstantRemote.rate_aoa_inter_splash = ConstantRemote.getRemoteConfigOpenSplash("rate_aoa_inter_splash");

            Log.e("call_api", "open_splash: " + ConstantRemote.open_splash);
            Log.e("call_api", "inter_splash: " + ConstantRemote.inter_splash);
            Log.e("call_api", "show_inter_intro: " + ConstantRemote.show_inter_intro);
            Log.e("call_api", "show_intro: " + ConstantRemote.show_intro);
            Log.e("call_api", "show_inter_permission: " + ConstantRemote.show_inter_permission);
            Log.e("call_api", "show_inter_all: " + ConstantRemote.show_inter_all);
            Log.e("call_api", "inter_all: " + ConstantRemote.inter_all);
            Log.e("call_api", "native_intro: " + ConstantRemote.native_intro);
            Log.e("call_api", "native_language: " + ConstantRemote.native_language);
            Log.e("call_api", "show_language: " + ConstantRemote.show_language);
            Log.e("call_api", "native_permission: " + ConstantRemote.native_permission);
            Log.e("call_api", "show_permission: " + ConstantRemote.show_permission);
            Log.e("call_api", "native_all: " + ConstantRemote.native_all);
            Log.e("call_api", "banner_collapsible: " + ConstantRemote.banner_collapsible);
            Log.e("call_api", "banner: " + ConstantRemote.banner);
            Log.e("call_api", "resume: " + ConstantRemote.resume);
            Log.e("call_api", "rate_aoa_inter_splash: " + ConstantRemote.rate_aoa_inter_splash);

        }

    }

    private boolean shouldShowOpenSplash() {

        // The default is true, so any exception below, such as a null or empty list or a
        // non-numeric first element, selects the open ad.
        boolean show = true;

        try {
            int percent = Integer.parseInt(ConstantRemote.rate_aoa_inter_splash.get(0));

            // nextInt(99) returns 0 to 98, so random falls in 1 to 99.
            int random = new Random().nextInt(99) + 1;

            // With percent 30, draws 1 to 30 keep the open ad and 31 to 99 switch to the
            // interstitial. A percent of 99 or more always keeps the open ad, and 0 or less never
            // does.
            if (random > percent) show = false;

        } catch (Exception ignored) {
        }

        return show;
    }

    private void onConsentResult(boolean granted) {

        // The SDK is set up only when consent was granted and the manager allows ad requests,
        // before ads are fetched further down.
        if (granted && consentManager.canRequestAds()) {

            MyApplication app = (MyApplication) getApplication();
            app.setupAds();
        }

        // The stored flag follows hasConsent, not the granted argument, and decides which case
        // initScreen takes on the next launch.
        boolean ready = ConsentManager.hasConsent(this);

        if (ready) {

            EventLogger.putInt(this, "CONSENT_CHECK", 1);

        } else {

            EventLogger.putInt(this, "CONSENT_CHECK", 2);
        }

        // load ads
        if (ready && consentManager.canRequestAds()) {

            // fetchAds is called directly here, without the 1.5 s delay used in initScreen case 1.
            fetchAds();

        } else {

            // Without consent or permission to request ads, no ad IDs are fetched, and only
            // navigation follows.
            new Handler().postDelayed(this::navigateNext, 1500);
        }
    }

    private void showInterSplash() {

        // The interstitial is loaded only when the device is online, at least one inter_splash ID
        // arrived and the remote flag is on; otherwise navigation happens at once.
        if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsInterSplash.size() != 0 && ConstantRemote.inter_splash) {
            // The next action, a load failure and a show failure each end in navigateNext, so the
            // splash moves on whether or not an ad appears.
            InterstitialAdManager.getInstance().loadSplashInterstitial(this, ConstantIdAds.listIDAdsInterSplash, 15 * 1000, 3500, new InterstitialCallback() {

                @Override
                public void onNextAction() {
                    super.onNextAction();
                    navigateNext();
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    super.onAdFailedToLoad(adError);
                    navigateNext();
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    super.onAdFailedToShow(adError);
                    navigateNext();
                }
            });
        } else {
            navigateNext();
        }
    }

    private void showOpenSplash() {
        // The open ad needs the same three conditions as the interstitial: network, a non-empty
        // open_splash list and the open_splash flag.
        if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsOpenSplash.size() != 0 && ConstantRemote.open_splash) {
            // The callback is kept in the field so onResume can give it to checkSplashOnResume
            // after the user returns during the ad.
            openAdCallback = new OpenAdCallback() {
                @Override
                public void onNextAction() {
                    super.onNextAction();
                    navigateNext();
                }
            };
            AppOpenManager.getInstance().loadSplashOpenAd(this, ConstantIdAds.listIDAdsOpenSplash, true, openAdCallback);
        } else {
            navigateNext();
        }
    }


    public void navigateNext() {
        // App resume ads were turned off for this activity in initScreen; here the remote resume
        // flag decides for the rest of the app.
        if (ConstantRemote.resume) {
            AppOpenManager.getInstance().enableAppResume();
        } else {
            AppOpenManager.getInstance().disableAppResume();
        }

        // The first open always shows the language screen. The checks below run in order, and the
        // first match wins.
        if (AppPrefs.getOpenCount(this) == 1) {
            openActivity(LanguageStartScreenActivity.class, null);
        } else if (ConstantRemote.show_language.contains(String.valueOf(AppPrefs.getOpenCount(this)))) {
            openActivity(LanguageStartScreenActivity.class, null);
        } else if (ConstantRemote.show_intro) {
            openActivity(IntroScreenActivity.class, null);
        } else if (!hasPermission()) {
            openActivity(PermissionScreenActivity.class, null);
        } else if (ConstantRemote.show_permission.contains(String.valueOf(AppPrefs.getOpenCount(this)))) {
            openActivity(PermissionScreenActivity.class, null);
        } else {
            openActivity(HomeScreenActivity.class, null);
        }
        // Closing this activity and those below it in the task keeps back navigation from
        // returning to the splash.
        finishAffinity();
    }

    /**
     * Back presses are ignored, so the user cannot leave the splash before navigateNext runs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // The splash callback is removed before the activity is torn down.
        AppOpenManager.getInstance().removeSplashCallback();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // openAdCallback is null until showOpenSplash has run.
        AppOpenManager.getInstance().checkSplashOnResume(this, openAdCallback, 1000);
        super.onResume();
    }
}
