/*
 * Carries one flag that tells whether the user has new notifications.
 */
package one.block.voice_domain.entities.responses

data class CheckNewNotificationAPIResponse(
    val userHasNewNotification: Boolean
)
