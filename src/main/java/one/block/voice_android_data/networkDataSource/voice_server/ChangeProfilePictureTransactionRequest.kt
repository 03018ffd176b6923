package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await

import java.util.concurrent.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

import one.block.graphql.TransactMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.ProfilePictureChangeResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.ServerAPIError

/**
 *  Executes change profile picture transaction request.
 *
 *  @param voiceId - user's voice id
 *  @param pictureHash - hashed picture file
 *  @param blockchainAccount - user's account name on blockchain
 *  @param signingKeyPair - Blockchain private/public key pair
 *
 *  @return True if change was successful
 **/
@Throws(ServerAPIError::class, ProfilePictureChangeResponseError::class, CancellationException::class)
internal suspend fun VoiceServerAPI.changeProfilePictureTransactionRequest(
    voiceId: String,
    pictureHash: String,
    blockchainAccount: String,
    signingKeyPair: EOSKeyPair
): Boolean {
    // Cancellation and the declared errors are rethrown as they are; every other exception
    // thrown inside the try reaches the generic wrapper at the bottom.
    try {
        checkCredentialOrLoginOrThrow()
        if (!currentCoroutineContext().isActive) {
            throw CancellationException()
        }

        // Create push transaction for voice server to execute
        val pushTransaction = TransactionManager.createProfilePictureChangePushTransaction(
            voiceId, pictureHash, blockchainAccount, signingKeyPair
        )

        // Cancellation is checked again after the transaction is built, so a push transaction
        // created for a cancelled coroutine is never sent.
        if (!currentCoroutineContext().isActive) {
            throw CancellationException()
        }

        // Execute push transaction
        val deferredRequest = apolloClient.mutate(TransactMutation(pushTransaction))
        val response = deferredRequest.await()

        // GraphQL-level errors are raised here as ServerAPIError, not
        // ProfilePictureChangeResponseError.
        if (response.hasErrors()) {
            val errors = response.errors ?: emptyList()
            val errorModel = ApolloErrorProcessor.parseErrors(errors)
            throw ServerAPIError(errorModel)
        }

        // The transaction can fail inside a successful GraphQL response. Its code, name and
        // message are carried into the error model.
        response.data?.transact?.fragments?.transactFragment?.let {
            it.error?.let {
                throw ProfilePictureChangeResponseError(
                    ErrorModel(
                        "${it.code}",
                        VoiceServerAPIError("${it.name}"),
                        "${it.message}"
                    )
                )
            }
        }

        // A null or empty hash counts as failure. Only a non-empty hash returns true, so this
        // function never returns false.
        val hash = response.data?.transact?.fragments?.transactFragment?.hash
        if (hash.isNullOrEmpty()) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_CHANGE_PROFILE_PICTURE_RESPONSE_NULL_ERROR_CODE",
                    VoiceServerAPIError(
                        "Unable to finish post change profile picture action in VoiceServerAPI because network response is null."
                    ),
                    "Unable to finish post change profile picture action in VoiceServerAPI because network response is null."
                )
            )
        } else
            return true

    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: ProfilePictureChangeResponseError) {
        throw exception
    } catch (exception: ServerAPIError) {
        throw exception
    } catch (exception: Exception) {
        // Any other exception thrown above ends up here and is rethrown as ServerAPIError with
        // the original as its cause.
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_CHANGE_PROFILE_PICTURE_QUERY_GENERIC_ERROR_CODE",
                exception,
                "Calling getting change profile picture in VoiceServerAPI has failed and an exception was thrown!"
            )
        )
    }
}
