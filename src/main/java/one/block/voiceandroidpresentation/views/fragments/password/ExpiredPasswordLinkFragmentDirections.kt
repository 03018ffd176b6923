/*
 * Supplies the navigation actions available from the expired-password-link screen as
 * NavDirections. Only the save-password action carries an argument. A private data class pairs its
 * action id with the token and builds the argument Bundle on request, and it stays hidden behind
 * the companion's factory method. The other local action wraps just an id, and the global actions
 * forward to NavGraphDirections.
 */
package one.block.voiceandroidpresentation.views.fragments.password

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class ExpiredPasswordLinkFragmentDirections private constructor() {
  /**
   * Because this is a data class, two instances with the same token are equal.
   */
  private data class ActionExpiredPasswordLinkFragmentToSavePasswordFragment(
    val passwordToken: String
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_expiredPasswordLinkFragment_to_savePasswordFragment

    /**
     * Builds a new Bundle on every call and stores the token under the key password_token, so the
     * receiving screen must read it by that name.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("password_token", this.passwordToken)
      return result
    }
  }

  companion object {
    fun actionExpiredPasswordLinkFragmentToSavePasswordFragment(passwordToken: String):
        NavDirections = ActionExpiredPasswordLinkFragmentToSavePasswordFragment(passwordToken)

    fun actionExpiredPasswordLinkFragmentToForgotPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_expiredPasswordLinkFragment_to_forgotPasswordFragment)

    /**
     * As on the login screen, each string argument defaults to a two-character string of quote
     * marks.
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
}
