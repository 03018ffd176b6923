package one.block.voiceandroidpresentation.utils.posteditor.contentconversion

import android.text.Spannable
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorBulletListSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorNumberListSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A post's Slate JSON opens in the editor as its blocks and spans, and the editor's blocks are saved back as the same Slate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PostEditorSlateConversionTest {

    @Test
    fun marksAndLinksBecomeEditorSpansAndAreSavedBackUnchanged() {
        val slate = """[{"type":"paragraph","children":[{"text":"Hi "},{"text":"bold","bold":true,"italic":true},{"text":" and "},
            {"text":"struck","underline":true,"strike":true},
            {"type":"link","href":"https://example.org","children":[{"text":"here","bold":true}]}]}]"""
        val items = post(slate).toPostEditorAdapterTypeList()

        val text = (items[1] as PostEditorView.Paragraph).text
        assertEquals("Hi bold and struckhere", text.toString())
        assertEquals(listOf("PostEditorBoldSpan 18-22", "PostEditorBoldSpan 3-7", "PostEditorItalicSpan 3-7",
            "PostEditorStrikethroughSpan 12-18", "PostEditorUnderlineSpan 12-18", "PostEditorUrlSpan 18-22"),
            text.getSpans(0, text.length, CharacterStyle::class.java)
                .map { "${it.javaClass.simpleName} ${text.getSpanStart(it)}-${text.getSpanEnd(it)}" }.sorted())
        assertEquals("https://example.org", text.getSpans(0, text.length, URLSpan::class.java).single().url)
        assertEquals(JsonParser.parseString(slate), saved(items))
    }

    @Test
    fun headersQuotesAndListsKeepTheirTextAndListItems() {
        val slate = """[{"type":"title","children":[{"text":"Chapter"}]},{"type":"blockquote","children":[{"text":"Said so"}]},
            {"type":"list","children":[{"type":"listItem","children":[{"text":"one"}]},{"type":"listItem","children":[{"text":"two"}]}]},
            {"type":"orderedList","children":[{"type":"listItem","children":[{"text":"first"}]},{"type":"listItem","children":[{"text":"second"}]}]}]"""
        val items = post(slate).toPostEditorAdapterTypeList()

        val (bullets, numbers) = items[3] as PostEditorView.BulletList to items[4] as PostEditorView.NumberList
        assertEquals(listOf(PostEditorView.Title("My post"), PostEditorView.Header1("Chapter"), PostEditorView.BlockQuote("Said so")), items.take(3))
        assertEquals(listOf("one\ntwo", "first\nsecond"), listOf(bullets.text.toString(), numbers.text.toString()))
        assertEquals("Chapter Said so one two first second", items.getShortContent())
        // The list editor marks each line with its own span before the post is saved.
        lines(bullets.text) { PostEditorBulletListSpan.newInstance() }
        lines(numbers.text) { PostEditorNumberListSpan(it) }
        assertEquals(JsonParser.parseString(slate), saved(items))
    }

    @Test
    fun embedsAreKeptUnknownBlocksDroppedAndATextlessPostGetsAParagraph() {
        val empty = """"children":[{"text":""}]"""
        val kept = """{"type":"tweet","tweetId":"123",$empty},{"type":"video","url":"//youtube.com/embed/abc",$empty},
            {"type":"video","url":"//player.vimeo.com/video/456",$empty},{"type":"voice","username":"bob","slug":"bread-1",$empty},
            {"type":"image","id":"i1","hash":"h1","originalWidth":640,"originalHeight":480,"caption":"Oven",$empty},
            {"type":"separator",$empty},{"type":"code","children":[{"text":"val a = 1"}]}"""
        val items = post("""[$kept,{"type":"poll","children":[{"text":"?"}]}]""").toPostEditorAdapterTypeList()

        assertEquals(listOf("Title", "Tweet", "Youtube", "Vimeo", "VoicePost", "Image", "Divider", "CodeBlock", "Paragraph"),
            items.map { it.javaClass.simpleName })
        assertEquals(JsonParser.parseString("""[$kept,{"type":"paragraph",$empty}]"""), saved(items))
    }

    private fun post(content: String) =
        Gson().fromJson(JsonObject().apply { addProperty("title", "My post"); addProperty("content", content) }, Post::class.java)

    private fun lines(text: Spannable, span: (Int) -> Any) {
        var start = 0
        text.split("\n").forEachIndexed { i, line ->
            text.setSpan(span(i + 1), start, start + line.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            start += line.length + 1
        }
    }

    /** The saved JSON, without what the editor adds on its own: link ids and zero image sizes. */
    private fun saved(items: List<PostEditorView>) = JsonParser.parseString(items.contentToSlateJson()
        .replace(Regex(""","(temporaryId":"[^"]*"|original(Width|Height)":0(?=[,}]))"""), ""))
}
