/*
 * Defines the Room table of key holders, keyed by uuid, which EOSKeyPair rows reference.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import one.block.voice_domain.entities.authenticator.KeyHolderStatus
import one.block.voice_domain.entities.authenticator.KeyHolderType

/**
 * The caller supplies the uuid primary key because it is not generated, and dateCreated is 0 when
 * not given.
 */
@Entity
data class KeyHolder(
    @PrimaryKey val uuid: String,
    val sessionToken: String,
    val friendlyName: String,
    val type: KeyHolderType,
    @ColumnInfo(defaultValue = "0") var dateCreated: Long = 0,
    val status: KeyHolderStatus,
    val voiceAccountName: String
)
