/*
 * Converts the post editor's list of views into Slate node trees serialized to JSON with Gson, and
 * derives a title, a plain-text preview and image hashes from the same list. contentToSlateJson
 * maps each view through one builder per view kind. Paragraphs go through getSpannableChildren,
 * which cuts the spannable at style boundaries into leaf nodes with bold, italic, underline or
 * strike flags, or wraps a leaf in a link node. Tweets, videos, voice posts, dividers and images
 * get a single empty-text child. No state is shared between calls; each call builds fresh nodes.
 */
package one.block.voiceandroidpresentation.utils.posteditor.contentconversion

import android.text.Spannable
import android.text.style.CharacterStyle
import android.text.style.LeadingMarginSpan

import com.google.gson.Gson

import java.util.Locale
import java.util.UUID

import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voice_domain.extensions.trimAndReduceMiddleWhitespace
import one.block.voiceandroidpresentation.utils.posteditor.enums.SlateTypes
import one.block.voiceandroidpresentation.utils.posteditor.models.SlateNode
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorBoldSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorBulletListSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorItalicSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorNumberListSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorStrikethroughSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUnderlineSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUrlSpan

private const val ELLIPSIS = "..."
private const val SHORT_CONTENT_MAX_LENGTH = 120

/**
 * Only the first view is checked, so a list whose title is not first yields an empty string, and
 * an empty list throws on the index access.
 */
fun List<PostEditorView>.getTitle(): String {
    return when (this[0]) {
        is PostEditorView.Title -> (this[0] as PostEditorView.Title).title.trimAndReduceMiddleWhitespace()
        else -> ""
    }
}

/**
 * Text from every paragraph, header, quote, list and code block is joined in list order; images,
 * embeds and dividers add nothing. For example, a 130-character joined result becomes its first
 * 120 characters plus the ellipsis, 123 characters in all.
 */
fun List<PostEditorView>.getShortContent(): String {
    var shortContent = ""

    this.forEach {
        when (it) {
            is PostEditorView.Paragraph ->
                shortContent = appendShortContent(shortContent, it.text.toString())
            is PostEditorView.Header1 ->
                shortContent = appendShortContent(shortContent, it.text)
            is PostEditorView.Header2 ->
                shortContent = appendShortContent(shortContent, it.text)
            is PostEditorView.BlockQuote ->
                shortContent = appendShortContent(shortContent, it.text)
            is PostEditorView.BulletList -> shortContent = appendShortContent(shortContent, it.text.toString())
            is PostEditorView.NumberList -> shortContent = appendShortContent(shortContent, it.text.toString())
            is PostEditorView.CodeBlock ->
                shortContent = appendShortContent(shortContent, it.text)
            else -> Unit
        }
    }

    if (shortContent.length > SHORT_CONTENT_MAX_LENGTH) {
        shortContent = shortContent.substring(0, SHORT_CONTENT_MAX_LENGTH).plus(ELLIPSIS)
    }

    return shortContent
}

/**
 * A space is inserted only when the text so far is not blank: "" plus "Body" gives "Body", and
 * "Intro" plus "Body" gives "Intro Body". If next normalizes to empty, "Intro" becomes "Intro "
 * with a trailing space.
 */
private fun appendShortContent(current: String, next: String): String {
    val trimmedNext = next.trimAndReduceMiddleWhitespace()
    return if (current.isNotEmpty() && !current.isBlank()) "$current $trimmedNext" else "$current$trimmedNext"
}

/**
 * mapNotNull drops views without a Slate form, paragraphs whose builder returns null, and images
 * with an empty hash. An image whose hash is null makes the !! throw instead of being dropped.
 * Header1 and Header2 both become TITLE nodes, and video URLs are built protocol-relative from the
 * video id.
 */
fun List<PostEditorView>.contentToSlateJson(): String {
    val slateNodes = this.mapNotNull { item ->
        when (item) {
            is PostEditorView.Paragraph -> createParagraphView(item)
            is PostEditorView.Image -> createImageView(item)?.takeIf { it.hash!!.isNotEmpty() }
            is PostEditorView.Header1 -> createTextView(item.text, SlateTypes.TITLE)
            is PostEditorView.Header2 -> createTextView(item.text, SlateTypes.TITLE)
            is PostEditorView.BlockQuote -> createTextView(item.text, SlateTypes.BLOCKQUOTE)
            is PostEditorView.BulletList -> createListView(item.text, SlateTypes.LIST)
            is PostEditorView.NumberList -> createListView(item.text, SlateTypes.ORDEREDLIST)
            is PostEditorView.Tweet -> createTweetView(item.tweetId)
            is PostEditorView.Youtube -> createVideoView("//youtube.com/embed/".plus(item.videoId))
            is PostEditorView.Vimeo -> createVideoView("//player.vimeo.com/video/".plus(item.videoId))
            is PostEditorView.VoicePost -> createVoicePostView(item.username, item.slug)
            is PostEditorView.Divider -> createDividerView()
            is PostEditorView.CodeBlock -> createCodeBlockView(item.text)
            else -> null
        }
    }.toMutableList()
    return Gson().toJson(slateNodes)
}

/**
 * Returns the hash of the first image in list order, or an empty string when there is no image; a
 * null hash on that image throws.
 */
fun List<PostEditorView>.getImageHash(): String {
    this.forEach { item ->
        if (item is PostEditorView.Image) {
            val slateNode = createImageView(item)
            return slateNode.hash!!
        }
    }
    return ""
}

/**
 * Collects the hash of every image in the post's converted view list, in order and keeping
 * duplicates, so a post with no images gives an empty list.
 */
fun Post.getMediaHashes(): List<String> {
    val hashes = mutableListOf<String>()
    this.toPostEditorAdapterTypeList().forEach { item ->
        if (item is PostEditorView.Image) {
            val slateNode = createImageView(item)
            hashes.add(slateNode.hash!!)
        }
    }
    return hashes
}

private fun createParagraphView(data: PostEditorView.Paragraph): SlateNode? {
    return SlateNode().apply {
        type = SlateTypes.PARAGRAPH.value
        val richTextItems = data.text.getSpannableChildren()
        slateNodes = richTextItems ?: return null
    }
}

private fun createTextView(text: String, type: SlateTypes): SlateNode {
    return SlateNode().apply {
        this.type = type.value
        val children = SlateNode().apply { this.text = text }
        slateNodes = listOf(children)
    }
}

/**
 * Bullet lists read PostEditorBulletListSpan and any other list type reads
 * PostEditorNumberListSpan. Each span becomes one LISTITEM whose single child holds its trimmed
 * text.
 */
private fun createListView(text: Spannable, type: SlateTypes): SlateNode {
    return SlateNode().apply {
        this.type = type.value
        val spanType: Class<out LeadingMarginSpan> =
            if (type == SlateTypes.LIST) PostEditorBulletListSpan::class.java else PostEditorNumberListSpan::class.java
        // The spans are processed in the order of their start in the text. Each span is treated as one
        // list item.
        val listItems = text.getSpans(0, text.length, spanType).sortedBy { text.getSpanStart(it) }
        // Counts spans visited, so the last span in start order can be recognized and read up to
        // the end of the text.
        var currentParagraphIndex = 0

        val nodes = mutableListOf<SlateNode>()
        for (bulletSpan in listItems) {
            currentParagraphIndex++
            val start = text.getSpanStart(bulletSpan)
            // The only time no trailing new line character will present for a span at the end of the text.
            // To avoid exceptions, need to grab the end of the spannable in this case rather than span end.
            val end = if (currentParagraphIndex == listItems.size) {
                // Only the last span in text order is extended to the end of the text.
                text.length
            } else {
                text.getSpanEnd(bulletSpan)
            }
            val listItemNode = SlateNode()
            listItemNode.type = SlateTypes.LISTITEM.value
            val spanText = text.subSequence(start, end).toString().trim()
            // Items that trim to nothing are dropped, so a list made only of blank lines yields a
            // node with an empty child list. Example: "a\nb" with spans over 0..2 and 2..3 gives
            // items "a" and "b".
            if (spanText.isNotEmpty()) {
                listItemNode.slateNodes = listOf(SlateNode().apply { this.text = spanText })
                nodes.add(listItemNode)
            }
        }
        slateNodes = nodes
    }
}

private fun createTweetView(tweetId: String): SlateNode {
    return SlateNode().apply {
        type = SlateTypes.TWEET.value
        this.tweetId = tweetId
        addEmptyChildren()
    }
}

private fun createVideoView(url: String): SlateNode {
    return SlateNode().apply {
        type = SlateTypes.VIDEO.value
        this.url = url
        addEmptyChildren()
    }
}

private fun createVoicePostView(username: String, slug: String): SlateNode {
    return SlateNode().apply {
        type = SlateTypes.VOICE.value
        this.username = username
        this.slug = slug
        addEmptyChildren()
    }
}

private fun createDividerView(): SlateNode {
    return SlateNode().apply {
        type = SlateTypes.SEPARATOR.value
        addEmptyChildren()
    }
}

/**
 * Used for nodes that have no text of their own so that they still carry exactly one child with
 * empty text.
 */
private fun SlateNode.addEmptyChildren() {
    val emptyChildren = SlateNode().apply { text = "" }
    slateNodes = listOf(emptyChildren)
}

private fun createCodeBlockView(text: String): SlateNode {
    return SlateNode().apply {
        this.type = SlateTypes.CODE.value
        val children = SlateNode().apply { this.text = text }
        slateNodes = listOf(children)
    }
}

/**
 * Walks the text run by run, each run ending at the next place where a CharacterStyle span starts
 * or ends. Example: in "abcd" with bold over 2..4, the runs are "ab" (plain) and "cd" (bold).
 */
private fun Spannable.getSpannableChildren(): MutableList<SlateNode> {
    val children = mutableListOf<SlateNode>()
    this.trimAndReduceMiddleWhitespace()
    var currentIndex = 0

    while (currentIndex < this.length) {
        val nextIndex = this.nextSpanTransition(currentIndex, this.length, CharacterStyle::class.java)
        val spans = this.getSpans(currentIndex, nextIndex, CharacterStyle::class.java)
        val slateNode = SlateNode()
        val text = this.subSequence(currentIndex, nextIndex).toString()
        // A run covered by a link becomes a LINK node holding one styled leaf; any other run is
        // itself a styled leaf.
        if (spans.containsLink()) {
            slateNode.setRichTextFromLink(spans, text)
        } else {
            slateNode.setRichTextFromSpans(spans, text)
        }
        children.add(slateNode)
        currentIndex = nextIndex
    }
    // Empty text still produces one empty leaf, so a paragraph node is never left without
    // children.
    if (children.isEmpty()) {
        val slateNode = SlateNode().apply { text = "" }
        children.add(slateNode)
    }
    return children
}

private fun Array<CharacterStyle>.containsLink(): Boolean {
    this.forEach { span ->
        if (span is PostEditorUrlSpan) {
            return true
        }
    }
    return false
}

/**
 * The receiver becomes the LINK node with the span's URL and a fresh random temporaryId, while the
 * other styles and the text go on the inner child; this means every call gives a different id for
 * the same link.
 */
private fun SlateNode.setRichTextFromLink(
    spans: Array<CharacterStyle>,
    text: String
) {
    val slateNode = SlateNode()
    spans.forEach {
        if (it is PostEditorUrlSpan) {
            this.type = SlateTypes.LINK.value
            this.href = it.url
            this.temporaryId = UUID.randomUUID().toString()
        } else {
            slateNode.setRichTextFromSpan(it)
        }
    }
    slateNode.text = text
    this.slateNodes = listOf(slateNode)
}

private fun SlateNode.setRichTextFromSpans(
    spans: Array<CharacterStyle>,
    text: String
) {
    spans.forEach {
        setRichTextFromSpan(it)
    }
    this.text = text
}

/**
 * Styles other than the four editor span types are ignored, and flags are only ever set to true,
 * never cleared.
 */
private fun SlateNode.setRichTextFromSpan(it: CharacterStyle) {
    when (it) {
        is PostEditorBoldSpan ->
            this.bold = true
        is PostEditorItalicSpan ->
            this.italic = true
        is PostEditorUnderlineSpan ->
            this.underline = true
        is PostEditorStrikethroughSpan ->
            this.strike = true
    }
}

/**
 * The caption is set only when non-empty, so an empty caption leaves the field at SlateNode's
 * default.
 */
private fun createImageView(data: PostEditorView.Image): SlateNode {
    return SlateNode().apply {
        this.type = SlateTypes.IMAGE.value
        this.id = data.id
        this.hash = data.hash
        this.originalWidth = data.originalWidth
        this.originalHeight = data.originalHeight
        if (data.caption.isNotEmpty()) {
            this.caption = data.caption
        }
        slateNodes = mutableListOf(
            SlateNode().apply { text = "" }
        )
    }
}

/**
 * defaultImageUrl acts as a format pattern into which the hash, upper-cased using the device's
 * default locale, is substituted.
 */
fun String.hashToImageUrl(defaultImageUrl: String): String {
    return String.format(defaultImageUrl, this.toUpperCase(Locale.getDefault()))
}
