package one.block.voiceandroid.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.launchdarkly.android.LDClient
import io.intercom.android.sdk.Intercom
import one.block.voice_android_data.networkDataSource.voice_server.CookieManager
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import one.block.voiceandroidpresentation.views.MainActivity
import standin.StandInData.Invite
import standin.StandInData.PollVote
import standin.StandInData.Report

/**
 * The jobs from a signed-in start against the stand-in server: reporting and voting on content, muting,
 * settings, inviting friends, shared links and the support chat.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    @After
    fun clean() {
        LDClient.testFlags.clear()
        Jobs.clean()
    }

    /**
     * A signed-in start once the app holds its server session: it logs in with its first balance check, a few
     * seconds after the home feed shows (as on a device, where the session outlives the app's start).
     */
    private fun signedIn(): Activity = Jobs.signedIn().also { activity ->
        Jobs.await(activity) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            runBlocking { CookieManager.getInstance().haveCookies() }
        }
    }

    private fun screen(activity: Activity) = AppLauncher.screen(activity)

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
    }

    private fun awaitText(activity: Activity, vararg texts: String) =
        Jobs.await(activity) { texts.all { screen(activity).contains(it) } }

    private fun <T> data(block: standin.StandInData.() -> T): T = synchronized(Jobs.server.data()) { Jobs.server.data().block() }

    /** The bottom sheet of that class the activity shows, once its view is there. */
    private fun sheet(activity: Activity, name: String): View {
        var view: View? = null
        Jobs.await(activity) {
            view = ((activity as MainActivity).supportFragmentManager.findFragmentByTag(name) as? DialogFragment)?.view
            view != null
        }
        return view!!
    }

    /** The texts a view shows, one a line. */
    private fun texts(view: View): String = when {
        view.visibility != View.VISIBLE -> ""
        view is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
        view is TextView -> view.text.toString()
        else -> ""
    }

    /** Opens carol's post "Why bread rises" as a tap on it would. */
    private fun openCarolsPost(activity: Activity) {
        (activity as MainActivity).moveToPostDetailScreen("carol", "carol.voice", "1600200000-3")
        Jobs.await(activity) { Jobs.destination(activity) == R.id.postDetailFragment }
        Jobs.await(activity) { activity.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Why bread rises" }
    }

    @Test
    fun reportingAPostListsTheActiveCategoriesAndTheServerHoldsTheReport() {
        val opened = signedIn()
        openCarolsPost(opened)
        Jobs.await(opened) { opened.findViewById<View>(R.id.iv_report).isShown }
        click(opened, R.id.iv_report)
        sheet(opened, "ReportContentBottomSheetFragment")
        // The device turns with the sheet open: the sheet is rebuilt.
        val activity = Jobs.turn(opened)
        val sheet = sheet(activity, "ReportContentBottomSheetFragment")
        val categories = sheet.findViewById<RecyclerView>(R.id.rv_report_categories)
        Jobs.await(activity) { (categories.adapter?.itemCount ?: 0) == 5 }
        assertEquals(listOf("Spam", "Harassment", "Misinformation", "Other", "Inappropriate"),
            (0 until 5).map { categories.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_radio_label).text.toString() })
        categories.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rb).performClick()
        Jobs.await(activity) { sheet.findViewById<View>(R.id.btn_primary).isEnabled }
        sheet.findViewById<View>(R.id.btn_primary).performClick()
        Jobs.await(activity) { sheet.findViewById<View>(R.id.edt_report_reason).visibility == View.VISIBLE }
        sheet.findViewById<EditText>(R.id.edt_report_reason).setText("Rude to bakers")
        sheet.findViewById<View>(R.id.btn_primary).performClick()
        sheet(activity, "ReadOnlyMessageBottomSheetFragment")
        assertEquals(listOf("alice.voice carol.voice/1600200000-3 POST 2 Rude to bakers"),
            data { reports.map { "${it.reporter} ${it.entityAuthor}/${it.entityId} ${it.entityType} ${it.reportCategoryId} ${it.reason}" } })
    }

    @Test
    fun votingOnAReportedPostSendsTheVoteAndTheResultsShowTheServersCounts() {
        val activity = signedIn()
        data {
            reports += Report().apply {
                reporter = "bob.voice"; entityAuthor = "carol.voice"; entityId = "1600200000-3"; entityType = "POST"; reportCategoryId = 3
            }
            pollVotes += PollVote().apply {
                voter = "bob.voice"; entityAuthor = "carol.voice"; entityId = "1600200000-3"; entityType = "POST"; reportCategoryId = 3; vote = "DISAGREE"
            }
        }
        openCarolsPost(activity)
        Jobs.await(activity) { activity.findViewById<View>(R.id.iv_please_vote).isShown }
        click(activity, R.id.iv_please_vote)
        val vote = sheet(activity, "VoteBottomSheetFragment")
        assertTrue(texts(vote), texts(vote).contains("Does this content break the rules for misinformation?"))
        vote.findViewById<View>(R.id.btn_vote_agree).performClick()
        Jobs.await(activity) { activity.findViewById<View>(R.id.iv_poll_results).isShown }
        assertEquals(listOf("bob.voice DISAGREE", "alice.voice AGREE"), data { pollVotes.map { "${it.voter} ${it.vote}" } })

        click(activity, R.id.iv_poll_results)
        val results = sheet(activity, "PollResultsBottomSheetFragment")
        val shown = texts(results)
        assertTrue(shown, shown.contains("1 voter\n") && shown.lines().count { it == "1 voter" } == 2)
        assertTrue(shown, shown.contains(RuntimeEnvironment.getApplication().getString(R.string.you_agree)))

        // A vote on a reported comment under a post leaves the post's screen showing the post.
        data { reports += Report().apply { reporter = "carol.voice"; entityAuthor = "bob.voice"; entityId = "1600000500-4"; entityType = "COMMENT"; reportCategoryId = 1 } }
        ((activity as MainActivity).supportFragmentManager.findFragmentByTag("PollResultsBottomSheetFragment") as DialogFragment).dismiss()
        activity.moveToPostDetailScreen("alice", "alice.voice", "1600000000-1")
        fun flag() = activity.findViewById<RecyclerView>(R.id.rl_post_detail_comments)?.let { comments ->
            (0 until comments.childCount).map { comments.getChildAt(it).findViewById<View>(R.id.iv_reported) }.singleOrNull { it.isShown }
        }
        Jobs.await(activity) { flag() != null }
        flag()!!.performClick()
        sheet(activity, "VoteBottomSheetFragment").findViewById<View>(R.id.btn_vote_agree).performClick()
        Jobs.await(activity) { activity.supportFragmentManager.findFragmentByTag("VoteBottomSheetFragment") == null }
        val settled = System.currentTimeMillis() + 2_000
        Jobs.await(activity) { System.currentTimeMillis() > settled }
        assertEquals("alice.voice AGREE", data { pollVotes.single { it.entityId == "1600000500-4" }.let { "${it.voter} ${it.vote}" } })
        val screen = screen(activity)
        assertTrue(screen, screen.lines().contains("Winter tomatoes") && !screen.contains(activity.getString(R.string.post_detail_fragment_load_data_error)))
    }

    /** Picks the item of that text in the latest options dialog. */
    private fun pickOption(activity: Activity, text: String) {
        val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        Jobs.await(activity) { list.adapter.count > 0 }
        val position = (0 until list.adapter.count).single {
            texts(list.adapter.getView(it, null, list)).contains(text)
        }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Agrees in the latest confirmation dialog. */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun mutingAnAuthorFromThePostsOptionsListsThemInSettingsWhichUnmutes() {
        LDClient.testFlags["is-mute-users-enabled"] = true
        val activity = signedIn()
        openCarolsPost(activity)
        click(activity, R.id.img_button_more)
        pickOption(activity, "Mute user")
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Mute Carol Cole?"))
        confirm()
        Jobs.await(activity) { data { users.getValue("alice.voice").muted.toList() } == listOf("carol.voice") }

        (activity as MainActivity).moveToHomeScreen()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.feed_tabs_fragment }
        click(activity, R.id.drawer_icon)
        click(activity, R.id.tv_settings)
        awaitText(activity, "Muted users")
        val rows = activity.findViewById<RecyclerView>(R.id.rv_settings)
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { texts(it).contains("Muted users") }.performClick()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.muteUserSettingsFragment }
        awaitText(activity, "Muted users (1)", "Carol Cole")
        // Unmuted meanwhile on another device: the server refuses, and the user is told.
        data { users.getValue("alice.voice").muted.clear() }
        click(activity, R.id.btn_unmute)
        confirm()
        awaitText(activity, activity.getString(R.string.mute_settings_unmute_error_message))
        data { users.getValue("alice.voice").muted.add("carol.voice") }
        click(activity, R.id.btn_unmute)
        confirm()
        Jobs.await(activity) { data { users.getValue("alice.voice").muted.isEmpty() } }
        awaitText(activity, "Muted users (0)")
    }

    /** Opens a shared link the way Android does: LaunchActivity with the link, then the activity it opens. */
    private fun openLink(link: String): Activity = Jobs.start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))
        .setClass(RuntimeEnvironment.getApplication(), one.block.voiceandroidpresentation.views.LaunchActivity::class.java))

    @Test
    fun sharedPostAndProfileLinksOpenTheirScreens() {
        signedIn()
        val post = openLink("https://social.example/post/@carol/why-bread-rises-1600200000-3")
        Jobs.await(post) { Jobs.destination(post) == R.id.postDetailFragment }
        Jobs.await(post) { post.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Why bread rises" }

        val profile = openLink("https://social.example/profile/bob")
        Jobs.await(profile) { Jobs.destination(profile) == R.id.profileFragment }
        awaitText(profile, "Bob Baker")
    }

    @Test
    fun settingsListItsRowsAndTheDrawersHelpTermsAndPolicyRowsOpenTheBrowser() {
        LDClient.testFlags["is-mute-users-enabled"] = true
        LDClient.testFlags["is-zendesk-help-center-menu-item-visible"] = true
        val activity = signedIn()
        click(activity, R.id.drawer_icon)
        click(activity, R.id.tv_settings)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.settingsFragment }
        awaitText(activity, "Muted users", "Push notifications")
        activity.onBackPressed()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.feed_tabs_fragment }

        val app = shadowOf(RuntimeEnvironment.getApplication())
        val rows = listOf(
            R.id.tv_help_center to "https://help.company.example",
            R.id.tv_terms to "https://company.example/terms-of-use/",
            R.id.tv_privacy_policy to "https://company.example/privacy-policy/",
            R.id.tv_cookie_policy to "https://company.example/cookies-policy/"
        )
        for ((row, address) in rows) {
            click(activity, R.id.drawer_icon)
            click(activity, row)
            shadowOf(Looper.getMainLooper()).idle()
            val intent = app.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(address, intent.dataString)
        }
    }

    @Test
    fun inviteFriendsListsSendsAndResendsUpToTheLimit() {
        val activity = signedIn()
        data {
            invites += Invite().apply {
                inviter = "alice.voice"; email = "dan@mail.example"; firstName = "Dan"; lastName = "Dale"; code = "dan-code"
                lastSendDate = System.currentTimeMillis(); expiresAt = lastSendDate + 86_400_000; sendCount = 2
            }
        }
        // The flag off chooses the legacy status screen: only the invites left.
        click(activity, R.id.drawer_icon)
        click(activity, R.id.tv_invite_a_friend)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.legacyInviteFriendsStatusFragment }
        awaitText(activity, "5 invites remaining")
        activity.onBackPressed()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.feed_tabs_fragment }

        LDClient.testFlags["is-invite-a-friend-status-page-enabled"] = true
        click(activity, R.id.drawer_icon)
        click(activity, R.id.tv_invite_a_friend)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.inviteFriendsStatusFragment }
        awaitText(activity, "5 of 10 invites sent", "Dana Dale", "Resend")
        resend(activity)
        awaitText(activity, "Invite sent again.")
        assertEquals(3, data { invite("dan-code")!!.sendCount })

        click(activity, R.id.btn_send_invite)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.inviteFriendsFormFragment }
        awaitText(activity, "5 invites remaining")
        activity.findViewById<EditText>(R.id.edt_email).setText("erin.mail.example")
        activity.findViewById<EditText>(R.id.edt_first_name).setText("Erin")
        activity.findViewById<EditText>(R.id.edt_last_name).setText("Eads")
        click(activity, R.id.btn_send_invite)
        awaitText(activity, "Please enter a valid email address.")
        assertEquals(0, data { invites.count { it.email.startsWith("erin.") } })
        activity.findViewById<EditText>(R.id.edt_email).setText("erin@mail.example")
        click(activity, R.id.btn_send_invite)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.inviteFriendsSummaryFragment }
        awaitText(activity, "erin@mail.example")
        assertEquals(listOf("Erin Eads" to 1), data { invites.filter { it.email == "erin@mail.example" }.map { "${it.firstName} ${it.lastName}" to it.sendCount } })

        // Back on the status screen both invites show; Dan's was sent as often as allowed, so the app refuses.
        click(activity, R.id.tv_dismiss)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.inviteFriendsStatusFragment }
        awaitText(activity, "6 of 10 invites sent")
        assertTrue(invitees(activity).map { it.findViewById<TextView>(R.id.tv_name).text.toString() }.containsAll(listOf("Dan Dale", "Erin Eads")))
        resend(activity)
        awaitText(activity, "This invite was resent too many times.")
        assertEquals(3, data { invite("dan-code")!!.sendCount })
    }

    /** The names the invite list shows, scrolled to its end. */
    private fun invitees(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.friend_invites_rv)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the status of Dan's invite. */
    private fun resend(activity: Activity) {
        invitees(activity)
            .single { it.findViewById<TextView>(R.id.tv_name).text == "Dan Dale" }
            .findViewById<View>(R.id.invite_status_layout).performClick()
    }

    @Test
    fun theDrawersSupportChatItemOpensTheMessenger() {
        LDClient.testFlags["is-intercom-messenger-menu-item-visible"] = true
        val activity = signedIn()
        assertTrue(activity.findViewById<View>(R.id.tv_intercom).visibility == View.VISIBLE)
        val before = Intercom.client().messengerShown()
        click(activity, R.id.drawer_icon)
        click(activity, R.id.tv_intercom)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, Intercom.client().messengerShown())
    }
}
