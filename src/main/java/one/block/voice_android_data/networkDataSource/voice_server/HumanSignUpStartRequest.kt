package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import one.block.graphql.HumanSignUpStartMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.HumanSignUpApiError
import one.block.voice_domain.voiceerror.errors.ServerAPIError

/**
 * A requester for getting the human signup start result
 * @arg ageAffirmed true if 18 or older
 * @arg email email value
 * @arg fullName full name value
 * @arg inviteCode invite code value
 * @arg termsAffirmed true if agree to terms of service
 *
 * @throws one.block.voice_domain.voiceerror.errors.HumanSignUpApiError if the API response has error or null!
 * @throws one.block.voice_domain.voiceerror.errors.ServerAPIError if an exception is thrown while performing the query.
 */
@Suppress("TooGenericExceptionCaught")
internal suspend fun VoiceServerAPI.humanSignUpStartRequest(
    ageAffirmed: Boolean,
    email: String,
    fullName: String,
    inviteCode: String,
    termsAffirmed: Boolean
): String {
    // Catch order matters. java.util.concurrent.CancellationException is an Exception, so it must
    // be caught before the generic handler or it would be wrapped too.
    return try {
        val mutation = apolloClient.mutate(HumanSignUpStartMutation(fullName, email, ageAffirmed, termsAffirmed, inviteCode))
        val response = mutation.await()

        if (response.hasErrors()) {
            // hasErrors() already held, so the empty-list fallback only covers a null errors list.
            // Any GraphQL error fails the call, even if data came back.
            throw HumanSignUpApiError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
        }

        // This return leaves the function from inside the try. A missing data, humanSignupStart or
        // reference field becomes a HumanSignUpApiError with the null-response code.
        return response.data?.humanSignupStart?.reference
            ?: throw HumanSignUpApiError(
                ErrorModel(
                    "EC_VOICE_SERVER_API_HUMAN_SIGNUP_START_NULL_ERROR_CODE",
                    VoiceServerAPIError(
                        "Unable to finish human Sign-up start mutation in VoiceServerAPI because network response is null"
                    ),
                    "Unable to finish human Sign-up start mutation in VoiceServerAPI because network response is null"
                )
            )
    } catch (cancelled: CancellationException) {
        // rethrown as is so cancellation is not wrapped into a ServerAPIError
        throw cancelled
    } catch (e: HumanSignUpApiError) {
        // Rethrown unchanged so the specific sign-up error is not rewrapped by the generic
        // Exception handler below.
        throw e
    } catch (e: Exception) {
        // Only unexpected failures, such as network or parsing exceptions, reach here. The cause
        // is kept in the ErrorModel.
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICE_SERVER_API_HUMAN_SIGNUP_START_GENERIC_ERROR_CODE",
                e,
                "Unable to finish human Sign-up start mutation in VoiceServerAPI because of exception"
            )
        )
    }

}
