package one.block.voiceandroidpresentation.viewmodels

import android.os.Looper.getMainLooper
import com.scottyab.rootbeer.RootBeer
import one.block.voiceandroidpresentation.viewmodels.LaunchViewModel.LaunchUIStates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import standin.StandInServer

/**
 * The launch screen's routing: a rooted device is sent to the exit screen before any account is looked at.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchViewModelTest {

    private val server = StandInServer.start().also { System.setProperty("voice.server.url", it.url()) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun aRootedDeviceIsRoutedToTheExitScreen() {
        ShadowBuild.setTags("release-keys,test-keys")
        val viewModel = GlobalContext.get().get<LaunchViewModel>()
        viewModel.init(RootBeer(RuntimeEnvironment.getApplication()))
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.uiStateChange.value == null && viewModel.errorEntityLiveData.value == null &&
            System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(LaunchUIStates.MOVE_TO_ROOTED_EXIT, viewModel.uiStateChange.value)
    }
}
