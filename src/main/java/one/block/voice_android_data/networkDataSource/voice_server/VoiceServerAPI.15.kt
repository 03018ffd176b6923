package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import one.block.graphql.MuteUserMutation
import one.block.graphql.ProfileSearchQuery
import one.block.graphql.UnmuteUserMutation
import one.block.graphql.type.ProfileListPageRequestInput
import one.block.graphql.type.ProfileSearchCriteriaInput
import one.block.voice_android_data.diskDataSource.toDomainObject
import one.block.voice_android_data.networkDataSource.NetworkClient
import one.block.voice_android_data.networkDataSource.voice_server.errors.DeviceTokenUnavailableError
import one.block.voice_android_data.networkDataSource.voice_server.errors.LoginCookieNotAvailableError
import one.block.voice_android_data.networkDataSource.voice_server.errors.MuteUserError
import one.block.voice_android_data.networkDataSource.voice_server.errors.UnmuteUserError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.VoiceCustomerService
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.responses.CheckNewNotificationAPIResponse
import one.block.voice_domain.entities.responses.ProfilePictureChangeResponse
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.interfaces.authenticator.IKeyManager
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent
import org.koin.core.inject

// Members used here and declared in other parts of the class:
//   val apolloClient: ApolloClient
//   fun buildImagePath(key: String): String
//   suspend fun checkCredentialOrLoginOrThrowImpl()
//   suspend fun authorizeDeviceImpl(deviceKeyPairs: List<EOSKeyPair>, voiceAccount: VoiceAccount): Boolean
//   suspend fun checkNewNotificationImpl(): CheckNewNotificationAPIResponse
//   suspend fun clearNotificationStatusImpl(): Boolean
//   suspend fun aUserListenStopListenAnotherUserImpl(account: String, isListen: Boolean, accountToBeListenedOrStoppedListen: String, blockchainAccount: String, signingKeyPair: EOSKeyPair): Boolean
//   suspend fun collectUserRewardImpl(account: String, blockchainAccount: String, signingKeyPair: EOSKeyPair): Boolean
//   suspend fun changeProfilePictureImpl(voiceId: String, pictureHash: String, blockchainAccount: String, signingKeyPair: EOSKeyPair): ProfilePictureChangeResponse
//   suspend fun changeProfilePictureTransactionImpl(voiceId: String, pictureHash: String, blockchainAccount: String, signingKeyPair: EOSKeyPair): Boolean
//   suspend fun completeHumanSignUpImpl(reference: String, username: String, keyActive: String, keyOwner: String): Boolean
//   suspend fun createCommentImpl(comment: Comment, hash: String, blockchainAccount: String, signingKeyPair: EOSKeyPair): Boolean
@Suppress("TooManyFunctions")
open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    companion object

    /**
     * These dependencies are injected lazily through Koin, so each one is resolved on first access
     * rather than when the object is built.
     */
    private val networkClient: NetworkClient by inject()
    private val keyManager: IKeyManager by inject()
    private val configManager: IConfigManager by inject()
    private val voiceLogger: IVoiceLogger by inject()
    private val intercomService: VoiceCustomerService by inject()
    private val featureFlagService: VoiceFeatureFlagService by inject()

    /**
     * Signs in or throws before the mutation, so the request never goes out without a credential;
     * failures from that step are wrapped below as a generic MuteUserError.
     */
    override suspend fun muteUser(voiceId: String): Boolean {
        return try {
            checkCredentialOrLoginOrThrow()

            val response = apolloClient.mutate(
                MuteUserMutation(voiceId)
            ).await()
            // Server errors are checked before the data, so a response carrying both errors and
            // partial data is treated as a failure.
            if (response.hasErrors()) {
                //Error Downstream
                val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                throw MuteUserError(errorModel)
            }
            // A missing result and an explicit false are different: null throws, false is returned
            // to the caller.
            val muteUserResponse = response.data?.muteUser?.success

            if (muteUserResponse != null) {
                muteUserResponse
            } else {
                throw MuteUserError(
                    ErrorModel(
                        "EC_VOICESERVER_API_MUTE_USER_NULL_ERROR_CODE",
                        VoiceServerAPIError("Unable to mute user in VoiceServerAPI because network response is null"),
                        "Unable to mute user in VoiceServerAPI because network response is null"
                    )
                )
            }
        } catch (muteUserError: MuteUserError) {
            // Rethrown as is so errors built above (server errors or a null result) keep their
            // specific codes instead of being rewrapped as the generic error.
            throw muteUserError
        } catch (e: CancellationException) {
            // This is the same type coroutine cancellation uses, so catching it here keeps
            // cancellation propagating; without this clause the generic branch would turn a
            // cancelled call into a MuteUserError.
            throw e
        } catch (exception: Exception) {
            throw MuteUserError(
                ErrorModel(
                    "EC_VOICESERVER_API_MUTE_USER_GENERIC_ERROR_CODE",
                    exception,
                    "Unable to mute user in VoiceServerAPI because an exception occurred."
                )
            )
        }
    }
    override suspend fun unmuteUser(voiceId: String): Boolean {
        return try {
            checkCredentialOrLoginOrThrow()
            val response = apolloClient.mutate(
                UnmuteUserMutation(voiceId)
            ).await()
            if (response.hasErrors()) {
                //Error Downstream
                val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                throw UnmuteUserError(errorModel)
            }
            val unmuteUserResponse = response.data?.unmuteUser?.success

            if (unmuteUserResponse != null) {
                unmuteUserResponse
            } else {
                throw UnmuteUserError(
                    ErrorModel(
                        "EC_VOICESERVER_API_UNMUTE_USER_NULL_ERROR_CODE",
                        VoiceServerAPIError("Unable to unmute user in VoiceServerAPI because network response is null"),
                        "Unable to unmute user in VoiceServerAPI because network response is null"
                    )
                )
            }
        } catch (unmuteUserError: UnmuteUserError) {
            // Kept ahead of the generic branch for the same reason as in muteUser: specific error
            // codes are not overwritten.
            throw unmuteUserError
        } catch (e: CancellationException) {
            // Cancellation has to escape unchanged, otherwise a cancelled coroutine would surface
            // as an UnmuteUserError.
            throw e
        } catch (exception: Exception) {
            throw UnmuteUserError(
                ErrorModel(
                    "EC_VOICESERVER_API_UNMUTE_USER_GENERIC_ERROR_CODE",
                    exception,
                    "Unable to unmute user in VoiceServerAPI because an exception occurred."
                )
            )
        }
    }

    /**
     * No credential check is made here, unlike mute and unmute, so the search runs with whatever
     * session the client holds.
     */
    override suspend fun userSearch(
        searchTerm: String,
        limit: Int
    ): List<UserList.User> {

        //Build the inputs
        lateinit var response: Response<ProfileSearchQuery.Data>
        // The response is assigned only when this block finishes; every failure path throws, so
        // the lateinit value is always set when the second block reads it.
        try {
            val profileListPageRequestInput: Input<ProfileListPageRequestInput?>
            val profileSearchCriteriaInputInput: Input<ProfileSearchCriteriaInput?>
            // The limit is a non-null Int, so the input is always defined and the limit is always
            // sent.
            val limitInput: Input<Int?> = Input.fromNullable(limit)
            profileListPageRequestInput = Input.fromNullable(
                ProfileListPageRequestInput(
                    limit = limitInput
                )
            )
            profileSearchCriteriaInputInput = Input.fromNullable(
                ProfileSearchCriteriaInput(
                    searchTerm,
                    profileListPageRequestInput
                )
            )

            response = apolloClient.query(
                ProfileSearchQuery(
                    profileSearchCriteriaInputInput
                )
            ).await()
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE",
                    throwable,
                    "Unable to search for users because an exception occurred."
                )
            )
        }

        //Return the value or error
        return try {
            // Plain let rather than ?.let, so a null profile list still enters the block and is
            // rejected by the explicit check.
            response.data?.profileList.let { profileList ->
                if (profileList == null) {
                    throw ServerAPIError(
                        ErrorModel(
                            "EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE",
                            VoiceServerAPIError("EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE"),
                            "Unable to search for users because an exception occurred."
                        )
                    )
                }
                // A null from the conversion falls through to the run branch below and throws; an
                // empty list is returned as an empty result.
                toDomainObject(profileList)?.map {
                    // A missing image URI is passed on as an empty key, so every user still gets
                    // an image path.
                    val image = buildImagePath(
                        it.imageUri ?: ""
                    )
                    UserList.User(
                        it.name,
                        it.username,
                        it.account,
                        image
                    )
                }
            } ?: kotlin.run {
                throw ServerAPIError(
                    ErrorModel(
                        "EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE",
                        VoiceServerAPIError("EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE"),
                        "Unable to search for users because an exception occurred."
                    )
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown first so it is never caught by the Throwable branch below.
            throw e
        } catch (throwable: Throwable) {
            // Anything thrown while mapping, including the ServerAPIErrors raised above, ends up
            // as a ServerAPIError with the generic search code.
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE",
                    throwable,
                    "Unable to search for users because an exception occurred."
                )
            )
        }
    }

    /**
     * The declared exceptions are for Java callers; the actual sign-in logic is in the Impl
     * function.
     */
    @Throws(DeviceTokenUnavailableError::class, LoginCookieNotAvailableError::class)
    override suspend fun checkCredentialOrLoginOrThrow() {
        checkCredentialOrLoginOrThrowImpl()
    }

    /**
     * This and the following overrides only delegate to their Impl functions; arguments are passed
     * through in the same order.
     */
    @Throws(ServerAPIError::class)
    override suspend fun authorizeDevice(
        deviceKeyPairs: List<EOSKeyPair>,
        voiceAccount: VoiceAccount
    ): Boolean {
        return authorizeDeviceImpl(deviceKeyPairs, voiceAccount)
    }

    @Throws(ServerAPIError::class)
    override suspend fun checkNewNotification(): CheckNewNotificationAPIResponse {
        return checkNewNotificationImpl()
    }

    override suspend fun clearNotificationStatus(): Boolean {
        return clearNotificationStatusImpl()
    }

    @Throws(ServerAPIError::class)
    override suspend fun aUserListenStopListenAnotherUser(
        account: String,
        isListen: Boolean,
        accountToBeListenedOrStoppedListen: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean {
        return aUserListenStopListenAnotherUserImpl(
            account,
            isListen,
            accountToBeListenedOrStoppedListen,
            blockchainAccount,
            signingKeyPair
        )
    }

    @Throws(ServerAPIError::class)
    override suspend fun collectUserReward(
        account: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean {
        return collectUserRewardImpl(account, blockchainAccount, signingKeyPair)
    }

    override suspend fun changeProfilePicture(
        voiceId: String,
        pictureHash: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): ProfilePictureChangeResponse {
        return changeProfilePictureImpl(
            voiceId,
            pictureHash,
            blockchainAccount,
            signingKeyPair
        )
    }

    override suspend fun changeProfilePictureTransaction(
        voiceId: String,
        pictureHash: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean {
        return changeProfilePictureTransactionImpl(
            voiceId,
            pictureHash,
            blockchainAccount,
            signingKeyPair
        )
    }

    override suspend fun completeHumanSignUp(
        reference: String, username: String,
        keyActive: String, keyOwner: String
    ): Boolean {
        return completeHumanSignUpImpl(reference, username, keyActive, keyOwner)
    }

    override suspend fun createComment(
        comment: Comment, hash: String,
        blockchainAccount: String, signingKeyPair: EOSKeyPair
    ): Boolean {
        return createCommentImpl(comment, hash, blockchainAccount, signingKeyPair)
    }
}
