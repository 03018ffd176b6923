/*
 * Stores the logged-in user's listening-account row per account, with an insert, a delete by
 * account and an observable read.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import one.block.voice_android_data.diskDataSource.entities.LoggedInUserListeningAccount

@Dao
interface LoggedInUserListeningAccountDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(loggedInUserListeningAccount: LoggedInUserListeningAccount)

    @Query("Delete from listening_profiles_logged_in_user where account =:account")
    fun delete(account: String)

    /**
     * The LiveData emits again after each change to the table, with null when no row matches the
     * account.
     */
    @Query("Select * from listening_profiles_logged_in_user where account =:account")
    fun get(account: String): LiveData<LoggedInUserListeningAccount>
}
