/*
 * Kinds of notification a Notification can have, ending with UNKNOWN.
 */
package one.block.voice_domain.entities

enum class NotificationType {
    REPLY,
    LIKE,
    VOICE,
    OUTVOICE,
    FOLLOW,
    MENTION,
    UNKNOWN
}
