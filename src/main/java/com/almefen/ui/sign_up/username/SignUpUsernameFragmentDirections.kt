/*
 * Collects NavDirections factories for the username fragment. One builds its own action to the
 * password step, and the rest delegate to NavGraphDirections for the graph's global actions. The
 * private constructor means the factories are reached only through the companion object. The
 * fragment itself navigates by the raw action id rather than through this class.
 */
package com.almefen.ui.sign_up.username

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class SignUpUsernameFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id, with no argument bundle.
     */
    fun actionSignUpUsernameFragmentToSignUpPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpUsernameFragment_to_signUpPasswordFragment)

    /**
     * Forwards each argument by name, and the defaults apply when a caller omits one, so it can be
     * called with no arguments.
     */
    fun actionGlobalPostDetailFragment(
        account: String = "\"\"",
        username: String = "\"\"",
        postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account = account,
            username = username, postId = postId)

    /**
     * Both boolean flags default to false, and the string identifiers are forwarded unchanged.
     */
    fun actionGlobalChildCommentFragment(
        account: String = "\"\"",
        postId: String = "\"\"",
        commentId: String = "\"\"",
        replyCommentId: String = "\"\"",
        needRefresh: Boolean = false,
        showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account = account,
            postId = postId, commentId = commentId, replyCommentId = replyCommentId,
            needRefresh = needRefresh, showKeyboard = showKeyboard)

    /**
     * @param profileAccountName name of the user profile to display
     */
    fun actionGlobalProfileFragment(profileAccountName: String): NavDirections =
        NavGraphDirections.actionGlobalProfileFragment(profileAccountName = profileAccountName)

    /**
     * Like the factories below it, this takes no arguments and just returns what
     * NavGraphDirections builds for the matching global action.
     */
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
