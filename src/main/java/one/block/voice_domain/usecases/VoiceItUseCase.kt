/*
 * Voices a post by sending it to the repository as a request and turning the boolean outcome into
 * a wrapped state. It can also refetch a post's current form.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.requests.VoicePostRequest
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.VoicePostState

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VoiceItUseCase: KoinComponent{
    private val repository: IRepository by inject()

    suspend fun voicePost(post: Post): DataWrapper<Boolean, VoicePostState> {
        val request = VoicePostRequest(post)
        val result = repository.voicePost(request)

        // The wrapped value mirrors the result, so true pairs with SUCCESS and false with FAILED.
        return if (result) DataWrapper(true, VoicePostState.SUCCESS)
        else DataWrapper(false, VoicePostState.FAILED)
    }

    suspend fun getUpdatedPost(username: String, postId: String): Post
        = repository.getUpdatedPost(username, postId)
}
