/*
 * Creates the NavDirections objects used to leave the post editor preview screen. It mirrors the
 * post editor's directions class, but the submit-screen action has its own action id. The private
 * data class supplies the action id and a "post_id"/"is_edit" bundle. The remaining companion
 * methods only delegate to NavGraphDirections, so graph-wide actions behave the same from either
 * screen.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle
import androidx.navigation.NavDirections
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R

/**
 * This class has no instances, because every entry point lives in the companion.
 */
class PostEditorPreviewFragmentDirections private constructor() {
  private data class ActionPostEditorPreviewFragmentToPostEditorSubmitFragment(
    public val postId: String? = null,
    public val isEdit: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_postEditorPreviewFragment_to_postEditorSubmitFragment

    /**
     * Writes "post_id" even when postId is null and writes "is_edit" as false by default. The
     * receiving screen therefore always finds both keys.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("post_id", this@ActionPostEditorPreviewFragmentToPostEditorSubmitFragment.postId)
        result.putBoolean("is_edit", this@ActionPostEditorPreviewFragmentToPostEditorSubmitFragment.isEdit)
        return result
      }
  }

  public companion object {
    /**
     * With no arguments this yields a null postId and isEdit false, which is the non-edit case.
     */
    public fun actionPostEditorPreviewFragmentToPostEditorSubmitFragment(postId: String? = null,
        isEdit: Boolean = false): NavDirections =
        ActionPostEditorPreviewFragmentToPostEditorSubmitFragment(postId, isEdit)

    public fun actionGlobalPostDetailFragment(account: String = "\"\"", username: String =
        "\"\"", postId: String = "\"\""): NavDirections =
        NavGraphDirections.actionGlobalPostDetailFragment(account, username, postId)

    /**
     * needRefresh and showKeyboard default to false. Each omitted String argument becomes the
     * two-quote-mark text.
     */
    public fun actionGlobalChildCommentFragment(account: String = "\"\"", postId: String =
        "\"\"", commentId: String = "\"\"", replyCommentId: String = "\"\"", needRefresh: Boolean =
        false, showKeyboard: Boolean = false): NavDirections =
        NavGraphDirections.actionGlobalChildCommentFragment(account, postId, commentId,
        replyCommentId, needRefresh, showKeyboard)

    /**
     * The only global action here whose argument has no default value.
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
