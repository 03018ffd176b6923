package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.Locale
import java.util.concurrent.CancellationException
import one.block.graphql.CategoriesQuery
import one.block.graphql.LoginInfoQuery
import one.block.graphql.ResentFriendInviteMutation
import one.block.voice_android_data.diskDataSource.toDomainObject
import one.block.voice_android_data.networkDataSource.voice_server.errors.DeviceTokenUnavailableError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetCategoryResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.LoginCookieNotAvailableError
import one.block.voice_android_data.networkDataSource.voice_server.errors.LoginInfoResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.ResendFriendInviteError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDataLayerObject
import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.authenticator.VoiceAccountStatus
import one.block.voice_domain.entities.blockchain.BlockChainAccount
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.GetUserInfoByUsernameError
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import one.block.voice_domain.voiceerror.errors.UsernameInvalidError
import org.koin.core.KoinComponent

open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    companion object

    /**
     * Completes normally only when the mutation returns without errors; any failure surfaces as
     * ResendFriendInviteError or ServerAPIError.
     */
    override suspend fun resendFriendInvite(inviteeId: String) {
        try {

            val resendInviteAPICall = ResentFriendInviteMutation(inviteeId)
            val apolloCall = apolloClient.mutate(resendInviteAPICall)
            val response = apolloCall.await()

            if (response.hasErrors()) {
                throw ResendFriendInviteError(
                    errorModel =
                    ErrorModel(
                        errorCode = "EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_INVALID_RESPONSE_ERROR_CODE",
                        exception = VoiceServerAPIError("EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_INVALID_RESPONSE_ERROR_CODE"),
                        message = "Resending friend invite failed because of exception!"
                    )
                )
            }
        } catch (cancellationException: CancellationException) {
            // Coroutine cancellation must propagate unchanged; without this rethrow the Throwable
            // catch below would turn a cancelled call into a ServerAPIError.
            throw cancellationException
        } catch (originalException: ResendFriendInviteError) {
            // The specific error raised for a response with errors is passed through as is, so
            // callers can tell a rejected mutation from a transport or other failure.
            throw originalException
        } catch (exception: Throwable) {
            throw ServerAPIError(
                errorModel =
                ErrorModel(
                    errorCode = "EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_GENERIC_ERROR_CODE",
                    exception = VoiceServerAPIError("EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_GENERIC_ERROR_CODE"),
                    message = "Resending friend invite failed because of exception!"
                )
            )
        }
    }

    /**
     * The configured default image URL is used as a format string whose placeholder receives the
     * upper-cased hash, e.g. a hash "ab12" is inserted as "AB12".
     */
    override fun buildUserProfileAvatarPath(profile: Profile): String? {
        // Upper-casing follows the device default locale, so results can differ between locales
        // for some letters.
        return String.format(configManager.getDefaultImageURL(), profile.pictureHash.toUpperCase(Locale.getDefault()))
    }

    override fun buildPostFeedImagePath(post: Post): String? {
        return String.format(configManager.getDefaultImageURL(), post.imageHash.toUpperCase(Locale.getDefault()))
    }

    override fun buildImagePath(key: String): String? {
        return String.format(configManager.getDefaultImageURL(), key.toUpperCase(Locale.getDefault()))
    }

    @Throws(GetUserInfoByUsernameError::class)
    override suspend fun getUsernameStatus() = try {
        voiceLogger.logDebug(message = "Calling getUsernameStatus!")
        // With no username in the session an empty string is sent, so the server decides the
        // outcome rather than this method failing early.
        val apiCall = LoginInfoQuery(VoiceSession.instance.voiceAccount.username ?: "")
        val apolloCall = apolloClient.query(apiCall)

        val result = apolloCall.await()
        if (result.hasErrors()) {
            val error = ApolloErrorProcessor.parseErrors(result.errors ?: emptyList())
            // Only the parsed code "INVALID_REQUEST" is treated as a bad username; any other
            // server error becomes LoginInfoResponseError, which the catch below then wraps again.
            if (error.errorCode == "INVALID_REQUEST") {
                throw UsernameInvalidError(errorModel = error)
            } else {
                throw LoginInfoResponseError(
                    errorModel = ApolloErrorProcessor.parseErrors(result.errors ?: emptyList())
                )
            }
        }

        val data = result.data
        val loginInfo = data?.loginInfo

        loginInfo?.let {
            val accountName = it.native_account
            val voiceAccount = it.voice_id

            // The session may not yet hold a blockchain account; one is created first so the
            // non-null assertion on the next line cannot fail.
            if (VoiceSession.instance.voiceAccount.blockChainAccount == null) {
                VoiceSession.instance.voiceAccount.blockChainAccount = BlockChainAccount()
            }
            VoiceSession.instance.voiceAccount.blockChainAccount!!.accountName = accountName
            VoiceSession.instance.voiceAccount.account = voiceAccount
            VoiceSession.instance.voiceAccount.status = VoiceAccountStatus.VALID
            VoiceSession.instance.voiceAccount
        } ?: run {
            VoiceSession.instance.voiceAccount.status = VoiceAccountStatus.INVALID
            throw LoginInfoResponseError(
                errorModel =
                ErrorModel(
                    errorCode = "EC_VOICESERVER_API_LOGIN_INFO_QUERY_INVALID_RESPONSE_ERROR_CODE",
                    exception = VoiceServerAPIError(
                        message = "LoginInfo query's response is invalid or has error!"
                    ),
                    message = "LoginInfo query's response is invalid or has error!"
                )
            )
        }
    } catch (originalError: UsernameInvalidError) {
        // UsernameInvalidError is rethrown untouched and leaves the account status as it was;
        // every other Exception below marks the account INVALID and is wrapped as
        // GetUserInfoByUsernameError.
        throw originalError
    } catch (e: Exception) {
        VoiceSession.instance.voiceAccount.status = VoiceAccountStatus.INVALID
        throw GetUserInfoByUsernameError(
            ErrorModel(
                errorCode = "EC_VOICESERVER_API_LOGIN_INFO_QUERY_GENERIC_ERROR_CODE",
                exception = e,
                message = "Calling LoginInfo query in VoiceServerAPI has failed and an exception was thrown"
            )
        )
    }

    @Throws(ServerAPIError::class)
    override suspend fun getCategories(): List<Category> = try {
        // Runs before the query so a missing device token or login cookie fails fast; those errors
        // are caught below and wrapped as ServerAPIError like any other failure.
        checkCredentialOrLoginOrThrow()
        val apolloCall = apolloClient.query(CategoriesQuery())
        val result = apolloCall.await()
        if (result.hasErrors()) {
            val error = ApolloErrorProcessor.parseErrors(
                errors = result.errors ?: emptyList()
            )
            throw GetCategoryResponseError(
                errorModel = error
            )
        }
        // A null entry in the categories list makes the assertion throw, which the catch below
        // turns into the generic category error; a null list raises the invalid-response error
        // instead.
        val categories = result.data?.categories?.map { it!!.toDataLayerObject().toDomainObject() }
            ?: throw GetCategoryResponseError(
                errorModel =
                ErrorModel(
                    errorCode = "EC_VOICESERVER_API_CATEGORY_QUERY_INVALID_RESPONSE_ERROR_CODE",
                    exception = IllegalStateException(
                        "Calling Category query in VoiceServerAPI failed because its response is invalid or NULL."
                    ),
                    message = "Calling Category query in VoiceServerAPI failed because its response is invalid or NULL."
                )
            )
        categories
    } catch (e: Exception) {
        throw ServerAPIError(
            errorModel =
            ErrorModel(
                errorCode = "EC_VOICESERVER_API_CATEGORY_QUERY_GENERIC_ERROR_CODE",
                exception = e,
                message = "Calling Category query in VoiceServerAPI has failed and an exception was thrown"
            )
        )
    }

    @Throws(DeviceTokenUnavailableError::class, LoginCookieNotAvailableError::class)
    override suspend fun checkCredentialOrLoginOrThrow() {
        // The token check comes before the cookie check; both failures carry the same error code
        // and message, so only the thrown type tells them apart.
        if (!canWeGetANewDeviceToken()) {
            throw DeviceTokenUnavailableError(
                ErrorModel(
                    "VOICE_SERVER_AUTHORIZE_DEVICE_COULD_NOT_COMPLETE_NEWDEVICE_LOGIN_CODE",
                    VoiceServerAPIError("Unable to retrieve a token.  New device login failed!"),
                    "Unable to retrieve a token.  New device login failed!"
                )
            )
        }
        val cm = CookieManager.getInstance()
        // Cookies are read from the shared CookieManager instance, so this check reflects state
        // kept outside this class.
        if (!cm.haveCookies()) {
            throw LoginCookieNotAvailableError(
                ErrorModel(
                    "VOICE_SERVER_AUTHORIZE_DEVICE_COULD_NOT_COMPLETE_NEWDEVICE_LOGIN_CODE",
                    VoiceServerAPIError("Unable to retrieve a token.  New device login failed!"),
                    "Unable to retrieve a token.  New device login failed!"
                )
            )
        }
    }
}
