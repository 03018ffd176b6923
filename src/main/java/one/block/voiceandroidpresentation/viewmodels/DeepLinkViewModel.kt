/*
 * Looks up the voice account for a username through a fresh use case instance and returns it
 * synchronously.
 */
package one.block.voiceandroidpresentation.viewmodels

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import one.block.voice_domain.usecases.GetVoiceAccountUseCase

class DeepLinkViewModel : BaseViewModel() {

    fun getVoiceAccountForUsername(userName: String): String {
        var voiceAccount = ""
        val getVoiceAccountUseCase = GetVoiceAccountUseCase()
        // runBlocking holds the calling thread until the awaited lookup finishes.
        runBlocking {
            voiceAccount = async {
                getVoiceAccountUseCase.getVoiceAccountDeprecated(userName)
            }.await()
        }
        return voiceAccount
    }
}
