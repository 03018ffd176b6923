package one.block.voiceandroid.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import one.block.voice_domain.IDiskDataSource
import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voice_domain.interfaces.IRepository
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.NavGraphDirections
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.posteditor.contentconversion.toPostEditorAdapterTypeList
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.TextViewHolder
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorBoldSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorItalicSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorStrikethroughSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUnderlineSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUrlSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.PostEditorRichTextToolbar
import one.block.voiceandroidpresentation.views.fragments.posteditor.PostEditorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The jobs from a signed-in start against the stand-in server: writing and publishing a post in the rich-text
 * editor, drafts, and editing one's own post.
 */
@RunWith(RobolectricTestRunner::class)
class PostEditorJobsTest {

    @After
    fun clean() = Jobs.clean()

    @Test
    fun writesAStyledPostWithImageAndEmbedAndPublishesItToACommunity() {
        val activity = signedIn()
        activity.findViewById<View>(R.id.btn_create_post).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.postEditorFragment && cell(activity, 1) != null }
        titleField(activity).setText("Spring seeds")
        val body = cell(activity, 1)!!
        body.requestFocus()
        body.setText("Sow bold italic underlined struck linked")
        val toolbar = activity.findViewById<PostEditorRichTextToolbar>(R.id.rich_text_toolbar)
        listOf("bold", "italic", "underlined", "struck").forEachIndexed { item, word ->
            body.setSelection(body.text!!.indexOf(word), body.text!!.indexOf(word) + word.length)
            toolbar.getToolbarItems()!![item].getView(null)!!.performClick()
        }
        body.setSelection(body.text!!.indexOf("linked"), body.length())
        toolbar.getToolbarItems()!![4].getView(null)!!.performClick()
        val linkSheet = ShadowDialog.getLatestDialog()
        linkSheet.findViewById<EditText>(R.id.edt_url).setText("example.org/seeds")
        linkSheet.findViewById<View>(R.id.tv_link_action).performClick()
        // A header, a quote and a list, each a new line styled from the editor's toolbar.
        var position = 1
        for ((button, text) in listOf(R.id.btn_post_editor_header to "Before sowing", R.id.btn_post_editor_quote to "Patience grows",
            R.id.btn_post_editor_list to "Soak the seeds")) {
            val line = cell(activity, position)!!
            line.setSelection(line.length())
            line.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            position++
            Jobs.await(activity) { cell(activity, position)?.hasFocus() == true }
            activity.findViewById<View>(button).performClick()
            Jobs.await(activity) { cell(activity, position)?.hasFocus() == true }
            cell(activity, position)!!.text!!.append(text)
        }
        // An image picked from the gallery, uploaded to the stand-in, and a pasted video link, embedded.
        val image = File.createTempFile("seeds", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        activity.findViewById<View>(R.id.btn_post_editor_add_image).performClick()
        activity.findViewById<View>(R.id.tv_image_picker_gallery).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val adapter = (editor(activity) as PostEditorFragment).postEditorAdapter
        Jobs.await(activity) { adapter.data.any { it is PostEditorView.Image && it.hash.isNotEmpty() } }
        val last = cell(activity, adapter.data.lastIndex)!!
        last.requestFocus()
        last.setText("https://www.youtube.com/watch?v=abcdEFGH123")
        Jobs.await(activity) { adapter.data.any { it is PostEditorView.Youtube } }
        // Next saves the draft and asks where to publish: the community Gardeners.
        activity.findViewById<View>(R.id.btn_post_editor_next).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.postEditorSubmitFragment &&
            activity.findViewById<Spinner>(R.id.sp_post_submit_community).count == 2 }
        activity.findViewById<Spinner>(R.id.sp_post_submit_community).setSelection(1)
        activity.findViewById<View>(R.id.btn_post_submit).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.postDetailFragment }
        Jobs.await(activity) { AppLauncher.screen(activity).contains("Spring seeds") }
        // The stand-in holds the post in Gardeners, its image uploaded; its Slate content reads back with the styles.
        val post = synchronized(Jobs.server.data()) { Jobs.server.data().posts.last() }
        assertEquals(listOf("Spring seeds", "alice.voice", "gardeners"), listOf(post.title, post.author, post.communityId))
        assertTrue(synchronized(Jobs.server.data()) { Jobs.server.data().files.containsKey(post.image_hash) })
        val readBack = post.content.let { content ->
            Jobs.offMain { GlobalContext.get().get<IDiskDataSource>().getPost(post.post_id, isDraft = false) }!!.copy(content = content)
        }.toPostEditorAdapterTypeList()
        assertEquals(listOf("Title", "Paragraph", "Header1", "BlockQuote", "BulletList", "Image", "Youtube", "Paragraph"),
            readBack.map { it.javaClass.simpleName })
        val styled = (readBack[1] as PostEditorView.Paragraph).text
        assertEquals(listOf("bold", "italic", "underlined", "struck", "linked"), listOf(PostEditorBoldSpan::class.java,
            PostEditorItalicSpan::class.java, PostEditorUnderlineSpan::class.java, PostEditorStrikethroughSpan::class.java,
            PostEditorUrlSpan::class.java).map { type -> styled.getSpans(0, styled.length, type).single().let { styled.substring(styled.getSpanStart(it), styled.getSpanEnd(it)) } })
        assertEquals("https://example.org/seeds", styled.getSpans(0, styled.length, PostEditorUrlSpan::class.java).single().url)
        assertEquals("Soak the seeds", (readBack[4] as PostEditorView.BulletList).text.toString().replace("\u200B", "").trim())
        assertEquals(post.image_hash, (readBack[5] as PostEditorView.Image).hash)
    }

    @Test
    fun leavingTheEditorOffersToSaveOrDiscardTheDraft() {
        val activity = signedIn()
        openEditorAndWrite(activity, "Seed swap", "Bring your spare seeds.")
        // Leave and save: the draft comes back in the editor.
        activity.findViewById<View>(R.id.iv_post_editor_close).performClick()
        prompt(activity, R.string.post_editor_save_draft_title).findViewById<View>(R.id.btn_generic_info_primary).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.feed_tabs_fragment }
        activity.findViewById<View>(R.id.btn_create_post).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.postEditorFragment && cell(activity, 1)?.text.toString() == "Bring your spare seeds." }
        assertEquals("Seed swap", titleField(activity).text.toString())
        // Leave and discard (confirmed): the next editor is empty.
        activity.findViewById<View>(R.id.iv_post_editor_close).performClick()
        prompt(activity, R.string.post_editor_save_draft_title).findViewById<View>(R.id.btn_generic_info_secondary).performClick()
        prompt(activity, R.string.post_editor_discard_draft_title).findViewById<View>(R.id.btn_generic_info_secondary).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.feed_tabs_fragment }
        activity.findViewById<View>(R.id.btn_create_post).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.postEditorFragment && cell(activity, 1) != null }
        assertEquals("", titleField(activity).text.toString())
        assertEquals("", cell(activity, 1)!!.text.toString())
        assertEquals(3, synchronized(Jobs.server.data()) { Jobs.server.data().posts.size })
    }

    @Test
    fun editsOnesOwnPostFromItsDetail() {
        val activity = signedIn()
        androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(NavGraphDirections.actionGlobalPostDetailFragment("alice.voice", "alice", "1600000000-1"))
        Jobs.await(activity) { AppLauncher.screen(activity).contains("Winter tomatoes") }
        activity.findViewById<View>(R.id.img_button_more).performClick()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        options.listView.performItemClick(null, 1, 1)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.postEditorFragment && cell(activity, 1)?.text.toString() == "Keep them warm and dry." }
        val body = cell(activity, 1)!!
        body.requestFocus()
        body.text!!.append(" Cover them at night.")
        activity.findViewById<View>(R.id.btn_post_editor_next).performClick()
        // The submit screen offers the post's community first.
        Jobs.await(activity) { Jobs.destination(activity) == R.id.postEditorSubmitFragment &&
            activity.findViewById<Spinner>(R.id.sp_post_submit_community).count == 2 }
        activity.findViewById<View>(R.id.btn_post_submit).performClick()
        // The detail opens again and loads the changed post, which the stand-in holds.
        Jobs.await(activity) { Jobs.destination(activity) == R.id.postDetailFragment &&
            Jobs.offMain { GlobalContext.get().get<IDiskDataSource>().getPost("1600000000-1") }?.content?.contains("Cover them at night.") == true }
        val post = synchronized(Jobs.server.data()) { Jobs.server.data().post("alice.voice", "1600000000-1") }
        assertTrue(post.content, post.content.contains("\"bold\":true") && post.content.contains(" and dry. Cover them at night."))
        assertEquals(listOf("Winter tomatoes", "gardeners"), listOf(post.title, post.communityId))
    }

    @Test
    fun aPastedPostLinkEmbedsThePostWithItsCounts() {
        val activity = signedIn()
        openEditorAndWrite(activity, "Bread notes", "Read this:")
        val body = cell(activity, 1)!!
        body.setSelection(body.length())
        body.text!!.append(" https://app.example/post/@carol/why-bread-rises-1600200000-3")
        val adapter = (editor(activity) as PostEditorFragment).postEditorAdapter
        Jobs.await(activity) { adapter.data.any { it is PostEditorView.VoicePost && it.post != null } }
        val position = adapter.data.indexOfFirst { it is PostEditorView.VoicePost }
        val list = activity.findViewById<RecyclerView>(R.id.rv_post_editor)
        list.scrollToPosition(position)
        Jobs.await(activity) {
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.tv_feed_item_title)?.text == "Why bread rises"
        }
        val card = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Likes, then comments.
        assertEquals(listOf("2", "0"), listOf(R.id.tv_feed_item_like_count, R.id.tv_feed_item_comment_count)
            .map { card.findViewById<TextView>(it).text.toString() })
    }

    private fun openEditorAndWrite(activity: Activity, title: String, text: String) {
        activity.findViewById<View>(R.id.btn_create_post).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.postEditorFragment && cell(activity, 1) != null }
        titleField(activity).setText(title)
        cell(activity, 1)!!.apply { requestFocus() }.setText(text)
    }

    /** The editor's prompt with that title, once shown. */
    private fun prompt(activity: Activity, title: Int): android.app.Dialog {
        Jobs.await(activity) { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(R.id.tv_generic_info_title)?.text == activity.getString(title) } == true }
        return ShadowDialog.getLatestDialog()
    }

    /** The signed-in start, with the user's profile on the device as the password login leaves it. */
    private fun signedIn(): Activity = Jobs.signedIn().also { activity ->
        val refresh = GlobalScope.async(Dispatchers.IO) { GlobalContext.get().get<IRepository>().refreshLoggedInUserProfile() }
        Jobs.await(activity) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); refresh.isCompleted }
        runBlocking { refresh.await() }
    }

    private fun editor(activity: Activity): Fragment? = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    private fun titleField(activity: Activity): EditText = activity.findViewById<RecyclerView>(R.id.rv_post_editor)
        .findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.edt_post_creation_title)

    /** The text field of the editor's cell at the position, once it is shown. */
    private fun cell(activity: Activity, position: Int): PostEditText? =
        (activity.findViewById<RecyclerView>(R.id.rv_post_editor)?.findViewHolderForAdapterPosition(position) as? TextViewHolder)?.editText
}
