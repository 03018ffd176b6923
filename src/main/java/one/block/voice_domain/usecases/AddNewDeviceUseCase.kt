/*
 * Maps the repository's authorization of new key pairs to a device-added state: true gives
 * DEVICE_ADDED_TO_VOICE_SERVER, and false gives DEVICE_COULD_NOT_BE_ADDED_TO_VOICE_SERVER.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.AddDeviceStates
import one.block.voice_domain.usecase_states.AddDeviceStates.DEVICE_ADDED_TO_VOICE_SERVER
import one.block.voice_domain.usecase_states.AddDeviceStates.DEVICE_COULD_NOT_BE_ADDED_TO_VOICE_SERVER
import one.block.voice_domain.voiceerror.errors.AuthorizeDeviceError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AddNewDeviceUseCase : KoinComponent {

    /**
     * Koin resolves this on first access, so a module that binds IRepository must be loaded before
     * addDevice runs.
     */
    private val repository: IRepository by inject()

    @Throws(AuthorizeDeviceError::class)
    suspend fun addDevice(newKeys: List<EOSKeyPair>): AddDeviceStates {
        return when {
            // Nothing is caught here, so anything thrown by authorizeDevice reaches the caller
            // rather than becoming a state.
            repository.authorizeDevice(newKeys) -> DEVICE_ADDED_TO_VOICE_SERVER
            else -> DEVICE_COULD_NOT_BE_ADDED_TO_VOICE_SERVER
        }
    }
}
