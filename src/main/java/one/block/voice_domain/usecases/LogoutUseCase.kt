/*
 * Logs the user out in a fixed order: the customer-service session is ended first, then stored
 * voice account data is cleared through the repository, then the key store is wiped, and the
 * feature-flag user is updated only if both of those succeed. Collaborators are injected lazily
 * through Koin and resolve on first use. Each step reports its own LogoutState, and these are
 * collapsed into USER_LOGGED_OUT or USER_COULD_NOT_BE_LOGGED_OUT.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.VoiceCustomerService
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.interfaces.authenticator.IKeyManager
import one.block.voice_domain.usecase_states.LogoutState
import one.block.voice_domain.usecase_states.LogoutState.KEYS_COULD_NOT_BE_WIPED_FROM_KEYSTORE
import one.block.voice_domain.usecase_states.LogoutState.KEYS_WIPED_FROM_KEYSTORE
import one.block.voice_domain.usecase_states.LogoutState.USER_COULD_NOT_BE_LOGGED_OUT
import one.block.voice_domain.usecase_states.LogoutState.USER_LOGGED_OUT
import one.block.voice_domain.usecase_states.LogoutState.VOICE_SESSION_CLEARED
import one.block.voice_domain.usecase_states.LogoutState.VOICE_SESSION_COULD_NOT_BE_CLEARED

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LogoutUseCase : KoinComponent {
    private val repository: IRepository by inject()
    private val keyManager: IKeyManager by inject()
    private val intercomService: VoiceCustomerService by inject()
    private val launchDarklyService: VoiceFeatureFlagService by inject()

    suspend fun logout(): LogoutState {
        // Runs before any check, so the customer-service logout happens even when the later steps
        // fail.
        intercomService.logout()
        val result = clearVoiceSession()
        return when {
            result != VOICE_SESSION_CLEARED -> USER_COULD_NOT_BE_LOGGED_OUT
            // The when branches are tried in order, so the key store is wiped only after the
            // session was cleared, and a failed clear skips the wipe.
            wipeKeysFromKeystore() != KEYS_WIPED_FROM_KEYSTORE -> USER_COULD_NOT_BE_LOGGED_OUT
            else -> {
                // Reached only when both the session clear and the key wipe succeeded.
                launchDarklyService.updateUser("", true)
                USER_LOGGED_OUT
            }
        }
    }

    private fun wipeKeysFromKeystore(): LogoutState {
        return if (keyManager.clearKeyStore()) {
            KEYS_WIPED_FROM_KEYSTORE
        } else {
            KEYS_COULD_NOT_BE_WIPED_FROM_KEYSTORE
        }
    }

    internal suspend fun clearVoiceSession(): LogoutState {
        return if (repository.clearVoiceAccountData()) {
            VOICE_SESSION_CLEARED
        } else {
            VOICE_SESSION_COULD_NOT_BE_CLEARED
        }
    }
}
