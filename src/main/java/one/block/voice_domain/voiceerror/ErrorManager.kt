/*
 * Sends errors to an IVoiceLogger that Koin injects lazily on first use, so that logger must be
 * registered before any logError call runs.
 */
package one.block.voice_domain.voiceerror

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.IVoiceLogger

object ErrorManager : KoinComponent {
    private val voiceLogger: IVoiceLogger by inject()

    fun logError(errorModel: ErrorModel) {
        voiceLogger.logError(errorModel)
    }

    fun logError(throwable: Exception) {
        // A VoiceError has its wrapped ErrorModel logged as an error; any other exception goes to
        // logException.
        if (throwable is VoiceError) {
            voiceLogger.logError(throwable.error)
        } else {
            voiceLogger.logException(throwable)
        }
    }
}
