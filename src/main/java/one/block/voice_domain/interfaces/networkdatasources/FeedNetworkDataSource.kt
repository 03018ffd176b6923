/*
 * Suspending source that returns a nullable list of posts for the given FeedData, declaring
 * ServerAPIError for Java callers.
 */
package one.block.voice_domain.interfaces.networkdatasources

import one.block.voice_domain.entities.FeedData
import one.block.voice_domain.entities.Post
import one.block.voice_domain.voiceerror.errors.ServerAPIError

interface FeedNetworkDataSource {
    @Throws(ServerAPIError::class)
    suspend fun getPostFeed(feedData: FeedData): List<Post>?
}
