// Stand-in for Firebase Remote Config, which isn't served and whose config server can't be had
// here. It keeps the defaults the app gives (its defaults XML resource, or a map), a fetch finds
// no remote values and succeeds, and the getters read the defaults as the real one does before a
// fetch is activated: a missing key reads as 0 or "".
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private volatile Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads a defaults XML resource of the app: entry elements, each with a key and a value. The
     * real SDK finds the app through its own start-up provider; this asks the platform for it.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser =
                ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        defaults = values;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        defaults = values;
        return Tasks.forResult(null);
    }

    /**
     * There is no config server: nothing is fetched, so nothing new is activated.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public long getLong(String key) {
        String value = defaults.get(key);
        return value == null ? 0L : Long.parseLong(value.trim());
    }

    public double getDouble(String key) {
        String value = defaults.get(key);
        return value == null ? 0.0 : Double.parseDouble(value.trim());
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }
}
