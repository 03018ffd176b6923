/*
 * Builds signed EOSIO transactions, packed as the GraphQL PushTransactionInput of signatures plus
 * serialized transaction, for the voice server's actions. Most builders wrap one action authorized
 * by blockchainAccount@active and pass it to createAndSignPushTransactionInput, which signs
 * through the Android keystore provider with the signing pair's public key as the required key.
 * The two device methods import a raw private key into a soft-key provider instead, and wrap any
 * failure in their own error type. Each call builds fresh serialization, RPC, ABI and signature
 * providers; the only shared state is the lazily resolved config manager that supplies the RPC
 * endpoint and debug flag.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.api.Input
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import one.block.eosiojava.implementations.ABIProviderImpl
import one.block.eosiojava.interfaces.IRPCProvider
import one.block.eosiojava.interfaces.ISerializationProvider
import one.block.eosiojava.models.rpcProvider.Action
import one.block.eosiojava.models.rpcProvider.Authorization
import one.block.eosiojava.session.TransactionSession
import one.block.eosiojavaabieosserializationprovider.AbiEosSerializationProviderImpl
import one.block.eosiojavaandroidkeystoresignatureprovider.EosioAndroidKeyStoreSignatureProvider
import one.block.eosiojavarpcprovider.implementations.EosioJavaRpcProviderImpl
import one.block.eosiosoftkeysignatureprovider.SoftKeySignatureProviderImpl
import one.block.graphql.type.PushTransactionInput
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACCOUNT_EOSIO
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACCOUNT_VOICE
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACTION_EDIT_POST
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACTION_LOGIN
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACTION_SUBMIT_POST
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACTION_UPDATE_AUTH
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACTION_UPDATE_PROFILE
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACTION_VOICE_COLLECT_REWARD
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACTION_VOICE_COMMENT
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACTION_VOICE_IT
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACTION_VOICE_LIKE_UNLIKE
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.ACTION_VOICE_LISTEN_STOP_LISTEN
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.PERMISSION_ACTIVE
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.PERMISSION_OWNER
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.PERMISSION_VOICECASUAL
import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants.PERMISSION_VOICESTRONG
import one.block.voice_android_data.networkDataSource.voice_server.errors.CreateTransactionInputForAuthorizeDeviceError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CreatingTransactionInputForNewDeviceLoginError
import one.block.voice_android_data.networkDataSource.voice_server.models.EntityType
import one.block.voice_android_data.networkDataSource.voice_server.models.Id
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ActionUtility
import one.block.voice_android_data.utils.toVoiceItBidLimitFormat
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.KeyPermission
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.voiceerror.VoiceError
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

/**
 * A stateless singleton apart from configManager, so its builders can be called repeatedly and
 * each produces an independent transaction.
 */
object TransactionManager : KoinComponent {

    /**
     * Resolved from Koin on first use, so Koin must already be started before any builder creates
     * an RPC provider; NONE mode puts no lock around that first resolution.
     */
    private val configManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<IConfigManager>() }

    fun createProfilePictureChangePushTransaction(
        voiceId: String,
        pictureHash: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): PushTransactionInput {
        // The permission in the authorization is always active, whatever permission the signing
        // key pair carries; the pair's permission is only checked later for being one of the four
        // known values.
        val action = Action(
            ACCOUNT_VOICE,
            ACTION_UPDATE_PROFILE,
            listOf(
                Authorization(
                    blockchainAccount,
                    PERMISSION_ACTIVE
                )
            ),
            ActionUtility.createProfilePictureChangeData(voiceId, pictureHash)
        )
        return createAndSignPushTransactionInput(action, signingKeyPair)
    }

    /**
     * All the serialization steps for PushTransaction are performed here
     * All the logic, serialization and signing are carried out here
     */
    fun newDeviceLoginTransactionInput(
        voiceId: String,
        blockchainAccount: String,
        privateKeyEOSFormat: String
    ): PushTransactionInput {
        // Everything is inside the try, so an RPC, ABI, key import or signing failure reaches the
        // caller only as CreatingTransactionInputForNewDeviceLoginError, with the original
        // exception kept as its cause.
        try {
            val serializationProvider = createSerializationProvider()
            val rpcProvider = createRPCProvider()
            val abiProvider = createABIProvider(rpcProvider, serializationProvider)
            // Signs with a key imported into memory rather than one held in the Android keystore,
            // so this path needs the private key string from the caller.
            val softKeySignatureProviderImpl = SoftKeySignatureProviderImpl()

            val transactionSession =
                TransactionSession(
                    serializationProvider,
                    rpcProvider,
                    abiProvider,
                    softKeySignatureProviderImpl
                )

            val transactionProcessor = transactionSession.transactionProcessor
            // The import must come before sign(): the processor uses this same provider instance,
            // and without the key it would have nothing to sign with.
            softKeySignatureProviderImpl.importKey(
                privateKeyEOSFormat
            )
            // prepare() builds the transaction around the login action and fills in its
            // chain-dependent header through the RPC provider, so it needs network access to the
            // configured endpoint.
            transactionProcessor.prepare(
                listOf(
                    Action(
                        ACCOUNT_VOICE,
                        ACTION_LOGIN,
                        listOf(
                            Authorization(
                                blockchainAccount,
                                PERMISSION_ACTIVE
                            )
                        ),
                        ActionUtility.createLoginData(voiceId)
                    )
                )
            )
            // No required keys are set on this path, so the processor works out which keys to use
            // from those the soft-key provider holds, here just the imported one.
            transactionProcessor.sign()

            // fromNullable marks both fields as present, so if either value were null it would be
            // sent as an explicit null rather than left out of the input.
            return PushTransactionInput(
                Input.fromNullable(transactionProcessor.signatures),
                Input.fromNullable(transactionProcessor.serializedTransaction)
            )
        } catch (e: Exception) { // nosemgrep
            throw CreatingTransactionInputForNewDeviceLoginError(
                ErrorModel(
                    errorCode = "EC_VOICESERVER_API_NEW_DEVICE_LOGIN_CREATE_TRANSACTION_INPUT_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Creating TransactionInput for New device login failed due to exception!"
                )
            )
        }
    }

    fun deviceLoginTransactionInput(
        voiceAccount: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): PushTransactionInput {
        // Builds the same login action as the new-device path, but signs it with a keystore key
        // pair through the shared helper instead of an imported private key.
        val action =
            Action(
                ACCOUNT_VOICE,
                ACTION_LOGIN,
                listOf(
                    Authorization(
                        blockchainAccount,
                        PERMISSION_ACTIVE
                    )
                ),
                ActionUtility.createLoginData(voiceAccount)
            )
        return createAndSignPushTransactionInput(action, signingKeyPair)
    }

    /**
     * All the serialization steps for PushTransaction are performed here
     * All the logic, serialization and signing are carried out here
     */
    fun authorizeDeviceTransactionInput(
        blockchainAccount: String,
        privateKeyEOSFormatToSign: String,
        newKeyPairsToAdd: List<EOSKeyPair>
    ): PushTransactionInput {
        // As with new-device login, every exception, including the validation errors thrown inside
        // the loop, is rethrown as CreateTransactionInputForAuthorizeDeviceError wrapping the
        // cause.
        try {
            val serializationProvider = createSerializationProvider()
            val rpcProvider = createRPCProvider()
            val abiProvider = createABIProvider(rpcProvider, serializationProvider)
            // The imported key signs every updateauth action in this transaction, so it must be
            // able to act as blockchainAccount@active.
            val softKeySignatureProviderImpl = SoftKeySignatureProviderImpl()

            val transactionSession =
                TransactionSession(
                    serializationProvider,
                    rpcProvider,
                    abiProvider,
                    softKeySignatureProviderImpl
                )

            val transactionProcessor = transactionSession.transactionProcessor
            softKeySignatureProviderImpl.importKey(
                privateKeyEOSFormatToSign
            )

            // Each new keypair must be added as new separate action for authorization
            val actions = mutableListOf<Action>()
            // Validation runs pair by pair while actions are built. For three pairs whose second
            // is OWNER, one action is built, then the throw ends the method before prepare(), so
            // nothing is signed or returned.
            newKeyPairsToAdd.forEach { keyPair ->
                if (keyPair.publicKey.isNullOrBlank()) {
                    throw IllegalArgumentException("Unable to execute authorize device feature because one of the new public key is null or blank.")
                }

                if (keyPair.keyPermission != KeyPermission.ACTIVE) {
                    throw IllegalArgumentException("Unable to execute authorize device feature because one of the new keypair's permission is invalid.")
                }

                // An eosio updateauth on the account's active permission with owner as parent and
                // a single public key, authorized by active; a list of N pairs yields N such
                // actions in order.
                val updateAuthAction =
                    Action(
                        ACCOUNT_EOSIO,
                        ACTION_UPDATE_AUTH,
                        listOf(
                            Authorization(
                                blockchainAccount,
                                PERMISSION_ACTIVE
                            )
                        ),
                        ActionUtility.createUpdateAuthData(
                            blockchainAccount,
                            PERMISSION_ACTIVE,
                            PERMISSION_OWNER,
                            listOf(keyPair.publicKey!!) // always use !!. Dont throw it away.
                        )
                    )
                // each new keypair has separate action
                actions.add(updateAuthAction)
            }

            // All updateauth actions go into one transaction, so they are signed together and
            // carry a single set of signatures.
            transactionProcessor.prepare(
                actions
            )
            transactionProcessor.sign()

            return PushTransactionInput(
                Input.fromNullable(transactionProcessor.signatures),
                Input.fromNullable(transactionProcessor.serializedTransaction)
            )
        } catch (e: Exception) { // nosemgrep
            throw CreateTransactionInputForAuthorizeDeviceError(
                ErrorModel(
                    errorCode = "EC_VOICE_SERVER_AUTHORIZE_DEVICE_CREATE_TRANSACTION_FAILED_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Creating transaction for authorize device failed due to exception!"
                )
            )
        }
    }

    suspend fun createAndSignLikeUnLikePushTransactionInput(
        author: String,
        id: String,
        liker: String,
        liking: Boolean,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair,
        entityType: EntityType
    ): PushTransactionInput {
        // prepare() and sign() make network calls, so this builder moves to the IO dispatcher; the
        // helper's result becomes the value of withContext and is returned.
        return withContext(Dispatchers.IO) {
            val action = Action(
                ACCOUNT_VOICE,
                ACTION_VOICE_LIKE_UNLIKE,
                listOf(
                    Authorization(
                        blockchainAccount,
                        PERMISSION_ACTIVE
                    )
                ),
                ActionUtility.createUserLikeUnlikeData(
                    author,
                    id,
                    liker,
                    liking,
                    entityType
                )
            )
            createAndSignPushTransactionInput(action, signingKeyPair)
        }
    }

    /**
     * The entity type values are passed through as plain Ints rather than EntityType, and the
     * reply target fields are passed through unchanged.
     */
    suspend fun createAndSignCommentPushTransactionInput(
        commentId: String,
        author: String,
        postAuthor: String,
        postId: String,
        postEntityTypeValue: Int,
        replyToAuthor: String,
        replyToId: String,
        replyToEntityTypeValue: Int,
        hash: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): PushTransactionInput {
        // Runs on the IO dispatcher for the same reason as the like/unlike builder: building and
        // signing need the RPC endpoint.
        return withContext(Dispatchers.IO) {
            val action = Action(
                ACCOUNT_VOICE,
                ACTION_VOICE_COMMENT,
                listOf(
                    Authorization(
                        blockchainAccount,
                        PERMISSION_ACTIVE
                    )
                ),
                ActionUtility.createCommentActionData(
                    commentId,
                    author,
                    postAuthor,
                    postId,
                    postEntityTypeValue,
                    replyToAuthor,
                    replyToId,
                    replyToEntityTypeValue,
                    hash
                )
            )
            createAndSignPushTransactionInput(action, signingKeyPair)
        }
    }

    /**
     * Unlike the suspend builders, this one does not change dispatcher, so its RPC and signing
     * work runs on whatever thread calls it.
     */
    fun createVoiceItPushTransactionInput(
        voiceId: String,
        postAuthor: String,
        postId: String,
        bidAmount: Double,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): PushTransactionInput {
        // The fourth data field is always filled from Id.empty(), and the bid is converted by
        // toVoiceItBidLimitFormat before it goes into the action data.
        val action = Action(
            ACCOUNT_VOICE,
            ACTION_VOICE_IT,
            listOf(
                Authorization(
                    blockchainAccount,
                    PERMISSION_ACTIVE
                )
            ),
            ActionUtility.createVoiceItActionData(
                voiceId,
                postAuthor,
                postId,
                Id.empty().toString(),
                bidAmount.toVoiceItBidLimitFormat()
            )
        )
        return createAndSignPushTransactionInput(action, signingKeyPair)
    }

    /**
     * Creating and editing share this builder: isEdit picks only the action name, while the data
     * is built from the same fields in both cases.
     */
    suspend fun createAndSignSubmitPostPushTransactionInput(
        postId: String,
        voiceId: String,
        blockchainAccount: String,
        categoryId: String,
        hash: String,
        mediaHashes: List<String>,
        signingKeyPair: EOSKeyPair,
        isEdit: Boolean
    ): PushTransactionInput {
        // Switches to the IO dispatcher before building, so callers can suspend on it from the
        // main thread.
        return withContext(Dispatchers.IO) {
            val action = Action(
                ACCOUNT_VOICE,
                if (isEdit) ACTION_EDIT_POST else ACTION_SUBMIT_POST,
                listOf(
                    Authorization(
                        blockchainAccount,
                        PERMISSION_ACTIVE
                    )
                ),
                ActionUtility.createSubmitPostActionData(
                    voiceId,
                    postId,
                    categoryId,
                    hash,
                    mediaHashes
                )
            )
            createAndSignPushTransactionInput(action, signingKeyPair)
        }
    }

    /**
     * isListen is passed into the action data; the same action name is used for listening and for
     * stopping.
     */
    fun createAndSignListenStopListenPushTransactionInput(
        fromAccount: String,
        toAccount: String,
        isListen: Boolean,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): PushTransactionInput {
        val action = Action(
            ACCOUNT_VOICE,
            ACTION_VOICE_LISTEN_STOP_LISTEN,
            listOf(
                Authorization(
                    blockchainAccount,
                    PERMISSION_ACTIVE
                )
            ),
            ActionUtility.createUserListenStopListenData(
                fromAccount,
                toAccount,
                isListen
            )
        )
        return createAndSignPushTransactionInput(action, signingKeyPair)
    }

    /**
     * Claims rewards for account, while blockchainAccount@active authorizes the action; the two
     * may differ.
     */
    fun createAndSignCollectRewardPushTransactionInput(
        account: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): PushTransactionInput {
        // Like the other non-suspend builders, this one blocks the calling thread during prepare
        // and sign.
        val action = Action(
            ACCOUNT_VOICE,
            ACTION_VOICE_COLLECT_REWARD,
            listOf(
                Authorization(
                    blockchainAccount,
                    PERMISSION_ACTIVE
                )
            ),
            ActionUtility.createCollectRewardActionData(
                account
            )
        )
        return createAndSignPushTransactionInput(action, signingKeyPair)
    }

    /**
     * The shared path for all keystore-signed builders. It fails fast on an unknown key
     * permission, then prepares one action, pins the signing key and signs.
     */
    internal fun createAndSignPushTransactionInput(
        action: Action,
        signingKeyPair: EOSKeyPair
    ): PushTransactionInput {
        // The mapped permission string is used only as a guard here; the action's authorization
        // stays whatever the caller built into it.
        val actionPermission = getKeyPermissionValueFromKeyPair(signingKeyPair)
        if (actionPermission.isNullOrEmpty()) {
            val errorModel = ErrorModel(
                errorCode = "EC_TRANSACTION_MANAGER_CREATING_PUSH_TRANSACTION_INPUT_INVALID_SIGNING_KEYPAIR_PERMISSION_ERROR_CODE",
                exception = IllegalArgumentException("Creating PUSH Transaction Input for [UserLikeUnlikeData] failed because input signing keypair has invalid permission"),
                debuggableMessage = "Creating PUSH Transaction Input for [UserLikeUnlikeData] failed because input signing keypair has invalid permission"
            )
            // Thrown before any provider is created, so an unknown permission costs no network
            // call.
            throw VoiceError(errorModel)
        }

        val serializationProvider = createSerializationProvider()
        val rpcProvider = createRPCProvider()
        val abiProvider = createABIProvider(rpcProvider, serializationProvider)
        // Signs with keys held in the Android keystore, so the signing pair's private key must
        // already exist there.
        val signatureProvider = createAndroidSignatureProvider()

        val transactionSession = TransactionSession(
            serializationProvider,
            rpcProvider,
            abiProvider,
            signatureProvider
        )
        val transactionProcessor = transactionSession.transactionProcessor
        transactionProcessor.prepare(listOf(action))
        // Pinning the required key tells the processor to sign with exactly the signing pair's
        // public key rather than deriving the required keys itself.
        transactionProcessor.setRequiredKeys(
            listOf(
                signingKeyPair.publicKey
            )
        )
        transactionProcessor.sign()

        return PushTransactionInput(
            Input.fromNullable(transactionProcessor.signatures),
            Input.fromNullable(transactionProcessor.serializedTransaction)
        )
    }

    /**
     * Any permission outside the four listed values maps to null, which
     * createAndSignPushTransactionInput treats as invalid.
     */
    private fun getKeyPermissionValueFromKeyPair(signingKeyPair: EOSKeyPair): String? {
        return when (signingKeyPair.keyPermission) {
            KeyPermission.VOICESTRONG -> PERMISSION_VOICESTRONG
            KeyPermission.ACTIVE -> PERMISSION_ACTIVE
            KeyPermission.OWNER -> PERMISSION_OWNER
            KeyPermission.VOICECASUAL -> PERMISSION_VOICECASUAL
            else -> null
        }
    }

    // EOSIO Java implementations
    private fun createAndroidSignatureProvider(): EosioAndroidKeyStoreSignatureProvider {
        // Built with no options, so the provider works with whatever keys the keystore already
        // holds.
        return EosioAndroidKeyStoreSignatureProvider.Builder().build()
    }

    /**
     * The ABI provider fetches contract ABIs through the RPC provider and decodes them with the
     * serialization provider, so both must point at the same chain.
     */
    private fun createABIProvider(
        rpcProvider: IRPCProvider,
        serializationProvider: ISerializationProvider
    ): ABIProviderImpl {
        return ABIProviderImpl(
            rpcProvider,
            serializationProvider
        )
    }

    /**
     * The first call here triggers the lazy Koin lookup of configManager; the endpoint and debug
     * flag are read again on each call.
     */
    private fun createRPCProvider(): EosioJavaRpcProviderImpl {
        return EosioJavaRpcProviderImpl(
            configManager.blockChainEndPoint,
            configManager.isDebugMode
        )
    }

    /**
     * A new serializer instance is made for every transaction.
     */
    private fun createSerializationProvider(): AbiEosSerializationProviderImpl {
        return AbiEosSerializationProviderImpl()
    }
}
