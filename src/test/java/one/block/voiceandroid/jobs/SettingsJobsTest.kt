package one.block.voiceandroid.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.launchdarkly.android.LDClient
import io.intercom.android.sdk.Intercom
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInData.FriendInvite

/**
 * Issue 22's jobs from a signed-in start against the stand-in server: reporting and voting on content, muting,
 * settings, inviting friends, shared links and the support chat.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    @After
    fun clean() {
        LDClient.testFlags.clear()
        Jobs.clean()
    }

    private fun screen(activity: Activity) = AppLauncher.screen(activity)

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
    }

    private fun awaitText(activity: Activity, vararg texts: String) =
        Jobs.await(activity) { texts.all { screen(activity).contains(it) } }

    private fun <T> data(block: standin.StandInData.() -> T): T = synchronized(Jobs.server.data()) { Jobs.server.data().block() }

    @Test
    fun settingsListItsRowsAndTheDrawersHelpTermsAndPolicyRowsOpenTheBrowser() {
        LDClient.testFlags["is-mute-users-enabled"] = true
        LDClient.testFlags["is-zendesk-help-center-menu-item-visible"] = true
        val activity = Jobs.signedIn()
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
            click(activity, row)
            shadowOf(Looper.getMainLooper()).idle()
            val intent = app.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(address, intent.dataString)
        }
    }

    @Test
    fun inviteFriendsListsSendsAndResendsUpToTheLimit() {
        val activity = Jobs.signedIn()
        data {
            friendInvites += FriendInvite().apply {
                inviter = "alice.voice"; email = "dan@mail.example"; firstName = "Dan"; lastName = "Dale"
                code = "dan-code"; lastSendDate = System.currentTimeMillis(); sendCount = 2
            }
        }
        // The flag off chooses the legacy status screen: only the invites left.
        click(activity, R.id.tv_invite_a_friend)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.legacyInviteFriendsStatusFragment }
        awaitText(activity, "4 invites remaining")
        activity.onBackPressed()
        Jobs.await(activity) { Jobs.destination(activity) == R.id.feed_tabs_fragment }

        LDClient.testFlags["is-invite-a-friend-status-page-enabled"] = true
        click(activity, R.id.tv_invite_a_friend)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.inviteFriendsStatusFragment }
        awaitText(activity, "1 of 5 invites sent", "Dan Dale", "Resend")
        resend(activity)
        awaitText(activity, "Invite sent again.")
        assertEquals(3, data { friendInvites.single().sendCount })

        click(activity, R.id.btn_send_invite)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.inviteFriendsFormFragment }
        activity.findViewById<EditText>(R.id.edt_email).setText("erin.mail.example")
        activity.findViewById<EditText>(R.id.edt_first_name).setText("Erin")
        activity.findViewById<EditText>(R.id.edt_last_name).setText("Eads")
        click(activity, R.id.btn_send_invite)
        awaitText(activity, "Please enter a valid email address.")
        assertEquals(1, data { friendInvites.size })
        activity.findViewById<EditText>(R.id.edt_email).setText("erin@mail.example")
        click(activity, R.id.btn_send_invite)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.inviteFriendsSummaryFragment }
        awaitText(activity, "erin@mail.example")
        assertEquals(listOf("Erin Eads" to 1), data { friendInvites.filter { it.email == "erin@mail.example" }.map { "${it.firstName} ${it.lastName}" to it.sendCount } })

        // Back on the status screen both invites show; Dan's was sent as often as allowed, so the app refuses.
        click(activity, R.id.tv_dismiss)
        Jobs.await(activity) { Jobs.destination(activity) == R.id.inviteFriendsStatusFragment }
        awaitText(activity, "2 of 5 invites sent", "Dan Dale", "Erin Eads")
        resend(activity)
        awaitText(activity, "This invite was resent too many times.")
        assertEquals(3, data { friendInvites.first().sendCount })
    }

    /** Taps the status of the first invite (Dan's). */
    private fun resend(activity: Activity) {
        val list = activity.findViewById<RecyclerView>(R.id.friend_invites_rv)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.invite_status_layout).performClick()
    }

    @Test
    fun theDrawersSupportChatItemOpensTheMessenger() {
        LDClient.testFlags["is-intercom-messenger-menu-item-visible"] = true
        val activity = Jobs.signedIn()
        assertTrue(activity.findViewById<View>(R.id.tv_intercom).visibility == View.VISIBLE)
        val before = Intercom.client().messengerShown()
        click(activity, R.id.tv_intercom)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, Intercom.client().messengerShown())
    }
}
