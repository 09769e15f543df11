/*
 * Shows a privacy policy page in a WebView when the connectivity check passes and a no-internet
 * layout otherwise, with both the on-screen back button and system back closing the screen;
 * app-open resume handling is turned off for this activity when its views are set up.
 */
package com.valriria.file.video.photo.recovery.ui.activity.policy;

import android.view.View;

import com.ads.sapp.admob.AppOpenManager;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;

import base.BaseBindingActivity;

import app.binding.PolicyBinding;

public class PolicyActivity extends BaseBindingActivity<PolicyBinding> {

    String privacyPolicyUrl = "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/Privacy%20Policy%20.html?alt=media&token=YOUR_STORAGE_TOKEN";

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(this::onBackButtonClicked);
    }
    private void onBackButtonClicked(View view) {
        // Routes the button through onBackPressed so both ways out share one path that ends in
        // finish().
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void initView() {
        AppOpenManager.getInstance().disableAppResumeWithActivity(PolicyActivity.class);


        if (IsNetWork.haveNetworkConnectionSplash(this)) {
            // JavaScript is enabled before loadUrl so that the page's scripts can run on its first
            // load.
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.loadUrl(privacyPolicyUrl);
            binding.webView.setVisibility(View.VISIBLE);
            binding.noInternetLayout.setVisibility(View.GONE);
        } else {
            binding.webView.setVisibility(View.GONE);
            binding.noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PolicyBinding createBinding() {
        return PolicyBinding.inflate(getLayoutInflater());
    }
}
