package one.block.voiceandroid

import one.block.voiceandroidpresentation.views.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The app starts as Android starts it, through VoiceApplication and LaunchActivity, and a signed-out start ends on
 * the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun stop() {
        stopKoin()
        AppLauncher.server?.stop()
    }

    @Test
    fun signedOutStartShowsTheWelcomeScreen() {
        val activity = AppLauncher.launch()
        val screen = AppLauncher.screen(activity)
        assertTrue(screen, activity is MainActivity)
        assertTrue(screen, screen.contains("Welcome to Voice") && screen.contains("button: Sign up"))
    }
}
