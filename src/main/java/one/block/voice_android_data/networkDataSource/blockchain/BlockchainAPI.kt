/*
 * Checks the session's blockchain account on the chain and stores what it finds.
 * getBlockChainAccount reads the account name from the shared VoiceSession. It fetches the account
 * over RPC through getAccount, then writes the mapped result back into that same session. Any
 * failure comes back as an exception, so a normal return always means the account was found and
 * stored.
 */
package one.block.voice_android_data.networkDataSource.blockchain

import com.google.gson.Gson
import one.block.eosiojavarpcprovider.implementations.EosioJavaRpcProviderImpl
import one.block.voice_android_data.networkDataSource.blockchain.errors.BlockChainAPIError
import one.block.voice_android_data.networkDataSource.blockchain.extensions.toBlockChainAccount
import one.block.voice_android_data.networkDataSource.blockchain.models.requests.GetAccountRequest
import one.block.voice_android_data.networkDataSource.blockchain.models.responses.GetAccountResponse
import one.block.voice_android_data.networkDataSource.blockchain.utilities.BlockChainUtility
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.interfaces.networkdatasources.BlockchainNetworkDataSource
import one.block.voice_domain.voiceerror.GetBlockChainAccountError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BlockchainAPI : BlockchainNetworkDataSource, KoinComponent {
    companion object {
        private const val BLOCKCHAIN_ACCOUNT_AVAILABLE: Boolean = true
        private const val BLOCKCHAIN_ACCOUNT_UNAVAILABLE: Boolean = false
    }

    private val configManager: IConfigManager by inject()

    /**
     * Created once from the configured endpoint and debug flag; later configuration changes do not
     * reach it.
     */
    private var rpcProvider: EosioJavaRpcProviderImpl = EosioJavaRpcProviderImpl(
        configManager.blockChainEndPoint,
        configManager.isDebugMode
    )

    @Throws(GetBlockChainAccountError::class)
    override suspend fun getBlockChainAccount(): Boolean {
        val blockChainAccountName = VoiceSession.instance.voiceAccount.blockChainAccount?.accountName
        // A null account or a null, empty or whitespace name fails here. This check sits outside
        // the try, so this error is not wrapped in GetBlockChainAccountError.
        if (blockChainAccountName.isNullOrBlank()) {
            throw BlockChainAPIError(
                ErrorModel(
                    "EC_BLOCKCHAIN_API_GET_BLOCKCHAIN_ACCOUNT_ACCOUNT_EMPTY_ERROR_CODE",
                    IllegalStateException(),
                    "Get blockchain account feature can't be executed due to blockchain account name in VoiceSession is empty!"
                )
            )
        }
        // Every exception from the RPC call, JSON parsing or mapping is caught. If one occurs, the
        // session keeps its previous blockchain account.
        try {
            val getAccountResponse = getAccount(blockChainAccountName)
            val blockChainAccount = getAccountResponse.toBlockChainAccount()
            // Replaces the session's account with the fresh chain data, so later readers see the
            // fetched state.
            VoiceSession.instance.voiceAccount.blockChainAccount = blockChainAccount
        } catch (exception: Exception) {
            throw GetBlockChainAccountError(
                ErrorModel(
                    "EC_BLOCKCHAIN_API_GET_ACCOUNT_ERROR_CODE",
                    exception,
                    "Exception occurred calling getAccount on blockchain!"
                )
            )
        }
        // Reached only after a successful fetch and store, so this method never returns false.
        return BLOCKCHAIN_ACCOUNT_AVAILABLE
    }

    /**
     * Serialises the account-name request to JSON and sends it through the RPC provider. The raw
     * response string is then parsed into GetAccountResponse with Gson. Errors propagate to the
     * caller, which wraps them.
     */
    private fun getAccount(blockchainAccount: String): GetAccountResponse {
        val getAccountRequest = GetAccountRequest(blockchainAccount)
        val getAccountRequestJSON = getAccountRequest.toJSONString()
        val gson = Gson()
        val response =
            rpcProvider.getAccount(BlockChainUtility.generateOkHTTPRequestBody(getAccountRequestJSON))

        return gson.fromJson(
            response,
            GetAccountResponse::class.java
        )
    }
}
