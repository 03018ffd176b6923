/*
 * Holds the author account, username, post ID and bid amount for a voice action on a post.
 */
package one.block.voice_domain.entities.requests

import one.block.voice_domain.entities.Post

data class VoicePostRequest (
    val postAuthor: String,
    val postUsername: String,
    val postId: String,
    val bidAmount: Double
    ) {
    /**
     * Fills every field from the post and takes the bid from its next voice game bid.
     */
    constructor(post: Post) : this(
            post.author.account,
            post.author.username,
            post.postId,
            post.voiceGameNextBid
        )
}
