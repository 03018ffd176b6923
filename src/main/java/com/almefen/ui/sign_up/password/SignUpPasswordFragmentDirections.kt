/*
 * Provides navigation directions from the sign-up password screen. It has three argument-free
 * local actions built from their action ids, plus global actions that forward their arguments to
 * NavGraphDirections. The private constructor leaves the companion object as the only way to get
 * them.
 */
package com.almefen.ui.sign_up.password

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class SignUpPasswordFragmentDirections private constructor() {
  companion object {
    /**
     * These three ids are the same ones the fragment picks from the auto-login status.
     */
    fun actionSignUpPasswordFragmentToSignUpLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpPasswordFragment_to_signUpLoginFragment)

    fun actionSignUpPasswordFragmentToFeedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpPasswordFragment_to_feedFragment)

    fun actionSignUpPasswordFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpPasswordFragment_to_loginFragment)

    /**
     * Omitted arguments are forwarded as this literal default text, unchanged.
     */
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * Both Boolean flags default to false when the caller leaves them out.
     */
    fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId, replyCommentId,
        needRefresh, showKeyboard)

    /**
     * The profile account name has no default, so callers must always supply it.
     */
    fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
        NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

    fun actionGlobalSignupinviteCodeFragment(): NavDirections =
        NavGraphDirections.actionGlobalSignupinviteCodeFragment()

    fun actionGlobalBackToFeedFragment(): NavDirections = NavGraphDirections.actionGlobalBackToFeedFragment()

    fun actionGlobalPopBackstackPushFeedFragment(): NavDirections =
        NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

    fun actionGlobalExpiredPasswordLinkFragment(): NavDirections =
        NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
  }
}
