// Stand-in for Firebase Remote Config, which isn't served and whose config server can't be had
// here. It keeps the defaults the app gives (its defaults XML resource, or a map) and holds the
// config server's values (set as its console would, in remoteValues); fetchAndActivate activates
// them, and the getters read an activated value over the default: a key in neither reads as 0 or "".
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** The config server's values, as set in its console (a test sets them). */
    public static final Map<String, String> remoteValues = new ConcurrentHashMap<>();

    private volatile Map<String, String> defaults = new HashMap<>();

    private volatile Map<String, String> activated = new HashMap<>();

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
     * Fetches the config server's values and activates them; true when they differ from those
     * active before.
     */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>(remoteValues);
        boolean changed = !fetched.equals(activated);
        activated = fetched;
        return Tasks.forResult(changed);
    }

    private String value(String key) {
        String value = activated.get(key);
        return value == null ? defaults.get(key) : value;
    }

    public long getLong(String key) {
        String value = value(key);
        return value == null ? 0L : Long.parseLong(value.trim());
    }

    public double getDouble(String key) {
        String value = value(key);
        return value == null ? 0.0 : Double.parseDouble(value.trim());
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }
}
