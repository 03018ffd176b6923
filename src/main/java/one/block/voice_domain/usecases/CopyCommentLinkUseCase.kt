package one.block.voice_domain.usecases

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.interfaces.framework.IConfigManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CopyCommentLinkUseCase : KoinComponent {
    private val configManager: IConfigManager by inject()
    private val context: Context by inject()

    /**
     * The link of the comment's post with the comment after "#" (commenter-id, as LinkParser reads it), also put on
     * the clipboard. A comment knows its post's author by account only, so the link names the post's author so.
     */
    fun buildCommentLink(comment: Comment): String {
        return ("${configManager.baseURLEndPoint}/post/@${comment.parentPostAuthor}/-${comment.parentPostID}" +
            "#${comment.author.username}-${comment.commentID}").also { storeLink(it) }
    }

    private fun storeLink(link: String): Boolean {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(link, link))
        return true
    }
}
