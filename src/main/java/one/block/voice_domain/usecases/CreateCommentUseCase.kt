/*
 * Turns new comment text into a CreateCommentRequest aimed either at the post itself or at a
 * parent comment. It sends the request through the repository and maps the returned boolean into a
 * DataWrapper with a state. Both public overloads build the request and pass it to the internal
 * overload, which makes the one repository call.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.CommentReplyToType
import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.requests.CreateCommentRequest
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.CreateCommentState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreateCommentUseCase : KoinComponent {
    private val repository : IRepository by inject()

    /**
     * For a top-level comment, the reply target is the post author's account and the postId, typed
     * POST.
     */
    suspend fun createComment(post: Post, comment: String): DataWrapper<Boolean, CreateCommentState> {
        return createComment(
            request = CreateCommentRequest(
                post = post,
                comment = comment,
                replyTo = post.author.account,
                replyToId = post.postId,
                replyToType = CommentReplyToType.POST
            )
        )
    }

    /**
     * For a reply, the target is the parent comment author's account and the commentID, typed
     * COMMENT. The post is still passed so the request carries it.
     */
    suspend fun createComment(post: Post, parentComment : Comment, comment: String): DataWrapper<Boolean, CreateCommentState> {
        return createComment(
            request = CreateCommentRequest(
                post = post,
                comment = comment,
                replyTo = parentComment.author.account,
                replyToId = parentComment.commentID,
                replyToType = CommentReplyToType.COMMENT
            )
        )
    }

    /**
     * True maps to (true, SUCCESS) and false to (false, FAILED). Nothing catches exceptions, so
     * any thrown by the repository reach the caller.
     */
    internal suspend fun createComment(request: CreateCommentRequest): DataWrapper<Boolean, CreateCommentState> {
        val commentSuccess = repository.createComment(request)
        return if (commentSuccess)
            DataWrapper(true, CreateCommentState.SUCCESS)
        else
            DataWrapper(false, CreateCommentState.FAILED)
    }
}
