/*
 * Checks Settings and About. Settings shows the stored language and starts the language, about,
 * share and rating actions; after a rating, the rate card hides. It reuses OnboardingTest's start
 * and assertOpened helpers.
 */
package com.valriria.file.video.photo.recovery.ui.activity;

import static com.valriria.file.video.photo.recovery.ui.activity.OnboardingTest.assertOpened;
import static com.valriria.file.video.photo.recovery.ui.activity.OnboardingTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.TestHost;
import com.valriria.file.video.photo.recovery.ui.activity.languge.LanguageScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.policy.PolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import utils.ActivityUtils;
import utils.AppPrefs;

/** Settings and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsShowsLanguageAndOpensItsActions() {
        TestHost.setNetwork(app, false);
        ActivityUtils.saveLanguage(app, "fr");
        SettingScreenActivity settings = start(SettingScreenActivity.class, null);
        // The stored code fr shows as its English name, French.
        assertEquals("French", ((TextView) settings.findViewById(R.id.txt_language)).getText().toString());
        settings.findViewById(R.id.btnLangue).performClick();
        // assertOpened takes each started intent off the queue, so the next click's intent is the
        // next one read.
        assertOpened(settings, LanguageScreenActivity.class);
        settings.findViewById(R.id.btnAbout).performClick();
        assertOpened(settings, AboutScreenActivity.class);
        settings.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser that wraps an ACTION_SEND intent whose text ends with this
        // app's package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));

        settings.findViewById(R.id.btnRate).performClick();
        // Rate opens an AlertDialog, which is the latest dialog Robolectric has seen.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive click before the stored flag is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(AppPrefs.isRated(app));
        // The positive button also starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
        // Once rated: the card is hidden and Rate opens no dialog.
        SettingScreenActivity again = start(SettingScreenActivity.class, null);
        // A new Settings instance reads the stored rated flag and hides the rate card.
        assertEquals(View.GONE, again.findViewById(R.id.cv_rate).getVisibility());
        again.findViewById(R.id.btnRate).performClick();
        // The latest dialog is still the first one, so no new dialog was created.
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aboutShowsVersionAndOpensPolicy() {
        AboutScreenActivity about = start(AboutScreenActivity.class, null);
        assertEquals("Version 1.1.4", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
        about.findViewById(R.id.btnPrivacyPolicy).performClick();
        // The privacy-policy row starts PolicyActivity.
        assertOpened(about, PolicyActivity.class);
    }
}
