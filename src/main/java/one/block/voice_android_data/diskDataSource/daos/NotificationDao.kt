/*
 * Holds the notification feed, read as a newest-first paged source and rewritten as a whole from a
 * fresh list.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import one.block.voice_android_data.diskDataSource.entities.Notification
import one.block.voice_android_data.diskDataSource.entities.NotificationAllFields

@Dao
interface NotificationDao {

    @Query("SELECT * FROM notification order by timestamp DESC")
    fun getNotifications(): DataSource.Factory<Int, NotificationAllFields>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotifications(notifications: List<Notification>)

    @Query("DELETE FROM notification")
    fun deleteAllNotification()

    /**
     * Clearing the table inside the transaction drops notifications absent from the new list. An
     * empty list leaves none, and a failed insert restores the old rows.
     */
    @Transaction
    fun replaceNotifications(notifications: List<Notification>) {
        deleteAllNotification()
        insertNotifications(notifications)
    }
}
