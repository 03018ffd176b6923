/*
 * Produces navigation requests for leaving the mute-user settings screen. One action is specific
 * to this screen: a private data class that pairs a fixed action id with a Bundle holding the
 * profile account name. The other companion functions add nothing of their own and pass every
 * argument unchanged to NavGraphDirections, so these global routes behave the same here as
 * anywhere else they are used. The private constructor leaves the companion functions as the only
 * entry points.
 */
package one.block.voiceandroidpresentation.views.fragments.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class MuteUserSettingsFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same account name are equal, and the action id never
   * varies.
   */
  private data class ActionMuteUserSettingsFragmentToProfileFragment(
    val profileAccountName: String
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_muteUserSettingsFragment_to_profileFragment

    override fun getArguments(): Bundle {
      // A new Bundle is built on each call, so changing one returned set of arguments does not
      // affect later calls.
      val result = Bundle()
      result.putString("profile_account_name", this.profileAccountName)
      return result
    }
  }

  companion object {
    public fun actionMuteUserSettingsFragmentToProfileFragment(profileAccountName: String):
        NavDirections = ActionMuteUserSettingsFragmentToProfileFragment(profileAccountName)

    /**
     * Each default is a two-character string of two double-quote marks, not an empty string, and
     * it is passed on as is when the caller omits the argument.
     */
    public fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    public fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(account, postId,
        commentId, replyCommentId, needRefresh, showKeyboard)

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
