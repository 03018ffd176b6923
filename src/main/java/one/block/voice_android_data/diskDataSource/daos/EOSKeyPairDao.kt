/*
 * Room batch insert for EOS key pair rows.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import one.block.voice_android_data.diskDataSource.entities.EOSKeyPair

@Dao
interface EOSKeyPairDao {

    /**
     * Any entry whose key is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEOSKeyPairs(eosKeyPairs: List<EOSKeyPair>)
}
