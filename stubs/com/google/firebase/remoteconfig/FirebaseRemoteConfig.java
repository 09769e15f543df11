package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.valriria.file.video.photo.recovery.ui.MyApplication;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import kc.l_2;

/**
 * Stand-in for Firebase Remote Config: no remote config server exists here, so the active values
 * are the in-app defaults, read from the XML resource given to z (setDefaultsAsync).
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();

    /** getInstance. */
    public static FirebaseRemoteConfig l() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** getBoolean. */
    public boolean k(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    /** getLong. */
    public long n(String key) {
        return Long.parseLong(values.getOrDefault(key, "0"));
    }

    /** getString. */
    public String o(String key) {
        return values.getOrDefault(key, "");
    }

    /** reset. */
    public void x() {
        values.clear();
    }

    /** setConfigSettingsAsync: without a server the settings change nothing. */
    public void y(l_2 settings) {
    }

    /** setDefaultsAsync: reads the entries (key, value) of the defaults XML. */
    public void z(int xmlRes) {
        try (XmlResourceParser parser = MyApplication.appContext.getResources().getXml(xmlRes)) {
            String key = null;
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) continue;
                if (parser.getName().equals("key")) {
                    key = parser.nextText();
                } else if (parser.getName().equals("value")) {
                    values.put(key, parser.nextText());
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** fetchAndActivate: nothing to fetch, so the defaults are what is active. */
    public Task<Boolean> j() {
        return Tasks.forResult(true);
    }
}
