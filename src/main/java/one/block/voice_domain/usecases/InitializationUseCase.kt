/*
 * Works out which VoiceAccountInitializationStates value applies when a session starts, based on
 * root status, the stored account, forced-update requirements and the logged-in user. The
 * repository and API-requirement dependencies are resolved lazily through Koin injection, so a
 * Koin module providing them must be loaded before initializeSession is first called. The checks
 * run in a fixed order, and the first one that matches decides the result.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.interfaces.framework.IAPIRequirement
import one.block.voice_domain.usecase_states.VoiceAccountInitializationStates
import one.block.voice_domain.utilities.UpdateType

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A [InitializationUseCase] class to initialize session.
 *
 */
class InitializationUseCase : KoinComponent {
    private val repository: IRepository by inject()
    private val apiRequirement: IAPIRequirement by inject()

    /**
     * Initialize Voice session for user
     */
    suspend fun initializeSession(isRooted: Boolean): VoiceAccountInitializationStates {
        // Branch order sets precedence: a rooted device returns before the repository is touched,
        // so isRooted = true gives VOICE_ROOTED_DEVICE even when an account exists.
        when {
            isRooted -> {
                return VoiceAccountInitializationStates.VOICE_ROOTED_DEVICE
            }
            repository.loadVoiceAccount() -> {
                when {
                    // requireForceUpdate is called here and, if it does not return SDK_UPDATE,
                    // again on the next branch, so an SDK update outranks an app update.
                    apiRequirement.requireForceUpdate() == UpdateType.SDK_UPDATE -> {
                        return VoiceAccountInitializationStates.VOICE_FORCE_UPDATE_SDK
                    }
                    apiRequirement.requireForceUpdate() == UpdateType.APP_UPDATE -> {
                        return VoiceAccountInitializationStates.VOICE_FORCE_UPDATE_APP
                    }
                    else -> {
                        // Reached only when no forced update is required; the logged-in check then
                        // separates an existing account from one not yet initialized.
                        return if (repository.verifyLoggedInUser()) {
                            VoiceAccountInitializationStates.VOICE_ACCOUNT_EXISTED
                        } else {
                            VoiceAccountInitializationStates.VOICE_ACCOUNT_HAS_NOT_BEEN_INITIALIZED
                        }
                    }
                }
            }
            else -> {
                // Reached only when loadVoiceAccount returns false; the update checks and user
                // verification are then skipped.
                return VoiceAccountInitializationStates.UNKNOWN
            }
        }
    }
}
