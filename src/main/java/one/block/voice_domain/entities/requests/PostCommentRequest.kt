/*
 * Two plain strings, postId and account, with no defaults and no checks.
 */
package one.block.voice_domain.entities.requests

data class PostCommentRequest(
    val postId: String,
    val account: String
)
