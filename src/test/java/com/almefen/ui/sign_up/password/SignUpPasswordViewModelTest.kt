package com.almefen.ui.sign_up.password

import android.os.Looper.getMainLooper
import one.block.voice_domain.entities.session.VoiceSession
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
 * The sign-up password screen: copying the password unlocks Continue, and a refused sign-up asks for it to be copied again.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpPasswordViewModelTest {

    private val server = StandInServer.start().also { System.setProperty("voice.server.url", it.url()) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        VoiceSession.destroyInstance()
    }

    @Test
    fun copyingMovesOnAndARefusedSignUpReturnsToCopied() {
        val viewModel = GlobalContext.get().get<SignUpPasswordViewModel>()
        val states = mutableListOf<ViewState>().also { list -> viewModel.viewState.observeForever { list += it } }
        viewModel.notifyPasswordCopied()
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf(ViewState.AwaitingCopyPassword, ViewState.PasswordCopied), states)

        viewModel.completeSignUp("p".repeat(48))
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.errorEntityLiveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(ViewState.PasswordCopied, states.last())
        assertEquals(false, states.any { it is ViewState.SignUpCompleted })
    }
}
