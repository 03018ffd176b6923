package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Both columns must match an existing Profile account, so each profile is inserted before its
 * listening row; deleting or renaming a profile on either side deletes or rewrites the row.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["account"],
            childColumns = ["account"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["account"],
            childColumns = ["listeningAccount"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("listeningAccount")
    ]
)
// This is a joining entity to hold the listening relationship
data class ListeningProfile(val account: String, val listeningAccount: String) {
    /**
     * Null lets Room assign the key on insert, so the same pair can be stored twice unless callers
     * check first.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
