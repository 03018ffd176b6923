/*
 * Stores the accounts each account is listening to. replace rewrites one account's list inside a
 * transaction. The paged factory serves that list newest first, and the count and single-removal
 * queries filter on the same account column.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import one.block.voice_android_data.diskDataSource.entities.ListeningProfile
import one.block.voice_android_data.diskDataSource.entities.ListeningProfileAllFields

@Dao
interface ListeningDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(listenings: List<ListeningProfile>)

    @Query(value = "DELETE FROM listening_profiles WHERE account =:account")
    fun deleteByAccount(account: String)

    /**
     * Room invalidates the factory on changes to listening_profiles, so the paged list reloads.
     */
    @Query(value = "SELECT * FROM listening_profiles WHERE account =:account order by timestamp desc")
    fun getListeningListByAccount(account: String): DataSource.Factory<Int, ListeningProfileAllFields>

    /**
     * Returns how many rows were removed, so 0 means the pair was not stored.
     */
    @Query(value = "DELETE FROM listening_profiles WHERE account =:account AND listening =:accountToBeRemoved")
    fun removeAListeningOutOfAccount(account: String, accountToBeRemoved: String): Int

    @Query(value = "SELECT count(*) FROM listening_profiles WHERE account =:account")
    fun getListeningCountByAccount(account: String): Int

    @Transaction
    fun replace(
        account: String,
        listenings: List<ListeningProfile>
    ) {
        // The old list goes first so entries absent from the new one disappear. Running inside the
        // transaction, a failed insert restores them.
        deleteByAccount(account)
        insert(listenings)
    }
}
