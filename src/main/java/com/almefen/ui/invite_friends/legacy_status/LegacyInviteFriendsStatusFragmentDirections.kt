/*
 * Builds the navigation actions that leave the legacy invite status screen. A private data class
 * carries the remaining invite count into the form screen's arguments bundle. The companion's
 * factories either create that action or pass their arguments unchanged to the app-wide graph
 * directions.
 */
package com.almefen.ui.invite_friends.legacy_status

import android.os.Bundle
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor means the class is used only through its companion factories.
 */
class LegacyInviteFriendsStatusFragmentDirections private constructor() {
  /**
   * As a data class, two actions holding the same count are equal.
   */
  private data class ActionLegacyInviteFriendsStatusFragmentToInviteFriendsFormFragment(
    val remainingInviteFriendCount: Int
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_legacyInviteFriendsStatusFragment_to_inviteFriendsFormFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The form screen receives the count under this key.
      result.putInt("remaining_invite_friend_count", this.remainingInviteFriendCount)
      return result
    }
  }

  companion object {
    /**
     * These defaults are a two-character string of literal quote marks, not an empty string. The
     * same defaults appear in the next factory.
     */
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account,
        username, postId)

    fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account,
        postId, commentId, replyCommentId, needRefresh, showKeyboard)

    fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
        NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

    fun actionGlobalSignupinviteCodeFragment(): NavDirections =
        NavGraphDirections.actionGlobalSignupinviteCodeFragment()

    fun actionGlobalBackToFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalBackToFeedFragment()

    fun
        actionGlobalPopBackstackPushFeedFragment():
        NavDirections =
        NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

    fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
        NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()

    /**
     * This is the only factory for the local action, and it is the one the status fragment calls.
     * It returns the private class typed as NavDirections.
     */
    fun actionLegacyInviteFriendsStatusFragmentToInviteFriendsFormFragment(
      remainingInviteFriendCount: Int
    ): NavDirections =
        ActionLegacyInviteFriendsStatusFragmentToInviteFriendsFormFragment(remainingInviteFriendCount)
  }
}
