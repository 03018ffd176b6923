/*
 * Loads a KeyHolder with every EOSKeyPair whose keyHolderUUID equals its uuid, as one Room
 * relation result.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Embedded
import androidx.room.Relation

data class KeyHolderAllFields(
    @Embedded val keyHolder: KeyHolder,
    @Relation(
        parentColumn = "uuid",
        entityColumn = "keyHolderUUID"
    )
    val eosKeyPairs: List<EOSKeyPair>?
)
