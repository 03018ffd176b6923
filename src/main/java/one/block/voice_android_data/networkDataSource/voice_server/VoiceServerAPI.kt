package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import one.block.voice_android_data.networkDataSource.voice_server.errors.ReLoginInvalidStateError
import one.block.voice_android_data.networkDataSource.voice_server.errors.UnableToLoginWithSoftKeyError
import one.block.voice_android_data.networkDataSource.voice_server.errors.UserCredentialKeysUnavailableError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * This class is open, and its main entry points are open suspend functions, so subclasses can
 * replace the login and authorization flows.
 */
open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    /////////////////////////////////
    //         Dependencies        //
    /////////////////////////////////

    /** Dependency injected networkClient instance */
    private val networkClient: NetworkClient by inject()

    /** Dependency injected key manager */
    private val keyManager: KeyManager by inject()

    /** Dependency injected config manager */
    private val configManager: ConfigManager by inject()

    /** Dependency injected voice logger */
    private val voiceLogger: IVoiceLogger by inject()

    /** Dependency injected intercom service */
    private val intercomService: IntercomService by inject()

    /**
     * Like the other dependencies, this is resolved lazily through Koin on first access.
     */
    private val featureFlagService: FeatureFlagService by inject()

    /////////////////////////////////
    //           Companion         //
    /////////////////////////////////

    companion object {

        /**
         * The page limit for the pagination of the listening listeners feature.
         */
        private const val LISTENING_LISTENER_PAGE_LIMIT = 20

        /**
         * The page limit for the pagination of the profile posts feature.
         */
        private const val PROFILE_POSTS_PAGE_LIMIT = 20

        /**
         * Maximum number of token retrieval retries.
         */
        private const val MAX_TOKEN_RETRIEVAL_RETRIES = 3

        /**
         * Constant that represents a value for a failed attempt at liking and unliking posts.
         */
        private const val FAILED_TO_LIKE_UNLIKE_POST = false

        /**
         * Constant that represents a value for a successful attempt at liking and unliking posts.
         */
        private const val SUCCESSFULLY_LIKE_UNLIKE_POST = true

        /**
         * Constant that represents a value for a failed attempt at liking and unliking comments.
         */
        private const val FAILED_TO_LIKE_UNLIKE_COMMENT = false

        /**
         * Constant that represents a value for a successful attempt at liking and unliking comments.
         */
        private const val SUCCESSFULLY_LIKE_UNLIKE_COMMENT = true

        /**
         * Constant that represents a value for a failed attempt at submitting a new post.
         */
        private const val FAILED_TO_SUBMIT_POST = false

        /**
         * Constant that represents a value for a successful attempt at submitting a new post.
         */
        private const val SUCCESSFULLY_SUBMITTED_POST = true

        /**
         * Constant that represents a value for a failed attempt at voicing it.
         */
        private const val FAILED_TO_VOICE_IT = false

        /**
         * Constant that represents a value for a successful attempt at voicing it.
         */
        private const val SUCCESSFULLY_VOICED_IT = true

        /**
         * Boolean value representing a DID successfully comment tx push to the new voice server.
         */
        private const val SUCCESSFULLY_COMMENTED = true

        /**
         * Boolean value representing a DID NOT successfully comment tx push to the new voice server.
         */
        private const val FAILED_TO_COMMENT = false

        /**
         * Boolean value that represents the successful completion of the change to the profile picture.
         */
        private const val SUCCESSFULLY_CHANGE_PROFILE_PICTURE = true

        /**
         * Boolean value that represents the successful completion of the authorize device request.
         */
        private const val AUTHORIZED_DEVICE_SUCCESSFULLY = true

        /**
         * Boolean value that represents a failed request to try to authorize the device.
         */
        private const val COULD_NOT_AUTHORIZE_DEVICE = false

        /**
         * Boolean value that represents the success to try to listen/stop listen to a post.
         */
        private const val SUCCESSFULLY_LISTEN_STOP_LISTEN = true

        /**
         * Boolean value that represents the failure to try to listen/stop listen to a post.
         */
        private const val FAILED_TO_LISTEN_STOP_LISTEN = false

        /**
         * Boolean value that represents a device that could not be logged in.
         */
        private const val DEVICE_COULD_NOT_BE_LOGGED_IN = false

        /**
         * Boolean value that represents a token received and stored successfully.
         */
        private const val TOKEN_RECEIVED_AND_STORED = true

        /**
         * Boolean value that for a token that was not retrieved correctly.
         */
        private const val COULD_NOT_OBTAIN_TOKEN = false
    }

    /////////////////////////////////
    //          Properties         //
    /////////////////////////////////

    /** Reference of the mutex used to ensure token verification and possible retrieval flow is not accessed simultaneously */
    private val tokenVerficationMutex = Mutex()

    /** Reference of the mutex used to ensure login is not invoked at the same time. */
    private val loginMutex = Mutex()

    /** The time to wait (ms) before starting the login process */
    private val LOGIN_DELAY_MILLIS = 500L

    /////////////////////////////////
    //          Functions          //
    /////////////////////////////////

    /**
     * A function that returns the apollo client for usage.
     *
     * @return An [Apollo Client] for usage.
     */
    fun getApolloClient(): com.apollographql.apollo.ApolloClient = networkClient.apolloClient

    /**
     * Logs the device in with the voice id, the blockchain account name and the current key pair
     * of the given account.
     *
     * @param account - VoiceAccount object that holds the account information.
     * @return [Boolean] login result.
     */
    open suspend fun login(account: VoiceAccount): Boolean {
        /** Lock mutex to prevent executing more than one instance of this function at a time. */
        loginMutex.withLock {
            /** Delay the login process */
            delay(LOGIN_DELAY_MILLIS)

            // The delay runs while the mutex is held. Concurrent callers therefore run one after
            // another, and each waits its own LOGIN_DELAY_MILLIS, so N queued calls take at least
            // N × 500 ms.
            voiceLogger.logDebug("Calling login!")

            // Get voice id - check to make sure its not null.
            val voiceId = account.account!!

            // Get the account name/blockchain account - check to make sure not null.
            val accountName = account.blockChainAccount!!.accountName!!

            // Check to make sure currentKeyHolder is not null and that it holds exactly one key pair.
            if (account.currentKeyHolder?.keys?.size != 1) {
                // This check sits outside the try block, so the invalid-state error reaches the
                // caller instead of being turned into a false result. A null holder also lands
                // here, because a null size is not equal to 1.
                throw ReLoginInvalidStateError(
                    ErrorModel(
                        errorCode = "VOICE_SERVER_LOGIN_WITH_PASSWORD_ILLEGAL_STATE_ERROR_CODE",
                        error = VoiceServerAPIError("Unable to execute login with password feature because the VoiceAccount is not in the right state for the feature."),
                        message = "Unable to execute login with password feature because the VoiceAccount is not in the right state for the feature."
                    )
                )
            }
            // This flag is set on every path below. Each path assigns either the login result or
            // false.
            var successfulLogin: Boolean
            try {
                // The non-null assertion holds because the size check above passed only when
                // currentKeyHolder was non-null with exactly one key, and that single key is the
                // one used here.
                val input = TransactionManager.deviceLoginTransactionInput(voiceId, accountName, account.currentKeyHolder!!.keys[0])
                // A null input means the login transaction could not be built. That case counts as
                // a failed login and no request is sent.
                if (input == null) {
                    successfulLogin = false
                } else {
                    successfulLogin = loginWithPassword(transactionInput = input)
                }
            } catch (e: Exception) {
                // Failures from building the transaction input or from loginWithPassword are
                // reported as false rather than thrown. Only the state checks above this try block
                // raise exceptions to the caller.
                successfulLogin = false
            }
            // Returning from inside withLock releases the mutex before the value reaches the
            // caller.
            return successfulLogin
        }
    }

    /**
     * Authorize Device function initiates a request to the new voice server to authorized the device.
     *
     * @param newUserFirstPost first post to post with the new user.
     * @param account ([VoiceAccount]) currently logged account.
     * @return [Boolean] device authorization result.
     */
    open suspend fun authorizeDevice(newUserFirstPost: List<String>, account: VoiceAccount): Boolean {
        // This function does not take loginMutex, so it can run alongside login().
        return try {
            /** variable to hold the success status of the device authorization */
            var loginSuccess = COULD_NOT_AUTHORIZE_DEVICE

            voiceLogger.logDebug("Calling authorizeDevice!")

            // Get private key - check to be sure its not null
            val privateKey: String

            // The account must hold exactly one key pair, and that pair must carry a private key.
            // Any other shape is rejected before network work begins.
            if (account.currentKeyHolder != null &&
                account.currentKeyHolder!!.keys.size == 1 &&
                account.currentKeyHolder!!.keys[0].privateKey != null
            ) {
                privateKey = account.currentKeyHolder!!.keys[0].privateKey!!
            } else {
                throw UserCredentialKeysUnavailableError(
                    ErrorModel(
                        errorCode = "VOICE_SERVER_AUTHORIZE_DEVICE_ILLEGAL_STATE_ERROR_CODE",
                        error = VoiceServerAPIError("Unable to execute authorize device feature because the VoiceAccount is not in the right state for the feature."),
                        message = "Unable to execute authorize device feature because the VoiceAccount is not in the right state for the feature."
                    )
                )
            }

            // These assertions run inside the try block, so a missing account name or voice id
            // surfaces as ServerAPIError rather than as a bare NullPointerException.
            val accountName = account.blockChainAccount!!.accountName!!
            val voiceId = account.account!!
            // The soft-key login has to succeed before the authorization transaction is sent. A
            // false result aborts the flow through the error below.
            val loginWithSoftKeyResponse = loginWithSoftKey(
                voiceId = voiceId,
                blockchainAccount = accountName,
                privateKey = privateKey
            )

            if (!loginWithSoftKeyResponse) {
                throw UnableToLoginWithSoftKeyError(
                    ErrorModel(
                        errorCode = "VOICE_SERVER_AUTHORIZE_DEVICE_COULD_NOT_COMPLETE_NEWDEVICE_LOGIN_CODE",
                        error = IllegalStateException("Unable to retrieve a token.  New device login failed!"),
                        message = "Unable to retrieve a token.  New device login failed!"
                    )
                )
            }
            // The same private key used for the soft-key login signs the authorization
            // transaction, together with the first post content.
            val input = TransactionManager.authorizeDeviceTransactionInput(
                accountName,
                privateKey,
                newUserFirstPost
            )
            // As in login, a transaction input that could not be built counts as a failed
            // authorization, and no request is made.
            loginSuccess = if (input == null) {
                COULD_NOT_AUTHORIZE_DEVICE
            } else {
                deviceAuthorization(transactionInput = input)
            }
            // The result is compared against the named constant, so only a true result from
            // deviceAuthorization counts as authorized.
            if (loginSuccess == AUTHORIZED_DEVICE_SUCCESSFULLY) {
                // Cookies are cleared only after authorization succeeds. On failure they are left
                // in place.
                CookieManager.getInstance().deleteCookies()
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Every exception raised in the try block becomes a ServerAPIError carrying the
            // original as its cause. That includes the credential-key and soft-key errors thrown
            // above, so callers only ever see ServerAPIError from this function.
            throw ServerAPIError(
                ErrorModel(
                    errorCode = "EC_VOICE_SERVER_AUTHORIZE_DEVICE_FAILED_ERROR_CODE",
                    error = e,
                    message = "Authorizing device failed in voice server api due to exception!"
                )
            )
        }
    }
}
