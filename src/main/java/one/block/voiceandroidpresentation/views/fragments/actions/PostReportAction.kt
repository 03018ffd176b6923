/*
 * Callback contract told when a post report, a comment report or a vote succeeds. Each method
 * receives the identifiers needed to update the affected item.
 */
package one.block.voiceandroidpresentation.views.fragments.actions

import one.block.voice_domain.entities.userreporting.NormalCategoryArgs

interface PostReportAction {

    fun onPostReportSuccess(
        categoryId: Int,
        normalCategoryArgs: NormalCategoryArgs
    )

    fun onCommentReportSuccess(
        categoryId: Int,
        commentId: String,
        hasBeenReported: Boolean
    )

    fun onJustVotedSuccess(
        postAuthor: String,
        postId: String
    )
}
