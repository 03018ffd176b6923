/*
 * Sends the human sign-up enrollment mutation with a reference, a face map, two audit trail images
 * and an optional user agent. It returns whether the user was enrolled and whether they may be a
 * duplicate. Unlike the balance query, it runs no credential check first. GraphQL errors and a
 * missing payload raise HumanSignUpEnrollmentApiError. Errors of type HumanSignUpApiError pass
 * through unchanged, cancellation is rethrown, and any other Exception is wrapped in
 * ServerAPIError.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await

import java.util.concurrent.CancellationException

import one.block.graphql.HumanSignUpEnrollmentMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.hsu.EnrollmentData
import one.block.voice_domain.voiceerror.errors.HumanSignUpApiError
import one.block.voice_domain.voiceerror.errors.HumanSignUpEnrollmentApiError
import one.block.voice_domain.voiceerror.errors.ServerAPIError

@Throws(HumanSignUpEnrollmentApiError::class)
internal suspend fun VoiceServerAPI.humanSignUpEnrollmentRequest(
    reference: String,
    faceMap: String,
    auditTrailImage: String,
    lowQualityAuditTrailImage: String,
    zoomApiUserAgent: String?
): EnrollmentData {
    return try {
        // Input.fromNullable wraps the optional user agent so a null value can be handed to the
        // mutation's optional argument.
        val response = apolloClient.mutate(
            HumanSignUpEnrollmentMutation(
                reference, faceMap, auditTrailImage, lowQualityAuditTrailImage,
                Input.fromNullable(zoomApiUserAgent)
            )
        ).await()

        if (response.hasErrors()) {
            // An error list that is null despite hasErrors falls back to empty before parsing.
            with(response.errors ?: emptyList()) {
                throw HumanSignUpEnrollmentApiError(ApolloErrorProcessor.parseErrors(this))
            }
        }

        // Maps enrolled and isPossibleDuplicate into EnrollmentData in that order; a null data or
        // humanSignupEnrollment field falls through to the error below.
        response.data?.humanSignupEnrollment?.let {
            EnrollmentData(it.enrolled, it.isPossibleDuplicate)
        }
            ?: throw HumanSignUpEnrollmentApiError(
                ErrorModel(
                    "EC_VOICE_SERVER_API_HUMAN_SIGNUP_ENROLLMENT_ERROR_CODE",
                    VoiceServerAPIError("Unable to finish human Sign-up enrollment mutation in VoiceServerAPI because network response is null"),
                    "Unable to finish human Sign-up enrollment mutation in VoiceServerAPI because network response is null"
                )
            )
    } catch (e: CancellationException) {
        // Cancellation is rethrown untouched so coroutine cancellation keeps working.
        throw e
    } catch (e: HumanSignUpApiError) {
        // Errors of type HumanSignUpApiError are rethrown as they are, so their own codes are not
        // replaced by the generic one below.
        throw e
    } catch (e: Exception) {
        // Any remaining Exception is kept as the cause inside a ServerAPIError carrying the
        // generic code.
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICE_SERVER_API_HUMAN_SIGNUP_START_GENERIC_ERROR_CODE",
                e,
                "Unable to finish human Sign-up start mutation in VoiceServerAPI because of exception"
            )
        )
    }
}
