/*
 * Room query result that bundles a voice account with the BlockChainAccount whose accountName
 * equals its blockChainAccountName, and with the KeyHolder row sharing its username; either is
 * null when no row matches.
 */
package one.block.voice_android_data.diskDataSource.entities

import androidx.room.Embedded
import androidx.room.Relation

data class VoiceAccountAllFields(
    @Embedded
    val voiceAccount: VoiceAccount,
    @Relation(
        parentColumn = "blockChainAccountName",
        entityColumn = "accountName"
    )
    val blockChainAccount: BlockChainAccount?,
    @Relation(
        parentColumn = "username",
        entity = KeyHolder::class,
        entityColumn = "username"
    )
    val currentKeyHolder: KeyHolderAllFields?
)
