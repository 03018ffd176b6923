/*
 * Room insert for key holder rows. It suspends, so callers run it from a coroutine.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import one.block.voice_android_data.diskDataSource.entities.KeyHolder

@Dao
interface KeyHolderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKeyHolder(keyHolder: KeyHolder)
}
