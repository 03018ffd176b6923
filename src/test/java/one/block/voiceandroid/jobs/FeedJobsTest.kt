package one.block.voiceandroid.jobs

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInData

/**
 * The jobs from a signed-in start against the stand-in server: the home feed, a post's detail, likes,
 * comments and replies, a comment's thread, voice it and sharing links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class FeedJobsTest {

    @After
    fun clean() = Jobs.clean()

    @Test
    fun theHomeFeedListsTheServersPostsPageByPageAndAPullRefreshesIt() {
        val server = Jobs.startServer()
        val now = System.currentTimeMillis()
        data { (1..25).forEach { posts.add(post("carol.voice", "Note $it", now - 3_600_000 + it * 60_000)) } }
        val activity = Jobs.signedIn()
        // Most active first: the newest 20 notes make the first page; the rest come when the list is scrolled down.
        Jobs.await(activity) { titles(activity).firstOrNull() == "Note 25" }
        // The app asks for 20 posts a page: all 28 come only with the next page.
        feed(activity).scrollToPosition(19)
        Jobs.await(activity) { feed(activity).adapter!!.itemCount == 28 }
        feed(activity).scrollToPosition(27)
        Jobs.await(activity) { titles(activity).contains("Winter tomatoes") }
        // Pull to refresh: a post added since comes first.
        data { posts.add(post("bob.voice", "Fresh rye", System.currentTimeMillis())) }
        val swipe = activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.srf_feed)
        (org.robolectric.util.ReflectionHelpers.getField<androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener")).onRefresh()
        feed(activity).scrollToPosition(0)
        Jobs.await(activity) { titles(activity).firstOrNull() == "Fresh rye" }
    }

    @Test
    fun myFeedListsThePostsOfWhomTheUserListensToAndOfTheirCommunities() {
        val activity = Jobs.signedIn()
        Jobs.await(activity) { titles(activity).contains("Why bread rises") }
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.feed_tab_layout).getTabAt(1)!!.select()
        Jobs.await(activity) { titles(activity).toSet() == setOf("Sourdough starter", "Winter tomatoes") }
    }

    @Test
    fun theFilterChangesWhatIsListed() {
        Jobs.startServer()
        data { posts.add(post("carol.voice", "Fresh rye", System.currentTimeMillis()).apply { voices.add(StandInData.Voice().apply { account = "bob.voice"; amount = 3.0 }) }) }
        val activity = Jobs.signedIn()
        Jobs.await(activity) { titles(activity).contains("Why bread rises") }
        activity.findViewById<View>(R.id.tv_feed_type).performClick()
        val feedFragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.single().childFragmentManager.fragments.first { it.isResumed }
        clickText(org.robolectric.util.ReflectionHelpers.getField<android.widget.PopupWindow>(feedFragment, "postTypePopupMenu").contentView, "Most voiced")
        // Most voiced, of the past day: only the post voiced today.
        Jobs.await(activity) { titles(activity) == listOf("Fresh rye") }
    }

    @Test
    fun aTappedPostOpensWithItsAuthorContentCountsAndComments() {
        val activity = openPost("Winter tomatoes")
        Jobs.await(activity) { screen(activity).contains("Mine froze.") }
        val screen = screen(activity)
        listOf("Alice Archer", "Winter tomatoes", "Keep them warm and dry.", "Gardeners", "Bob Baker").forEach {
            assertTrue("$it in\n$screen", screen.contains(it))
        }
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_like_count).text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_comment_count).text.toString())
    }

    @Test
    fun likeAndUnlikeAPostAndAComment() {
        val activity = openPost("Why bread rises")
        activity.findViewById<View>(R.id.v_clickable_like_action).performClick()
        Jobs.await(activity) { activity.findViewById<TextView>(R.id.tv_like_count).text.toString() == "1" }
        assertFalse(data { post("carol.voice", "1600200000-3").likes.contains("alice.voice") })
        // alice liked it already: the tap unliked it; a second tap likes it again and carol hears of it.
        activity.findViewById<View>(R.id.v_clickable_like_action).performClick()
        Jobs.await(activity) { activity.findViewById<TextView>(R.id.tv_like_count).text.toString() == "2" }
        assertTrue(data { post("carol.voice", "1600200000-3").likes.contains("alice.voice") })
        assertTrue(data { notifications.any { it.receiver == "carol.voice" && it.type == "LIKE" } })

        val comments = openPost("Winter tomatoes", activity)
        Jobs.await(comments) { screen(comments).contains("Mine froze.") }
        commentRow(comments, "Mine froze.").findViewById<View>(R.id.v_clickable_like_action).performClick()
        Jobs.await(comments) { commentRow(comments, "Mine froze.").findViewById<TextView>(R.id.tv_comment_for_post_like_count).text.toString() == "0" }
        assertFalse(data { comment("bob.voice", "1600000500-4").likes.contains("alice.voice") })
    }

    @Test
    fun aCommentWithAMentionIsSentAndAnEmptyOneIsNot() {
        val activity = openPost("Sourdough starter")
        val input = activity.findViewById<EditText>(R.id.edt_bottom_bar_input)
        val send = activity.findViewById<View>(R.id.tv_input_action)
        input.setText("   ")
        Jobs.await(activity) { true }
        assertFalse("an empty comment can't be sent", send.isEnabled)
        input.setText("Ask @car")
        input.setSelection(input.text.length)
        input.text.append("o")
        val mentions = activity.findViewById<RecyclerView>(R.id.rv_user_mention_search)
        Jobs.await(activity) { mentions.isShown && screen(activity).contains("Carol Cole") }
        clickText(mentions, "Carol Cole")
        Jobs.await(activity) { input.text.toString() == "Ask @carol" }
        Jobs.await(activity) { send.isEnabled }
        send.performClick()
        Jobs.await(activity) { screen(activity).contains("Ask @carol") && data { comments.any { it.content == "Ask @carol" } } }
        assertTrue(data { notifications.any { it.receiver == "carol.voice" && it.type == "MENTION" } })
        assertTrue(data { notifications.any { it.receiver == "bob.voice" && it.type == "REPLY" } })
    }

    @Test
    fun aCommentsRepliesOpenOnTheChildCommentScreenWhereAReplyIsAdded() {
        val activity = openPost("Winter tomatoes")
        Jobs.await(activity) { screen(activity).contains("Mine froze.") }
        commentRow(activity, "Mine froze.").findViewById<View>(R.id.v_child_comment_background).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.childCommentFragment && screen(activity).contains("Try a cover.") }
        // A reply to the comment from its thread.
        activity.findViewById<View>(R.id.v_clickable_comment_action).performClick()
        val bar = activity.findViewById<View>(R.id.v_child_comment_bar)
        bar.findViewById<EditText>(R.id.edt_bottom_bar_input).setText("Same here")
        Jobs.await(activity) { bar.findViewById<View>(R.id.tv_input_action).isEnabled }
        bar.findViewById<View>(R.id.tv_input_action).performClick()
        Jobs.await(activity) { screen(activity).lines().contains("Same here") && data { comments.any { it.content == "Same here" } } }
        assertTrue(data { comments.any { it.content == "Same here" && it.reply_to_type == "COMMENT" && it.reply_to_id == "1600000500-4" } })
    }

    @Test
    fun voiceItSpendsBalanceOnThePostsTopVoiceAndMoreThanTheBalanceIsRefused() {
        Jobs.startServer()
        data { users.getValue("alice.voice").balance = 2.5 }
        val activity = openPost("Sourdough starter")
        voiceIt(activity)
        Jobs.await(activity) { screen(activity).contains(activity.getString(R.string.voice_it_success_title)) }
        assertEquals(1.5, data { users.getValue("alice.voice").balance }, 0.001)
        assertEquals("alice.voice", data { post("bob.voice", "1600100000-2").voices.last().account })
        // The bid's loading dialog, gone now, would have shown its close button 10 s after the bid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))

        // The tomatoes' next voice costs 3 VOICE, more than the 1.5 left: the app refuses it and the server holds no voice.
        activity.findViewById<View>(R.id.btn_voice_it_action).performClick()
        openPost("Winter tomatoes", activity)
        voiceIt(activity)
        Jobs.await(activity) { screen(activity).contains(activity.getString(R.string.voice_it_insufficient_funds_title)) }
        assertEquals(1.5, data { users.getValue("alice.voice").balance }, 0.001)
        assertEquals(listOf("bob.voice"), data { post("alice.voice", "1600000000-1").voices.map { it.account } })
    }

    /** Opens voice it from the shown post's voice button and bids once its balance is known. */
    private fun voiceIt(activity: Activity) {
        Jobs.await(activity) { activity.findViewById<View>(R.id.btn_voice_game).isShown }
        activity.findViewById<View>(R.id.btn_voice_game).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.voiceItFragment && screen(activity).contains("VOICE") }
        activity.findViewById<View>(R.id.btn_voice_it_action).performClick()
    }

    @Test
    fun sharingAPostOrACommentCopiesItsLink() {
        val activity = openPost("Winter tomatoes")
        Jobs.await(activity) { screen(activity).contains("Mine froze.") }
        activity.findViewById<View>(R.id.img_button_more).performClick()
        clickText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "Share post")
        Jobs.await(activity) { clipboard() != null }
        assertTrue(clipboard()!!, clipboard()!!.endsWith("/post/@alice/winter-tomatoes-1600000000-1"))
        commentRow(activity, "Mine froze.").findViewById<View>(R.id.tv_comment_for_post_name_more).performClick()
        clickText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "Share comment")
        Jobs.await(activity) { clipboard()!!.contains("#") }
        assertTrue(clipboard()!!, clipboard()!!.endsWith("/post/@alice/winter-tomatoes-1600000000-1#bob-1600000500-4"))
        // The shared comment link opens the comment's thread.
        val opened = Jobs.start(Intent(Intent.ACTION_VIEW, Uri.parse(clipboard())).setClass(activity, LaunchActivity::class.java))
        Jobs.await(opened) { Jobs.destination(opened) == R.id.childCommentFragment && screen(opened).contains("Try a cover.") }
    }

    /** Signs in (unless [activity] is given) and opens the post with that title from the global feed. */
    private fun openPost(title: String, activity: Activity = Jobs.signedIn()): Activity {
        while (Jobs.destination(activity) != R.id.feed_tabs_fragment) {
            activity.onBackPressed()
            Jobs.await(activity) { true }
        }
        Jobs.await(activity) { titles(activity).contains(title) }
        clickText(feed(activity), title)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.postDetailFragment && screen(activity).contains(title) }
        return activity
    }

    private fun screen(activity: Activity) = AppLauncher.screen(activity)

    /** The shown feed's list. */
    private fun feed(activity: Activity): RecyclerView =
        shown(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.rl_data }

    /** The titles the shown feed holds, top first. */
    private fun titles(activity: Activity): List<String> = try {
        val list = feed(activity)
        (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }
            .mapNotNull { it.findViewById<TextView>(R.id.tv_feed_item_title)?.text?.toString() }
    } catch (e: NoSuchElementException) {
        emptyList()
    }

    private fun commentRow(activity: Activity, text: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.rl_post_detail_comments)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { row -> shown(row).any { (it as? TextView)?.text?.toString() == text } }
    }

    private fun shown(view: View): List<View> =
        if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())

    /** Clicks the shown text in [root] the way a tap does: on the nearest clickable view around it. */
    private fun clickText(root: View, text: String) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        var view: View? = shown(root).firstOrNull { (it as? TextView)?.text?.toString() == text } ?: error("No $text in $root")
        while (view != null && !view.hasOnClickListeners() && view.parent !is ListView) view = view.parent as? View
        val list = view?.parent as? ListView
        if (list != null) list.performItemClick(view, list.getPositionForView(view), 0) else view!!.performClick()
    }

    private fun clipboard(): String? = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString()

    private fun <T> data(block: StandInData.() -> T): T = synchronized(Jobs.server.data()) { Jobs.server.data().block() }

    private fun post(author: String, title: String, createdAt: Long) = StandInData.Post().apply {
        post_id = "${createdAt / 1000}-1"
        this.author = author
        this.title = title
        category = "1"
        slug = title.lowercase().replace(' ', '-')
        content = """[{"type":"paragraph","children":[{"text":"$title."}]}]"""
        created_at = createdAt
        updated_at = createdAt
    }
}
