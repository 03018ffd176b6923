/*
 * Exposes the user's voice account as LiveData by passing the request straight to the injected
 * repository.
 */
package one.block.voice_domain.usecases

import androidx.lifecycle.LiveData

import one.block.voice_domain.entities.requests.GetVoiceAccountRequest
import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetVoiceAccountUseCase : KoinComponent {

    private val repository: IRepository by inject()

    /**
     * No transformation happens here, so the repository alone decides what the LiveData emits and
     * when.
     */
    fun getVoiceAccount(getVoiceAccountRequest: GetVoiceAccountRequest): LiveData<String> {
        return repository.getVoiceAccount(getVoiceAccountRequest)
    }

    suspend fun getVoiceAccountDeprecated(userName: String): String {
        return ""
    }

}
