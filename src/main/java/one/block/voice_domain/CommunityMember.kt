/*
 * Describes one community member's profile fields and role; imageUrl alone is mutable.
 */
package one.block.voice_domain

data class CommunityMember(
    val pictureHash: String?,
    var imageUrl: String? = null,
    val name: String? = null,
    val username: String? = null,
    val account: String? = null,
    val memberAccessRole: CommunityRoleV1?
)
