package one.block.voice_android_data.utils

import android.database.sqlite.SQLiteException
import java.io.IOException
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.errors.HumanSignUpApiError
import one.block.voice_domain.voiceerror.errors.PasswordToR1EOSKeyConversionError
import one.block.voiceandroid.di.VoiceErrorLoggerDefinition
import one.block.voiceandroid.di.VoiceLoggerDefinition
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each failure is mapped to the error category the screens react to, sign-up errors keeping their details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorHandlerImplTest {

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single<IVoiceLogger>(definition = VoiceLoggerDefinition)
                single<IVoiceLogger.IVoiceErrorLogger>(definition = VoiceErrorLoggerDefinition)
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun failuresMapToTheirCategoryAndTheRestToUnknown() {
        val handler = ErrorHandlerImpl()
        val model = ErrorModel("HSU_DUPLICATE", IllegalStateException(), "duplicate")
        assertSame(ErrorEntity.NetworkError, handler.specifyError(IOException("offline")))
        assertSame(ErrorEntity.CryptographicError, handler.specifyError(PasswordToR1EOSKeyConversionError(model)))
        assertSame(ErrorEntity.DataError, handler.specifyError(SQLiteException("disk")))
        assertSame(model, handler.specifyError(HumanSignUpApiError(model)).also {
            assertSame(ErrorEntity.HumanSignUpError, it)
        }.errorModel)
        assertSame(ErrorEntity.UnknownError, handler.specifyError(IllegalArgumentException()))
    }
}
