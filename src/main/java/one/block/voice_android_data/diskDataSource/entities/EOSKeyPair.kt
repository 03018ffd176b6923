/*
 * Defines the Room table of key pairs, each linked to a KeyHolder row through keyHolderUUID.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import one.block.voice_domain.entities.authenticator.KeyPermission

/**
 * At most one row may hold a given alias, and deleting a KeyHolder or changing its uuid cascades
 * to its key pairs.
 */
@Entity(
    indices = [Index(value = ["alias"], unique = true)],
    foreignKeys = [ForeignKey(
        entity = KeyHolder::class,
        parentColumns = ["uuid"], childColumns = ["keyHolderUUID"],
        onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE
    )]
)
/**
 * id stays null until Room assigns it on insert; privateKey may be null but publicKey is required.
 */
data class EOSKeyPair(
    @PrimaryKey(autoGenerate = true) val id: Long?,
    val alias: String,
    @ColumnInfo(defaultValue = "0") var keyPermission: KeyPermission = KeyPermission.UNKNOWN,
    @ColumnInfo(defaultValue = "0") var keyWeight: Int = 1,
    val privateKey: String?,
    val publicKey: String,
    val keyHolderUUID: String
)
