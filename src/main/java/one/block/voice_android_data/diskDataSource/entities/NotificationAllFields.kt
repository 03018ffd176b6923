/*
 * Room query result that pairs one Notification with the profiles named by its three account
 * columns.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Each profile is loaded by matching its account to the notification's column, and is declared
 * nullable.
 */
data class NotificationAllFields(
    @Embedded val notification: Notification,
    @Relation(parentColumn = "parentPostAuthAccount", entityColumn = "account")
    val parentPostProfile: Profile?,
    @Relation(parentColumn = "entityAuthAccount", entityColumn = "account")
    val entityAuthorProfile: Profile?,
    @Relation(parentColumn = "originatorAuthAccount", entityColumn = "account")
    val originatorProfile: Profile?
)
