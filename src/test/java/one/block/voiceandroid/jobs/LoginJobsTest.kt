package one.block.voiceandroid.jobs

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import one.block.voice_domain.IDiskDataSource
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroid.jobs.Jobs.PASSWORD
import one.block.voiceandroid.jobs.Jobs.await
import one.block.voiceandroid.jobs.Jobs.destination
import one.block.voiceandroid.jobs.Jobs.keyManager
import one.block.voiceandroid.jobs.Jobs.offMain
import one.block.voiceandroid.jobs.Jobs.server
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowBuild
import standin.StandInData.PasswordReset
import java.util.Locale

/**
 * The jobs from the app's start against the stand-in server: log in, log out, forgotten password, a new
 * password from the e-mailed link, and the start's refusals (forced update, rooted device).
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    private val disk: IDiskDataSource by lazy { GlobalContext.get().get() }

    @After
    fun stop() = Jobs.clean()

    @Test
    fun logInWithUsernameAndPasswordOpensTheHomeFeedAndKeepsTheAccount() {
        Jobs.startServer()
        seedAlice()
        val activity = Jobs.start()
        activity.findViewById<View>(R.id.btn_signin).performClick()
        await(activity) { destination(activity) == R.id.login_fragment }
        activity.findViewById<EditText>(R.id.edt_username).setText("alice")
        assertFalse("an empty password is refused", activity.findViewById<View>(R.id.btn_login).isEnabled)
        activity.findViewById<EditText>(R.id.edt_password).setText(PASSWORD)
        // On a device whose language writes other digits, the login still reads as the server expects.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        try {
            activity.findViewById<View>(R.id.btn_login).performClick()
            await(activity) { destination(activity) == R.id.feed_tabs_fragment }
        } finally {
            Locale.setDefault(locale)
        }
        VoiceSession.destroyInstance()
        offMain { disk.loadVoiceAccount() }
        val kept = VoiceSession.instance.voiceAccount
        assertEquals(listOf("alice", "aliceaccount"), listOf(kept.username, kept.blockChainAccount?.accountName))
        assertTrue(server.chain().handle("/v1/chain/get_account", "{\"account_name\":\"aliceaccount\"}")
            .contains(kept.currentKeyHolder!!.keys.single().publicKey!!))
        assertEquals("Alice Archer", offMain { disk.getUserProfile("alice.voice") }!!.name)
    }

    @Test
    fun logOutFromTheDrawerLeavesNoAccountAndTheNextStartIsSignedOut() {
        val activity = Jobs.signedIn()
        activity.findViewById<View>(R.id.drawer_icon).performClick()
        // The drawer slides open as the screen is drawn.
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val frame = Canvas(Bitmap.createBitmap(drawer.width, drawer.height, Bitmap.Config.ARGB_8888))
        await(activity) { activity.window.decorView.draw(frame); drawer.isDrawerOpen(GravityCompat.START) }
        activity.findViewById<View>(R.id.tv_logout).performClick()
        await(activity) { destination(activity) == R.id.login_fragment }
        VoiceSession.destroyInstance()
        offMain { disk.loadVoiceAccount() }
        assertNull(VoiceSession.instance.voiceAccount.account)
        assertNull(offMain { disk.getUserProfile("alice.voice") })
        val next = Jobs.start()
        assertEquals(R.id.welcomeFragment, destination(next))
    }

    @Test
    fun anExpiredLinkLeadsToForgotPasswordWhichSendsTheResetRequest() {
        val activity = startWithLink("unknown-token")
        await(activity) { destination(activity) == R.id.expiredPasswordLinkFragment }
        activity.findViewById<View>(R.id.btn_send_another_email).performClick()
        await(activity) { destination(activity) == R.id.forgotPasswordFragment }
        activity.findViewById<EditText>(R.id.edt_email).setText("alice@social.example")
        activity.findViewById<View>(R.id.btn_continue).performClick()
        await(activity) { destination(activity) == R.id.forgotPasswordConfirmationFragment }
        assertTrue(AppLauncher.screen(activity), AppLauncher.screen(activity).contains("alice@social.example"))
        assertEquals(listOf("alice.voice"), synchronized(server.data()) { server.data().passwordResets.values.map { it.account } })
    }

    @Test
    fun theEmailedLinkSavesANewPasswordThatLogsIn() {
        val activity = startWithLink("reset-token") {
            seedAlice()
            server.data().passwordResets["reset-token"] = PasswordReset("alice.voice", System.currentTimeMillis() + 60_000)
        }
        await(activity) { destination(activity) == R.id.savePasswordFragment }
        await(activity) { activity.findViewById<EditText>(R.id.edt_password).text.length == 48 }
        val newPassword = activity.findViewById<EditText>(R.id.edt_password).text.toString()
        activity.findViewById<CompoundButton>(R.id.cb_save_password).isChecked = true
        activity.findViewById<View>(R.id.btn_sign_in).performClick()
        await(activity) { destination(activity) == R.id.feed_tabs_fragment }
        offMain { disk.loadVoiceAccount() }
        assertEquals("alice.voice", VoiceSession.instance.voiceAccount.account)
        assertTrue(server.chain().handle("/v1/chain/get_account", "{\"account_name\":\"aliceaccount\"}")
            .contains(keyManager.passwordToK1EOSOwnerConversion(newPassword)[1].publicKey!!))
    }

    @Test
    fun aMinimumAppVersionAboveTheAppsFromRemoteConfigLeadsToTheForceUpdateScreen() {
        Jobs.startServer()
        FirebaseRemoteConfig.remoteValues["minimum_app_version"] = "1226"
        try {
            val activity = Jobs.start()
            assertEquals(R.id.forceUpdateFragment, destination(activity))
            assertTrue(AppLauncher.screen(activity).contains(activity.getString(R.string.force_update_app_message)))
            // A newer build installed meets that minimum.
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 1226
            val newer = Jobs.start()
            assertEquals(R.id.welcomeFragment, destination(newer))
        } finally {
            FirebaseRemoteConfig.remoteValues.clear()
        }
    }

    @Test
    fun aRootedDeviceIsToldTheAppCannotRunOnIt() {
        Jobs.startServer()
        ShadowBuild.setTags("test-keys")
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val deadline = System.currentTimeMillis() + 20_000
        fun messages() = ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(android.R.id.message)?.text.toString() }
        while (messages().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(listOf("This app cannot run on a rooted device."), messages())
    }

    /** Alice's chain account holds the keys her password gives (owner: web K1, active: this device's R1). */
    private fun seedAlice() {
        server.seedAccount("alice", keyManager.passwordToK1EOSOwnerConversion(PASSWORD)[1].publicKey,
            keyManager.passwordToR1EOSKeyConversion(PASSWORD).single().publicKey)
    }

    /** Starts the stand-in server and the app on an e-mailed password reset link. */
    private fun startWithLink(token: String, seed: () -> Unit = {}) = Jobs.startServer().let { running ->
        synchronized(running.data()) { seed() }
        Jobs.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/user-password-reset/$token"))
            .setClass(RuntimeEnvironment.getApplication(), LaunchActivity::class.java))
    }
}
