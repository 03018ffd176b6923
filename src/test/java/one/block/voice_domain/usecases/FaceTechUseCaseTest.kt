package one.block.voice_domain.usecases

import android.os.Looper
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import one.block.voice_domain.interfaces.IAppConfigManager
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
 * The face-scan SDK's licence check stays in force: the app's initialize call ends in its failed-initialization path.
 */
@RunWith(RobolectricTestRunner::class)
class FaceTechUseCaseTest {

    private val server = StandInServer.start().also { System.setProperty("voice.server.url", it.url()) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun theRefusedLicenceEndsInTheErrorCallback() {
        val initialized = CompletableFuture<Boolean>()
        // As the app does: the launch loads the SDK's keys from the server, the screen initializes off the main thread.
        thread {
            runBlocking { GlobalContext.get().get<IAppConfigManager>().setUp() }
            FaceTechUseCase().initializeJalvoliaSDK({ initialized.complete(true) }, { initialized.complete(false) })
        }
        val deadline = System.currentTimeMillis() + 30_000
        while (!initialized.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(false, initialized.getNow(null))
    }
}
