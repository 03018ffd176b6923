/*
 * Asks the server to confirm a profile picture hash through the API's Apollo client and returns a
 * ProfilePictureChangeResponse holding that hash and whether the server reported a MATCH
 * confidence. The steps run in order: credential check, cancellation check, mutation, then reading
 * the reply. GraphQL errors surface as ProfilePictureChangeResponseError, cancellation passes
 * through unchanged, and other failures end as ServerAPIError.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await

import java.util.concurrent.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

import one.block.graphql.DisplayPictureConfirmMutation
import one.block.graphql.type.DisplayPictureMatchConfidence
import one.block.voice_android_data.networkDataSource.voice_server.errors.ProfilePictureChangeResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.responses.ProfilePictureChangeResponse
import one.block.voice_domain.voiceerror.errors.ServerAPIError

/**
 * Changes user's profile picture
 *
 * @param pictureHash - The user's profile picture hash
 * @return ProfilePictureChangeResponse - the picture hash and whether it matched
 **/
@Throws(ProfilePictureChangeResponseError::class,ServerAPIError::class ,CancellationException::class)
internal suspend fun VoiceServerAPI.changeProfilePicture(
    pictureHash: String
): ProfilePictureChangeResponse {
    try {
        checkCredentialOrLoginOrThrow()

        // Checked after the credential step and before the mutation, so a cancelled coroutine
        // never sends the request.
        if(!currentCoroutineContext().isActive){
            throw CancellationException()
        }

        // Ask VoiceServer to confirm the picture hash
        val deferredRequest = apolloClient.mutate(DisplayPictureConfirmMutation(pictureHash))
        val response = deferredRequest.await()

        if (response.hasErrors()) {
            // A reply flagged with errors but carrying a null list is parsed as an empty list.
            val errors = response.errors ?: emptyList()
            val errorModel = ApolloErrorProcessor.parseErrors(errors)
            throw ProfilePictureChangeResponseError(errorModel)
        }

        // Only a non-null confidence yields a result; a null data, confirm object or confidence
        // falls through to the error below.
        if (response.data?.displayPictureConfirm?.matchConfidence != null) {
           val profilePictureChangeType = ProfilePictureChangeResponse()
            profilePictureChangeType.pictureHash = pictureHash

            // Any confidence other than MATCH counts as no match, so MATCH gives isMatch true and
            // every other value gives false.
            when (response.data?.displayPictureConfirm?.matchConfidence === DisplayPictureMatchConfidence.MATCH) {
                true -> {
                    profilePictureChangeType.isMatch = true
                }
                else -> {
                    profilePictureChangeType.isMatch = false
                }
            }
            return profilePictureChangeType
        }

        throw ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_CHANGE_PROFILE_PICTURE_RESPONSE_NULL_ERROR_CODE",
                VoiceServerAPIError(
                    "Unable to finish post change profile picture action in VoiceServerAPI because network response is null."
                ),
                "Unable to finish post change profile picture action in VoiceServerAPI because network response is null."
            )
        )
    } catch (exception: CancellationException) {
        // Caught before the generic Exception handler so that cancellation is not wrapped as a
        // server error.
        throw exception
    } catch (exception: ProfilePictureChangeResponseError) {
        // ProfilePictureChangeResponseError is already processed, so just throw it back up the chain.
        throw exception
    } catch (exception: Exception) {
        // The original exception is kept inside the ErrorModel so callers can inspect what failed.
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_CHANGE_PROFILE_PICTURE_QUERY_GENERIC_ERROR_CODE",
                exception,
                "Calling getting change profile picture in VoiceServerAPI has failed and an exception was thrown!"
            )
        )
    }
}
