package one.block.voice_android_data.diskDataSource.daos

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import one.block.voice_android_data.diskDataSource.entities.ListenerProfile
import one.block.voice_android_data.diskDataSource.entities.ListenerProfileAllFields

/**
 * Stores each account's listener profiles. replace swaps an account's whole list in one
 * transaction. The paged query reads that list newest first, and the count and single-removal
 * queries use the same account key.
 */
@Dao
interface ListenerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(listeners: List<ListenerProfile>)

    @Query(value = "DELETE FROM listener_profiles WHERE account =:account")
    fun deleteByAccount(account: String)

    /**
     * The factory feeds a paged list, and Room invalidates it when listener_profiles changes.
     */
    @Query(value = "SELECT * FROM listener_profiles WHERE account =:account order by timestamp desc")
    fun getListenerListByAccount(account: String): DataSource.Factory<Int, ListenerProfileAllFields>

    /**
     * Returns the number of rows deleted, 0 when that listener is not stored under the account.
     */
    @Query(value = "DELETE FROM listener_profiles WHERE account =:account AND listener =:accountToBeRemoved")
    fun removeAListenerOutOfAccount(account: String, accountToBeRemoved: String): Int

    @Query(value = "SELECT count(*) FROM listener_profiles WHERE account =:account")
    fun getListenerCountByAccount(account: String): Int

    @Transaction
    fun replace(
        account: String,
        listeners: List<ListenerProfile>
    ) {
        // Deleting first drops listeners missing from the new list, and both steps commit or roll
        // back together.
        deleteByAccount(account)
        insert(listeners)
    }
}
