/*
 * Builds the NavDirections objects that the user search screen hands to the navigation controller.
 * One action is defined here: it opens the profile screen and packs the account name into a
 * Bundle. Every other function passes its arguments unchanged to the matching global action in
 * NavGraphDirections. The class cannot be created, so callers only use the companion functions.
 */
package com.almefen.ui.user_search

import android.os.Bundle
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class UserSearchFragmentDirections private constructor() {
  /**
   * As a data class, two directions built with the same account name compare equal.
   */
  private data class ActionUserSearchFragmentToProfileFragment(
    val profileAccountName: String
  ) : NavDirections {
    /**
     * The navigation controller uses this resource id, together with the Bundle below, to find the
     * profile destination.
     */
    override fun getActionId(): Int = R.id.action_userSearchFragment_to_profileFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A new Bundle is built on each call, and the key must match the argument name that the
      // profile destination reads.
      result.putString("profile_account_name", this.profileAccountName)
      return result
    }
  }

  companion object {
    /**
     * The private class is returned as plain NavDirections, so callers never see its concrete
     * type.
     */
    fun actionUserSearchFragmentToProfileFragment(profileAccountName: String): NavDirections =
        ActionUserSearchFragmentToProfileFragment(profileAccountName)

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
      showKeyboard: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(
      account, postId, commentId, replyCommentId,
      needRefresh, showKeyboard
    )

    /**
     * This uses the global profile action, unlike actionUserSearchFragmentToProfileFragment, which
     * uses this screen's own action id.
     */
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
}
