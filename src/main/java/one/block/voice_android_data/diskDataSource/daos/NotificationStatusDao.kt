/*
 * Keeps a single row recording whether the user has new notifications, readable once or as
 * LiveData.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import one.block.voice_android_data.diskDataSource.entities.NotificationStatus

@Dao
interface NotificationStatusDao {

    @Query("SELECT * FROM notification_status limit 1")
    fun getNotificationStatus(): NotificationStatus?

    @Query("SELECT * FROM notification_status limit 1")
    fun getNotificationStatusStream(): LiveData<NotificationStatus>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotificationStatus(userHasNewNotification: NotificationStatus)

    @Query("DELETE FROM notification_status")
    fun deleteAllNotificationStatus()

    /**
     * Writes only when the flag changes or no row exists. For example, a stored true called with
     * true does nothing. Called with false, it clears the table and inserts a copy set to false.
     */
    @Transaction
    fun updateNotificationStatus(userHasNewNotification: Boolean) {
        val notificationStatus = getNotificationStatus()
        if (notificationStatus == null || notificationStatus.userHasNewNotification != userHasNewNotification) {
            deleteAllNotificationStatus()
            // Copying the old row keeps its key and other columns. With no row, a fresh status is
            // built from the flag alone.
            val newState = notificationStatus?.let {
                it.copy(userHasNewNotification = userHasNewNotification)
            } ?: NotificationStatus(userHasNewNotification = userHasNewNotification)
            insertNotificationStatus(newState)
        }
    }
}
