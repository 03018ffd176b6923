/*
 * Room data access for blockchain account rows, offering a single suspending insert.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import one.block.voice_android_data.diskDataSource.entities.BlockChainAccount

@Dao
interface BlockChainAccountDao {
    /**
     * REPLACE deletes any stored row with a clashing key, then writes the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addNewBlockChainAccount(blockChainAccount: BlockChainAccount)
}
