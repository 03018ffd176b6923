/*
 * Fetches a human sign-up session token with a GraphQL query on the API's Apollo client and
 * returns it as a string. GraphQL errors in the response and a missing token both raise
 * GetHumanSignUpSessionTokenResponseError. Cancellation is rethrown, and any other exception
 * caught below is wrapped in the same error type.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import one.block.graphql.HumanSignUpSessionTokenQuery
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetHumanSignUpSessionTokenResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.errors.ErrorModel

internal suspend fun CoroutineScope.getHumanSignUpSessionToken(api: VoiceServerAPI): String {
    try {
        val call = api.apolloClient.query(HumanSignUpSessionTokenQuery())
        val response = call.await()

        // Server-reported errors are checked before any data is read. The error list defaults to
        // empty when the response holds none.
        if (response.hasErrors()) {
            throw GetHumanSignUpSessionTokenResponseError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
        }

        // Any link in this chain may be null. Only a non-null token is returned; otherwise control
        // falls through to the invalid-response error.
        response.data?.humanSignupSessionToken?.sessionToken?.let {
            return it
        }

        throw GetHumanSignUpSessionTokenResponseError(
            ErrorModel(
                "EC_VOICESERVER_API_GET_HUMAN_SIGN_UP_SESSION_TOKEN_ERROR",
                VoiceServerAPIError("Calling getting human sign up session token query in VoiceServerAPI failed because its response is invalid or has error"),
                "Calling getting human sign up session token query in VoiceServerAPI failed because its response is invalid or has error"
            )
        )
    } catch (exception: CancellationException) {
        // Rethrown as is so that coroutine cancellation is not turned into an API error.
        throw exception
    } catch (exception: Exception) {
        throw GetHumanSignUpSessionTokenResponseError(
            ErrorModel(
                "Calling getting human sign up session token query in VoiceServerAPI failed because its response is invalid or has error",
                exception,
                "Calling getting human sign up session token query in VoiceServerAPI failed because its response is invalid or has error"
            )
        )
    }
}
