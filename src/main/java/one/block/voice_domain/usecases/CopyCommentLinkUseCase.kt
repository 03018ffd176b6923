package one.block.voice_domain.usecases

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.Post
import one.block.voice_domain.interfaces.framework.IConfigManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CopyCommentLinkUseCase : KoinComponent {
    private val configManager: IConfigManager by inject()
    private val context: Context by inject()

    /**
     * The link of the comment's post (/post/@username/slug-id, as for the post itself) with the comment after "#"
     * (commenter-id, as LinkParser reads it), also put on the clipboard. A comment knows its post's author by account
     * only, so the post it is shown with gives the username and slug.
     */
    fun buildCommentLink(comment: Comment, post: Post): String {
        return ("${configManager.baseURLEndPoint}/post/@${post.author.username}/${post.slug}-${post.postId}" +
            "#${comment.author.username}-${comment.commentID}").also { storeLink(it) }
    }

    private fun storeLink(link: String): Boolean {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(link, link))
        return true
    }
}
