/*
 * Room entity for the voiceaccount table, one row per username; VoiceAccountAllFields uses its
 * username and blockChainAccountName to load the related rows.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import one.block.voice_domain.entities.authenticator.VoiceAccountStatus

@Entity(
    tableName = "voiceaccount"
)
data class VoiceAccount(
    @PrimaryKey
    val username: String,
    val account: String,
    val blockChainAccountName: String,
    val friendlyName: String,
    val email: String,
    val status: VoiceAccountStatus
)
