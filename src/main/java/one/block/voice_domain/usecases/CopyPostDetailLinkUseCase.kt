/*
 * Builds a post's web link from the configured base URL and returns it. As a side effect, it
 * copies the link to the system clipboard through the injected Context.
 */
package one.block.voice_domain.usecases

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import one.block.voice_domain.entities.Post
import one.block.voice_domain.interfaces.framework.IConfigManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CopyPostDetailLinkUseCase : KoinComponent {
    private val configManager: IConfigManager by inject()
    private val context: Context by inject()

    /**
     * The post's web link (/post/@username/slug-id, as LinkParser reads it), also put on the clipboard.
     */
    fun buildPostLink(post: Post): String {
        // For example, username "ann", slug "my-day" and postId "42" give the base followed by
        // "/post/@ann/my-day-42". The clipboard is written before the string is returned.
        return "${configManager.baseURLEndPoint}/post/@${post.author.username}/${post.slug}-${post.postId}"
            .also { storeLink(it) }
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
