// Stand-in for Firebase Cloud Messaging, which isn't served and whose push server can't be had
// here. The device's registration token is made here, once per process, as a random id: the app
// hands it to its own server like a real one; no push arrives unless a test delivers one.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
