/*
 * Models each kind of block a post editor can hold as one case of a sealed hierarchy, so a `when`
 * over PostEditorView can cover every block type without an else branch; embed cases keep only an
 * id.
 */
package one.block.voice_domain.entities.postcreation

import android.text.Spannable
import one.block.voice_domain.entities.Post

sealed class PostEditorView {
    data class Title(var title: String): PostEditorView()
    /**
     * Paragraph and both list blocks keep a Spannable, so inline style spans travel with the text,
     * unlike headers, quotes and code blocks.
     */
    data class Paragraph(var text: Spannable): PostEditorView()
    /**
     * Every field has a default of an empty string or zero, so Image() can be built before any of
     * its data is known.
     */
    data class Image(var id: String = "", var hash: String = "", var originalWidth: Int = 0, var originalHeight: Int = 0, var caption: String = ""): PostEditorView()
    data class Header1(var text: String): PostEditorView()
    data class Header2(var text: String): PostEditorView()
    data class BlockQuote(var text: String): PostEditorView()
    data class BulletList(var text: Spannable): PostEditorView()
    data class NumberList(var text: Spannable): PostEditorView()
    data class Tweet(val tweetId: String): PostEditorView()
    data class Youtube(val videoId: String): PostEditorView()
    data class Vimeo(val videoId: String): PostEditorView()
    /**
     * Only post is nullable and mutable, so it can be filled in later while username, slug and
     * viewId stay fixed.
     */
    data class VoicePost(var post: Post?, val username: String, val slug: String, val viewId: String): PostEditorView()
    data class Divider(val id: String): PostEditorView()
    data class CodeBlock(val text: String): PostEditorView()
}
