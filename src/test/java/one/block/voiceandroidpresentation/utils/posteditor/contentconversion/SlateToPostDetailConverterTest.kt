package one.block.voiceandroidpresentation.utils.posteditor.contentconversion

import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.LeadingMarginSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A post's Slate content on the detail screen: one row a block, each a text whose spans carry the marks, links and list lines.
 */
@RunWith(RobolectricTestRunner::class)
class SlateToPostDetailConverterTest {

    private val converter = SlateToPostDetailConverter()
    private val blocks = converter.getArrayOfChildren("""[{"type":"paragraph","children":[
        {"type":"paragraph","children":[{"text":"Hi "},{"text":"bold","bold":true},{"text":" "},{"text":"it","italic":true,"underline":true},
          {"text":" "},{"text":"x","strike":true,"code":true},{"text":" "},
          {"type":"link","href":"https://example.org","children":[{"text":"here"}]}]},
        {"type":"paragraph","children":[{"text":"Second"}]}]},
        {"type":"orderedList","children":[{"type":"listItem","children":[{"text":"one"}]},
          {"type":"listItem","children":[{"text":"two","bold":true}]}]},
        {"type":"title","children":[{"text":"Head"}]}]""")

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachBlockIsARowWhoseSpansCarryItsMarksLinkAndListLines() {
        assertEquals(listOf("paragraph", "paragraph", "orderedList", "title"), blocks.map { it.type })
        val paragraph = row(0)
        assertEquals("Hi bold it x here", paragraph.toString())
        assertEquals(listOf("BackgroundColorSpan 11-12", "StrikethroughSpan 11-12", "StyleSpan(1) 3-7", "StyleSpan(2) 8-10",
            "URLSpan(https://example.org) 13-17", "UnderlineSpan 8-10"), spans(paragraph))
        assertEquals("Second", row(1).toString())

        val list = row(2)
        assertEquals("one\ntwo", list.toString())
        assertEquals(listOf("PostEditorNumberListSpan 0-3", "PostEditorNumberListSpan 4-7", "StyleSpan(1) 4-7"), spans(list))
        assertEquals(1.4f, row(3).getSpans(0, 4, RelativeSizeSpan::class.java).single().sizeChange)
    }

    private fun row(block: Int): Spanned {
        val view = converter.getChildView(blocks[block], RuntimeEnvironment.getApplication()) as ViewGroup
        assertEquals(1, view.childCount)
        return (view.getChildAt(0) as TextView).text as Spanned
    }

    private fun spans(text: Spanned) = text.getSpans(0, text.length, Any::class.java)
        .filter { it is CharacterStyle || it is LeadingMarginSpan }
        .map {
            val name = when (it) {
                is URLSpan -> "URLSpan(${it.url})"
                is StyleSpan -> "StyleSpan(${it.style})"
                else -> it.javaClass.simpleName
            }
            "$name ${text.getSpanStart(it)}-${text.getSpanEnd(it)}"
        }.sorted()
}
