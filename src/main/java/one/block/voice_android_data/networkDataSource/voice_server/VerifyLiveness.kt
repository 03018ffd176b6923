/*
 * Sends face-scan liveness data to the server as a mutation and maps the result into
 * EnrollmentData. A reply with GraphQL errors, or one without the verifyLiveness object, raises
 * LivenessResponseError. That error and cancellation are rethrown untouched, while any other
 * exception is wrapped in ServerAPIError.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import one.block.graphql.VerifyLivenessMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.LivenessResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.hsu.EnrollmentData
import one.block.voice_domain.voiceerror.errors.ServerAPIError

@Suppress("TooGenericExceptionCaught")
internal suspend fun VoiceServerAPI.verifyLivenessRequest(
  faceMap: String,
  auditTrailImage: String,
  lowQualityAuditTrailImage: String,
  zoomApiUserAgent: String?
): EnrollmentData {
  // The try is used as an expression, so the EnrollmentData built in the success branch is the
  // value returned.
  return try {
    // zoomApiUserAgent is the only optional argument and is passed through Input.fromNullable. The
    // three image and face strings are required.
    val response =
      apolloClient.mutate(
        VerifyLivenessMutation(
          faceMap = faceMap,
          auditTrailImage = auditTrailImage,
          lowQualityAuditTrailImage = lowQualityAuditTrailImage,
          zoomApiUserAgent = Input.fromNullable(zoomApiUserAgent)
        )
      ).await()
    if (response.hasErrors()) {
      val errorModel =
        ApolloErrorProcessor.parseErrors(response.errors ?: listOf())
      throw LivenessResponseError(errorModel)
    }
    val data = response.data
    val verifyLiveness = data?.verifyLiveness
    if (verifyLiveness != null) {
      // The enrolled flag and the possible-duplicate flag are copied straight from the mutation
      // result, in the order the EnrollmentData constructor takes them.
      EnrollmentData(
        verifyLiveness.enrolled,
        verifyLiveness.isPossibleDuplicate
      )
    } else {
      val errorModel = ErrorModel(
        "EC_VOICE_SERVER_VERIFY_LIVENESS_ERROR_CODE",
        VoiceServerAPIError(
          "Unable to finish verify liveness mutation in " +
            "VoiceServerAPI"
        ),
        "Unable to finish verify liveness mutation in VoiceServerAPI"
      )
      throw LivenessResponseError(errorModel)
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: LivenessResponseError) {
    throw e
  } catch (e: Exception) {
    // The error code and message here mention the human sign-up start mutation, but this path is
    // reached only from the liveness call.
    val errorModel = ErrorModel(
      "EC_VOICE_SERVER_API_HUMAN_SIGNUP_START_GENERIC_ERROR_CODE",
      e,
      "Unable to finish human Sign-up start mutation in VoiceServerAPI because" +
        " of exception"
    )
    throw ServerAPIError(errorModel)
  }
}
