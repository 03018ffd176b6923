/*
 * Exposes the navigation actions that the selfie explanation screen can trigger. Each one forwards
 * its arguments unchanged to the matching global action in NavGraphDirections. The private
 * constructor leaves the companion functions as the only way to use the class.
 */
package com.almefen.ui.sign_up.selfie

import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections

class SignUpSelfieExplanationFragmentDirections private constructor() {
  companion object {
    /**
     * Each default is a two-character string of quote marks, not an empty string, so an omitted
     * argument passes those characters on to NavGraphDirections.
     */
    public fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\"",
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * Arguments are forwarded in declaration order. needRefresh and showKeyboard default to false,
     * and the string ids use the same quote-mark defaults.
     */
    public fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account, postId,
        commentId, replyCommentId, needRefresh, showKeyboard)

    /**
     * profileAccountName has no default, so every caller must supply it.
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
