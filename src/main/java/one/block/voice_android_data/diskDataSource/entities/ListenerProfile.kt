package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ListenerProfile(
    val account: String,
    val listenerAccount: String
) {
    /**
     * Left out of the constructor, so two profiles with the same accounts compare equal regardless
     * of id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
