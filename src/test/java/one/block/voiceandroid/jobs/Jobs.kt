package one.block.voiceandroid.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.navigation.Navigation
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import one.block.voice_android_data.networkDataSource.voice_server.CookieManager
import one.block.voice_android_pass.KeyManagerImpl
import one.block.voice_domain.entities.authenticator.KeyHolder
import one.block.voice_domain.entities.authenticator.KeyHolderType
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.blockchain.BlockChainAccount
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.IRepository
import one.block.voiceandroid.AppLauncher
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.LaunchActivity
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import standin.StandInServer

/**
 * What the jobs' tests share: the stand-in server, the app's start the launcher's way, a signed-in start, and
 * waiting for the screen. Call [clean] after each test.
 */
object Jobs {

    const val PASSWORD = "Gardens1Gardens1Gardens1Gardens1Gardens1Gardens1"
    val keyManager = KeyManagerImpl()

    /** The port of this JVM's servers: the app's transaction code keeps the first chain endpoint it is given. */
    private var port = 0

    /** Starts the stand-in server with its seed data (one a test) and points the app at it. */
    fun startServer(): StandInServer = StandInServer.start(port).also {
        port = java.net.URI(it.url()).port
        AppLauncher.server = it
        System.setProperty("voice.server.url", it.url())
    }

    /** The running stand-in server. */
    val server: StandInServer get() = AppLauncher.server!!

    /** Starts LaunchActivity with the intent, as Android does, and returns the activity it opens. */
    fun start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java)): Activity {
        Robolectric.buildActivity(LaunchActivity::class.java, intent).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = app.nextStartedActivity
            if (next != null) {
                val activity = Robolectric.buildActivity(Class.forName(next.component!!.className)
                    .asSubclass(Activity::class.java), next).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                return activity
            }
            check(System.currentTimeMillis() < deadline) { "LaunchActivity opened no activity" }
            Thread.sleep(50)
        }
    }

    /**
     * Starts the app signed in as a seeded user (alice by default), as a password login on this device leaves it:
     * the device key in the key store and on the user's chain account, the account stored. Returns MainActivity on
     * the home feed once its tabs, which wait on the user's profile, are in place.
     */
    fun signedIn(username: String = "alice", voiceId: String = "$username.voice", chainAccount: String = "${username}account"): Activity {
        if (AppLauncher.server == null) startServer()
        onThisDevice(server, username, voiceId, chainAccount)
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<IRepository>().storeVoiceAccountPermanently() }
        VoiceSession.destroyInstance()
        val activity = start()
        await(activity) { destination(activity) == R.id.feed_tabs_fragment }
        await(activity) { activity.findViewById<TabLayout>(R.id.feed_tab_layout).tabCount == 2 }
        return activity
    }

    /** A seeded user as a password login leaves them: this device's key in the key store and on their chain account. */
    fun onThisDevice(server: StandInServer, username: String, voiceId: String, chainAccount: String): VoiceAccount {
        val deviceKey = keyManager.passwordToR1EOSKeyConversion(PASSWORD).single().apply { alias = "voice-$voiceId-active" }
        keyManager.addSECP256R1ToKeyStore(deviceKey)
        server.seedAccount(username, keyManager.passwordToK1EOSOwnerConversion(PASSWORD)[1].publicKey, deviceKey.publicKey)
        return VoiceSession.instance.voiceAccount.apply {
            account = voiceId
            this.username = username
            blockChainAccount = BlockChainAccount().apply { accountName = chainAccount }
            currentKeyHolder = KeyHolder().apply {
                type = KeyHolderType.MOBILE
                friendlyName = keyManager.keyManagerName
                keys = mutableListOf(deviceKey)
            }
            keyHolders.add(currentKeyHolder!!)
        }
    }

    /** The id of the navigation destination the activity shows. */
    fun destination(activity: Activity) = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    /**
     * Lets the main looper and the app's background work run until the condition holds (20 s at most); the looper's
     * clock goes on with the wait, so work delayed on the main thread (e.g. the login's pause) runs too.
     */
    fun await(activity: Activity, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "Timed out on:\n" + AppLauncher.screen(activity) }
            Thread.sleep(50)
        }
    }

    /** Turns the device: Android rebuilds the activity, with its saved state and fragments; returns the new one. */
    fun turn(activity: Activity): Activity =
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(activity), "controller").recreate().get()

    /** Runs the block off the main thread, where the app's database may be read. */
    fun <T> offMain(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Stops the app's DI and the server, and drops what a login left in this process (key store, session, cookies). */
    fun clean() {
        stopKoin()
        AppLauncher.server?.stop()
        AppLauncher.server = null
        runBlocking { CookieManager.getInstance().deleteCookies() }
        keyManager.clearKeyStore()
        VoiceSession.destroyInstance()
    }
}
