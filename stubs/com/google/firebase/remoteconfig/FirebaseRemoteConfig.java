package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.valriria.file.video.photo.recovery.ui.MyApplication;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config: no remote config server exists here, so the active values
 * are the in-app defaults, read from the XML resource given to setDefaultsAsync.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    public long getLong(String key) {
        return Long.parseLong(values.getOrDefault(key, "0"));
    }

    public String getString(String key) {
        return values.getOrDefault(key, "");
    }

    public void reset() {
        values.clear();
    }

    /** Without a server the settings change nothing. */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /** Reads the entries (key, value) of the defaults XML. */
    public void setDefaultsAsync(int xmlRes) {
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

    /** Nothing to fetch, so the defaults are what is active. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }
}
