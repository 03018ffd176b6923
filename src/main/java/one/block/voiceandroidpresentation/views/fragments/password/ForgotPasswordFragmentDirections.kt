/*
 * Builds the NavDirections used for navigation from the forgot-password screen. One local action
 * leads to the confirmation screen and carries the email as a Bundle argument. The other factories
 * are global actions that forward straight to NavGraphDirections. The constructor is private, so
 * callers go through the companion functions, which return the NavDirections interface and never
 * expose the private data class.
 */
package one.block.voiceandroidpresentation.views.fragments.password

import android.os.Bundle

import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class ForgotPasswordFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same email compare equal.
   */
  private data class ActionForgotPasswordFragmentToForgotPasswordConfirmationFragment(val emailAddress: String = "\"\"") :
      NavDirections {
    /**
     * The id must match an action declared in the navigation graph resources for navigate to
     * resolve it.
     */
    override fun getActionId(): Int = R.id.action_forgotPasswordFragment_to_forgotPasswordConfirmationFragment

    override fun getArguments(): Bundle {
      // A new Bundle is built on every call, so callers cannot alter the stored email through it.
      val result = Bundle()
      // The destination reads its argument under this key, so renaming it here alone would break
      // that lookup.
      result.putString("email_address", this.emailAddress)
      return result
    }
  }

  companion object {
    fun actionForgotPasswordFragmentToForgotPasswordConfirmationFragment(emailAddress: String =
        "\"\""): NavDirections = ActionForgotPasswordFragmentToForgotPasswordConfirmationFragment(emailAddress)

    /**
     * Each global factory passes its arguments through unchanged, so the defaults here only fill
     * in what a caller omits.
     */
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections
        = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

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
     * Unlike the other parameterized actions, profileAccountName has no default and must always be
     * supplied.
     */
    fun actionGlobalProfileFragment(profileAccountName: String): NavDirections = NavGraphDirections.actionGlobalProfileFragment(profileAccountName)

    fun actionGlobalSignupinviteCodeFragment(): NavDirections
        = NavGraphDirections.actionGlobalSignupinviteCodeFragment()

    fun actionGlobalBackToFeedFragment(): NavDirections = NavGraphDirections.actionGlobalBackToFeedFragment()

    fun actionGlobalPopBackstackPushFeedFragment(): NavDirections = NavGraphDirections.actionGlobalPopBackstackPushFeedFragment()

    fun actionGlobalExpiredPasswordLinkFragment(): NavDirections = NavGraphDirections.actionGlobalExpiredPasswordLinkFragment()
  }
}
