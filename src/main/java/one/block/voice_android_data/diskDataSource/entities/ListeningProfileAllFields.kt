/*
 * Room query result that embeds one ListeningProfile row and loads the related rows by matching
 * its account columns.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Each relation is nullable, so loggedInUserListeningAccount is null when no
 * LoggedInUserListeningAccount row has a listenedAccount equal to this row's listeningAccount.
 */
data class ListeningProfileAllFields(
    @Embedded val listeningProfileJoiner: ListeningProfile,
    @Relation(parentColumn = "account", entityColumn = "account")
    val profile: Profile?,
    @Relation(parentColumn = "listeningAccount", entityColumn = "account")
    val listeningProfile: Profile?,
    @Relation(parentColumn = "listeningAccount", entityColumn = "listenedAccount")
    val loggedInUserListeningAccount: LoggedInUserListeningAccount?
)
