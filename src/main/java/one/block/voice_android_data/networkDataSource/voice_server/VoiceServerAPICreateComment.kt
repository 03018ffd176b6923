/*
 * Submits a new comment to the voice server and reports success. After checking for a credential
 * or login, it has TransactionManager build and sign a comment push transaction from the comment's
 * fields and the given hash, account and key pair, then sends it as a GraphQL mutation. Success
 * requires a reply with no GraphQL errors and a non-empty transaction hash. Cancellation
 * propagates unchanged, while other exceptions surface as ServerAPIError.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import one.block.graphql.CommentTransactMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.CreateCommentResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.CommentReplyToType
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.ServerAPIError

internal suspend fun VoiceServerAPI.createCommentOnServer(
    comment: Comment,
    hash: String,
    blockchainAccount: String,
    signingKeyPair: EOSKeyPair
): Boolean = coroutineScope {
    try {
        // If this throws, nothing is signed or sent.
        checkCredentialOrLoginOrThrow()
        // Stops a cancelled scope before the signing and network steps.
        if (!isActive) throw CancellationException()
        // The parent type is always POST, while the reply target's type comes from the comment.
        val commentPushTransactionInput = TransactionManager.createAndSignCommentPushTransactionInput(
            comment.commentID,
            comment.author.account,
            comment.parentPostAuthor,
            comment.parentPostID,
            CommentReplyToType.POST.value,
            comment.replyToAuthorAccount,
            comment.replyToID,
            comment.replyToType.value,
            hash,
            blockchainAccount,
            signingKeyPair
        )
        if (!isActive) throw CancellationException()
        val commentActionMutation = apolloClient.mutate(CommentTransactMutation(commentPushTransactionInput)).await()
        if (commentActionMutation.hasErrors()) {
            // A null error list is parsed as empty.
            val responsePostCommentError = ApolloErrorProcessor.parseErrors(commentActionMutation.errors ?: listOf())
            throw CreateCommentResponseError(responsePostCommentError)
        }
        val commentTransactHash = commentActionMutation.data?.commentTransact?.fragments?.transactFragment?.hash
        // A missing or empty hash counts as a failed response, just like a GraphQL error.
        if (commentTransactHash == null || commentTransactHash.isEmpty()) {
            throw CreateCommentResponseError(
                ErrorModel(
                    "EC_VOICESERVER_API_COMMENT_RESPONSE_NULL_ERROR_CODE",
                    VoiceServerAPIError(
                        "Unable to finish post comment action in VoiceServerAPI because network response is null."
                    ),
                    "Unable to finish post comment action in VoiceServerAPI because network response is null."
                )
            )
        }
        // This is the only return, so failures throw instead of yielding false.
        return@coroutineScope true
    } catch (cancellationException: CancellationException) {
        // Caught first because CancellationException is also an Exception and would otherwise be
        // wrapped below.
        throw cancellationException
    } catch (exception: Exception) {
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_COMMENT_GENERIC_ERROR_CODE",
                exception,
                "Unable to finish comment action in VoiceServerAPI because exception."
            )
        )
    }
}
