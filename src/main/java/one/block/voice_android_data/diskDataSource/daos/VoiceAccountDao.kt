/*
 * Holds the single voice account. createSingleVoiceAccount clears the table and then inserts, and
 * the reads take the first row, either as the entity or as its VoiceAccountAllFields view.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import one.block.voice_android_data.diskDataSource.entities.VoiceAccount
import one.block.voice_android_data.diskDataSource.entities.VoiceAccountAllFields

@Dao
interface VoiceAccountDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createVoiceAccount(voiceAccount: VoiceAccount)

    /**
     * Matches by primary key, so an account whose key is not stored is left unwritten. IGNORE
     * skips rows that break a constraint.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    @Transaction
    fun updateVoiceAccount(voiceAccount: VoiceAccount)

    @Query("SELECT * FROM voice_account limit 1")
    fun getVoiceAccountAllFields(): VoiceAccountAllFields?

    @Query("SELECT * FROM voice_account limit 1")
    fun getVoiceAccount(): VoiceAccount?

    @Query("Delete from voice_account")
    fun removeVoiceAccount()

    @Transaction
    fun createSingleVoiceAccount(voiceAccount: VoiceAccount) {
        // Removal and insert share one transaction, so a failed insert keeps the old account.
        removeVoiceAccount()
        createVoiceAccount(voiceAccount)
    }
}
