/*
 * Builds the navigation directions used when leaving the selfie-success screen. One function is a
 * local action to the username screen. The others forward each global action to NavGraphDirections
 * with their arguments unchanged. The private constructor leaves the companion functions as the
 * only entry point.
 */
package com.almefen.ui.sign_up.selfie

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class SignUpSelfieSuccessFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments, so only the action id reaches the navigation controller.
     */
    public fun actionSignUpSelfieSuccessFragmentToSignUpUsernameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpSelfieSuccessFragment_to_signUpUsernameFragment)

    /**
     * Each string default is a two-character string of quote marks, not an empty string, and is
     * passed through as is.
     */
    public fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * Omitted flags default to false, and all six values are forwarded in the same order.
     */
    public fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections =
        NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId,
        replyCommentId, needRefresh, showKeyboard)

    /**
     * The account name has no default, so every caller must supply one.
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
