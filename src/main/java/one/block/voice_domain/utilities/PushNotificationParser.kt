/*
 * Builds a PushNotification from a notification Bundle by reading each field under a fixed,
 * case-sensitive string key. Any field may be null, since getString returns null for an absent
 * key. The two enum fields are matched by name.
 */
package one.block.voice_domain.utilities

import android.os.Bundle

import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.NotificationType
import one.block.voice_domain.entities.PushNotification

object PushNotificationParser {

    fun parsePushNotificationData(bundle: Bundle) =
        PushNotification(
            entityId = bundle.getString("entityId"),
            originator = bundle.getString("originator"),
            originatorUsername = bundle.getString("originatorUsername"),
            entityType = bundle.getString("entityType")
                ?.let { entityTypeString -> EntityType.values().find { it.name == entityTypeString } },
            receiver = bundle.getString("receiver"),
            entityAuthor = bundle.getString("entityAuthor"),
            entityAuthorUsername = bundle.getString("entityAuthorUsername"),
            parentPostAccount = bundle.getString("parentPostAccount"),
            parentPostUsername = bundle.getString("parentPostUsername"),
            parentPostId = bundle.getString("parentPostId"),
            replyId = bundle.getString("replyId"),
            notificationType = bundle.getString("notificationType")
                ?.let { notificationTypeString -> NotificationType.values().find { it.name == notificationTypeString } }
        )

}
