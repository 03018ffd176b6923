/*
 * Community details shown with a post, including member count and the logged-in user's membership.
 */
package one.block.voice_domain.entities

data class PostDetailCommunityInfo(
  val communityId: String,
  val communityName: String,
  val communitySlug: String?,
  val pictureHash: String?,
  val memberCount: Int,
  val isLoggedInUserAMember: Boolean
)
