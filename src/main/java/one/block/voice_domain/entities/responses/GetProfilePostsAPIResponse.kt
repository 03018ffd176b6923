/*
 * Bundles one page of profile posts with the request that fetched it and a next-page flag.
 */
package one.block.voice_domain.entities.responses

import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.requests.GetProfilePostsRequest

data class GetProfilePostsAPIResponse(
    val posts: List<Post>,
    val request: GetProfilePostsRequest,
    val hasNextPage: Boolean
)
