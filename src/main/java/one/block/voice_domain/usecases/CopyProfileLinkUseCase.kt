package one.block.voice_domain.usecases

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.interfaces.framework.IConfigManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Builds the web profile link of a comment's author from the configured base URL. It returns the
 * link and also copies it to the system clipboard.
 */
class CopyProfileLinkUseCase : KoinComponent {
    private val configManager: IConfigManager by inject()
    private val context: Context by inject()

    /**
     * The profile link (/profile/username) of the comment's author, also put on the clipboard.
     */
    fun buildProfileLink(comment: Comment): String {
        // For example, author username "ann" gives the base followed by "/profile/ann". The link
        // is stored on the clipboard before it is returned.
        return "${configManager.baseURLEndPoint}/profile/${comment.author.username}".also { storeLink(it) }
    }

    /**
     * The link is both the clip's label and its text.
     */
    private fun storeLink(link: String): Boolean {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(link, link))
        return true
    }
}
