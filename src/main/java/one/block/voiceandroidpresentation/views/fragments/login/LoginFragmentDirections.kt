/*
 * Supplies the navigation actions available from the login screen as NavDirections values that a
 * NavController can navigate with. The three login-specific actions carry no arguments and wrap a
 * single action id in ActionOnlyNavDirections. The global actions only forward to
 * NavGraphDirections, so their ids and argument bundles come from there. The private constructor
 * means callers reach everything through the companion.
 */
package one.block.voiceandroidpresentation.views.fragments.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun actionLoginFragmentToFeedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_login_fragment_to_feed_fragment)

    fun actionLoginFragmentToSignUpInviteCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_login_fragment_to_signUpInviteCodeFragment)

    fun actionLoginFragmentToForgotPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_login_fragment_to_forgotPasswordFragment)

    /**
     * Each string argument defaults to a two-character string of quote marks, not to an empty
     * string, and is passed on unchanged.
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

    /**
     * The profile action has no default, so callers must always name the account.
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
