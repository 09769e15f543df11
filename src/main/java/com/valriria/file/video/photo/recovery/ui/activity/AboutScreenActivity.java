package com.valriria.file.video.photo.recovery.ui.activity;

import android.content.Intent;
import android.view.View;

import binding.AboutBinding;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ui.activity.policy.PolicyActivity;

import base.BaseBindingActivity;

public class AboutScreenActivity extends BaseBindingActivity<AboutBinding> {

    /**
     * Method to inflate the binding layout.
     *
     * @return the inflated binding for AboutBinding.
     */
    @Override
    public AboutBinding createBinding() {
        return AboutBinding.inflate(getLayoutInflater());
    }

    /**
     * Handles the back button click event.
     *
     * @param view The view that was clicked.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Opens the privacy policy screen when the button is clicked.
     *
     * @param view The view that was clicked.
     */
    private void openPrivacyPolicy(View view) {
        Intent intent = new Intent(this, PolicyActivity.class);
        startActivity(intent);
    }

    /**
     * Sets up click listeners for the back and privacy policy buttons.
     */
    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(view -> onBackClicked(view));
        binding.privacyPolicyButton.setOnClickListener(view -> openPrivacyPolicy(view));
    }

    /**
     * Initializes the view for the About screen.
     */
    @Override
    public void initView() {
        // The version number is a literal appended to the localized label, so it has to be edited
        // here by hand for each release.
        binding.versionText.setText(getString(R.string.version) + " 1.1.4");
    }

    /**
     * Handles the back button press.
     */
    @Override
    public void onBackPressed() {
        // The toolbar back button calls this too, so both routes close only this screen.
        finish();
    }
}
