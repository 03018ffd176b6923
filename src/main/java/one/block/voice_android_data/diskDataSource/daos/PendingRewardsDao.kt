/*
 * Reads a pending-rewards row once or as nullable LiveData, writes one with replace, and clears
 * the table.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import one.block.voice_android_data.diskDataSource.entities.PendingRewards

@Dao
interface PendingRewardsDao {

    @Query("SELECT * FROM pending_rewards limit 1")
    fun getPendingRewardsValue(): PendingRewards?

    @Query("SELECT * FROM PENDING_REWARDS limit 1")
    fun getPendingRewards(): LiveData<PendingRewards?>

    /**
     * Replaces only a stored row with the same key, so rows with other keys stay in the table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPendingRewards(pendingRewards: PendingRewards)

    @Query("DELETE FROM pending_rewards")
    fun cleanPendingRewards()
}
