package com.valriria.file.video.photo.recovery.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.ads.sapp.admob.AppOpenManager;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ui.activity.languge.LanguageScreenActivity;

import app.binding.SettingBinding;

import base.BaseBindingActivity;

import model.LanguageItem;

import utils.AppActions;
import utils.AppPrefs;
import utils.EventLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick dispatches every button by view id. The views are looked up by hand in
 * initView.
 */
public class SettingScreenActivity extends BaseBindingActivity<SettingBinding> implements View.OnClickListener {

    /**
     * Method to inflate the binding layout.
     *
     * @return the inflated binding for SettingBinding.
     */
    @Override
    public SettingBinding createBinding() {
        return SettingBinding.inflate(getLayoutInflater());
    }


    List<LanguageItem> languages;
    AppCompatImageView backButton;
    LinearLayout languageButton, rateButton, shareButton, moreAppsButton, aboutButton;
    TextView languageText;
    public CardView rateCard;

    /**
     * Handles the back button press action.
     *
     * @param view The view that was clicked.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Updates the UI elements in the settings screen.
     * Sets up click listeners for the back button and updates language and rating UI if necessary.
     */
    public void updateUi() {
        backButton.setOnClickListener(view -> onBackClicked(view));
        // The card is only ever hidden here, never shown again, so it disappears once the app has
        // been rated.
        if (AppPrefs.isRated(this)) {
            rateCard.setVisibility(View.GONE);
        }

        populateLanguages();
        // Compares the stored language code with each entry. If nothing matches, languageText
        // keeps its layout text.
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getCode().equals(EventLogger.getString(this, EventLogger.KEY_LANGUAGE, ""))) {
                languageText.setText(languages.get(i).getName());

            }
        }

    }

    /**
     * Sets up click listeners for all the buttons in the settings screen.
     */
    public void setClickListeners() {
        languageButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
    }

    /**
     * Populates the list of available languages.
     */
    public void populateLanguages() {
        languages = new ArrayList<>();
        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("Portuguese", "pt"));
        languages.add(new LanguageItem("Spanish", "es"));
        languages.add(new LanguageItem("German", "de"));
        languages.add(new LanguageItem("French", "fr"));
        languages.add(new LanguageItem("China", "zh"));
        languages.add(new LanguageItem("Hindi", "hi"));
        // "in" is the code java.util.Locale uses for Indonesian, so the stored code must use the
        // same form to match.
        languages.add(new LanguageItem("Indonesia", "in"));

    }


    /**
     * Handles click events for the buttons in the settings screen.
     * Initiates corresponding actions based on the button that was clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Each case must match an id registered in setClickListeners. An id without a case does
        // nothing when tapped.
        switch (v.getId()) {


            case R.id.btnLangue:
                startActivity(new Intent(SettingScreenActivity.this, LanguageScreenActivity.class));

                break;
            case R.id.btnRate:

                // The dialog opens only while the app is unrated, matching the rule that hides the
                // rate card.
                if (!AppPrefs.isRated(this)) {
                    AppActions.showRateDialog(SettingScreenActivity.this, 0);

                }
                break;


            case R.id.btnShare:
                AppActions.shareApp(this);
                break;


            case R.id.btnAbout:
                startActivity(new Intent(SettingScreenActivity.this, AboutScreenActivity.class));
                break;

        }
    }

    /**
     * Initializes the setting screen's UI elements and sets up click listeners.
     */
    @Override
    public void initView() {

        languageButton = findViewById(R.id.btnLangue);
        rateButton = findViewById(R.id.btnRate);
        shareButton = findViewById(R.id.btnShare);
        moreAppsButton = findViewById(R.id.btnMoreApp);
        aboutButton = findViewById(R.id.btnAbout);
        languageText = findViewById(R.id.txt_language);
        backButton = findViewById(R.id.back);

        rateCard = findViewById(R.id.cv_rate);

        // updateUi and setClickListeners use the views found above, so they must run after the
        // lookups.
        updateUi();
        setClickListeners();

    }

    @Override
    public void initListener() {

    }

    /**
     * Handles the activity resume event.
     * Enables or disables the app open ad for this screen depending on the remote setting.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Chosen on each resume, so a change to ConstantRemote.resume applies the next time this
        // screen comes back.
        if (ConstantRemote.resume) {

            AppOpenManager.getInstance().enableAppResumeWithActivity(SettingScreenActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(SettingScreenActivity.class);
        }
    }
}
