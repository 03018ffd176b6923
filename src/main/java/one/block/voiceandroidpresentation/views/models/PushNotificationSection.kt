package one.block.voiceandroidpresentation.views.models

import one.block.voiceandroidpresentation.R

/**
 * Usage: pack together [PushNotificationRow]s to show as a section of rows on UI, with a section title
 * @property type [PushNotificationSectionType]
 * @property rows [List] of [PushNotificationRow]
 */
class PushNotificationSection(
    val type: PushNotificationSectionType,
    val rows: List<PushNotificationRow>
) {
    /**
     * Calculates section title
     * @return string resource id, or null
     */
    fun getSectionTitle() = when (type) {
        // ALL returns null, so that section is shown without a title. The when is exhaustive over
        // the enum, so adding a section type forces a choice here.
        PushNotificationSectionType.ALL -> null
        PushNotificationSectionType.VOICE -> R.string.push_notification_voice_it_header
        PushNotificationSectionType.COMMENTS -> R.string.push_notification_comments_and_mentions_header
        PushNotificationSectionType.FOLLOWS -> R.string.push_notification_follows_header
    }
}
