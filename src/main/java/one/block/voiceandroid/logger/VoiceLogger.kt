/*
 * Front logger that passes errors and exceptions to the IVoiceErrorLogger taken from Koin and
 * writes debug messages to Timber. The error logger is resolved on the first error rather than at
 * construction, so Koin must provide it by then.
 */
package one.block.voiceandroid.logger

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.IVoiceLogger
import org.koin.core.component.KoinComponent
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

class VoiceLogger : IVoiceLogger, KoinComponent {

    /**
     * NONE skips locking, so first access is assumed to come from one thread.
     */
    private val voiceErrorLogger: one.block.voice_domain.interfaces.IVoiceLogger.IVoiceErrorLogger by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<one.block.voice_domain.interfaces.IVoiceLogger.IVoiceErrorLogger>()
    }

    override fun logError(errorModel: ErrorModel) {
        voiceErrorLogger.logError(errorModel)
    }

    override fun logException(throwable: Throwable) {
        voiceErrorLogger.logException(throwable)
    }

    override fun logDebug(message: String) {
        Timber.d(message)
    }

    override fun logDebug(title: String, message: String) {
        // Joins the two parts with " - ", so "Sync" and "done" give "Sync - done".
        logDebug("$title - $message")
    }
}
