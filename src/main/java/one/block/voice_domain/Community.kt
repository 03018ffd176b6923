/*
 * Holds a community's display data, membership flag and default access role.
 */
package one.block.voice_domain

data class Community(
    val name: String,
    val description: String?,
    val pictureHash: String?,
    val isMember: Boolean?,
    val defaultAccessRole: CommunityRoleV1?,
    val pinnedUrlText: String?
)
