/*
 * Holds an account name plus an optional creation string and voice account name.
 */
package one.block.voice_android_data.diskDataSource.entities

data class BlockChainAccount(
    val accountName: String,
    val created: String?,
    val voiceAccountName: String?
)
