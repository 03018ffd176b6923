package one.block.voiceandroid.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 20's jobs from a signed-in start against the stand-in server: discover communities and creators, view a
 * community and its posts, join and leave it, and its members by role.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityJobsTest {

    @After
    fun clean() = Jobs.clean()

    @org.junit.Before
    fun log() { org.robolectric.shadows.ShadowLog.stream = System.out }

    private fun screen(activity: Activity) = AppLauncher.screen(activity)

    /** The drawer's communities entry, then the discover tab at [tab] (0: creators, 1: communities). */
    private fun discover(activity: Activity, tab: Int) {
        activity.findViewById<View>(R.id.drawer_icon).performClick()
        activity.findViewById<View>(R.id.tv_communities).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.communityTabFragment }
        activity.findViewById<ViewPager2>(R.id.feed_tab_pager).currentItem = tab
    }

    /** The shown view with the text, or null. */
    private fun shown(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the card of the community named [name] on the screen. */
    private fun openCard(activity: Activity, name: String) {
        Jobs.await(activity) { shown(activity.window.decorView, name) != null }
        var card = shown(activity.window.decorView, name)!!
        while (card.id != R.id.community_card) card = card.parent as View
        card.performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.communityDetailFragment }
    }

    @Test
    fun theDiscoverTabsListTheCommunitiesTheServerHolds() {
        val activity = Jobs.signedIn()
        discover(activity, 0)
        Jobs.await(activity) { screen(activity).contains("Bakers") }
        println(screen(activity))
        discover(activity, 1)
        Jobs.await(activity) { screen(activity).contains("Gardeners") }
        println(screen(activity))
    }

    @Test
    fun aCommunityShowsItsDetailAndItsPosts() {
        val activity = Jobs.signedIn()
        discover(activity, 1)
        openCard(activity, "Gardeners")
        Jobs.await(activity) { screen(activity).contains("Winter tomatoes") }
        println(screen(activity))
    }

    @Test
    fun joiningAndLeaving() {
        val activity = Jobs.signedIn()
        discover(activity, 0)
        openCard(activity, "Bakers")
        Jobs.await(activity) { activity.findViewById<View>(R.id.btn_join).isShown }
        println(screen(activity))
        activity.findViewById<View>(R.id.btn_join).performClick()
        Jobs.await(activity) { activity.findViewById<View>(R.id.btn_leave).isShown }
        println(screen(activity))
        val server = Jobs.server
        println(synchronized(server.data()) { server.data().communities["bakers"]!!.members })
        activity.onBackPressed()
        activity.onBackPressed()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.feed_tabs_fragment }
        activity.findViewById<View>(R.id.drawer_icon).performClick()
        activity.findViewById<View>(R.id.tv_profile).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.profileFragment }
        activity.findViewById<ViewPager2>(R.id.vp2_posts).currentItem = 3
        Jobs.await(activity) { screen(activity).contains("Bakers") }
        println(screen(activity))
        openCard(activity, "Bakers")
        Jobs.await(activity) { activity.findViewById<View>(R.id.btn_leave).isShown }
        activity.findViewById<View>(R.id.btn_leave).performClick()
        Jobs.await(activity) { screen(activity).contains("Leav") }
        println(screen(activity))
    }

    @Test
    fun membersByRole() {
        val activity = Jobs.signedIn()
        discover(activity, 1)
        openCard(activity, "Gardeners")
        Jobs.await(activity) { screen(activity).contains("2 members") }
        activity.findViewById<View>(R.id.tv_member_count).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.communityMembersTabsFragment }
        Jobs.await(activity) { screen(activity).contains("Alice Archer") }
        println(screen(activity))
        activity.findViewById<ViewPager2>(R.id.community_members_tab_pager).currentItem = 1
        Jobs.await(activity) { screen(activity).contains("Bob Baker") }
        println(screen(activity))
        activity.findViewById<ViewPager2>(R.id.community_members_tab_pager).currentItem = 2
        Thread.sleep(2000)
        Jobs.await(activity) { true }
        println(screen(activity))
    }
}
