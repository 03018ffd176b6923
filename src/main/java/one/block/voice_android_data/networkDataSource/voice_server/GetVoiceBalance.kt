/*
 * Fetches the logged-in user's voice balance through a GraphQL query on the Apollo client and maps
 * the result to a domain Balance. A credential or login check runs before the query. GraphQL
 * errors or an empty payload raise GetVoiceBalanceResponseError, and every Exception that leaves
 * the try block, apart from cancellation, is then wrapped in a ServerAPIError with a generic code.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await

import java.util.concurrent.CancellationException

import one.block.graphql.MyBalanceQuery
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetVoiceBalanceResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toBalanceDomainObject
import one.block.voice_domain.entities.Balance
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.ServerAPIError

@Throws(ServerAPIError::class)
internal suspend fun VoiceServerAPI.getVoiceBalanceOrThrow(): Balance {
    return try {
        // This runs before any network call, so a failed credential or login check ends here and
        // is wrapped by the generic catch below.
        checkCredentialOrLoginOrThrow()
        val response = apolloClient.query(MyBalanceQuery()).await()
        if (response.hasErrors()) {
            // hasErrors can be true while errors is null, so an empty list is passed to the parser
            // instead.
            with(response.errors ?: emptyList()) {
                throw GetVoiceBalanceResponseError(ApolloErrorProcessor.parseErrors(this))
            }
        }

        // A null data or null me field means there is no usable balance, so it is reported with
        // the invalid-response code.
        response.data?.me?.toBalanceDomainObject()
            ?: throw GetVoiceBalanceResponseError(
                ErrorModel(
                    "EC_VOICESERVER_API_GET_LOGGED_IN_USER_VOICE_BALANCE_INVALID_RESPONSE_ERROR_CODE",
                    VoiceServerAPIError("Get voice balance failed because its response is invalid or has error"),
                    "Get voice balance failed because its response is invalid or has error"
                )
            )
    } catch (e: CancellationException) {
        // Cancellation is rethrown as is so the coroutine still stops, instead of being turned
        // into a ServerAPIError.
        throw e
    } catch (e: Exception) {
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_GET_LOGGED_IN_USER_VOICE_BALANCE_GENERIC_ERROR_CODE",
                e,
                "Get voice balance of the current logged in user failed due to exception!",
            )
        )
    }
}
