/*
 * Defines the stored notification row. Each of its three account columns points at a Profile
 * account, so the referenced profiles must exist before a notification is inserted.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Deleting a referenced profile deletes the notification, and renaming its account rewrites the
 * column. The indexes let these cascades and lookups by account find rows without scanning the
 * whole table.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["account"],
            childColumns = ["parentPostAuthAccount"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["account"],
            childColumns = ["entityAuthAccount"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["account"],
            childColumns = ["originatorAuthAccount"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("parentPostAuthAccount"),
        Index("entityAuthAccount"),
        Index("originatorAuthAccount")
    ]
)
/**
 * The id is supplied by the caller rather than generated, so inserting an id that already exists
 * conflicts with the stored row. createdAt is a Date, which Room can store only through a type
 * converter.
 */
data class Notification(
    @PrimaryKey val id: Long,
    val parentPostAuthAccount: String,
    val parentPostId: String,
    val entityAuthAccount: String,
    val entityId: String,
    val entityType: EntityType,
    val replyId: String,
    val originatorAuthAccount: String,
    val createdAt: Date,
    val notificationType: NotificationType
)
