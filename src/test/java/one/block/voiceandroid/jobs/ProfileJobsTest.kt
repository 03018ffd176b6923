package one.block.voiceandroid.jobs

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.PostFeedAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInData
import java.time.Duration

/**
 * Issue 19's jobs from a signed-in start against the stand-in server: profiles and their tabs, listening, the
 * listeners and listening lists, the bio, the profile picture and a new selfie.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    @After
    fun clean() = Jobs.clean()

    private fun screen(activity: Activity) = AppLauncher.screen(activity)

    /**
     * Waits like Jobs.await, letting the main looper's clock run too: the app's login waits a moment (a delay on the
     * main looper) before it sends its transaction.
     */
    private fun await(activity: Activity, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "Timed out on:\n" + screen(activity) + "\nposts: " + posts(activity)  }
            Thread.sleep(50)
        }
    }

    private fun awaitScreen(activity: Activity, vararg texts: String) = await(activity) { texts.all { it in screen(activity) } }

    /** The views with the id under the root, e.g. on the selected tab's page. */
    private fun <T : View> find(root: View, id: Int): List<T> {
        val found = mutableListOf<T>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            @Suppress("UNCHECKED_CAST")
            if (view.id == id) found += view as T
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The page of the profile's selected tab (the pager keeps its neighbours laid out too). */
    private fun page(activity: Activity): View? {
        val pager = activity.findViewById<ViewPager2>(R.id.vp2_posts)
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
    }

    private fun selectTab(activity: Activity, title: String) {
        val tabs = activity.findViewById<TabLayout>(R.id.tl_posts_tab_titles)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == title }.select()
    }

    /** The names of the communities the selected tab lists, scrolled through one by one (the page is short). */
    private fun communities(activity: Activity): List<String> {
        val list = page(activity)?.let { find<RecyclerView>(it, R.id.rv_joined_communities).singleOrNull() } ?: return emptyList()
        return (0 until list.adapter!!.itemCount).mapNotNull { i ->
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.community_name_tv)?.text?.toString()
        }
    }

    /** The titles of the posts the selected tab of the profile lists. */
    private fun posts(activity: Activity): List<String> = page(activity)?.let { page ->
        (find<RecyclerView>(page, R.id.rv_profile_posts).singleOrNull()?.adapter as? PostFeedAdapter)?.currentList?.map { it.title }
    }.orEmpty()

    @Test
    fun viewOwnAndAnotherProfileWithItsTabs() {
        val server = Jobs.startServer()
        synchronized(server.data()) {
            server.data().post("bob.voice", "1600100000-2").voices.add(StandInData.Voice().apply { account = "alice.voice"; amount = 1.5 })
        }
        val activity = Jobs.signedIn()
        activity.findViewById<View>(R.id.tv_profile).performClick()
        awaitScreen(activity, "Alice Archer", "@alice", "Joined Jan 2020")
        assertEquals(R.id.profileFragment, Jobs.destination(activity))

        await(activity) { posts(activity) == listOf("Winter tomatoes") }
        selectTab(activity, "Likes")
        await(activity) { posts(activity) == listOf("Why bread rises") }
        selectTab(activity, "Communities")
        await(activity) { communities(activity) == listOf("Gardeners") }
        selectTab(activity, "Voiced")
        await(activity) { posts(activity) == listOf("Sourdough starter") }

        // The author of a post in a tab leads to their profile.
        find<View>(page(activity)!!, R.id.v_feed_profile_clickable_view).single().performClick()
        awaitScreen(activity, "Bob Baker", "@bob")
        println(screen(activity))
        await(activity) { posts(activity) == listOf("Sourdough starter") }
        selectTab(activity, "Likes")
        await(activity) { posts(activity) == listOf("Why bread rises", "Winter tomatoes") }
        selectTab(activity, "Voiced")
        await(activity) { posts(activity) == listOf("Winter tomatoes") }
        selectTab(activity, "Communities")
        await(activity) { communities(activity) == listOf("Bakers", "Gardeners") }
    }
}
