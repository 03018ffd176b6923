package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import one.block.graphql.InitiatePasswordResetMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.InitiatePasswordResetResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.ServerAPIError

/**
 * A requester for Initiating password reset operation
 * @arg scope the coroutine scope that call this function to be able to cancel the its operation
 * @arg email the user email
 * @return the success flag of the server response.
 *
 * @throws one.block.voice_domain.voiceerror.errors.ServerAPIError if the API response has error or null,
 * or if an exception is thrown while performing the query.
 */
@Suppress("TooGenericExceptionCaught")
internal suspend fun VoiceServerAPI.initiatePasswordResetRequest(
    scope: CoroutineScope,
    email: String
): Boolean {
    // Cancellation is rethrown as is. Every other failure leaves as a ServerAPIError with the
    // generic code. This includes the ServerAPIError and InitiatePasswordResetResponseError thrown
    // in this block.
    return try {
        // The scope is checked once before sending. Cancellation after this point is not checked
        // by this function.
        if (scope.isActive) {
            val mutation = apolloClient.mutate(InitiatePasswordResetMutation(email = email))
            val response = mutation.await()

            // hasErrors() being true means the parsed error list drives the error, even if data is
            // present.
            if (response.hasErrors()) {
                throw ServerAPIError(
                    ApolloErrorProcessor.parseErrors(
                        response.errors ?: emptyList()
                    )
                )
            }

            // A null success field fails the call. A false value is returned as is, so callers get
            // false rather than an error.
            return response.data?.initiatePasswordReset?.success
                ?: throw InitiatePasswordResetResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_INITIATE_PASSWORD_RESET_INVALID_RESPONE_ERROR_CODE",
                        VoiceServerAPIError("Calling getting initiate password reset mutation in VoiceServerAPI failed because its response is invalid or has error"),
                        "Calling getting initiate password reset mutation in VoiceServerAPI failed because its response is invalid or has error"
                    )
                )
        } else {
            // This is thrown only when the scope is already inactive, and it reaches the caller
            // as is.
            throw CancellationException()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_INITIATE_PASSWORD_RESET_QUERY_GENERIC_ERROR_CODE",
                e,
                "Calling getting initiate password reset in VoiceServerAPI has failed and an exception was thrown!"
            )
        )
    }
}
