package one.block.voiceandroidpresentation.views.models

import one.block.voice_domain.entities.settings.PushNotificationType
import one.block.voiceandroidpresentation.R

/**
 * Usage: a push notification setting row
 */
class PushNotificationRow(
    var allowNotification: Boolean,
    var isNotificationEnabled: Boolean,
    val type: PushNotificationType
) {
    /**
     * Calculates the title for the push notification row
     * @return string resource id, or null
     */
    fun getRowTitle() = when (type) {
        // Any PushNotificationType not listed here falls to the else branch and yields null, so
        // callers must handle a row with no title.
        PushNotificationType.ALL -> R.string.push_notification_all
        PushNotificationType.VOICE -> R.string.push_notification_voicing_your_post
        PushNotificationType.OUTVOICE -> R.string.push_notification_took_your_spot
        PushNotificationType.REPLY -> R.string.push_notification_reply_to_your_post_and_comments
        PushNotificationType.MENTION -> R.string.push_notification_mention_in_comments
        PushNotificationType.FOLLOW -> R.string.push_notification_new_follows
        else -> null
    }

    /**
     * Calculates description for the push notification row
     * @return string resource id, or null
     */
    fun getRowDescription() = when (type) {
        // Only VOICE and OUTVOICE rows carry a description; every other type returns null.
        PushNotificationType.VOICE -> R.string.push_notification_voicing_your_post_desc
        PushNotificationType.OUTVOICE -> R.string.push_notification_took_your_spot_desc
        else -> null
    }
}
