package one.block.voiceandroid.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import kotlinx.coroutines.runBlocking
import one.block.voice_android_data.networkDataSource.voice_server.CookieManager
import one.block.voice_android_pass.KeyManagerImpl
import one.block.voice_domain.IDiskDataSource
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.LaunchActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers
import standin.StandInData.PasswordReset
import standin.StandInServer

/**
 * Issue 15's jobs from the app's start against the stand-in server: forgotten password, a new password from the
 * e-mailed link, and the start's refusals (forced update, rooted device).
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    private val password = "Gardens1".repeat(5)
    private val keyManager = KeyManagerImpl()
    private val disk: IDiskDataSource by lazy { GlobalContext.get().get() }

    /** What an earlier test's login left in this process (the key store, the session, cookies) goes first. */
    @Before
    fun clean() {
        runBlocking { CookieManager.getInstance().deleteCookies() }
        keyManager.clearKeyStore()
        VoiceSession.destroyInstance()
    }

    @After
    fun stop() {
        stopKoin()
        AppLauncher.server?.stop()
        AppLauncher.server = null
        clean()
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
        val server = AppLauncher.server!!
        assertEquals(listOf("alice.voice"), synchronized(server.data()) { server.data().passwordResets.values.map { it.account } })
    }

    @Test
    fun theEmailedLinkSavesANewPasswordThatLogsIn() {
        val activity = startWithLink("reset-token") { server ->
            seedAlice()
            server.data().passwordResets["reset-token"] = PasswordReset("alice.voice", System.currentTimeMillis() + 60_000)
        }
        await(activity) { destination(activity) == R.id.savePasswordFragment }
        await(activity) { activity.findViewById<EditText>(R.id.edt_password).text.length == 48 }
        val newPassword = activity.findViewById<EditText>(R.id.edt_password).text.toString()
        activity.findViewById<CompoundButton>(R.id.cb_save_password).isChecked = true
        activity.findViewById<View>(R.id.btn_sign_in).performClick()
        await(activity) { destination(activity) == R.id.feed_tabs_fragment }
        offMain { runBlocking { disk.loadVoiceAccount() } }
        assertEquals("alice.voice", VoiceSession.instance.voiceAccount.account)
        assertTrue(AppLauncher.server!!.chain().handle("/v1/chain/get_account", "{\"account_name\":\"aliceaccount\"}")
            .contains(keyManager.passwordToK1EOSOwnerConversion(newPassword)[1].publicKey!!))
    }

    @Test
    fun aMinimumSdkAboveTheDevicesLeadsToTheForceUpdateScreen() {
        AppLauncher.server = StandInServer.start().also { System.setProperty("voice.server.url", it.url()) }
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 22)
        val activity = start(Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java)) {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(R.id.forceUpdateFragment, destination(activity))
    }

    @Test
    fun aRootedDeviceIsToldTheAppCannotRunOnIt() {
        AppLauncher.server = StandInServer.start().also { System.setProperty("voice.server.url", it.url()) }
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
        AppLauncher.server!!.seedAccount("alice", keyManager.passwordToK1EOSOwnerConversion(password)[1].publicKey,
            keyManager.passwordToR1EOSKeyConversion(password).single().publicKey)
    }

    private fun destination(activity: Activity) =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    /** Lets the main looper and the app's background work run until the condition holds (20 s at most). */
    private fun await(activity: Activity, condition: (Int) -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(0)) return
            check(System.currentTimeMillis() < deadline) { "Timed out on:\n" + AppLauncher.screen(activity) }
            Thread.sleep(50)
        }
    }

    /** Runs the block off the main thread, where the app's database may be read. */
    private fun offMain(block: () -> Unit) {
        var failure: Throwable? = null
        Thread { try { block() } catch (e: Throwable) { failure = e } }.apply { start(); join() }
        failure?.let { throw it }
    }

    /** Starts the stand-in server and the app on an e-mailed password reset link. */
    private fun startWithLink(token: String, seed: (StandInServer) -> Unit = {}): Activity {
        val server = StandInServer.start().also { System.setProperty("voice.server.url", it.url()) }
        AppLauncher.server = server
        synchronized(server.data()) { seed(server) }
        return start(Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/user-password-reset/$token"))
            .setClass(RuntimeEnvironment.getApplication(), LaunchActivity::class.java))
    }

    /** Starts LaunchActivity with the given intent, as AppLauncher.launch does, and returns the activity it opens. */
    private fun start(intent: Intent, beforeOpening: () -> Unit = {}): Activity {
        Robolectric.buildActivity(LaunchActivity::class.java, intent).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = app.nextStartedActivity
            if (next != null) {
                beforeOpening()
                val activity = Robolectric.buildActivity(Class.forName(next.component!!.className)
                    .asSubclass(Activity::class.java), next).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                return activity
            }
            check(System.currentTimeMillis() < deadline) { "LaunchActivity opened no activity" }
            Thread.sleep(50)
        }
    }
}
