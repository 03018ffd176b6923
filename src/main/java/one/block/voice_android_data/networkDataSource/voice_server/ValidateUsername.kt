/*
 * Asks the server whether a username is acceptable and reduces the reply to a Boolean: true only
 * when the server's list of validation errors is empty. A reply with GraphQL errors, or one
 * without that list, throws GetPostResponseError. No catch clause passes that error through, so
 * the generic catch wraps it in ServerAPIError along with every other non-cancellation exception.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import one.block.graphql.CheckValidUsernameQuery
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetPostResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.ServerAPIError

@Suppress("TooGenericExceptionCaught")
internal suspend fun VoiceServerAPI.validateUsernameRequest(username: String): Boolean {
  try {
    val response =
      apolloClient.query(
        CheckValidUsernameQuery(username = username)
      ).await()
    // The GetPostResponseError thrown here is caught by the generic handler below, so callers see
    // it only as the cause of a ServerAPIError.
    if (response.hasErrors()) {
      val errorModel =
        ApolloErrorProcessor.parseErrors(response.errors ?: listOf())
      throw GetPostResponseError(errorModel)
    }
    val data = response.data
    val validationErrors = data?.isValidUsername?.errors
    // A null list means data or isValidUsername was absent. That is treated as a malformed
    // response, not as a valid name.
    if (validationErrors != null) {
      // For example, an empty list returns true, and a list holding one error entry returns false.
      return validationErrors.isEmpty()
    } else {
      val errorModel = ErrorModel(
        "EC_VOICESERVER_API_GET_POST_QUERY_INVALID_RESPONE_ERROR_CODE",
        VoiceServerAPIError(
          "Calling getting post query in VoiceServerAPI failed b" +
            "ecause its response is invalid or has error"
        ),
        "Calling getting post query in VoiceServerAPI " +
          "failed because its response is invalid or has error"
      )
      throw GetPostResponseError(errorModel)
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    val errorModel = ErrorModel(
      "EC_VOICESERVER_API_GET_POST_QUERY_GENERIC_ERROR_CODE",
      e,
      "Calling getting post query in VoiceServerAPI has failed and an exception " +
        "was thrown!"
    )
    throw ServerAPIError(errorModel)
  }
}
