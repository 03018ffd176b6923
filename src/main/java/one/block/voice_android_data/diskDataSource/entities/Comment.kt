/*
 * Holds one comment's content, author, reply target, parent post, timestamps, like count and
 * moderation flags, with replyToType naming the kind of target beside nullable post and comment
 * ids.
 */
package one.block.voice_android_data.diskDataSource.entities

import java.util.Date

data class Comment(
    val commentId: String,
    val commentAuthorAccount: String,
    val replyToAuthorAccount: String,
    val replyToType: CommentReplyToType,
    val replyToPostId: String?,
    val replyToCommentId: String?,
    val parentPostAuthorAccount: String,
    val parentPostId: String,
    val createdAt: Date,
    val updatedAt: Date,
    val likedByMe: Boolean,
    val likeCount: Long,
    val content: String,
    val lastBidAmount: Long,
    val moderated: Boolean,
    val deleted: Boolean,
    val isTopComment: Boolean,
    val moderatorBlurred: Boolean,
    val hasBeenReported: Boolean,
    val isProcessing: Boolean
) {
    /**
     * Declared in the body, not the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var id: Long? = null
}
