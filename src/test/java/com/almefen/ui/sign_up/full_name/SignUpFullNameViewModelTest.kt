package com.almefen.ui.sign_up.full_name

import android.os.Looper.getMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-up name field: only a first and last name of 3 to 30 letters is sent on, and a refused start lets the user retry.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpFullNameViewModelTest {

    private val viewModel = GlobalContext.get().get<SignUpFullNameViewModel>()
    private val invalidInputs = mutableListOf<Unit?>().also { list -> viewModel.invalidInputEvent.observeForever { list += it } }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun namesOutsideTheRuleOnlyRaiseTheInvalidInputEvent() {
        listOf("Al", "Alice", "Alice 2nd", "Alice-May Archer", "Alice " + "A".repeat(25)).forEachIndexed { i, name ->
            viewModel.startSignUpWithName(name)
            await { invalidInputs.size == i + 1 }
        }
        assertEquals(ViewState.AWAITING_NAME_INPUT, viewModel.viewState.value)
    }

    @Test
    fun anAcceptedNameWithoutAnInvitationEndsBackAtTheNameInputWithAnError() {
        viewModel.startSignUpWithName("Alice O'Neil-Archer")
        await { viewModel.errorEntityLiveData.value != null }
        assertEquals(ViewState.AWAITING_NAME_INPUT, viewModel.viewState.value)
        assertEquals(0, invalidInputs.size)
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, done())
    }
}
