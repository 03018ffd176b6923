/*
 * Supplies the navigation actions available from the feed tabs screen as NavDirections objects
 * that a NavController can follow. Each companion function pairs an action resource id with its
 * arguments. Actions without arguments use ActionOnlyNavDirections. Actions with arguments use a
 * private data class whose getArguments builds a new Bundle under fixed key names. The global
 * actions simply forward to NavGraphDirections, and no state is shared between calls.
 */
package com.almefen.ui.feed.feedtabs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import one.block.voice_domain.entities.Post
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor means no instance is ever created; every action is reached through the
 * companion object.
 */
class FeedTabsFragmentDirections private constructor() {
  /**
   * The account name is optional, and getArguments always puts it under "profile_account_name", so
   * a null value is stored as a null string rather than left out of the Bundle.
   */
  private data class ActionFeedFragmentToProfileFragment(
    val profileAccountName: String? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_feed_fragment_to_profileFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("profile_account_name", this.profileAccountName)
      return result
    }
  }

  /**
   * Every default here is the two-character text of a pair of double quotes, not an empty string,
   * so a caller that omits an argument passes that text on to the destination.
   */
  private data class ActionFeedFragmentToPostDetailFragment(
    val account: String = "\"\"",
    val username: String = "\"\"",
    val postId: String = "\"\""
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_feed_fragment_to_postDetailFragment

    /**
     * The destination must read these exact keys; note that the property postId is stored under
     * the key "post_id".
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("account", this.account)
      result.putString("username", this.username)
      result.putString("post_id", this.postId)
      return result
    }
  }

  private data class ActionFeedFragmentToPostEditorFragment(
    val post: Post? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_feed_fragment_to_postEditorFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch is chosen from Post's class, not from the value, so a null post is still stored
      // under "post" as null; if Post implemented neither interface, no "post" entry would be
      // added.
      if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
        result.putParcelable("post", this.post as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
        result.putSerializable("post", this.post as Serializable?)
      }
      return result
    }
  }

  /**
   * None of the three values has a default, so the matching companion function cannot be called
   * without all of them.
   */
  private data class ActionFeedFragmentToCommunityDetailFragment(
    val communityId: String,
    val communitySlug: String,
    val communityMemberCount: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_feed_fragment_to_communityDetailFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("community_id", this.communityId)
      result.putString("community_slug", this.communitySlug)
      // The member count goes in with putInt, so the receiving side has to read it as an Int.
      result.putInt("community_member_count", this.communityMemberCount)
      return result
    }
  }

  /**
   * Each factory returns the NavDirections interface, so callers never see the private data
   * classes and can only build actions through these functions.
   */
  public companion object {
    public fun actionFeedFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feed_fragment_to_login_fragment)

    public fun actionFeedFragmentToProfileFragment(profileAccountName: String? = null):
        NavDirections = ActionFeedFragmentToProfileFragment(profileAccountName)

    public fun actionFeedFragmentToDiscoverCommunityFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feed_fragment_to_discoverCommunityFragment)

    /**
     * These defaults match the data class's, so an omitted argument gives the same Bundle
     * whichever way the object is made.
     */
    public fun actionFeedFragmentToPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = ActionFeedFragmentToPostDetailFragment(account, username, postId)

    public fun actionFeedFragmentToNotificationListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feed_fragment_to_notificationListFragment)

    public fun actionFeedFragmentToUserSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feed_fragment_to_userSearchFragment)

    public fun actionFeedFragmentToRewardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feed_fragment_to_rewardFragment)

    public fun actionFeedFragmentToLegacyInviteFriendsStatusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feed_fragment_to_legacyInviteFriendsStatusFragment)

    public fun actionFeedFragmentToInviteFriendsStatusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feed_fragment_to_inviteFriendsStatusFragment)

    public fun actionFeedFragmentToPostEditorFragment(post: Post? = null): NavDirections =
        ActionFeedFragmentToPostEditorFragment(post)

    public fun actionFeedFragmentToCommunityDetailFragment(
      communityId: String,
      communitySlug: String,
      communityMemberCount: Int
    ): NavDirections = ActionFeedFragmentToCommunityDetailFragment(communityId, communitySlug,
        communityMemberCount)

    public fun actionFeedFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feed_fragment_to_settingsFragment)

    /**
     * This only delegates, so the action id and the Bundle keys come from NavGraphDirections, not
     * from this class.
     */
    public fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * All six values pass through in the same order, and both flags default to false.
     */
    public fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account, postId,
        commentId, replyCommentId, needRefresh, showKeyboard)

    /**
     * Unlike the feed-to-profile action above, this account name is non-null and has no default.
     */
    public fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
        NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

    public fun actionGlobalSignupinviteCodeFragment(): NavDirections =
        NavGraphDirections.actionGlobalSignupinviteCodeFragment()

    public fun actionGlobalBackToFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalBackToFeedFragment()

    public fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

    public fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
        NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
  }
}
