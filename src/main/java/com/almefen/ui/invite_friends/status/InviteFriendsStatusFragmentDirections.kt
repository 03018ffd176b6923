/*
 * Builds the NavDirections objects that the status fragment passes to
 * findNavController().navigate. Two private data classes carry the arguments for this fragment's
 * own actions and turn them into a Bundle under fixed keys. Because their constructors are
 * private, the companion factory methods are the only way to create them. The remaining factories
 * forward to NavGraphDirections for actions defined on the whole graph.
 */
package com.almefen.ui.invite_friends.status

import android.os.Bundle
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor means the class is never instantiated; only its companion methods are
 * used.
 */
class InviteFriendsStatusFragmentDirections private constructor() {
  /**
   * Being a data class gives it value equality on remainingInviteFriendCount.
   */
  private data class ActionInviteFriendsStatusFragmentToInviteFriendsFormFragment(
    val remainingInviteFriendCount: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_inviteFriendsStatusFragment_to_inviteFriendsFormFragment

    override fun getArguments(): Bundle {
      // Each call builds a fresh Bundle, so callers never share argument state.
      val result = Bundle()
      result.putInt("remaining_invite_friend_count", this.remainingInviteFriendCount)
      return result
    }
  }

  private data class ActionInviteFriendsStatusFragmentToProfileFragment(
    val profileAccountName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_inviteFriendsStatusFragment_to_profileFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The account name is stored under profile_account_name, the same key the fragment's profile
      // navigation relies on.
      result.putString("profile_account_name", this.profileAccountName)
      return result
    }
  }

  companion object {
    /**
     * The fragment calls this with data.remainingInvites from the latest Loaded state.
     */
    fun actionInviteFriendsStatusFragmentToInviteFriendsFormFragment(remainingInviteFriendCount: Int):
        NavDirections =
        ActionInviteFriendsStatusFragmentToInviteFriendsFormFragment(remainingInviteFriendCount)

    fun actionInviteFriendsStatusFragmentToProfileFragment(profileAccountName: String):
        NavDirections =
        ActionInviteFriendsStatusFragmentToProfileFragment(profileAccountName)

    /**
     * Any omitted argument takes the default shown here and is forwarded to NavGraphDirections
     * unchanged.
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
    ): NavDirections =
        NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId,
        replyCommentId, needRefresh, showKeyboard)

    /**
     * This is the graph-wide profile action; the fragment itself uses the local one above, which
     * has its own action id.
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
