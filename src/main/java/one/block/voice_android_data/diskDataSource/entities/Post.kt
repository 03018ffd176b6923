/*
 * Holds one post as a value record, combining text content, counts, timestamps, status flags and
 * optional community fields, with a domain PostType for its kind.
 */
package one.block.voice_android_data.diskDataSource.entities

import java.util.Date

import one.block.voice_domain.entities.PostType

data class Post(val postId: String,
                val categoryId: String,
                val authorProfileAccountName: String,
                val sponsorProfileAccountName: String,
                val title: String,
                val content: String,
                val shortContent: String,
                val readTime: Float,
                val imageHash: String,
                val commentCount: Int,
                val likeCount: Int,
                val slug: String,
                val createdOn: Date,
                val updatedOn: Date,
                val trendingScore: Float,
                val postType: PostType,
                val authorProfilePostAccountName: String,
                val likedByMe: Boolean,
                val url: String,
                val voiceGameExpired: Boolean,
                val voiceGameNextBid: Double,
                val deleted: Boolean,
                val moderated: Boolean,
                val currentSponsorAmount: Double,
                val moderatorBlurred: Boolean,
                val hasBeenReported: Boolean,
                val communityId: String?,
                val communityName: String?,
                val communitySlug: String?,
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString skip it, and two
     * posts that differ only in id compare equal; it stays null until assigned.
     */
    var id: Long? = null
}
