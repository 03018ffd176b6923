/*
 * Pairs a nullable member list with a nullable total count.
 */
package one.block.voice_domain

data class CommunityMemberFeed(
    val members: List<CommunityMember>?,
    val totalCount: Int?
)
