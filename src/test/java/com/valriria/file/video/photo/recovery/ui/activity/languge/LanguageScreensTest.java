/*
 * Tests the two language pickers: the first-run screen, which lists the saved language first and
 * the rest alphabetically and then opens Intro, and the settings screen, which keeps a fixed order
 * and reopens Home. Both mark the saved language with a check icon, save the tapped one on Done
 * and finish; going back finishes without opening anything. The last test starts the next screen
 * with the intent Done sent and checks that its text is in the chosen language.
 */
package com.valriria.file.video.photo.recovery.ui.activity.languge;

import static com.valriria.file.video.photo.recovery.ui.activity.OnboardingTest.assertOpened;
import static com.valriria.file.video.photo.recovery.ui.activity.OnboardingTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.TestHost;
import com.valriria.file.video.photo.recovery.ui.activity.IntroScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import utils.ActivityUtils;

/** The first-run and the settings language screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LanguageScreensTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHost.setNetwork(app, false);
    }

    /** The name of each row, with "*" after the highlighted one. */
    static String rows(Activity activity) {
        // Idles so the list has bound its rows; each name is followed by * when its check icon is
        // visible, and trim drops the last space, giving for example French* China English.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.append(((TextView) row.findViewById(R.id.tv_language_name)).getText())
                    .append(row.findViewById(R.id.img_language_check).getVisibility() == View.VISIBLE ? "* " : " ");
        }
        return names.toString().trim();
    }

    static void tap(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Clicks the row view at that adapter position, which must already be laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void languageStartListsSavedFirstAndDoneOpensIntro() {
        // With fr saved, French moves to the top and is highlighted.
        ActivityUtils.saveLanguage(app, "fr");
        LanguageStartScreenActivity screen = start(LanguageStartScreenActivity.class, null);
        assertEquals("French* China English German Hindi Indonesia Portuguese Spanish", rows(screen));
        // Position 3 is German; the highlight moves there, and Done saves its code de.
        tap(screen, 3);
        assertEquals("French China English German* Hindi Indonesia Portuguese Spanish", rows(screen));
        screen.findViewById(R.id.done).performClick();
        assertEquals("de", ActivityUtils.getLanguage(app));
        assertOpened(screen, IntroScreenActivity.class);
        assertTrue(screen.isFinishing());

        // A fresh start that is backed out of finishes and opens no screen.
        LanguageStartScreenActivity back = start(LanguageStartScreenActivity.class, null);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    /** Done without a tap keeps the highlighted saved language, not the device's. */
    @Test
    public void languageFromSettingsSavesHighlightedChoiceAndReopensHome() {
        ActivityUtils.saveLanguage(app, "de");
        LanguageScreenActivity screen = start(LanguageScreenActivity.class, null);
        // The settings list keeps its own order and only moves the check to the saved language.
        assertEquals("English Portuguese Spanish German* French China Hindi Indonesia", rows(screen));
        screen.findViewById(R.id.done).performClick();
        assertEquals("de", ActivityUtils.getLanguage(app));
        assertOpened(screen, HomeScreenActivity.class);
        assertTrue(screen.isFinishing());

        LanguageScreenActivity back = start(LanguageScreenActivity.class, null);
        back.findViewById(R.id.back).performClick();
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    /** The next screen shows the chosen language; a value no language translates stays English. */
    @Test
    public void chosenLanguageTranslatesTheNextScreen() {
        LanguageStartScreenActivity first = start(LanguageStartScreenActivity.class, null);
        // Nothing is saved yet, so English leads and is highlighted; position 2 is French.
        assertEquals("English* China French German Hindi Indonesia Portuguese Spanish", rows(first));
        tap(first, 2);
        first.findViewById(R.id.done).performClick();
        IntroScreenActivity intro = start(IntroScreenActivity.class, shadowOf(first).getNextStartedActivity());
        // Intro's next button reads Suivant, while the restore folder name stays RestoredPhotos,
        // so folder paths do not change with the language.
        assertEquals("Suivant", ((TextView) intro.findViewById(R.id.btnNext)).getText().toString());
        assertEquals("RestoredPhotos", intro.getString(R.string.restore_folder_path_photo));

        // French is saved now, but the settings order is fixed, so position 7 is still the last
        // entry.
        LanguageScreenActivity settings = start(LanguageScreenActivity.class, null);
        tap(settings, 7);   // Indonesia
        settings.findViewById(R.id.done).performClick();
        HomeScreenActivity home = start(HomeScreenActivity.class, shadowOf(settings).getNextStartedActivity());
        // Home's scan label reads Pindai in the chosen language.
        assertEquals("Pindai", ((TextView) home.findViewById(R.id.tv_scan_photo_pro)).getText().toString());
    }
}
