package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import one.block.graphql.InvitationQuery
import one.block.graphql.SignUpInfoQuery
import one.block.voice_android_data.errors.GetAndVerifyVoiceAccountError
import one.block.voice_android_data.errors.VoiceInvitationResponseError
import one.block.voice_android_data.errors.VoiceInviteCodeInvalidError
import one.block.voice_android_data.errors.VoiceSignUpInfoResponseError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.invite.InviteCodeResponseData
import one.block.voice_domain.entities.requests.VoicePostRequest
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.HumanSignUpErrorCodes
import one.block.voice_domain.voiceerror.errors.HumanSignUpApiError
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent

/**
 * VoiceServerAPI class contains methods for communication with voice server
 */
@Suppress(
    "MaxLineLength",
    "LargeClass",
    "TooManyFunctions",
    "LongMethod",
    "LargeBlock",
    "LongParameterList"
)
open class VoiceServerAPI : KoinComponent, INetworkDataSource {

    companion object

    /**
     * Callers may receive HumanSignUpApiError subtypes unchanged, or ServerAPIError wrapping any
     * other failure.
     */
    @Throws(ServerAPIError::class)
    override suspend fun verifyInviteCode(inviteCode: String): InviteCodeResponseData {
        try {
            val invitationResponse = getApolloClient().query(
                InvitationQuery(
                    inviteCode = inviteCode
                )
            ).await()

            if (invitationResponse.hasErrors()) {
                // Null errors are treated as an empty list so the parser always receives a list.
                val errors = invitationResponse.errors ?: emptyList()
                val error = ApolloErrorProcessor.parseErrors(errors)
                throw VoiceInvitationResponseError(error)
            } else {
                val inviteCodeData = invitationResponse.data?.invitation?.toDomainObject()
                inviteCodeData?.let {

                    // An expired invite or one whose sign-up already finished needs no sign-up
                    // info, so only the invitation data is returned and the second query is
                    // skipped.
                    if (it.expired || it.completedSignup) {
                        return InviteCodeResponseData(inviteCodeData)
                    } else {
                        // The second query runs only for a live, unused invite; its errors are
                        // reported separately from invitation errors.
                        val signUpResponse = getApolloClient().query(
                            SignUpInfoQuery(
                                inviteCode = inviteCode
                            )
                        ).await()
                        if (signUpResponse.hasErrors()) {
                            val errors = signUpResponse.errors ?: emptyList()
                            val error = ApolloErrorProcessor.parseErrors(errors)
                            throw VoiceSignUpInfoResponseError(error)
                        } else {
                            // Sign-up info may be null here and is still returned alongside the
                            // invitation data.
                            val signUpData =
                                signUpResponse.data?.signupInfo?.toDomainObject()

                            return InviteCodeResponseData(
                                inviteCodeData,
                                signUpData
                            )
                        }
                    }
                }
            }
            // Reached only when the invitation payload is null or cannot be mapped, since every
            // non-null path above returns or throws.
            val errorCode = HumanSignUpErrorCodes.INVITATION_INVALID.errorCode
            val exception = VoiceServerAPIError(
                "Calling invitation query in VoiceServerAPI failed because its response is invalid or has error"
            )
            val errorModel = ErrorModel(
                errorCode,
                exception,
                "Calling invitation query in VoiceServerAPI failed because its response is invalid or has error"
            )
            throw VoiceInviteCodeInvalidError(errorModel)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HumanSignUpApiError) {
            throw e
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICE_SERVER_API_VERIFY_INVITE_CODE_ERROR",
                    e,
                    "Verify invite code failed due to exception!"
                )
            )
        }
    }

    @Throws(ServerAPIError::class)
    override suspend fun getVoiceBalance(): Long = withContext(Dispatchers.IO) {
        return@withContext VoiceSession.instance.voiceAccount.blockChainAccount?.voiceBalance
            ?: 0
    }

    /**
     * Creates a new device login EOS transaction and logs in with it
     * @param voiceId voice user ID
     * @param blockchainAccount EOS account name
     * @param privateKey EOS account private key
     * @return result of the login, or false if the transaction input could not be created
     */
    suspend fun loginWithSoftKey(voiceId: String, blockchainAccount: String, privateKey: String): Boolean {
        // Returns false without attempting login when the transaction input cannot be built.
        TransactionManager
            .newDeviceLoginTransactionInput(voiceId, blockchainAccount, privateKey)?.let { pushTransactionInput ->
                return loginWithPassword(pushTransactionInput)
        } ?: return false
    }

    /**
     * returns valid VoiceAccount object or fails
     */
    private fun getAndVerifyVoiceAccount(): VoiceAccount {

        val tempAccount = VoiceSession.instance.voiceAccount

        // The explicit null check on blockChainAccount and the blank check on its accountName
        // together require both to be present.
        if (tempAccount.username.isNullOrBlank() || tempAccount.account.isNullOrBlank()
            || tempAccount.blockChainAccount == null
            || tempAccount.blockChainAccount?.accountName.isNullOrBlank()
        ) {
            throw GetAndVerifyVoiceAccountError(
                ErrorModel(
                    "VOICE_SERVER_ACCESS_VOICE_ACCOUNT_FIELDS_NULL_ERROR_CODE",
                    VoiceServerAPIError("Accessing VoiceAccount in VoiceServerAPI is not successful. VoiceAccount's fields are null or has not been initialized."),
                    "Accessing VoiceAccount in VoiceServerAPI is not successful. VoiceAccount's fields are null or has not been initialized."
                )
            )
        }
        return tempAccount
    }

    /**
     * Each network operation below delegates to a body function and runs it on the IO dispatcher
     * so callers may invoke it from the main thread.
     */
    override suspend fun likeUnlikePost(
        postId: String,
        userId: String,
        blockchainAccount: String,
        like: Boolean,
        postAuthor: String,
        keyPair: EOSKeyPair
    ) = withContext(Dispatchers.IO) {
        likeUnlikePostBody(postId, like, blockchainAccount, postAuthor, userId, keyPair)
    }

    override suspend fun voiceItPost(userId: String, request: VoicePostRequest, accountName: String, keyPair: EOSKeyPair) =
        withContext(Dispatchers.IO) {
            voiceItPostBody(userId, request, accountName, keyPair)
        }

    override suspend fun createComment(
        comment: Comment,
        postId: String,
        userId: String,
        keyPair: EOSKeyPair
    ) = withContext(Dispatchers.IO) {
        createCommentBody(comment, postId, userId, keyPair)
    }

    @Throws(ServerAPIError::class)
    override suspend fun doesPostExist(postId: String, post: Post, includeDeleted: Boolean):
            Boolean = withContext(Dispatchers.IO) {
        doesPostExistBody(post, postId, includeDeleted)
    }

    /**
     * Only pictureUrl is passed on; voiceId, blockchainAccount and keyPair are accepted to satisfy
     * the interface but not used here.
     */
    override suspend fun changeProfilePicture(voiceId: String, pictureUrl: String, blockchainAccount: String, keyPair: EOSKeyPair) {
         withContext(Dispatchers.IO) {
            changeProfilePictureBody(pictureUrl)
        }
    }

    override suspend fun initiatePasswordReset(username: String)  {
        withContext(Dispatchers.IO) {
            initiatePasswordResetBody(username)
        }
    }

    override suspend fun validatePasswordResetToken(token: String)  {
        withContext(Dispatchers.IO) {
            validatePasswordResetTokenBody(token)
        }
    }

    override suspend fun updatePassword(username: String, password: String, newPassword: String)  {
        withContext(Dispatchers.IO) {
            updatePasswordBody(username, password, newPassword)
        }
    }

    /**
     * Unlike changeProfilePicture, this variant passes the account and key pair, so the change
     * goes through a signed transaction.
     */
    override suspend fun changeProfilePictureTransaction(
        voiceId: String,
        blockchainAccount: String,
        pictureUrl: String,
        keyPair: EOSKeyPair
    ) {
        withContext(Dispatchers.IO) {
            changeProfilePictureTransactionBody(voiceId, blockchainAccount, pictureUrl, keyPair)
        }
    }

    @Throws(ServerAPIError::class)
    override suspend fun validateUsername(username: String): Boolean = withContext(Dispatchers.IO) {
        validateUsernameBody(username)
    }

    @Throws(ServerAPIError::class)
    override suspend fun humanSignUpStart(
        username: String,
        email: String,
        subscribe: Boolean,
        marketing: Boolean,
        referralCode: String
    ) {
        withContext(Dispatchers.IO) {
            // The arguments are passed in a different order from this method's parameters, so the
            // body's parameter order must be matched when editing.
            humanSignUpStartBody(subscribe, email, username, referralCode, marketing)
        }
    }
}
