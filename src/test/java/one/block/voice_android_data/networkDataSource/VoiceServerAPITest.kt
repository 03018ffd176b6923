package one.block.voice_android_data.networkDataSource

import kotlinx.coroutines.runBlocking
import one.block.voice_domain.entities.authenticator.VoiceAccountStatus
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.interfaces.authenticator.IKeyManager
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.usecase_states.PasswordLoginState
import one.block.voice_domain.usecases.PasswordLoginUseCase
import one.block.voice_domain.voiceerror.errors.UsernameInvalidError
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** VoiceServerAPI as the app's DI builds it, against the stand-in server: round trip, session interceptor, errors. */
@RunWith(RobolectricTestRunner::class)
class VoiceServerAPITest {

    private val api: INetworkDataSource by lazy { GlobalContext.get().get<INetworkDataSource>(named("VoiceServerAPI")) }

    @Before
    fun setUp() {
        // RemoteConfigManager reads it when Koin first builds it; setUp loads the config defaults as the launch does.
        System.setProperty("voice.server.url", server.url())
        GlobalContext.get().get<IConfigManager>().setUp({}, {})
        VoiceSession.destroyInstance()
    }

    /** VoiceApplication starts Koin for each test; the next test's start needs it stopped. */
    @After
    fun tearDown() = stopKoin()

    /** Logs this device in the way the login screens do: password keys on the chain, then a device key. */
    private fun logIn(username: String) = runBlocking {
        val keys = GlobalContext.get().get<IKeyManager>()
        server.seedAccount(
            username,
            keys.passwordToK1EOSOwnerConversion(PASSWORD)[1].publicKey,
            keys.passwordToK1EOSKeyConversion(PASSWORD)[1].publicKey
        )
        val login = GlobalContext.get().get<PasswordLoginUseCase>()
        login.verifyUsername(username)
        assertEquals(
            PasswordLoginState.PASSWORD_CONVERTED_TO_VOICE_KEYS_HARDWARE_PASSWORD_READY_TO_BE_AUTHORIZED,
            login.validatePasswordAndConvertToVoiceKeys(PASSWORD)
        )
        assertEquals(PasswordLoginState.DEVICE_AUTHORIZED, login.authorizeDeviceForAuthentication())
    }

    private fun sessionCount() = synchronized(server.data()) { server.data().sessions.size }

    @Test
    fun profileQueryLogsInAndComesBackWithWhatTheServerHolds() = runBlocking<Unit> {
        logIn("alice")

        val profile = api.getUserProfileWithBalance()

        assertEquals("alice.voice", profile.profile.account)
        assertEquals("Alice Archer", profile.profile.name)
        assertEquals(120.5, profile.balance.balance, 0.0)
        assertEquals(3.25, profile.balance.pendingRewards!!.total, 0.0)
    }

    @Test
    fun sessionHeadersAreSentAndAFailedAuthenticationLogsInOnceAndRetries() = runBlocking<Unit> {
        logIn("bob")
        api.getUserProfileWithBalance()
        val sessions = sessionCount()

        // The cookie and CSRF header of the session are accepted: no new login is needed.
        assertEquals("bob.voice", api.getUserProfileWithBalance().profile.account)
        assertEquals(sessions, sessionCount())

        // The server forgets every session: the next call fails authentication once, logs in again and is retried.
        synchronized(server.data()) { server.data().sessions.clear() }
        assertEquals("Bob Baker", api.getUserProfileWithBalance().profile.name)
        assertEquals(1, sessionCount())
    }

    @Test
    fun anUnknownUsernameIsTheErrorThatLoginTurnsIntoAWrongCredential() = runBlocking<Unit> {
        VoiceSession.instance.voiceAccount.username = "carol"
        assertEquals(VoiceAccountStatus.VALID, api.getUsernameStatus().status)
        assertEquals("carolaccount", VoiceSession.instance.voiceAccount.blockChainAccount!!.accountName)

        VoiceSession.instance.voiceAccount.username = "nobody"
        try {
            api.getUsernameStatus()
            fail("An unknown username was accepted")
        } catch (e: UsernameInvalidError) {
            assertEquals("INVALID_REQUEST", e.error.errorCode)
        }
    }

    companion object {
        private const val PASSWORD = "correct horse battery staple and more words"

        /** One server for all tests, each with its own user: chain transactions keep the first endpoint they see. */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("voice.server.url")
        }
    }
}
