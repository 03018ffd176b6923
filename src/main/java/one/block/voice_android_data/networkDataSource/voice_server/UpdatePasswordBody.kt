/*
 * Asks the voice server to update a password by sending the reset token and the public API key and
 * owner in a GraphQL mutation, and maps the result to a domain UpdatePasswordData. One
 * cancellation check runs before the request is sent. GraphQL errors in the response become an
 * UpdatePasswordError carrying the parsed error list, while a response with no data raises a
 * separate invalid-response error. UpdatePasswordError and cancellation are rethrown unchanged;
 * any other exception is wrapped in a ServerAPIError with a generic error code.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import one.block.graphql.UpdatePasswordMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.UpdatePasswordError
import one.block.voice_android_data.networkDataSource.voice_server.errors.ValidatePasswordResetTokenError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_domain.entities.UpdatePasswordData
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.ServerAPIError

@Throws(ServerAPIError::class, CancellationException::class, UpdatePasswordError::class)
@Suppress("TooGenericExceptionCaught")
internal suspend fun VoiceServerAPI.updatePasswordBody(scope: CoroutineScope, passwordResetToken: String, publicApiKey: String, publicApiOwner: String): UpdatePasswordData {
    try {
        if (!scope.isActive) {
            throw CancellationException()
        }
        // Arguments go in the order key, owner, token, which differs from this function's
        // parameter order.
        val updatePasswordResponse = apolloClient.mutate(UpdatePasswordMutation(publicApiKey, publicApiOwner, passwordResetToken)).await()
        if (updatePasswordResponse.hasErrors()) {
            // A null errors list is passed as an empty list so the parser always receives a list.
            throw UpdatePasswordError(ApolloErrorProcessor.parseErrors(updatePasswordResponse.errors ?: emptyList()))
        } else {
            // Null data and a null updatePassword field both fall through to the elvis branch.
            return updatePasswordResponse.data?.updatePassword?.toDomainObject() ?: throw ValidatePasswordResetTokenError(
                ErrorModel(
                    "EC_VOICESERVER_API_UPDATE_PASSWORD_INVALID_RESPONE_ERROR_CODE",
                    VoiceServerAPIError("Calling getting update password mutation in VoiceServerAPI failed because its response is invalid or has error"),
                    "EC_VOICESERVER_API_UPDATE_PASSWORD_INVALID_RESPONE_ERROR_CODE"
                )
            )
        }
    } catch (updatePasswordError: UpdatePasswordError) {
        throw updatePasswordError
    } catch (cancellationException: CancellationException) {
        // Cancellation is rethrown as is so structured concurrency keeps working.
        throw cancellationException
    } catch (e: Exception) {
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_UPDATE_PASSWORD_GENERIC_ERROR_CODE",
                e,
                "Calling getting update password in VoiceServerAPI has failed and an exception was thrown!"
            )
        )
    }
}
