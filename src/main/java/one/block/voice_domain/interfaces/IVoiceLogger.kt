/*
 * Declares a logging contract for error models, throwables and debug messages, plus a nested
 * interface limited to the two error calls.
 */
package one.block.voice_domain.interfaces

import one.block.voice_domain.entities.errors.ErrorModel

interface IVoiceLogger {

    fun logError(errorModel: ErrorModel)

    fun logException(throwable: Throwable)

    fun logDebug(message: String)

    fun logDebug(title: String, message: String)

    interface IVoiceErrorLogger {
        fun logError(errorModel: ErrorModel)
        fun logException(throwable: Throwable)
    }
}
