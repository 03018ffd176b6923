/*
 * Room access to user profiles keyed by account name. It offers replacing inserts, reads by
 * account or username, and LiveData views of a profile or its voice balance. Targeted column
 * updates return the count of changed rows.
 */
package one.block.voice_android_data.diskDataSource.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import one.block.voice_android_data.diskDataSource.entities.Profile

@Dao
interface ProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(profile: Profile)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfiles(profiles: List<Profile>)

    /**
     * Returns null when the account has no stored profile.
     */
    @Query("SELECT * FROM user_profile WHERE account_name =:selectedAccount")
    fun getProfile(selectedAccount: String): Profile?

    @Query("SELECT  voice_balance FROM user_profile WHERE account_name =:account")
    fun getVoiceBalance(account: String): LiveData<Double>

    @Query("SELECT  voice_balance FROM user_profile WHERE account_name =:account")
    fun getVoiceBalanceValue(account: String): Double

    @Query("SELECT  account_name FROM user_profile WHERE username =:username")
    fun getAccountByUsername(username: String): String

    @Query("SELECT * FROM user_profile WHERE account_name =:selectedAccount")
    fun getProfileLiveData(selectedAccount: String): LiveData<Profile>

    @Query("SELECT * FROM  user_profile")
    fun getAllProfile(): List<Profile>

    /**
     * Deletes by the passed profile's primary key; its other fields are not compared.
     */
    @Delete
    fun deleteProfile(profileToDelete: Profile)

    /**
     * Updates by primary key and returns the rows changed, which is 0 when no stored profile
     * matches.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateProfile(profileToUpdate: Profile): Int

    /**
     * Each targeted update returns the number of rows changed, so 0 means no profile is stored for
     * the account.
     */
    @Query("UPDATE user_profile set voice_balance =:voiceBalance where account_name =:account")
    fun updateVoiceBalance(account: String, voiceBalance: Double): Int

    @Query("UPDATE user_profile set profile_picture_url =:pictureHash where account_name =:account")
    fun updateProfilePicture(account: String, pictureHash: String): Int

    @Query("UPDATE user_profile set is_muted =:isMuted where account_name =:account")
    fun updateIsMuted(account: String, isMuted: Boolean): Int
}
