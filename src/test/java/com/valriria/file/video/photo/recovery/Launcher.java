package com.valriria.file.video.photo.recovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): plays the host's part under Robolectric. It starts the
 * manifest's launcher activity, follows each activity that the app itself starts, and prints each
 * screen's class and visible texts; it stops at Home, at a screen that waits for the user, or
 * after ten screens. Run with: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestHost.registerMediaProvider();
        TestHost.setNetwork(context, false);
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screen = 0; next != null && screen < 10; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS);
            System.out.println("== " + type.getName());
            print(activity.getWindow().getDecorView());
            if (activity instanceof HomeScreenActivity) {
                break;
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
