/*
 * Describes a feed query by category, filter type and post type, with a CoroutineScope; type
 * defaults to FEED.
 */
package one.block.voice_domain.entities.requests

import kotlinx.coroutines.CoroutineScope

import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.FeedFilterType
import one.block.voice_domain.entities.PostType

data class PostFeedRequest(
    val category: Category,
    val feedFilterType: FeedFilterType,
    var afterPostId: String,
    var afterAuthor: String,
    val executionScope: CoroutineScope,
    val type: PostType = PostType.FEED
)
