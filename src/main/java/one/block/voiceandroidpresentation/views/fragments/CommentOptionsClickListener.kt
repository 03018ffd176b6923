package one.block.voiceandroidpresentation.views.fragments

import android.content.DialogInterface
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.usecases.CopyCommentLinkUseCase
import one.block.voiceandroidpresentation.views.models.CustomDialogItem
import one.block.voiceandroidpresentation.views.models.Type

/**
 * Runs the option picked in a comment's options dialog on the child comment screen; the items are
 * the list the dialog shows, each holding its Comment.
 */
internal class CommentOptionsClickListener(
    private val fragment: ChildCommentFragment,
    private val items: ArrayList<CustomDialogItem>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val item = items[which]
        val comment = item.args as? Comment ?: return
        when (item.type) {
            Type.SHARE -> fragment.copyLink(
                fragment.viewModel.getPostLiveData().value?.let { CopyCommentLinkUseCase().buildCommentLink(comment, it) }
            )
            Type.REPLY -> fragment.goToChildCommentPage(comment, allowEmpty = true, showKeyboard = true)
            Type.REPORT -> fragment.viewModel.getReportArguments(
                comment.author.account, comment.commentID, EntityType.COMMENT
            )
            Type.MUTE -> fragment.confirmMute(true, comment.author) {
                fragment.viewModel.muteUser(comment.author.account)
            }
            Type.UNMUTE -> fragment.confirmMute(false, comment.author) {
                fragment.viewModel.unmuteUser(comment.author.account)
            }
            // Comments are not edited.
            Type.EDIT -> {}
        }
    }
}
