/*
 * Keeps ad switches and value lists as public static fields with hard-coded starting values, and
 * wraps Firebase Remote Config to read values by key and to start a fetch. The getters read the
 * singleton's active values, so they return fetched data only after initRemoteConfig's
 * fetchAndActivate completes. The listener passed to initRemoteConfig runs at that point.
 */
package com.valriria.file.video.photo.recovery.ads;

import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.valriria.file.video.photo.recovery.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ConstantRemote {
    public static boolean inter_splash = true;
    public static boolean open_splash = true;
    public static boolean show_inter_all = true;
    public static boolean show_inter_intro = false;
    public static boolean show_inter_permission = true;
    public static boolean show_intro = true;
    /**
     * Holds one entry, the whole string "1,2", because the literal is not split.
     */
    public static ArrayList<String> inter_all = new ArrayList<>(Arrays.asList(new String[]{"1,2"}));
    public static boolean native_intro = true;
    public static boolean native_language = true;
    public static ArrayList<String> show_language = new ArrayList<>(Arrays.asList(new String[]{"1,2,3"}));
    public static boolean native_permission = true;
    public static ArrayList<String> show_permission = new ArrayList<>(Arrays.asList(new String[]{"1,2,3"}));
    public static boolean native_all = true;
    public static boolean banner_collapsible = true;
    public static boolean banner = true;
    public static boolean resume = true;
    /**
     * Split on commas, so it starts as ["30", "70"].
     */
    public static ArrayList<String> rate_aoa_inter_splash = new ArrayList<>(Arrays.asList("30,70".split(",")));
    public static int countInterAll = 0;

    public static boolean getRemoteConfigBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static long getRemoteConfigLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    public static ArrayList<String> getRemoteConfigOpenSplash(String key) {
        // Splits on underscores, so a value "x_y" yields ["x", "y"], and a value with no
        // underscore yields a one-entry list.
        return new ArrayList<>(Arrays.asList(FirebaseRemoteConfig.getInstance().getString(key).split("_")));
    }

    public static ArrayList<String> getRemoteConfigString(String key) {
        return new ArrayList<>(Arrays.asList(FirebaseRemoteConfig.getInstance().getString(key).split(",")));
    }

    /**
     * Must run on a thread with a Looper, because new Handler() binds to the calling thread's
     * looper. The configuration and fetch run two seconds later on that thread.
     */
    public static void initRemoteConfig(OnCompleteListener onCompleteListener) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Clears earlier fetched and activated values and settings before they are set again
        // below.
        firebaseRemoteConfig.reset();
        // A fetch within 3600 seconds (one hour) of the last one is served from cache.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L).build();
        new Handler().postDelayed(() -> {
            firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(onCompleteListener);
        }, 2000);
    }

}
