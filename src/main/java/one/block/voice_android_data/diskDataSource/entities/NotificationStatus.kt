/*
 * Stores a flag telling whether the user has a new notification.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NotificationStatus(val userHasNewNotification: Boolean) {
    /**
     * Room assigns the id on insert while it is null.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
