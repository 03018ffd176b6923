package one.block.voiceandroid.notification

import android.app.NotificationManager

import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Firebase Messaging service class; can deliver a message body as a notification.
 */
class VoiceFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The message's notification is shown; its data says what a tap opens.
        remoteMessage.notification?.body?.let { sendNotification(it, remoteMessage.data) }
    }

    /**
     * Firebase calls this when a token is issued or rotated; every new token is passed on for
     * registration.
     */
    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    // Registration with the server is not implemented.
    private fun sendRegistrationToServer(token: String?) {
    }

    private fun sendNotification(messageBody: String, data: Map<String, String>) {
        // The cast throws if no NotificationManager is returned, because a null value cannot be
        // cast to the non-null type.
        val notificationManager = ContextCompat.getSystemService(
                applicationContext,
                NotificationManager::class.java
        ) as NotificationManager

        notificationManager.sendNotification(messageBody, data, applicationContext)
    }
}
