package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Inserting requires the listened Profile row to exist already; deleting that profile removes this
 * row by cascade.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["account"],
            childColumns = ["listenedAccount"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("listenedAccount")
    ]
)
/**
 * This is a one to one relation to the ListeningProfile entity to the listened account
 * so that we know which items in the ListeningProfile table belong to the logged in user.
 */
data class LoggedInUserListeningAccount(val listenedAccount: String) {
    /**
     * Null id means Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
