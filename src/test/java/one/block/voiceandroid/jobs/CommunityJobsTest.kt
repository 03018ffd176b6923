package one.block.voiceandroid.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import one.block.voice_domain.entities.LeaveCommunityArgs
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.MainActivity
import one.block.voiceandroidpresentation.views.fragments.communities.LeaveCommunityBottomSheet
import one.block.voiceandroidpresentation.views.fragments.communities.LeaveCommunityClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The jobs from a signed-in start against the stand-in server: discover communities and creators, view a
 * community and its posts, join and leave it, and its members by role. On a phone's screen size, so that a community's
 * header leaves room for its posts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CommunityJobsTest {

    @After
    fun clean() = Jobs.clean()

    private fun screen(activity: Activity) = AppLauncher.screen(activity)

    /** The shown texts under the view, one a line (also those scrolled out of the window). */
    private fun texts(view: View): String = when {
        !view.isShown -> ""
        view is TextView -> view.text.toString() + "\n"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    /** The shown view with exactly this text, or null. */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Drawer -> communities, then the discover tab at [tab] (0: creators, 1: communities). */
    private fun discover(activity: Activity, tab: Int) {
        activity.findViewById<View>(R.id.drawer_icon).performClick()
        activity.findViewById<View>(R.id.tv_communities).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.communityTabFragment }
        activity.findViewById<ViewPager2>(R.id.feed_tab_pager).currentItem = tab
    }

    /** Taps the card of the community named [name] and waits for its detail. */
    private fun openCard(activity: Activity, name: String) {
        Jobs.await(activity) { find(activity.window.decorView, name) != null }
        var card = find(activity.window.decorView, name)!!
        while (card.id != R.id.community_card) card = card.parent as View
        card.performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.communityDetailFragment }
    }

    private fun members(community: String) = Jobs.server.let { server ->
        synchronized(server.data()) { LinkedHashMap(server.data().communities[community]!!.members) }
    }

    @Test
    fun theDiscoverTabsListTheCreatorsAndCommunitiesTheServerHolds() {
        val activity = Jobs.signedIn()
        discover(activity, 0)
        // Creators: the communities readers join (bakers); communities: those authors join (gardeners).
        Jobs.await(activity) { screen(activity).contains("Bakers\n1 member") }
        assertFalse(screen(activity), screen(activity).contains("Gardeners"))
        activity.findViewById<ViewPager2>(R.id.feed_tab_pager).currentItem = 1
        Jobs.await(activity) { screen(activity).contains("Gardeners\n2 members") }
        assertFalse(screen(activity), screen(activity).contains("Bakers"))
    }

    @Test
    fun aCommunityShowsItsDetailPinnedMessageAndPostsNewestFirst() {
        val activity = Jobs.signedIn()
        val server = Jobs.server
        synchronized(server.data()) {
            server.data().posts += standin.StandInData.Post().apply {
                post_id = "1600300000-9"; author = "bob.voice"; category = "3"; title = "Rye loaves"; slug = "rye-loaves"
                content = """[{"type":"paragraph","children":[{"text":"Dark and dense."}]}]"""
                created_at = 1600300000000; updated_at = created_at; communityId = "bakers"
            }
        }
        discover(activity, 0)
        openCard(activity, "Bakers")
        Jobs.await(activity) { screen(activity).contains("Rye loaves") }
        assertTrue(screen(activity), screen(activity).contains("Bakers\nBread, cakes and ovens.\n1 member\nbutton: Follow\nStart here: the basics"))
        // Newest first, and only this community's posts: the seeded one comes next, then the list ends.
        val posts = activity.findViewById<RecyclerView>(R.id.rl_data)
        assertEquals(2, posts.adapter!!.itemCount)
        posts.scrollToPosition(1)
        Jobs.await(activity) { screen(activity).contains("Sourdough starter") }
    }

    @Test
    fun joiningShowsTheCommunityJoinedAndOnTheProfileAndLeavingAsksFirst() {
        val activity = Jobs.signedIn("carol")
        discover(activity, 1)
        openCard(activity, "Gardeners")
        Jobs.await(activity) { activity.findViewById<View>(R.id.btn_join).isShown }
        activity.findViewById<View>(R.id.btn_join).performClick()
        Jobs.await(activity) { activity.findViewById<View>(R.id.btn_leave).isShown }
        assertTrue(screen(activity), screen(activity).contains("3 members\nbutton: Joined"))
        assertEquals("author", members("gardeners")["carol.voice"])

        // The profile's communities tab lists it.
        activity.onBackPressed()
        activity.onBackPressed()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.feed_tabs_fragment }
        activity.findViewById<View>(R.id.drawer_icon).performClick()
        activity.findViewById<View>(R.id.tv_profile).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.profileFragment }
        val tabs = activity.findViewById<TabLayout>(R.id.tl_posts_tab_titles)
        Jobs.await(activity) { tabs.isShown && (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Communities" } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Communities" }.view.performClick()
        Jobs.await(activity) { activity.findViewById<RecyclerView>(R.id.rv_joined_communities)?.let { texts(it) } == "Gardeners\n3 members\n" }

        // Leaving from there asks in the bottom sheet first, which the device may turn with; keeping it changes nothing.
        openCard(activity, "Gardeners")
        Jobs.await(activity) { activity.findViewById<View>(R.id.btn_leave).isShown }
        activity.findViewById<View>(R.id.btn_leave).performClick()
        Jobs.await(activity) { ShadowDialog.getLatestDialog()?.isShowing == true }
        var sheet = ShadowDialog.getLatestDialog()
        val turned = Jobs.turn(activity)
        Jobs.await(turned) { ShadowDialog.getLatestDialog().let { it != sheet && it.isShowing } }
        sheet = ShadowDialog.getLatestDialog()
        assertTrue(texts(sheet.window!!.decorView), texts(sheet.window!!.decorView).contains("Leave this community?"))
        sheet.findViewById<View>(R.id.btn_primary).performClick()
        Jobs.await(turned) { !sheet.isShowing }
        assertEquals("author", members("gardeners")["carol.voice"])
        Jobs.await(turned) { turned.findViewById<View>(R.id.btn_leave)?.isShown == true }
        turned.findViewById<View>(R.id.btn_leave).performClick()
        Jobs.await(turned) { ShadowDialog.getLatestDialog().let { it != sheet && it.isShowing } }
        sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btn_secondary).performClick()
        Jobs.await(turned) { turned.findViewById<View>(R.id.btn_join).isShown }
        assertTrue(screen(turned), screen(turned).contains("2 members\nbutton: Join"))
        assertEquals(mapOf("alice.voice" to "manager", "bob.voice" to "author"), members("gardeners"))

        // Each sheet leaves its own community, also when another sheet was made after it.
        val left = mutableListOf<Pair<String, Int>>()
        val listener = object : LeaveCommunityClickListener {
            override fun onLeaveClick(communityId: String, memberCount: Int) { left.add(communityId to memberCount) }
        }
        (turned as MainActivity).showLeaveCommunityBottomSheet(listener, LeaveCommunityArgs("gardeners", 2))
        LeaveCommunityBottomSheet.createInstance(listener, LeaveCommunityArgs("bakers", 1))
        Jobs.await(turned) { ShadowDialog.getLatestDialog().let { it != sheet && it.isShowing } }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_secondary).performClick()
        assertEquals(listOf("gardeners" to 2), left)
    }

    @Test
    fun theMembersScreenListsTheMembersUnderEachRole() {
        val activity = Jobs.signedIn()
        val server = Jobs.server
        synchronized(server.data()) { server.data().communities["gardeners"]!!.members["carol.voice"] = "reader" }
        discover(activity, 1)
        openCard(activity, "Gardeners")
        Jobs.await(activity) { screen(activity).contains("3 members") }
        activity.findViewById<View>(R.id.tv_member_count).performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.communityMembersTabsFragment }
        val pager = activity.findViewById<ViewPager2>(R.id.community_members_tab_pager)
        for ((tab, member) in listOf("Managers" to "Alice Archer\n@alice", "Creators" to "Bob Baker\n@bob", "Members" to "Carol Cole\n@carol")) {
            pager.currentItem = listOf("Managers", "Creators", "Members").indexOf(tab)
            Jobs.await(activity) { texts(pager).contains("$tab\n$member") }
            for (other in listOf("Alice Archer", "Bob Baker", "Carol Cole").filter { !member.startsWith(it) }) {
                assertFalse(texts(pager), screen(activity).contains(other))
            }
        }
    }
}
