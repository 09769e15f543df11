/*
 * Lists eight languages in a RecyclerView, lets the user pick one and, on Done, logs the pick,
 * saves it through ActivityUtils and opens the home screen. LanguageAdapter reports each tap
 * through setCurrentLanguage, so selectedLanguage is the one piece of state shared by the
 * preselected row, the tap callback and the Done handler. setListeners uses the back view that
 * initViews looks up, so initViews has to run first.
 */
package com.valriria.file.video.photo.recovery.ui.activity.languge;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;

import adapter.LanguageAdapter;

import base.BaseBindingActivity;

import app.binding.LanguageBinding;

import model.LanguageItem;

import utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static utils.EventLogger.languageEvent;
import static utils.EventLogger.logEvent;

public class LanguageScreenActivity extends BaseBindingActivity<LanguageBinding> {

    List<LanguageItem> list;
    RecyclerView recyclerView;
    ImageView back;
    /**
     * Language code of the current pick: set in initViews, replaced by each adapter tap and read
     * only by onDoneClick.
     */
    String selectedLanguage;

    @Override
    public LanguageBinding createBinding() {
        return LanguageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Leaves without saving: only this screen closes, and the stored language stays unchanged.
        finish();
    }

    @Override
    public void setListeners() {
        back.setOnClickListener(this::onBackClick);
        binding.done.setOnClickListener(this::onDoneClick);
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        back = findViewById(R.id.back);

        // Overwritten at the adapter setup below by the saved language, so the device locale only
        // lasts until that line.
        selectedLanguage = Locale.getDefault().getLanguage();

        initLanguages();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LanguageAdapter adapter = new LanguageAdapter(list, this::setCurrentLanguage, this);

        // The assignment keeps the field and the highlighted row in step; with no tap, Done saves
        // this same code again.
        adapter.setSelectedLanguage(selectedLanguage = ActivityUtils.getLanguage(getBaseContext()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initLanguages() {
        list = new ArrayList<>();
        list.add(new LanguageItem("English", "en"));
        list.add(new LanguageItem("Portuguese", "pt"));
        list.add(new LanguageItem("Spanish", "es"));
        list.add(new LanguageItem("German", "de"));
        list.add(new LanguageItem("French", "fr"));
        list.add(new LanguageItem("China", "zh"));
        list.add(new LanguageItem("Hindi", "hi"));
        list.add(new LanguageItem("Indonesia", "in"));


    }

    private void setCurrentLanguage(String code) {
        selectedLanguage = code;
    }

    private void onBackClick(View view) {
        this.onBackPressed();
    }

    private void onDoneClick(View view) {
        logEvent(this, languageEvent, selectedLanguage);
        ActivityUtils.saveLanguage(getBaseContext(), selectedLanguage);
        goToHome();
    }

    public void goToHome() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        startActivity(intent);

        // Closes this activity and every one below it in the task, so Back from home cannot return
        // here.
        finishAffinity();
    }
}
