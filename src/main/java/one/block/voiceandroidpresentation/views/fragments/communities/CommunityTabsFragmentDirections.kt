/*
 * Builds navigation requests for moves that start at the community tabs screen. Actions without
 * arguments wrap only an action id. The community-posts action uses a private value class that
 * packs its three arguments into a Bundle. Global actions pass straight through to
 * NavGraphDirections with the same parameters and defaults.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor blocks instances, so callers use only the companion's functions.
 */
class CommunityTabsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections supplies the action id and no arguments.
     */
    fun actionCommunityTabFragmentToNotificationListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_communityTabFragment_to_notificationListFragment)

    fun actionCommunityTabFragmentToUserSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_communityTabFragment_to_userSearchFragment)

    fun actionCommunityTabFragmentToRewardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_communityTabFragment_to_rewardFragment)

    /**
     * The return type is NavDirections, so callers never see the private data class.
     */
    fun actionDiscoverCommunitiesFragmentToCommunityPostsFragment(
      communityId: String,
      communitySlug: String,
      communityMemberCount: Int
    ): NavDirections = ActionDiscoverCommunitiesFragmentToCommunityPostsFragment(communityId,
        communitySlug, communityMemberCount)

    /**
     * The default values are forwarded unchanged to NavGraphDirections.
     */
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account, postId,
        commentId, replyCommentId, needRefresh, showKeyboard)

    fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
        NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

    fun actionGlobalSignupinviteCodeFragment(): NavDirections =
        NavGraphDirections.actionGlobalSignupinviteCodeFragment()

    fun actionGlobalBackToFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalBackToFeedFragment()

    fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

    fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
        NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
  }

  /**
   * As a data class, two instances with equal id, slug and member count compare equal.
   */
  private data class ActionDiscoverCommunitiesFragmentToCommunityPostsFragment(
    val communityId: String,
    val communitySlug: String,
    val communityMemberCount: Int
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_discoverCommunitiesFragment_to_communityPostsFragment

    /**
     * A fresh Bundle is built on each call, so changing the returned Bundle does not affect later
     * calls.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        // These keys must match the argument names that the destination reads. For example, a
        // member count of 42 is stored as an Int under its own key.
        result.putString("community_id", this.communityId)
        result.putString("community_slug", this.communitySlug)
        result.putInt("community_member_count", this.communityMemberCount)
        return result
      }
  }
}
