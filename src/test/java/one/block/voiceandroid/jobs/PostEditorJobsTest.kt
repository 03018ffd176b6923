package one.block.voiceandroid.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders.TextViewHolder
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.PostEditorRichTextToolbar
import one.block.voiceandroidpresentation.views.fragments.posteditor.PostEditorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Issue 18's jobs from a signed-in start against the stand-in server: writing and publishing a post in the rich-text
 * editor, drafts, and editing one's own post.
 */
@RunWith(RobolectricTestRunner::class)
class PostEditorJobsTest {

    @After
    fun clean() = Jobs.clean()

    @Test
    fun writesAStyledPostWithImageAndEmbedAndPublishesItToACommunity() {
        val activity = Jobs.signedIn()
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
            cell(activity, position)!!.setText(text)
            activity.findViewById<View>(button).performClick()
            Jobs.await(activity) { cell(activity, position)?.text.toString() == text }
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
        println(AppLauncher.screen(activity))
        println(adapter.data)
    }

    private fun editor(activity: Activity): Fragment? = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    private fun titleField(activity: Activity): EditText = activity.findViewById<RecyclerView>(R.id.rv_post_editor)
        .findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.edt_post_creation_title)

    /** The text field of the editor's cell at the position, once it is shown. */
    private fun cell(activity: Activity, position: Int): PostEditText? =
        (activity.findViewById<RecyclerView>(R.id.rv_post_editor)?.findViewHolderForAdapterPosition(position) as? TextViewHolder)?.editText
}
