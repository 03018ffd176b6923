package one.block.voice_android_data.networkDataSource.voice_server.models

import one.block.voice_domain.entities.Post

/**
 * Pairs a post with paging bounds; offset defaults to zero, limit is required.
 */
data class PagingProfilePost(
    val post: Post,
    val offset: Int = 0,
    val limit: Int
)
