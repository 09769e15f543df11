/*
 * Shows the language picker together with an optional native ad; Done logs and saves the chosen
 * code, then moves on to IntroScreenActivity. The list is built in a fixed order, and the saved
 * language is then moved to the top. Taps on the adapter update selectedLanguage through
 * setCurrentLanguage, and onDoneClick persists that value. The ad is loaded only when there is a
 * network, at least one ad ID and the remote flag is on; otherwise its container is hidden.
 */
package com.valriria.file.video.photo.recovery.ui.activity.languge;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ads.sapp.admob.AdmobManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.IntroScreenActivity;

import adapter.LanguageAdapter;

import base.BaseBindingActivity;

import app.binding.LanguageStartBinding;

import adcallback.NativeAdListener;

import model.LanguageItem;

import utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static utils.EventLogger.languageEvent;
import static utils.EventLogger.logEvent;

public class LanguageStartScreenActivity extends BaseBindingActivity<LanguageStartBinding> {

    List<LanguageItem> list;
    String selectedLanguage;

    @Override
    public LanguageStartBinding createBinding() {
        return LanguageStartBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole task, not just this screen, so no earlier activity in the stack is
        // shown.
        finishAffinity();
    }

    @Override
    public void setListeners() {
        binding.done.setOnClickListener(this::onDoneClick);
    }

    @Override
    public void initViews() {
        // Runs before the list is built; every outcome of loadNativeAd touches only the nativeLang
        // container.
        loadNativeAd();
        selectedLanguage = Locale.getDefault().getLanguage();
        initLanguages();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LanguageAdapter adapter = new LanguageAdapter(list, this::setCurrentLanguage, this);

        // Replaces the device locale with the saved code, which becomes both the highlighted row
        // and the value Done saves if nothing is tapped.
        adapter.setSelectedLanguage(selectedLanguage = ActivityUtils.getLanguage(getBaseContext()));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initLanguages() {
        list = new ArrayList<>();
        // If this code matches no entry, the loop below changes nothing and the list keeps the
        // order written here.
        String savedLanguage = ActivityUtils.getLanguage(getBaseContext());

        list.add(new LanguageItem("China", "zh"));
        list.add(new LanguageItem("English", "en"));
        list.add(new LanguageItem("French", "fr"));
        list.add(new LanguageItem("German", "de"));
        list.add(new LanguageItem("Hindi", "hi"));
        list.add(new LanguageItem("Indonesia", "in"));
        list.add(new LanguageItem("Portuguese", "pt"));
        list.add(new LanguageItem("Spanish", "es"));

        // Move the saved language to the top of the list
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(savedLanguage)) {
                // Example with "fr" at index 2: inserting at 0 gives fr, zh, en, fr, de, … and
                // shifts the old "fr" to index 3.
                list.add(0, list.get(i));
                // i + 1 is the old copy's new index after the insert, so the list returns to eight
                // entries. For "zh" at index 0, the add and the remove leave the list as it was.
                list.remove(i + 1);
            }
        }
    }

    private void setCurrentLanguage(String code) {
        selectedLanguage = code;
    }

    private void onDoneClick(View view) {
        logEvent(this, languageEvent, selectedLanguage);
        ActivityUtils.saveLanguage(getBaseContext(), selectedLanguage);

        Intent intent = new Intent(this, IntroScreenActivity.class);
        startActivity(intent);
        // Unlike onBackPressed, only this screen is closed, so the task below stays.
        finish();
    }

    public void loadNativeAd() {
        try {
            // All three checks must pass before a request is made; if any fails, the ad area is
            // hidden entirely instead of left blank.
            if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsNativeLanguage.size() != 0 && ConstantRemote.native_language) {
                AdmobManager.getInstance().loadNativeAd(this, ConstantIdAds.listIDAdsNativeLanguage, new NativeAdListener() {
                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                        // On failure the container is emptied but stays visible.
                        binding.nativeLang.removeAllViews();
                    }

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        NativeAdView adView = (NativeAdView) LayoutInflater.from(LanguageStartScreenActivity.this).inflate(R.layout.layout_native_show_large, null);

                        // Clearing first keeps at most one ad view inside the container.
                        binding.nativeLang.removeAllViews();

                        binding.nativeLang.addView(adView);
                        AdmobManager.getInstance().populateNativeAd(nativeAd, adView);

                    }
                });
            } else {
                binding.nativeLang.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception during the request is printed and leaves the container empty; the
            // screen itself keeps working.
            e.printStackTrace();
            binding.nativeLang.removeAllViews();
        }
    }
}
