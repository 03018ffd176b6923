/*
 * Builds the NavDirections objects for the navigation actions that start from the settings screen.
 * Actions local to this screen carry only their action id, apart from the mute-user action, which
 * also bundles an "account" argument. Global actions are passed straight through to
 * NavGraphDirections with the same arguments. The private constructor means callers use only the
 * companion functions.
 */
package one.block.voiceandroidpresentation.views.fragments.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

class SettingsFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same account compare equal and produce the same hash.
   */
  private data class ActionSettingsFragmentToMuteUserSettingsFragment(
    val account: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_settingsFragment_to_muteUserSettingsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null account is still written under the "account" key, with a null value.
      result.putString("account", this.account)
      return result
    }
  }

  companion object {
    fun actionSettingsFragmentToProfileEditBioFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_profileEditBioFragment)

    fun actionSettingsFragmentToPushNotificationSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_pushNotificationSettingsFragment)

    /**
     * The account argument can be left out, in which case it defaults to null.
     */
    fun actionSettingsFragmentToMuteUserSettingsFragment(account: String? = null): NavDirections =
        ActionSettingsFragmentToMuteUserSettingsFragment(account)

    /**
     * Each string default is the literal two-character text of a pair of double quotes, not an
     * empty string, and it is passed on exactly as written.
     */
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * Both boolean flags default to false. All six arguments are forwarded to the global action in
     * the same order.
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
