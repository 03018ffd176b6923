// Stand-in for a Firebase Cloud Messaging push message (see FirebaseMessaging.java). Like the real one it is
// made from the bundle FCM delivers: the data payload is its plain keys, a notification payload its
// "gcm.notification." keys; the Builder makes a data message.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    /** The data payload: every key FCM does not reserve for itself. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification payload, or null for a data message. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                return new Notification(bundle.getString(NOTIFICATION_PREFIX + "title"), bundle.getString(NOTIFICATION_PREFIX + "body"));
            }
        }
        return null;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            Bundle message = new Bundle(bundle);
            for (Map.Entry<String, String> entry : data.entrySet()) {
                message.putString(entry.getKey(), entry.getValue());
            }
            return new RemoteMessage(message);
        }
    }
}
