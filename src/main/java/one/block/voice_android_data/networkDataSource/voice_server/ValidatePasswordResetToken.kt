/*
 * Runs the reset-token validation query through the apolloClient of VoiceServerAPI and turns the
 * reply into a plain Boolean. A reply with GraphQL errors, or one without the valid field, becomes
 * a ValidatePasswordResetTokenError. The catch chain then sorts exceptions so that only unexpected
 * ones are wrapped.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import one.block.graphql.ValidatePasswordResetTokenQuery
import one.block.voice_android_data.networkDataSource.voice_server.errors.ValidatePasswordResetTokenError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.ServerAPIError

/**
 * Returns the server's validity flag; every failure surfaces as ValidatePasswordResetTokenError or
 * ServerAPIError, and cancellation as itself.
 */
@Suppress("TooGenericExceptionCaught")
internal suspend fun VoiceServerAPI.validatePasswordResetTokenRequest(
  resetToken: String
): Boolean {
  try {
    // Cancellation is checked before the network call; the CancellationException is rethrown as is.
    if (!currentCoroutineContext().isActive) {
      throw CancellationException()
    }
    val response =
      apolloClient.query(
        ValidatePasswordResetTokenQuery(
          resetToken = resetToken
        )
      ).await()
    if (response.hasErrors()) {
      // The elvis fallback gives parseErrors an empty list if errors is null even though hasErrors
      // reported a problem.
      val errorModel =
        ApolloErrorProcessor.parseErrors(response.errors ?: listOf())
      throw ValidatePasswordResetTokenError(errorModel)
    }
    val data = response.data
    val validity =
      data?.validatePasswordResetToken?.valid
    // A false value is a real answer and is returned as is; only a null, from missing data or a
    // missing field, counts as an invalid response.
    if (validity != null) {
      return validity
    } else {
      val errorModel = ErrorModel(
        "EC_VOICESERVER_API_VALIDATE_PASSWORD_RESET_TOKEN_INVALID_RESPONE_ERROR_CODE",
        VoiceServerAPIError(
          "Calling getting validate password reset token query in " +
            "VoiceServerAPI failed because its response is " +
            "invalid or has error"
        ),
        "Calling getting validate password reset token query in VoiceServerAPI " +
          "failed because its response is invalid or has error"
      )
      throw ValidatePasswordResetTokenError(errorModel)
    }
  } catch (e: ValidatePasswordResetTokenError) {
    throw e
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    // Anything else, including failures raised by await, is wrapped with the original exception
    // kept as the cause.
    val errorModel = ErrorModel(
      "EC_VOICESERVER_API_VALIDATE_PASSWORD_RESET_TOKEN_QUERY_GENERIC_ERROR_CODE",
      e,
      "Calling getting validate password reset token in VoiceServerAPI has failed" +
        " and an exception was thrown!"
    )
    throw ServerAPIError(errorModel)
  }
}
