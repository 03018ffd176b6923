/*
 * Submits a post to the voice server as a signed blockchain transaction sent through a GraphQL
 * mutation, and returns true once the server reports a transaction hash. Credentials are checked
 * first, then the transaction input is built and signed, then the mutation is sent, with a
 * cancellation check between the stages. Cancellation and post-response errors pass through
 * unchanged, and any other exception is wrapped in a ServerAPIError with a generic error code.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import one.block.graphql.PostTransactMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.SubmitPostResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.requests.CreatePostRequest
import one.block.voice_domain.voiceerror.errors.ServerAPIError

@Throws(ServerAPIError::class, SubmitPostResponseError::class, CancellationException::class)
@Suppress("TooGenericExceptionCaught")
internal suspend fun VoiceServerAPI.submitPostBody(scope: CoroutineScope, createPostRequest: CreatePostRequest, voiceId: String, blockchainAccount: String, hash: String, signingKeyPair: EOSKeyPair): Boolean {
    try {
        // Runs before any signing so a missing credential stops the call early; its exception is
        // wrapped by the generic catch below.
        checkCredentialOrLoginOrThrow()
        // Checked before and after signing so a scope cancelled during the earlier steps never
        // reaches the network call.
        if (!scope.isActive) {
            throw CancellationException()
        }

        val input = TransactionManager.createAndSignSubmitPostPushTransactionInput(createPostRequest.postId, voiceId, blockchainAccount, createPostRequest.category.categoryId, hash, createPostRequest.mediaHashes, signingKeyPair, createPostRequest.isEdit)

        if (!scope.isActive) {
            throw CancellationException()
        }
        // The community id may be null, and Input.fromNullable sends it as an optional mutation
        // argument.
        val response = apolloClient.mutate(PostTransactMutation(input, Input.fromNullable(createPostRequest.community.id))).await()

        if (response.hasErrors()) {
            throw SubmitPostResponseError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
        } else {
            val transactionHash = response.data?.postTransact?.fragments?.transactFragment?.hash
            // A response without GraphQL errors still counts as failed when the transaction hash
            // is null or empty.
            if (transactionHash.isNullOrEmpty()) {
                throw SubmitPostResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_SUBMIT_POST_RESPONSE_NULL_ERROR_CODE",
                        VoiceServerAPIError("Unable to finish submit post action in VoiceServerAPI because network response is null."),
                        "Unable to finish submit post action in VoiceServerAPI because network response is null."
                    )
                )
            }
            return true
        }

    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (submitPostResponseError: SubmitPostResponseError) {
        // Rethrown as is so response errors, including the empty-hash one above, are not rewrapped
        // as a ServerAPIError.
        throw submitPostResponseError
    } catch (ex: Exception) {
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_SUBMIT_POST_GENERIC_ERROR_CODE",
                ex,
                "Unable to finish submit post action in VoiceServerAPI because exception."
            )
        )
    }
}
