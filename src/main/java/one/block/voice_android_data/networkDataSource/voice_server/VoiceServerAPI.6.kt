package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import one.block.graphql.LoginMutation
import one.block.graphql.NotificationsQuery
import one.block.graphql.SetNotificationLastTimeViewedMutation
import one.block.graphql.type.PushTransactionInput
import one.block.voice_android_data.networkDataSource.voice_server.errors.ClearNotificationStatusResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetNotificationListResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.LoginWithPasswordError
import one.block.voice_android_data.networkDataSource.voice_server.errors.LoginWithPasswordResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainUserPII
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent
import java.util.concurrent.CancellationException

open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    companion object

    @Throws(ServerAPIError::class)
    override suspend fun getNotificationList(): List<Notification> {
        try {
            // Credentials are checked, with a login if needed, before the query is sent. A failure
            // there is wrapped by the catch below.
            checkCredentialOrLoginOrThrow()
            // The query's argument is the "is-mute-users-enabled" feature flag, read again on
            // every call.
            val call = apolloClient.query(NotificationsQuery(featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")))
            val response: Response<NotificationsQuery.Data> = call.await()

            if (response.hasErrors()) {
                val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                throw GetNotificationListResponseError(errorModel)
            } else {
                val notificationsV3 = response.data?.notificationsV3
                return if (notificationsV3 != null) {
                    notificationsV3.mapNotNull { it?.toDomainObject() }
                } else {
                    // A response with no errors but a null notificationsV3 is treated as invalid
                    // rather than as an empty list.
                    throw GetNotificationListResponseError(
                        ErrorModel(
                            "EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_INVALID_RESPONSE_ERROR_CODE",
                            IllegalStateException("Calling notification query failed because its response is invalid or has error!"),
                            "Calling notification query failed because its response is invalid or has error!"
                        )
                    )
                }
            }

        } catch (exception: Exception) {
            // Every exception is wrapped here, including the GetNotificationListResponseError
            // thrown above and any coroutine cancellation, because no separate
            // CancellationException catch exists in this method.
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_GENERIC_ERROR_CODE",
                    exception,
                    "Calling notification query failed because of exception!"
                )
            )
        }
    }

    override suspend fun clearNotificationStatus(): Boolean {
        try {
            checkCredentialOrLoginOrThrow()
            val call =
                apolloClient.mutate(SetNotificationLastTimeViewedMutation())
            val response: Response<SetNotificationLastTimeViewedMutation.Data> = call.await()

            if (response.hasErrors()) {
                val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                throw ClearNotificationStatusResponseError(errorModel)
            } else {
                // A null field counts as an invalid response. A false value is returned as is.
                return response.data?.setNotificationLastTimeViewed
                    ?: throw ClearNotificationStatusResponseError(
                        ErrorModel(
                            "EC_VOICESERVER_API_CLEAR_NOTIFICATION_QUERY_INVALID_RESPONSE_GENERIC_ERROR_CODE",
                            VoiceServerAPIError("Clear notification query's response is invalid or has error!"),
                            "Clear notification query's response is invalid or has error!"
                        )
                    )
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so the caller can identify it
            throw e
        } catch (exception: Exception) {
            // Any other exception, including the typed response errors thrown above, is wrapped in
            // ServerAPIError, so the caller sees one type. The error code and message reuse the
            // ones from the notification query.
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_GENERIC_ERROR_CODE",
                    exception,
                    "Calling notification query failed because of exception!"
                )
            )
        }
    }

    @Throws(ServerAPIError::class)
    override suspend fun likeUnlikeComment(
        currentPostId: String,
        objectId: String,
        authorId: String,
        value: Boolean,
        token: String,
        privateKeys: EOSKeyPair
    ): Boolean = withContext(Dispatchers.IO) {
        // The work runs on Dispatchers.IO, and this instance is passed to
        // likeUnlikeCommentInternal.
        likeUnlikeCommentInternal(
            this@VoiceServerAPI, currentPostId, value,
            authorId, token, objectId, privateKeys
        )
    }

    @Throws(LoginWithPasswordError::class)
    suspend fun loginWithPassword(transactionInput: PushTransactionInput): Boolean {
        try {
            voiceLogger.logDebug("Calling loginWithPassword!")
            val call = apolloClient.mutate(
                LoginMutation(transactionInput)
            )

            val response: Response<LoginMutation.Data> = call.await()

            // A response with errors but no data skips this block and ends in the empty-response
            // error below. Errors are only parsed when data is also present.
            return response.data?.let {
                if (response.hasErrors()) {
                    val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                    throw LoginWithPasswordResponseError(errorModel)
                }
                // The CSRF token from the login response is stored in the CookieManager before
                // anything else is processed, so later requests can use it.
                CookieManager.getInstance().setCSRF(it.login.csrfToken)
                voiceLogger.logDebug("JWTToken", "Got token")
                // The Intercom user hash and attributes are optional. A missing token or missing
                // user data skips them without failing the login.
                it.login.androidIntercomToken?.let { userHash ->
                    intercomService.setUserHash(userHash)
                }

                val loginUserPII = it.login.userPII?.toDomainUserPII()

                loginUserPII?.let { userPII ->
                    intercomService.updateUserAttributes(userPII.fullName, userPII.email)
                }

                true
            }
                ?: throw LoginWithPasswordResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_NEW_DEVICE_LOGIN_RESPONSE_EMPTY_ERROR",
                        IllegalStateException("Calling new device login mutation failed in voice server api because response is empty!"),
                        "Calling new device login mutation failed in voice server api because response is empty!"
                    )
                )
        } catch (exception: Exception) {
            // The typed response errors thrown above are wrapped again here, so callers only ever
            // receive LoginWithPasswordError, with the real cause kept inside the ErrorModel.
            throw LoginWithPasswordError(
                ErrorModel(
                    "VOICE_SERVER_NEW_DEVICE_LOGIN_ERROR_CODE",
                    exception,
                    "NewDeviceLogin call failed!"
                )
            )
        }
    }

}
