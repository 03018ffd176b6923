/*
 * Holds a post, the comment text, and the reply target's string, id and type; as a data class,
 * equal fields make equal requests.
 */
package one.block.voice_domain.entities.requests

import one.block.voice_domain.entities.CommentReplyToType
import one.block.voice_domain.entities.Post

data class CreateCommentRequest(
    val post: Post,
    val comment: String,
    val replyTo: String,
    val replyToId: String,
    val replyToType: CommentReplyToType
)
