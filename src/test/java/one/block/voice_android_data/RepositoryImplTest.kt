package one.block.voice_android_data

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import one.block.voice_android_data.networkDataSource.voice_server.CookieManager
import one.block.voice_android_pass.KeyManagerImpl
import one.block.voice_domain.IDiskDataSource
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.KeyPermission
import one.block.voice_domain.entities.FeedData
import one.block.voice_domain.entities.FeedFilterTimeInterval
import one.block.voice_domain.entities.FeedFilterType
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voiceandroid.jobs.Jobs
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInData
import standin.StandInServer

/**
 * The repository against the stand-in server: the signed login, what login keeps on disk and logout wipes, and a list's refresh.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryImplTest {

    private val repository: IRepository by lazy { GlobalContext.get().get() }
    private val disk: IDiskDataSource by lazy { GlobalContext.get().get() }
    private val keyManager = KeyManagerImpl()

    @Before
    fun setUp() {
        System.setProperty("voice.server.url", server.url())
        // As the launch does: the config defaults (session lifetime among them) are loaded first.
        GlobalContext.get().get<IConfigManager>().setUp({}, {})
    }

    @After
    fun tearDown() {
        runBlocking { CookieManager.getInstance().deleteCookies() }
        keyManager.clearKeyStore()
        VoiceSession.destroyInstance()
        stopKoin()
    }

    @Test
    fun aLoginSignedWithThisDevicesKeyOpensAServerSessionAndAnotherKeysDoesNot() = offMain {
        val holder = Jobs.onThisDevice(server, "bob", "bob.voice", "bobaccount11").currentKeyHolder!!
        val deviceKey = holder.keys.single()
        val sessions = { synchronized(server.data()) { server.data().sessions.values.count { it.account == "bob.voice" } } }
        holder.keys = mutableListOf(keyManager.generateSECP256R1FromKeyStore(
            EOSKeyPair().apply { alias = "voice-bob.voice-other"; keyPermission = KeyPermission.ACTIVE }
        ))
        assertFalse(repository.login())
        assertEquals(0, sessions())
        holder.keys = mutableListOf(deviceKey)
        assertTrue(repository.login())
        assertEquals(1, sessions())
    }

    @Test
    fun loginKeepsTheAccountItsKeysAndProfileAndLogoutLeavesNoAccount() = offMain {
        val devicePublicKey = Jobs.onThisDevice(server, "alice", "alice.voice", "aliceaccount").currentKeyHolder!!.keys.single().publicKey
        assertTrue(repository.storeVoiceAccountPermanently())
        repository.refreshLoggedInUserProfile()

        VoiceSession.destroyInstance()
        disk.loadVoiceAccount()
        val kept = VoiceSession.instance.voiceAccount
        assertEquals(listOf("alice", "alice.voice", "aliceaccount"), listOf(kept.username, kept.account, kept.blockChainAccount?.accountName))
        assertEquals(devicePublicKey, kept.currentKeyHolder!!.keys.single().publicKey)
        assertEquals("", kept.currentKeyHolder!!.keys.single().privateKey)
        assertTrue(disk.isLoggedInUserCredentialValid())
        assertEquals("Alice Archer", disk.getUserProfile("alice.voice")!!.name)
        assertEquals(120.5, disk.getVoiceBalanceValue("alice.voice"), 0.0)

        assertTrue(repository.clearVoiceAccountData())
        disk.loadVoiceAccount()
        assertNull(VoiceSession.instance.voiceAccount.account)
        assertFalse(disk.isLoggedInUserCredentialValid())
        assertNull(disk.getUserProfile("alice.voice"))
    }

    @Test
    fun aRefreshReloadsAPagedListWithWhatTheServerGainedSince() {
        Jobs.onThisDevice(server, "carol", "carol.voice", "carolaccount")
        offMain { assertTrue(repository.login()) }
        val feedData = FeedData.GlobalFeed().apply {
            filterType = FeedFilterType.MOST_RECENT
            filterTimeInterval = FeedFilterTimeInterval.ALL_TIME
        }
        val feed = repository.buildPostFeed(feedData, CoroutineScope(Dispatchers.IO))
        var titles = emptyList<String>()
        feed.listLiveData.observeForever { list -> titles = list.map { it.title } }
        feed.refreshState.observeForever {}
        fun refreshedTo(first: String) {
            feed.refresh()
            val deadline = System.currentTimeMillis() + 20_000
            while (titles.firstOrNull() != first && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(first, titles.firstOrNull())
        }
        refreshedTo("Why bread rises")
        synchronized(server.data()) {
            server.data().posts += StandInData.Post().apply {
                post_id = "1700000000-9"; author = "bob.voice"; category = "1"; title = "Rye at home"; content = "[]"
                created_at = System.currentTimeMillis(); updated_at = created_at
            }
        }
        refreshedTo("Rye at home")
    }

    /** Room refuses queries on the main thread, which a Robolectric test runs on. */
    private fun offMain(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    companion object {
        /** One server for the class: the app's transaction code keeps the first chain endpoint it sees. */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
