/*
 * Exposes the navigation actions that the selfie screen can trigger. Two are local actions toward
 * the success screen and the possible-duplicate screen, built as ActionOnlyNavDirections with no
 * arguments. The rest mirror the global actions of the explanation screen and forward to
 * NavGraphDirections. The fragment itself navigates by these same action ids rather than through
 * these helpers.
 */
package com.almefen.ui.sign_up.selfie

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class SignUpSelfieFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, so the success screen receives no
     * arguments.
     */
    public fun actionSignUpSelfieFragmentToSignUpSelfieSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpSelfieFragment_to_signUpSelfieSuccessFragment)

    /**
     * Also argument-free, so the possible-duplicate screen gets no enrollment data through
     * navigation.
     */
    public fun actionSignUpSelfieFragmentToSignUpPossibleDuplicateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpSelfieFragment_to_signUpPossibleDuplicateFragment)

    /**
     * Omitted arguments default to a string of two quote marks, not an empty string.
     */
    public fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\"",
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * Arguments keep their declared order when forwarded, and both flags default to false.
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
     * profileAccountName is required, with no default.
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
