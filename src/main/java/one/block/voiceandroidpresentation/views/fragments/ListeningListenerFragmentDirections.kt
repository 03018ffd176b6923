/*
 * Builds the navigation requests that leave the listening-listener screen. The notification-list,
 * user-search and reward actions carry only an action ID, wrapped in ActionOnlyNavDirections. The
 * profile action also carries the account name in a Bundle. Every global action hands its
 * arguments straight to NavGraphDirections, so their argument handling is defined there. The
 * returned NavDirections objects are what a NavController's navigate call takes.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor means no instance is ever made, so all access goes through the companion
 * functions.
 */
class ListeningListenerFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same account name are equal; callers only ever see
   * it typed as NavDirections.
   */
  private data class ActionListeningListenerFragmentToProfileFragment(
    val profileAccountName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_listeningListenerFragment_to_profileFragment

    /**
     * Each call builds a fresh Bundle, so a Bundle handed out earlier is not shared with later
     * calls.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("profile_account_name", this.profileAccountName)
        return result
      }
  }

  companion object {
    fun actionListeningListenerFragmentToProfileFragment(profileAccountName: String):
        NavDirections = ActionListeningListenerFragmentToProfileFragment(profileAccountName)

    fun actionListeningListenerFragmentToNotificationListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_listeningListenerFragment_to_notificationListFragment)

    fun actionListeningListenerFragmentToUserSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_listeningListenerFragment_to_userSearchFragment)

    fun actionListeningListenerFragmentToRewardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_listeningListenerFragment_to_rewardFragment)

    /**
     * Each default is a two-character string of literal quote marks, not an empty string. Omitting
     * postId therefore passes that two-character value on.
     */
    fun actionGlobalPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = NavGraphDirections.actionGlobalPostDetailFragment(
        account, username, postId)

    /**
     * All six values are forwarded in this order, and both flags default to false when omitted.
     */
    fun actionGlobalChildCommentFragment(
      account: String = "\"\"",
      postId: String = "\"\"",
      commentId: String = "\"\"",
      replyCommentId: String = "\"\"",
      needRefresh: Boolean = false,
      showKeyboard: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChildCommentFragment(
        account, postId, commentId, replyCommentId, needRefresh, showKeyboard)

    /**
     * This uses the graph-wide action, unlike the local profile action above, which has its own
     * action ID and builds its own Bundle.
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
