// Stand-in for a Firebase Cloud Messaging push message (see FirebaseMessaging.java).
package com.google.firebase.messaging;

public final class RemoteMessage {
    private RemoteMessage() {
    }
}
