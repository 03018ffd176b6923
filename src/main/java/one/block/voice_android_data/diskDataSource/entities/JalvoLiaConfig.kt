/*
 * Stores a Room row with a device key, an optional license key and an encryption key.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class JalvoLiaConfig(
    val deviceKey: String,
    val licenseKey: String?,
    val encryptionKey: String
) {
    /**
     * id starts null, so Room assigns it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
