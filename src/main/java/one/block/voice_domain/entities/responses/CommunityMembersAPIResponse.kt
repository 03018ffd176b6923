/*
 * Holds one page of community members with its offset, limit and whether more pages follow.
 */
package one.block.voice_domain.entities.responses

import one.block.voice_domain.CommunityMember

data class CommunityMembersAPIResponse (
    val members: List<CommunityMember>,
    val hasNextPage: Boolean,
    val offset: Int,
    val limit: Int
)
