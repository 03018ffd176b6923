/*
 * Holds one page of communities with its offset, limit and a next-page flag.
 */
package one.block.voice_domain.entities.responses

import one.block.voice_domain.entities.DiscoverCommunity

data class DiscoverCommunityAPIResponse(
    val communities: List<DiscoverCommunity>,
    val hasNextPage: Boolean,
    val offset: Int,
    val limit: Int
)
