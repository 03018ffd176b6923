/*
 * Builds the NavDirections objects used to leave the post editor screen. The one action to the
 * submit screen is a private data class that carries its own action id and argument bundle. Every
 * other companion method forwards to NavGraphDirections for graph-wide actions. Callers only ever
 * see the NavDirections interface, so the private type stays hidden.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * The private constructor keeps the class from being instantiated, so only the companion methods
 * are used.
 */
class PostEditorFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same postId and isEdit compare equal.
   */
  private data class ActionPostEditorFragmentToPostEditorSubmitFragment(
    public val postId: String? = null,
    public val isEdit: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_postEditorFragment_to_postEditorSubmitFragment

    /**
     * Builds a new Bundle on every call. Both keys are always written, so a null postId is stored
     * under "post_id" instead of leaving the key out.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("post_id", this@ActionPostEditorFragmentToPostEditorSubmitFragment.postId)
        result.putBoolean("is_edit", this@ActionPostEditorFragmentToPostEditorSubmitFragment.isEdit)
        return result
      }
  }

  public companion object {
    public fun actionPostEditorFragmentToPostEditorSubmitFragment(postId: String? = null,
        isEdit: Boolean = false): NavDirections = ActionPostEditorFragmentToPostEditorSubmitFragment(postId,
        isEdit)

    /**
     * A String parameter left out becomes the literal two-character text of two quote marks, and
     * that text is passed on unchanged.
     */
    public fun actionGlobalPostDetailFragment(account: String = "\"\"", username: String =
        "\"\"", postId: String = "\"\""): NavDirections =
        NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    public fun actionGlobalChildCommentFragment(account: String = "\"\"", postId: String =
        "\"\"", commentId: String = "\"\"", replyCommentId: String = "\"\"", needRefresh: Boolean =
        false, showKeyboard: Boolean = false): NavDirections =
        NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId,
        replyCommentId, needRefresh, showKeyboard)

    /**
     * There is no default here, so the profile account name must always be supplied.
     */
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
