/*
 * Exercises the ad code with the network reported up. It decodes an ad-unit JSON list through
 * ApiService's Gson setup, waits for Splash to move on when the ad fetch fails, and puts one id
 * into each static ad-id list. With an id present but no ad arriving, the screens run their no-ad
 * branch.
 */
package com.valriria.file.video.photo.recovery.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.TestHost;
import com.valriria.file.video.photo.recovery.ads.AdsModel;
import com.valriria.file.video.photo.recovery.ads.ApiService;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ui.activity.languge.LanguageStartScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.converter.gson.GsonConverterFactory;

/** The ad-id list and the no-ad paths with the network up. */
@RunWith(RobolectricTestRunner.class)
public class AdFetchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHost.setNetwork(app, true);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void apiServiceGsonReadsAdUnits() throws Exception {
        // Takes the first type argument of callAdsSplash's generic return type, so the converter
        // is built for the same list type as the service method.
        Type type = ((ParameterizedType) ApiService.class.getMethod("callAdsSplash").getGenericReturnType())
                .getActualTypeArguments()[0];
        // The fields are unit_name, unit_id and unit_order. The first entry has order 2, so the
        // decoded list keeps the JSON order rather than sorting by order.
        String json = "[{\"unit_name\":\"inter_splash\",\"unit_id\":\"ca-app-pub-1/11\",\"unit_order\":2},"
                + "{\"unit_name\":\"banner\",\"unit_id\":\"ca-app-pub-1/22\",\"unit_order\":1}]";
        // Decodes with ApiService.gson, so the test covers its settings together with AdsModel's
        // field mapping.
        List<AdsModel> ads = (List<AdsModel>) GsonConverterFactory.create(ApiService.gson)
                .responseBodyConverter(type, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.get("application/json"), json));
        assertEquals(2, ads.size());
        assertEquals("inter_splash", ads.get(0).getName());
        assertEquals("ca-app-pub-1/11", ads.get(0).getAds_id());
        assertEquals(2, ads.get(0).getId());
        assertEquals("banner", ads.get(1).getName());
        assertEquals(1, ads.get(1).getId());
    }

    @Test
    public void splashMovesOnWhenTheFetchFails() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = null;
        // Polls at most 100 times, about 5 s of real time in all. The 50 ms sleep gives the real
        // background fetch time, and each idle runs 500 ms of main-looper time so the delayed
        // routing fires.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LanguageStartScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void adSlotsTakeTheirNoAdBranch() {
        // These are static, mutable lists that the screens read; one id in each makes the screens
        // take the branch where an id exists but no ad loads.
        List<List<String>> slots = List.of(ConstantIdAds.listIDAdsNativeIntro, ConstantIdAds.listIDAdsInterIntro,
                ConstantIdAds.listIDAdsNativePermission, ConstantIdAds.listIDAdsInterPermission,
                ConstantIdAds.listIDAdsNativeAll, ConstantIdAds.listIDAdsNativeLanguage);
        slots.forEach(ids -> ids.add("ca-app-pub-1/1"));
        try {
            openScreensWithAdIds();
        } finally {
            // Clears every entry rather than removing only the added one, so the lists end empty
            // whether or not the screens passed.
            slots.forEach(List::clear);
        }
    }

    private void openScreensWithAdIds() {
        Activity intro = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        ViewGroup nativeIntro = intro.findViewById(R.id.nativeIntro);
        // The native-ad container stays visible yet holds no child view, because no ad was
        // inflated into it.
        assertEquals(View.VISIBLE, nativeIntro.getVisibility());
        assertEquals(0, nativeIntro.getChildCount());
        intro.findViewById(R.id.btnStart).performClick();
        // Get Started still starts the next screen while an ad id is set.
        assertNotNull(shadowOf(intro).getNextStartedActivity());

        Activity permission = Robolectric.buildActivity(PermissionScreenActivity.class).setup().get();
        // Each screen hides its empty ad slot its own way: INVISIBLE here, GONE on the result
        // screen.
        assertEquals(View.INVISIBLE, permission.findViewById(R.id.nativePermission).getVisibility());
        Activity result = Robolectric.buildActivity(RestoreResultScreenActivity.class).setup().get();
        assertEquals(View.GONE, result.findViewById(R.id.nativeRestoreResult).getVisibility());
        // This screen only has to set up without throwing.
        Robolectric.buildActivity(LanguageStartScreenActivity.class).setup();
    }
}
