/*
 * Turns a stored Post into the ordered list of editor view items: the title comes first, then one
 * item for each Slate block parsed from the post's JSON content. Each block's type picks a
 * PostEditorView kind. Inline text children become one Spannable, with their bold, italic,
 * underline, strike and link flags turned into editor spans, and list blocks become newline-joined
 * plain text. Block types with no branch add nothing, so they are dropped from the editor.
 */
package one.block.voiceandroidpresentation.utils.posteditor.contentconversion

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import java.util.UUID

import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.utils.posteditor.enums.SlateTypes
import one.block.voiceandroidpresentation.utils.posteditor.models.SlateNode
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorBoldSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorItalicSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorStrikethroughSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUnderlineSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUrlSpan

/**
 * Separator that getListString puts between list items.
 */
private const val LINE_FEED = '\n'

fun Post.toPostEditorAdapterTypeList(): List<PostEditorView> {
    val adapterContentList = mutableListOf<PostEditorView>()
    // The title item is added before any content, so it always sits at index 0 of the result.
    val titleAdapterNode = PostEditorView.Title(title)
    adapterContentList.add(titleAdapterNode)
    val content = mutableListOf<SlateNode>()
    // The content string must be a JSON array, since asJsonArray throws on anything else and the
    // exception leaves this function. Each element is mapped onto SlateNode by Gson field names,
    // with a new Gson instance built for each element.
    JsonParser().parse(this.content).asJsonArray.takeIf { it.isJsonNull.not() }
        ?.forEach { element: JsonElement ->
            val slateNode =
                GsonBuilder().create().fromJson(element, SlateNode::class.java)
            content.add(slateNode)
        }
    // Counts only text nodes; when there are none, an empty paragraph is appended
    var counter = 0
    // Blocks are converted in source order, so the editor shows them in the order they were
    // stored.
    content.forEach { slateNode ->
        when (slateNode.type) {
            SlateTypes.PARAGRAPH.value -> {
                val spannableText: Spannable = slateNode.slateNodes.toSpannableText()
                val adapterNode = PostEditorView.Paragraph(spannableText)
                adapterContentList.add(adapterNode)
                counter++
            }
            // Missing image fields fall back to empty strings and a size of 0x0. Images do not
            // count toward counter.
            SlateTypes.IMAGE.value -> {
                with(slateNode) {
                    adapterContentList.add(
                        PostEditorView.Image(
                            id ?: "",
                            hash ?: "",
                            if (originalWidth != null) originalWidth else 0,
                            if (originalHeight != null) originalHeight else 0,
                            caption ?: ""
                        )
                    )
                }
            }
            SlateTypes.TITLE.value -> {
                // toString keeps only the characters, so any bold, italic or link spans built for
                // a header are discarded; the same happens for blockquotes below.
                val title = slateNode.slateNodes.toSpannableText().toString()
                adapterContentList.add(PostEditorView.Header1(title))
                counter++
            }
            SlateTypes.BLOCKQUOTE.value -> {
                val text = slateNode.slateNodes.toSpannableText().toString()
                adapterContentList.add(PostEditorView.BlockQuote(text))
                counter++
            }
            SlateTypes.LIST.value -> {
                val cardAdapterNode = createListBulletAdapterNode(slateNode)
                adapterContentList.add(cardAdapterNode)
                counter++
            }
            SlateTypes.ORDEREDLIST.value -> {
                val cardAdapterNode = createNumberBulletAdapterNode(slateNode)
                adapterContentList.add(cardAdapterNode)
                counter++
            }
            SlateTypes.TWEET.value -> {
                // A tweet block without tweetId is skipped.
                slateNode.tweetId?.let {
                    adapterContentList.add(PostEditorView.Tweet(it))
                }
            }
            SlateTypes.VIDEO.value -> {
                slateNode.url?.let { videoUrl ->
                    when {
                        // Only these two scheme-relative prefixes are recognised, and the id is
                        // the last path segment. For example, "//youtube.com/embed/abc123" gives
                        // "abc123". A URL ending in "/" gives an empty id, and any other URL adds
                        // nothing.
                        videoUrl.startsWith("//youtube.com/embed/") -> {
                            val twitterIdSplit = videoUrl.split("/").last()
                            twitterIdSplit?.let {
                                adapterContentList.add(PostEditorView.Youtube(it))
                            }
                        }
                        videoUrl.startsWith("//player.vimeo.com/video/") -> {
                            val twitterIdSplit = videoUrl.split("/").last()
                            twitterIdSplit?.let {
                                adapterContentList.add(PostEditorView.Vimeo(it))
                            }
                        }
                        else -> Unit
                    }
                }
            }
            SlateTypes.VOICE.value -> {
                // Both username and slug are required. The post is left null here, and viewId is a
                // new random UUID on every conversion, so ids differ each time the same post is
                // loaded.
                slateNode?.username?.let { userName ->
                    slateNode.slug?.let { slug ->
                        val id: String = UUID.randomUUID().toString()
                        adapterContentList.add(
                            PostEditorView.VoicePost(
                                post = null,
                                username = userName,
                                slug = slug,
                                viewId = id
                            )
                        )
                    }
                }
            }
            SlateTypes.SEPARATOR.value -> {
                // Dividers also get a fresh random id on each conversion.
                val id: String = UUID.randomUUID().toString()
                adapterContentList.add(PostEditorView.Divider(id))
            }

            SlateTypes.CODE.value -> {
                var code = ""
                // The code text is the children's text joined with no separator, so any line
                // breaks must already be inside the text nodes.
                slateNode?.slateNodes?.forEach { code += it.text }
                adapterContentList.add(PostEditorView.CodeBlock(code))
            }
        }
    }
    if (counter == 0) {
        val spannableText: Spannable = SpannableString("")
        val adapterNode = PostEditorView.Paragraph(spannableText)
        adapterContentList.add(adapterNode)
    }
    return adapterContentList
}

/**
 * Bullet and numbered lists share getListString and differ only in the wrapper type, so both carry
 * plain text with no formatting spans.
 */
private fun createListBulletAdapterNode(slateNode: SlateNode): PostEditorView.BulletList {
    val spannableStringText = SpannableString(getListString(slateNode))
    return PostEditorView.BulletList(spannableStringText)
}

private fun createNumberBulletAdapterNode(slateNode: SlateNode): PostEditorView.NumberList {
    val spannableStringText = SpannableString(getListString(slateNode))
    return PostEditorView.NumberList(spannableStringText)
}

/**
 * Each child is styled on its own, with spans set from 0 to its length, and then appended.
 * SpannableStringBuilder.append carries those spans along, so they shift to the child's place in
 * the combined text. For example, "Hi " with bold set, followed by "there", gives "Hi there" with
 * bold on 0..3. A null list gives an empty Spannable.
 */
private fun List<SlateNode>?.toSpannableText(): Spannable {
    val combinedSpannableBuilder = SpannableStringBuilder()
    this?.forEach { slateNode ->
        val isALink = slateNode.type == SlateTypes.LINK.value
        val slateNodeText = if (isALink) {
            // A link node holds its visible text in its first child, not in its own text field.
            slateNode.slateNodes?.get(0)?.text ?: ""
        } else {
            slateNode.text ?: ""
        }
        val newSpannableString = SpannableString(slateNodeText)
        val spanLength = newSpannableString.length
        if (isALink) {
            slateNode.href?.let { href ->
                newSpannableString.setSpan(
                    PostEditorUrlSpan(href),
                    0,
                    spanLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // For links, the bold, italic and other flags are read from the first child, because
            // that child holds the text.
            slateNode.slateNodes?.get(0)?.setSpannableText(0, spanLength, newSpannableString)
        } else {
            slateNode.setSpannableText(0, spanLength, newSpannableString)
        }
        combinedSpannableBuilder.append(newSpannableString)
    }
    return SpannableString.valueOf(combinedSpannableBuilder)
}

/**
 * Each flag that is true adds its own span over startPos..endPos, so flags stack. Null and false
 * both add nothing. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from picking up
 * the style.
 */
private fun SlateNode.setSpannableText(startPos: Int, endPos: Int, spannable: Spannable) {
    this.bold?.let { isBold ->
        if (isBold) {
            spannable.setSpan(
                PostEditorBoldSpan(),
                startPos,
                endPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    this.italic?.let { isItalic ->
        if (isItalic) {
            spannable.setSpan(
                PostEditorItalicSpan(),
                startPos,
                endPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    this.underline?.let { isUnderline ->
        if (isUnderline) {
            spannable.setSpan(
                PostEditorUnderlineSpan(),
                startPos,
                endPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    this.strike?.let { isStrike ->
        if (isStrike) {
            spannable.setSpan(
                PostEditorStrikethroughSpan(),
                startPos,
                endPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * Only LISTITEM children contribute, and only the text of each item's first child. Other children
 * and nested formatting are ignored.
 */
private fun getListString(
    slateNode: SlateNode?
): String {
    val listString = StringBuilder()
    var listItemCounter = 0
    slateNode?.slateNodes?.forEach { listItem ->

        if (listItem.type == SlateTypes.LISTITEM.value) {
            listItemCounter++
            listItem.slateNodes?.get(0)?.text?.let { text ->
                listString.append(text)
                // A line feed follows an item unless the counter has reached the list node's total
                // child count. With three items "a", "b" and "c", the counter hits 3 on "c", which
                // gives "a\nb\nc". An item whose first child has no text still advances the
                // counter but adds no text.
                val shouldAppend = slateNode?.slateNodes?.size != listItemCounter
                if (shouldAppend) {
                    listString.append(LINE_FEED)
                }
            }
        }
    }
    return listString.toString()
}
