/*
 * Wraps a single flag telling whether the user has unread notifications.
 */
package one.block.voice_domain.entities

data class NotificationStatus(val userHasUnreadNotification: Boolean)
