/*
 * Reports errors to Timber and Bugsnag. Every throwable is first logged with Timber.e, and
 * cancellations and IgnoredException stop there. A VoiceError goes to Bugsnag with metadata built
 * by walking its chain of nested ErrorModels, unless its code is an excluded sign-up code. Any
 * other throwable goes to Bugsnag as is.
 */
package one.block.voiceandroid.logger

import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Callback
import com.bugsnag.android.MetaData
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.voiceerror.HumanSignUpErrorCodes
import one.block.voice_domain.voiceerror.VoiceError
import one.block.voice_domain.voiceerror.errors.IgnoredException
import timber.log.Timber
import java.util.concurrent.CancellationException

class VoiceErrorLogger : IVoiceLogger.IVoiceErrorLogger {
    override fun logError(errorModel: ErrorModel) {
        // Only the model's exception is passed on; the model's own code and message are not sent.
        logException(errorModel.exception)
    }

    override fun logException(throwable: Throwable) {
        // Runs before the filters, so ignored and excluded errors still reach Timber.
        Timber.e(throwable)
        if (ignoreException(throwable)) return
        if (throwable is VoiceError) {
            if (!excludeError(throwable.error)) {
                // The callback runs while the report is built and adds the code and message of
                // each nested ErrorModel to its metadata.
                Bugsnag.notify(throwable, Callback { report ->
                    val meta = report.error.metaData
                    logErrorModel(meta, throwable.error, 1)
                })
            }
        } else {
            Bugsnag.notify(throwable)
        }
    }

    /**
     * Recurses while the model's exception is itself a VoiceError, writing each level's code and
     * message under the same tab and keys; it stops at the first exception that is not a
     * VoiceError.
     */
    private fun logErrorModel(bugsnagMetaData: MetaData, errorModel: ErrorModel, errorLevel: Int) {
        bugsnagMetaData.addToTab(
            ERROR_TAB,
            ERROR_CODE_KEY,
            errorModel.errorCode
        )
        bugsnagMetaData.addToTab(ERROR_TAB, ERROR_MESSAGE_KEY, errorModel.debuggableMessage)
        if (errorModel.exception is VoiceError) {
            logErrorModel(bugsnagMetaData, errorModel.exception.error, errorLevel + 1)
        }
    }

    private fun excludeError(errorModel: ErrorModel): Boolean {
        // Every HumanSignUpErrorCodes value except SERVER_ERROR is excluded, matched by errorCode;
        // the list is rebuilt on each call.
        val excludedErrors = HumanSignUpErrorCodes.values()
            .filterNot { it.errorCode == HumanSignUpErrorCodes.SERVER_ERROR.errorCode }
        return excludedErrors.any { it.errorCode == errorModel.errorCode }
    }

    private fun ignoreException(throwable: Throwable): Boolean {
        // Kotlin's coroutine CancellationException is an alias of this class, so coroutine
        // cancellations are dropped too.
        return throwable is CancellationException || throwable is IgnoredException
    }

    companion object {
        private const val ERROR_CODE_KEY = "Error Code"
        private const val ERROR_MESSAGE_KEY = "Error Message"
        private const val ERROR_TAB = "Error Detail"
    }
}
