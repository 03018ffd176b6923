/*
 * Builds NavDirections for leaving the discover-communities screen. One action is defined here: a
 * private data class holds a community's id, slug and member count and packs them into a Bundle
 * under fixed keys, with a companion factory that returns it typed only as NavDirections. The
 * other companion functions just forward to NavGraphDirections' global actions, so callers can
 * reach those through this class too.
 */
package one.block.voiceandroidpresentation.views.fragments.communities

import android.os.Bundle

import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor means the class is never instantiated; only its companion functions are
 * used.
 */
class DiscoverCommunitiesFragmentDirections private constructor() {
  private data class ActionDiscoverCommunitiesFragmentToCommunityPostsFragment(
    val communityId: String,
    val communitySlug: String,
    val communityMemberCount: Int
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_discoverCommunitiesFragment_to_communityPostsFragment

    /**
     * A new Bundle is built on every call; the three keys are fixed strings, so whatever reads
     * these arguments must use exactly the same spellings.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("community_id", this.communityId)
      result.putString("community_slug", this.communitySlug)
      result.putInt("community_member_count", this.communityMemberCount)
      return result
    }
  }

  companion object {
    /**
     * Every argument is required here, with no defaults.
     */
    fun actionDiscoverCommunitiesFragmentToCommunityPostsFragment(
      communityId: String,
      communitySlug: String,
      communityMemberCount: Int
    ): NavDirections = ActionDiscoverCommunitiesFragmentToCommunityPostsFragment(communityId,
        communitySlug, communityMemberCount)

    /**
     * The defaults are a string made of two double-quote characters, not an empty string, so a
     * call with no arguments passes that two-character value for account, username and postId.
     */
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * The four string defaults are the same two-quote value, and both flags default to false when
     * omitted.
     */
    fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account, postId,
        commentId, replyCommentId, needRefresh, showKeyboard)

    /**
     * This action has no default, so a profile account name must always be supplied.
     */
    fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
        NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

    /**
     * These remaining global actions take no arguments and only forward the call.
     */
    fun actionGlobalSignupinviteCodeFragment(): NavDirections =
        NavGraphDirections.actionGlobalSignupinviteCodeFragment()

    fun actionGlobalBackToFeedFragment(): NavDirections = NavGraphDirections.actionGlobalBackToFeedFragment()

    fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

    fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
        NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
  }
}
