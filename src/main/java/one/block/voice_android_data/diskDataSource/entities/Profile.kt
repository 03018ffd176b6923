/*
 * Room entity for the profile table: one row per username, holding a user's public profile,
 * balance and follower counts, and joined to posts through its account.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Account is unique as well, so any account name matches at most one profile row.
 */
@Entity(
    indices = [Index(value = ["username"], unique = true), Index(value = ["account"], unique = true)],
    tableName = "profile"
)
data class Profile(
    @PrimaryKey
    val username: String,
    val account: String,
    val name: String,
    val balance: Double,
    val listenersCount: Long,
    val listeningCount: Long,
    val hasCommunities: Boolean,
    val pictureHash: String,
    val country: String,
    @ColumnInfo(defaultValue = "")
    val commentId: String = "",
    @ColumnInfo(defaultValue = "null")
    val liveness: Boolean? = null,
    val dateJoined: Date?,
    val referrerAccountName: String?,
    val referrerUsername: String?,
    val bio: String?,
    val muted: Boolean,
)
