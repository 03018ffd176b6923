package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The relations are nullable because Room returns null when no matching row is found for that
 * column.
 */
data class ListeningProfileAllFields(
    @Embedded val listeningProfileJoiner: ListeningProfile,
    @Relation(parentColumn = "account", entityColumn = "authAccount")
    val profile: Profile?,
    @Relation(parentColumn = "listeningAccount", entityColumn = "authAccount")
    val listeningProfile: Profile?,
    @Relation(parentColumn = "listeningAccount", entityColumn = "listenedAccount")
    val loggedInUserListeningAccount: LoggedInUserListeningAccount?
)
