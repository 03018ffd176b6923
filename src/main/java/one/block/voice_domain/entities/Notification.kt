/*
 * Immutable record of one notification. The entity author, entity type and originator may be null,
 * but the parent post profile and notification type may not.
 */
package one.block.voice_domain.entities

import java.util.Date

data class Notification(
    val id: Long,
    val parentPostProfile: Profile,
    val parentPostId: String,
    val entityAuthorProfile: Profile?,
    val entityId: String,
    val entityType: EntityType?,
    val replyId: String,
    val originatorAuthAccount: Profile?,
    val createdAt: Date,
    val notificationType: NotificationType
)
