/*
 * Keeps one push notification settings row. addOrReplace clears the table and inserts in one
 * transaction, and the read returns the first row or null.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import one.block.voice_android_data.diskDataSource.entities.PushNotificationSettings

@Dao
interface PushNotificationSettingDao {

    @Query("Delete from push_notification_settings")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pushNotificationSettings: PushNotificationSettings)

    @Query("Select * from push_notification_settings limit 1")
    fun getPushNotificationSettings(): PushNotificationSettings?

    @Transaction
    fun addOrReplace(pushNotificationSettings: PushNotificationSettings) {
        // Clearing before the insert stops rows with other keys from piling up, and a failed
        // insert rolls the clear back.
        deleteAll()
        insert(pushNotificationSettings)
    }
}
