/*
 * Runs a suspend action over and over on an IO-dispatched scope, driven by a ticker channel. start
 * stores the action, rebuilds the scope or ticker if an earlier cancel closed them, and launches a
 * loop that runs the action once per tick. Failures other than cancellation go to a shared handler
 * that logs them through ErrorManager. postpone cancels everything, then restarts the last action
 * with a longer first delay, so start must have been called before it.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voice_domain.voiceerror.VoiceError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Calls an API over time to allow polling.
 *
 * @param pollInterval Interval in MS between api calls.
 * @param pollStartDelay Delay in MS before initial api call.
 *
 */
class Poll(
    private val pollInterval: Long,
    private val pollStartDelay: Long
) : KoinComponent {

    /**
     * VoiceError already carries its ErrorModel; any other throwable is wrapped with a generic
     * poll error code.
     */
    private val coroutineErrorHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            if (throwable is VoiceError) {
                ErrorManager.logError(throwable.error)
            } else {
                ErrorManager.logError(
                    ErrorModel(
                        "EC_REPOSITORY_POLL_GENERIC_ERROR",
                        throwable,
                        "EC_REPOSITORY_POLL_GENERIC_ERROR"
                    )
                )
            }
        }

    private var coroutineScope = initializeBackgroundScope()
    private val voiceLogger: IVoiceLogger by inject()
    /**
     * Ticks start counting from creation, not from start: the first comes after pollStartDelay,
     * then one every pollInterval ms.
     */
    private var tickerChannel = ticker(pollInterval, pollStartDelay)
    /**
     * postpone reads this, so calling postpone before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var action: suspend () -> Unit

    fun start(action: suspend () -> Unit): Boolean {
        this.action = action
        voiceLogger.logDebug("Interval $pollInterval delay $pollStartDelay")
        try {
            if (!coroutineScope.isActive) {
                coroutineScope = initializeBackgroundScope()
            }
            if (tickerChannel.isClosedForReceive) {
                tickerChannel = ticker(pollInterval, pollStartDelay)
            }

            coroutineScope.launch {
                // The loop ends when the ticker is cancelled; a slow action delays receipt of the
                // next tick.
                for (event in tickerChannel) {
                    if (!isActive) {
                        return@launch
                    }
                    try {
                        this@Poll.action()
                    } catch (cancellation: CancellationException) {
                        throw cancellation
                    } catch (exception: Exception) {
                        coroutineErrorHandler.handleException(coroutineContext, exception)
                    }
                }
            }
        } catch (exception: Exception) {
            ErrorManager.logError(
                ErrorModel(
                    "EC_REPOSITORY_INITIAL_POLL_GENERIC_ERROR",
                    exception,
                    "Initializing poll failed due to exception!"
                )
            )
            return false
        }

        return true
    }

    fun cancel() {
        tickerChannel.cancel()
        coroutineScope.cancel()
    }

    fun isPollStillRunning(): Boolean {
        // Both checks must hold; after cancel() both fail, so this returns false.
        return coroutineScope.isActive && !tickerChannel.isClosedForReceive
    }

    private fun initializeBackgroundScope(): CoroutineScope {
        return CoroutineScope(Dispatchers.IO + coroutineErrorHandler)
    }

    fun postpone(time: Long) {
        cancel()

        // For example, delay 500 and postpone(2000) give the next run 2500 ms from now, then one
        // every pollInterval. Since this ticker is open, start keeps it and only rebuilds the
        // cancelled scope.
        tickerChannel = ticker(pollInterval, pollStartDelay + time)
        start(action)
    }
}
