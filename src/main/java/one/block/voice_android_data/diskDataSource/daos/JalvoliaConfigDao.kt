/*
 * Keeps at most one config row: addOrReplace wipes the table and then inserts, and get reads the
 * first row or null.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import one.block.voice_android_data.diskDataSource.entities.JalvoLiaConfig

@Dao
interface JalvoliaConfigDao {

    @Query("Delete from jalvolia_config")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: JalvoLiaConfig)

    @Query("Select * from jalvolia_config limit 1")
    fun get(): JalvoLiaConfig?

    @Transaction
    fun addOrReplace(config: JalvoLiaConfig) {
        // Clearing first keeps a single row even when the new config carries a different key.
        deleteAll()
        insert(config)
    }

}
