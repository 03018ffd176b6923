package one.block.voiceandroid.jobs

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroid.notification.VoiceFirebaseMessagingService
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.MainActivity
import one.block.voiceandroidpresentation.views.fragments.FragmentWithToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInData.Notification
import java.time.Duration

/**
 * The jobs from a signed-in start against the stand-in server: in-app notifications, push notification
 * settings, push messages, people search, balance and rewards.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    @After
    fun clean() = Jobs.clean()

    private val server get() = Jobs.server

    private fun screen(activity: Activity) = AppLauncher.screen(activity)

    /**
     * Waits as a user does: the app's clock (its polls' timers and the screen's frames run on it) moves on
     * 200 ms at each look, until the condition holds.
     */
    private fun until(activity: Activity, condition: () -> Boolean) = Jobs.await(activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        condition()
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** All views under the root, depth first. */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun shown(activity: Activity, text: String): View? =
        views(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }

    /** The row of a list that shows the text: the child of the RecyclerView holding it. */
    private fun row(activity: Activity, listId: Int, text: String): View {
        val list = activity.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> views(row).any { it is TextView && it.text.toString() == text } }
    }

    /** The arguments the current screen was opened with. */
    private fun arguments(activity: Activity) = Navigation.findNavController(activity, R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!

    private fun alice() = synchronized(server.data()) { server.data().users["alice.voice"]!! }

    @Test
    fun notificationsLightTheBellTheListMarksThemSeenAndATapOpensWhatEachNames() {
        val activity = Jobs.signedIn() as MainActivity
        fun bellLit() = (activity.currentFragment() as? FragmentWithToolbar)?.getNotificationIconView()?.drawable != null
        // bob likes alice's post "Winter tomatoes" and replies to it: the stand-in tells alice, as its actions do.
        val like = Notification().apply {
            id = "1"; receiver = "alice.voice"; type = "LIKE"; originator = "bob.voice"
            entityAuthor = "alice.voice"; entityId = "1600000000-1"; entityType = "POST"
            parentPostAuthor = "alice.voice"; parentPostId = "1600000000-1"; createdAt = System.currentTimeMillis()
        }
        val reply = Notification().apply {
            id = "2"; receiver = "alice.voice"; type = "REPLY"; originator = "bob.voice"
            entityAuthor = "alice.voice"; entityId = "1600000000-1"; entityType = "POST"
            parentPostAuthor = "alice.voice"; parentPostId = "1600000000-1"; replyId = "1600000500-4"; createdAt = like.createdAt
        }
        synchronized(server.data()) { server.data().notifications.addAll(listOf(like, reply)) }
        assertFalse(bellLit())
        // The app's poll asks the stand-in 5 s after the feed opens, then every 30 s.
        until(activity) { bellLit() }

        click(activity, R.id.ic_toolbar_notification)
        until(activity) { Jobs.destination(activity) == R.id.notificationListFragment && screen(activity).contains("Bob Baker") }
        until(activity) { !bellLit() }
        assertTrue(alice().notificationsViewedAt >= like.createdAt)

        // The reply opens its thread, though the device has not loaded the post's comments.
        row(activity, R.id.rl_notifications, "replied to your post").performClick()
        until(activity) { Jobs.destination(activity) == R.id.childCommentFragment && screen(activity).contains("Try a cover.") }
        activity.onBackPressedDispatcher.onBackPressed()
        until(activity) { Jobs.destination(activity) == R.id.notificationListFragment }
        row(activity, R.id.rl_notifications, "liked your post").performClick()
        until(activity) { Jobs.destination(activity) == R.id.postDetailFragment }
        assertEquals(listOf("alice.voice", "1600000000-1"), arguments(activity).let { listOf(it.getString("account"), it.getString("post_id")) })
    }

    @Test
    fun pushSettingsShowTheChoicesAndAChangeIsKeptOnTheStandInAndTheDevice() {
        val activity = Jobs.signedIn() as MainActivity
        val replies = "Replies to your posts and comments"
        fun switch(title: String, section: Int): SwitchCompat {
            activity.findViewById<RecyclerView>(R.id.rv_settings).scrollToPosition(section)
            until(activity) { shown(activity, title) != null }
            return (shown(activity, title)!!.parent as View).findViewById(R.id.notification_switch)
        }
        fun openPushSettings() {
            until(activity) { shown(activity, "Push notifications") != null }
            (shown(activity, "Push notifications")!!.parent as View).performClick()
            until(activity) { Jobs.destination(activity) == R.id.pushNotificationSettingsFragment }
        }

        until(activity) { alice().pushToken != null }
        click(activity, R.id.drawer_icon)
        click(activity, R.id.tv_settings)
        openPushSettings()
        assertTrue(switch("All notifications", 0).isChecked)
        assertTrue(switch(replies, 2).isChecked)
        assertTrue(switch("Taking your top voice spot", 1).isChecked)
        switch(replies, 2).performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        until(activity) { Jobs.destination(activity) == R.id.settingsFragment }
        until(activity) { alice().pushToken?.notificationTypes == listOf("FOLLOW", "LIKE", "MENTION", "OUTVOICE", "VOICE") }
        val token = alice().pushToken!!
        assertEquals(FirebaseMessaging.getInstance().token.result, token.token)
        assertEquals(true, token.notificationsEnabled)

        openPushSettings()
        assertFalse(switch(replies, 2).isChecked)
        assertTrue(switch("Mentions in comments", 2).isChecked)
    }

    @Test
    fun theTokenIsRegisteredAndATappedPushMessageOpensThePostItNames() {
        val activity = Jobs.signedIn()
        until(activity) { alice().pushToken != null }
        assertEquals(FirebaseMessaging.getInstance().token.result, alice().pushToken!!.token)

        // As FCM hands it over: a notification payload (gcm.notification.*) and the data of what it is about.
        val message = RemoteMessage(bundleOf(
            "gcm.notification.body" to "bob likes your post", "notificationType" to "LIKE", "entityType" to "POST",
            "entityId" to "1600000000-1", "entityAuthor" to "alice.voice", "entityAuthorUsername" to "alice",
            "receiver" to "alice.voice", "originator" to "bob.voice", "originatorUsername" to "bob"
        ))
        Robolectric.setupService(VoiceFirebaseMessagingService::class.java).onMessageReceived(message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("bob likes your post", shadowOf(posted).contentText)
        val opened = Jobs.start(shadowOf(posted.contentIntent).savedIntent)
        until(opened) { Jobs.destination(opened) == R.id.postDetailFragment }
        assertEquals(listOf("alice.voice", "alice", "1600000000-1"),
            arguments(opened).let { listOf(it.getString("account"), it.getString("username"), it.getString("post_id")) })
    }

    @Test
    fun searchingPeopleListsMatchesATapOpensTheProfileAndNoMatchShowsTheEmptyState() {
        val activity = Jobs.signedIn()
        click(activity, R.id.ic_toolbar_search)
        until(activity) { Jobs.destination(activity) == R.id.userSearchFragment }
        activity.findViewById<EditText>(R.id.edt_user_search_toolbar).setText("zz")
        until(activity) { screen(activity).contains("No users found") }

        activity.findViewById<EditText>(R.id.edt_user_search_toolbar).setText("bak")
        until(activity) { screen(activity).contains("Bob Baker") }
        assertFalse(screen(activity).contains("Alice Archer"))
        row(activity, R.id.rv_user_search_list, "Bob Baker").performClick()
        until(activity) { Jobs.destination(activity) == R.id.profileFragment }
        assertEquals("bob.voice", arguments(activity).getString("profile_account_name"))
    }

    @Test
    fun theToolbarBalanceOpensTheRewardsScreenWhoseCollectAddsThePendingRewardsToTheBalance() {
        val activity = Jobs.signedIn() as MainActivity
        until(activity) { screen(activity).lines().contains("120.5") }
        click(activity, R.id.toolbar_voice_balance_clickable_view)
        until(activity) { Jobs.destination(activity) == R.id.rewardFragment }
        until(activity) { listOf("Sign-up reward", "Daily reward", "Creator earnings").all { screen(activity).contains(it) } }
        assertTrue(activity.findViewById<View>(R.id.btn_collect_pending_reward).isEnabled)
        click(activity, R.id.btn_collect_pending_reward)
        until(activity) { alice().balance == 123.75 }
        until(activity) { !screen(activity).contains("Daily reward") }
        until(activity) { screen(activity).lines().contains("123.75") }
    }
}
