/*
 * Kinds of notification stored in Notification's notificationType column.
 */
package one.block.voice_android_data.diskDataSource.entities

enum class NotificationType {
    REPLY,
    LIKE,
    VOICE,
    OUTVOICE,
    FOLLOW,
    MENTION,
    UNKNOWN
}
