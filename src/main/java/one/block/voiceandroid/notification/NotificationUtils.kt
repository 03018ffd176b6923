/*
 * Turns a push message into a shown notification. The message's key-value data is packed into a
 * Bundle and parsed. The result rides as an extra on an intent that opens the launch screen when
 * the notification is tapped.
 */
package one.block.voiceandroid.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

import one.block.voice_domain.utilities.PushNotificationParser
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.LaunchActivity

/**
 * Builds and delivers the notification.
 *
 * @param messageBody, notification text.
 * @param data, the message's data: what a tap opens.
 * @param applicationContext, application context.
 * */
fun NotificationManager.sendNotification(messageBody: String, data: Map<String, String>, applicationContext: Context) {

    // Each map entry becomes one Bundle pair through bundleOf. The parsed result is stored under
    // the launch screen's push-data key.
    val contentIntent = Intent(applicationContext, LaunchActivity::class.java).putExtra(
        LaunchActivity.PUSH_NOTIFICATION_DATA,
        PushNotificationParser.parsePushNotificationData(bundleOf(*data.toList().toTypedArray()))
    )
    // Because the request code stays the same and FLAG_UPDATE_CURRENT is set, an existing pending
    // intent is reused but its extras are replaced, so a tap carries this message's data.
    val contentPendingIntent = PendingIntent.getActivity(
            applicationContext,
            NOTIFICATION_ID,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
    )

    // The same drawable serves as both the small icon and the large bitmap icon.
    val rewardImage = BitmapFactoryInstrumentation.decodeResource(
            applicationContext.resources,
            R.drawable.ic_voice_rewards
    )

    val builder = NotificationCompat.Builder(
            applicationContext,
            applicationContext.getString(R.string.default_notification_channel_id)
    )
            .setSmallIcon(R.drawable.ic_voice_rewards)
            .setContentTitle(applicationContext.getString(R.string.notification_title))
            .setContentText(messageBody)
            .setContentIntent(contentPendingIntent)
            .setLargeIcon(rewardImage)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

    // Reusing NOTIFICATION_ID makes this post replace any notification already shown under that
    // id.
    notify(NOTIFICATION_ID, builder.build())
}

private const val NOTIFICATION_ID = 0
private const val REQUEST_CODE = 0
private const val FLAGS = 0
