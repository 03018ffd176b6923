package one.block.voiceandroidpresentation.views.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.usecases.CopyCommentLinkUseCase
import one.block.voice_domain.usecases.CopyPostDetailLinkUseCase
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity
import one.block.voiceandroidpresentation.utils.mute.MuteUserDialogUtil
import one.block.voiceandroidpresentation.views.models.CustomDialogItem
import one.block.voiceandroidpresentation.views.models.Type

/**
 * Runs the option picked in a post or comment options dialog of the post detail screen; args is
 * the Post or Comment the option is about.
 */
internal fun CustomDialogItem.onItemClicked(fragment: PostDetailFragment) {
    val comment = args as? Comment
    val post = args as? Post
    when (type) {
        Type.SHARE -> fragment.copyLink(if (comment != null) {
            fragment.viewModel.getCurrentPost()?.let { CopyCommentLinkUseCase().buildCommentLink(comment, it) }
        } else {
            post?.let { CopyPostDetailLinkUseCase().buildPostLink(it) }
        })
        Type.EDIT -> post?.let {
            fragment.findNavController().navigate(
                PostDetailFragmentDirections.actionPostDetailFragmentToPostEditorFragment(it)
            )
        }
        Type.REPLY -> comment?.let { fragment.goToChildCommentPage(it, true, true) }
        Type.REPORT -> if (comment != null) {
            fragment.reportContent(comment.author.account, comment.commentID, EntityType.COMMENT)
        } else if (post != null) {
            fragment.reportContent(post.author.account, post.postId, EntityType.POST)
        }
        Type.MUTE, Type.UNMUTE -> (comment?.author ?: post?.author)?.let { author ->
            fragment.confirmMute(type == Type.MUTE, author) {
                if (type == Type.MUTE) fragment.viewModel.muteUser(author.account)
                else fragment.viewModel.unmuteUser(author.account)
            }
        }
    }
}

/**
 * Says that the link of a shared post or comment, which its use case put on the clipboard, is copied.
 */
internal fun Fragment.copyLink(link: String?) {
    if (link == null) return
    getMainActivity().displaySnackBarSuccess(getString(R.string.link_copied))
}

/**
 * Asks before muting or unmuting the author; onConfirmed runs only after the user agrees.
 */
internal fun Fragment.confirmMute(mute: Boolean, author: Profile, onConfirmed: () -> Unit) {
    MuteUserDialogUtil.createMuteUserConfirmationDialog(requireContext(), mute, author.name, onConfirmed)
}
