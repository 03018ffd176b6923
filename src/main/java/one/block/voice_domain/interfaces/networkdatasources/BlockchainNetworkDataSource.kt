/*
 * Suspending source for a blockchain account check, returning a nullable Boolean or throwing
 * GetBlockChainAccountError.
 */
package one.block.voice_domain.interfaces.networkdatasources

import one.block.voice_domain.voiceerror.GetBlockChainAccountError

interface BlockchainNetworkDataSource {
    @Throws(GetBlockChainAccountError::class)
    suspend fun getBlockChainAccount(): Boolean?
}
