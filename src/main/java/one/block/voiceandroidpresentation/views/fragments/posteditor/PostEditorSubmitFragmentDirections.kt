/*
 * Builds the NavDirections that the post editor submit screen navigates with: two local actions to
 * the post detail screen, plain or edit, and pass-throughs to graph-wide actions in
 * NavGraphDirections. Each local action pairs a resource id with a Bundle of account, username and
 * post_id strings. The companion factories are the only way to create these actions, since the
 * outer constructor and both action types are private.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle

import androidx.navigation.NavDirections

import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor leaves the companion as the only entry point.
 */
class PostEditorSubmitFragmentDirections private constructor() {
  /**
   * As a data class, two actions with equal arguments compare equal.
   */
  private data class ActionPostEditorSubmitFragmentToPostDetailFragment(
    val account: String = "\"\"",
    val username: String = "\"\"",
    val postId: String = "\"\""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_postEditorSubmitFragment_to_postDetailFragment

    /**
     * Builds a fresh Bundle on each call, with all three keys always present.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("account", this.account)
      result.putString("username", this.username)
      result.putString("post_id", this.postId)
      return result
    }
  }

  /**
   * Differs from the plain action only in its action id, so the navigation graph decides how the
   * edit path behaves.
   */
  private data class ActionPostEditorSubmitFragmentToPostDetailFragmentEdit(
    val account: String = "\"\"",
    val username: String = "\"\"",
    val postId: String = "\"\""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_postEditorSubmitFragment_to_postDetailFragment_edit

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("account", this.account)
      result.putString("username", this.username)
      result.putString("post_id", this.postId)
      return result
    }
  }

  companion object {
    /**
     * Returns the private type as NavDirections, so callers see only the id and the bundle.
     */
    fun actionPostEditorSubmitFragmentToPostDetailFragment(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = ActionPostEditorSubmitFragmentToPostDetailFragment(account, username,
        postId)

    fun actionPostEditorSubmitFragmentToPostDetailFragmentEdit(
      account: String = "\"\"",
      username: String = "\"\"",
      postId: String = "\"\""
    ): NavDirections = ActionPostEditorSubmitFragmentToPostDetailFragmentEdit(account, username,
        postId)

    /**
     * Global actions forward their arguments unchanged to NavGraphDirections, which holds the
     * single definition shared across the graph.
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
     * Unlike the others, the profile account name has no default and must be given.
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
