/*
 * Runs the app's launch sequence off the main thread and turns its result into a single navigation
 * event. init starts a coroutine that calls launchInit, which checks root status, waits for the
 * config manager's setup callback, sets up the app config, then runs session initialization. The
 * resulting initialization state is mapped to a LaunchUIStates value and posted through
 * uiStateChange for the launch screen to observe.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.scottyab.rootbeer.RootBeer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.IAppConfigManager
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.usecase_states.VoiceAccountInitializationStates
import one.block.voice_domain.usecases.InitializationUseCase
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class LaunchViewModel : BaseViewModel(), KoinComponent {

    val uiStateChange = SingleLiveEvent<LaunchUIStates>()

    internal val configManager: IConfigManager by inject()
    internal val appConfigManager: IAppConfigManager by inject()

    fun init(
        rootBeer: RootBeer
    ) {
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            val states = launchInit(rootBeer)

            // Any initialization state not listed here maps to null, and that null is still
            // posted, so observers must handle it.
            val uiState = when (states) {
                VoiceAccountInitializationStates.VOICE_FORCE_UPDATE_SDK -> LaunchUIStates.MOVE_TO_FORCE_UPDATE_SDK
                VoiceAccountInitializationStates.VOICE_FORCE_UPDATE_APP -> LaunchUIStates.MOVE_TO_FORCE_UPDATE_APP
                VoiceAccountInitializationStates.VOICE_ACCOUNT_EXISTED -> LaunchUIStates.MOVE_TO_WITH_USER_CREDENTIAL_FLOW
                VoiceAccountInitializationStates.VOICE_ACCOUNT_HAS_NOT_BEEN_INITIALIZED -> LaunchUIStates.MOVE_TO_NEED_USER_CREDENTIAL_FLOW
                VoiceAccountInitializationStates.VOICE_ROOTED_DEVICE -> LaunchUIStates.MOVE_TO_ROOTED_EXIT
                else -> null
            }
            uiStateChange.postValue(uiState)
        }
    }

    internal suspend fun launchInit(
        rootBeer: RootBeer,
    ) = withContext(Dispatchers.IO) {
        // Root status is read first and handed to initializeSession below.
        val isRooted = rootBeer.isRooted()

        // Wait for the config manager callbacks, giving up after a minute
        val configReady = withTimeout(60000) {
            // One setUp callback resumes with true and the other with false. If neither fires
            // within 60000 ms, withTimeout throws, the rest of launchInit does not run and init
            // posts no state.
            suspendCancellableCoroutine<Boolean> { cont ->
                configManager.setUp(
                    { cont.resume(true) },
                    {
                        cont.resume(false)
                    }
                )
            }
        }

        // A failed config setup is only logged. Launch still goes on to appConfigManager.setUp and
        // session initialization.
        if (!configReady) {
            ErrorManager.logError(
                ErrorModel(
                    "VM_LAUNCH_SET_UP_FIREBASE_REMOTE_CONFIG_FAILED_ERROR",
                    IllegalStateException("Setting up firebase remote config failed!"),
                    "Setting up firebase remote config failed!"
                )
            )
        }
        appConfigManager.setUp()

        // The await directly after async makes this run in order, so the function returns the
        // logged initialization state.
        val initJob = async {
            val states = InitializationUseCase().initializeSession(isRooted)
            UseCaseLogger.logUseCaseState(states)
            states
        }
        initJob.await()
    }

    /**
     * Each value is the navigation target for one initialization state in init.
     */
    enum class LaunchUIStates {
        MOVE_TO_NEED_USER_CREDENTIAL_FLOW,
        MOVE_TO_WITH_USER_CREDENTIAL_FLOW,
        MOVE_TO_FORCE_UPDATE_APP,
        MOVE_TO_FORCE_UPDATE_SDK,
        MOVE_TO_ROOTED_EXIT
    }
}
