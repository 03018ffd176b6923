package one.block.voice_android_data.diskDataSource.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "pushnotificationsettings"
)
/**
 * Every instance starts with id 0 unless it is set, so all rows written this way share one primary
 * key.
 */
data class PushNotificationSettings(
    val disabledTypes: String,
    val allowNotifications: Boolean,
) {
    // Declared outside the constructor so it takes no part in equals, hashCode and copy
    @PrimaryKey
    @ColumnInfo(defaultValue = "0")
    var id: Long? = 0
}
