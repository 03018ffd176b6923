package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import one.block.graphql.MeQuery
import one.block.graphql.TransactMutation
import one.block.graphql.fragment.ProfileFragment
import one.block.graphql.type.PushTransactionInput
import one.block.voice_android_data.networkDataSource.voice_server.errors.DeviceAuthorizationResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.DeviceTokenUnavailableError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetLoggedInUserProfileResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.LoginCookieNotAvailableError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.authenticator.KeyHolderStatus
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent

open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    companion object

    private val tokenVerficationMutex: Mutex = Mutex()

    @Throws(ServerAPIError::class)
    internal suspend fun deviceAuthorization(transactionInput: PushTransactionInput): Boolean {
        try {
            getVoiceLogger().logDebug("Calling deviceAuthorization!")
            val deviceAuthorization = TransactMutation(transactionInput)
            // The mutation needs a login cookie, so it fails before any network call when none is
            // stored.
            if (!CookieManager.getInstance().haveCookies()) {
                throw LoginCookieNotAvailableError(
                    ErrorModel(
                        "VOICE_SERVER_LOGIN_COOKIE_NOT_AVAILABLE_CODE",
                        VoiceServerAPIError("Login Cookie is required to execute this API call but it is not available!!!"),
                        "Login Cookie is required to execute this API call but it is not available!!!"
                    )
                )
            }
            val response = getApolloClient().mutate(deviceAuthorization).await()
            if (response.hasErrors()) {
                throw DeviceAuthorizationResponseError(
                    ApolloErrorProcessor.parseErrors(
                        response.errors ?: emptyList()
                    )
                )
            }
            // A mutation without errors still counts as failed unless it returns a non-empty
            // transaction hash.
            if (response.data?.transact?.fragments?.transactFragment?.hash.isNullOrEmpty()) {
                throw DeviceAuthorizationResponseError(
                    ErrorModel(
                        "EC_VOICE_SERVER_AUTHORIZE_DEVICE_EMPTY_RESPONSE_ERROR_CODE",
                        IllegalStateException("Authorize Device feature ran successfully but return empty response"),
                        "Authorize Device feature ran successfully but return empty response"
                    )
                )
            }
            // findLast picks the last key holder whose friendlyName matches the key manager name,
            // so with duplicates the latest entry wins.
            val keyHolder =
                VoiceSession.getInstance().voiceAccount.keyHolders.findLast { keyHolder -> keyHolder.friendlyName == getKeyManager().keyManagerName }
            if (keyHolder != null) {
                keyHolder.status = KeyHolderStatus.ACTIVE
            } else {
                throw VoiceServerAPIError("EC_VOICESERVER_VOICE_SESSION_DOES_NOT_CONTAIN_KEYHOLDERS_ERROR_CODE")
            }

            // The matched holder is kept as currentKeyHolder before the list is cleared, so it
            // survives the clear.
            VoiceSession.getInstance().voiceAccount.currentKeyHolder = keyHolder
            VoiceSession.getInstance().voiceAccount.keyHolders.clear()
            return true
        } catch (exception: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "VOICE_SERVER_NEW_DEVICE_LOGIN_ERROR_CODE",
                    exception,
                    "NewDeviceLogin call failed!"
                )
            )
        }
    }

    /**
     * Returns true at once when cookies already exist; otherwise tries login up to three times and
     * rethrows the last failure if none succeeded.
     */
    internal suspend fun canWeGetANewDeviceToken(): Boolean {
        // Serialized so concurrent callers with no cookies run one login sequence rather than
        // several in parallel; later callers re-check cookies after the first finishes.
        tokenVerficationMutex.withLock {
            if (CookieManager.getInstance().haveCookies()) {
                return true
            } else {
                var thrown: Exception? = null
                var wasLoginSucessfull = false
                var count = 0
                // Up to three login attempts; the last failure is rethrown if none succeeded
                while (count < 3 && !wasLoginSucessfull) {
                    try {
                        wasLoginSucessfull = getNewDeviceToken()
                    } catch (exception: Exception) {
                        thrown = exception
                    }
                    count++
                }
                // If every attempt returned false without throwing, thrown stays null and false is
                // returned instead of an exception.
                if (!wasLoginSucessfull && thrown != null) {
                    throw thrown
                }
                return wasLoginSucessfull
            }
        }
    }

    internal suspend fun getNewDeviceToken(): Boolean {
        val isLoginSuccessful = login(getAndVerifyVoiceAccount())
        return isLoginSuccessful
    }

    @Throws(DeviceTokenUnavailableError::class, LoginCookieNotAvailableError::class, VoiceServerAPIError::class)
    internal suspend fun getCurrentUserProfile(): ProfileFragment {
        // Ensures credentials exist before querying; its failures propagate unwrapped, unlike
        // deviceAuthorization.
        checkCredentialOrLoginOrThrow()

        val getLoggedInUserProfile = MeQuery(false)
        val response = getApolloClient().query(getLoggedInUserProfile).await()
        if (response.hasErrors()) {
            throw GetLoggedInUserProfileResponseError(
                ApolloErrorProcessor.parseErrors(
                    response.errors ?: emptyList()
                )
            )
        }
        // A response without errors but with no profile is still reported as a
        // GetLoggedInUserProfileResponseError.
        return response.data?.me?.fragments?.profileFragment
            ?: throw GetLoggedInUserProfileResponseError(
                ErrorModel(
                    "EC_VOICESERVER_API_ME_QUERY_EMPTY_RESPONSE_GENERIC_ERROR_CODE",
                    VoiceServerAPIError("Calling Me query in VoiceServerAPI was successful but return nothing!"),
                    "Calling Me query in VoiceServerAPI was successful but return nothing!"
                )
            )
    }

}
