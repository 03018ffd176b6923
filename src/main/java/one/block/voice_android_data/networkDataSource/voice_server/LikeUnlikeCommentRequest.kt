/*
 * Likes or unlikes a comment by building and signing a blockchain transaction through
 * TransactionManager, then sending it with the LikeTransact GraphQL mutation. The steps run in a
 * fixed order: credential check, scope check, signing, a second scope check, then the network
 * call. A non-empty transaction hash in the response counts as success, while server errors or a
 * missing hash raise a response error. Cancellation passes through unchanged, and any other
 * Exception from the block is wrapped in a ServerAPIError with the generic code.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import one.block.graphql.LikeTransactMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.LikeUnLikeACommentResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.models.EntityType
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.ServerAPIError

/**
 * Like / Unlike a comment
 * @param scope The scope whose activity is checked before each step of this function.
 * @return true if successful.
 *
 * @throws one.block.voice_domain.voiceerror.errors.ServerAPIError if the API response has error or null,
 * or if an exception is thrown while performing the query.
 */
@Suppress("TooGenericExceptionCaught")
internal suspend fun VoiceServerAPI.likeUnlikeCommentRequest(
    scope: CoroutineScope,
    author: String,
    liking: Boolean,
    liker: String,
    blockchainAccount: String,
    commentId: String,
    signingKeyPair: EOSKeyPair
): Boolean {
    try {
        checkCredentialOrLoginOrThrow()
        // Checking here skips the signing work once the caller's scope is no longer active.
        if (!scope.isActive) {
            throw CancellationException()
        }
        val transaction = TransactionManager.createAndSignLikeUnLikePushTransactionInput(
            author,
            commentId,
            liker,
            liking,
            blockchainAccount,
            signingKeyPair,
            EntityType.COMMENT
        )
        // Checked again after signing so that a scope cancelled meanwhile stops before any network
        // request is sent.
        if (!scope.isActive) {
            throw CancellationException()
        }
        val mutation = apolloClient.mutate(LikeTransactMutation(transaction))
        val response = mutation.await()
        if (response.hasErrors()) {
            throw LikeUnLikeACommentResponseError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
        }
        // A null hash and an empty hash both fail the check below.
        val hash = response.data?.likeTransact?.fragments?.transactFragment?.hash
        if (hash.isNullOrEmpty()) {
            throw LikeUnLikeACommentResponseError(
                ErrorModel(
                    "EC_VOICESERVER_API_LIKE_UNLIKE_RESPONSE_NULL_ERROR_CODE",
                    VoiceServerAPIError(
                        "Unable to finish like/unlike action in VoiceServerAPI because " +
                                "network response is null."
                    ),
                    "Unable to finish like/unlike action in VoiceServerAPI because " +
                            "network response is null."
                )
            )
        }
        // The result is only ever true, and every failure leaves as an exception.
        return true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The caught exception is passed into the ErrorModel along with the generic error code.
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_LIKE_UNLIKE_GENERIC_ERROR_CODE",
                e,
                "Unable to finish like/unlike action in VoiceServerAPI because exception."
            )
        )
    }
}
