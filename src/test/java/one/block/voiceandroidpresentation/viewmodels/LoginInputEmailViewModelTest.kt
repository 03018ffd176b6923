package one.block.voiceandroidpresentation.viewmodels

import android.os.Looper.getMainLooper
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voiceandroidpresentation.viewmodels.LoginInputEmailViewModel.LoginScreenUiEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The login screen's field checks: the button needs both fields, and wrong logins escalate on every third one.
 */
@RunWith(RobolectricTestRunner::class)
class LoginInputEmailViewModelTest {

    private val server = StandInServer.start().also { System.setProperty("voice.server.url", it.url()) }
    private val viewModel = GlobalContext.get().get<LoginInputEmailViewModel>()
    private val events = mutableListOf<LoginScreenUiEvents?>().also { list -> viewModel.uiEvent.observeForever { list += it } }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        VoiceSession.destroyInstance()
    }

    @Test
    fun theLoginButtonIsActiveOnlyWhileBothFieldsHoldText() {
        viewModel.onActivateSubmitButton("alice", "")
        viewModel.onActivateSubmitButton("", "secret")
        viewModel.onActivateSubmitButton("alice", " ")
        assertEquals(listOf(LoginScreenUiEvents.UNABLE_LOGIN_BUTTON, LoginScreenUiEvents.UNABLE_LOGIN_BUTTON,
            LoginScreenUiEvents.ACTIVATE_LOGIN_BUTTON), events)
    }

    @Test
    fun aMalformedUsernameOrShortPasswordIsRefusedAndEveryThirdWrongLoginEscalates() {
        assertEquals(LoginScreenUiEvents.USERNAME_FORMAT_IS_INVALID, submit("Alice", "p".repeat(32)))
        assertEquals("the loading ends first", LoginScreenUiEvents.HIDE_LOADING, events[1])
        assertEquals(LoginScreenUiEvents.PASSWORD_INVALID, submit("alice", "p".repeat(31)))
        val less = LoginScreenUiEvents.WRONG_CREDENTIAL_LESS_THAN_THRESHOLD_ERROR
        assertEquals(listOf(less, less, LoginScreenUiEvents.WRONG_CREDENTIAL_ERROR, less), List(4) { submit("nobody", "p".repeat(32)) })
    }

    /** Submits the fields and returns the screen's last event once loading has ended. */
    private fun submit(username: String, password: String): LoginScreenUiEvents? {
        events.clear()
        viewModel.onSubmitPasswordActivated(username, password)
        val deadline = System.currentTimeMillis() + 20_000
        while ((events.size < 2 || events.last() == LoginScreenUiEvents.HIDE_LOADING) &&
            viewModel.errorEntityLiveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(LoginScreenUiEvents.DISPLAY_LOADING, events.first())
        return events.last()
    }
}
