/*
 * Loads a ListenerProfile row together with the rows that match its account columns.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills profile by account, listenerProfile by listenerAccount and
 * loggedInUserListeningAccount by account, leaving each null when no row matches.
 */
data class ListenerProfileAllFields(
    @Embedded val listenerProfileJoiner: ListenerProfile,
    @Relation(
        parentColumn = "account",
        entityColumn = "account",
    )
    val profile: Profile?,
    @Relation(
        parentColumn = "listenerAccount",
        entityColumn = "account",
    )
    val listenerProfile: Profile?,
    @Relation(
        parentColumn = "account",
        entityColumn = "account",
    )
    val loggedInUserListeningAccount: LoggedInUserListeningAccount?,
)
