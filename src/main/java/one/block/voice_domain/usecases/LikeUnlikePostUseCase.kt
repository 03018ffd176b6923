/*
 * Sends a like or unlike request for the logged-in user and pairs the repository's Boolean outcome
 * with a matching state.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.LoggedInUserLikeUnlikePostRequest
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.LoggedInUserLikeUnLikeAPostState

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LikeUnlikePostUseCase : KoinComponent {
    /**
     * Resolved lazily through Koin on first access.
     */
    private val repository: IRepository by inject()
    suspend fun likeUnlikePost(
        request: LoggedInUserLikeUnlikePostRequest,
    ): DataWrapper<Boolean, LoggedInUserLikeUnLikeAPostState> {
        // The Boolean is copied into the wrapper's first value, so true always comes with SUCCESS
        // and false with FAILED.
        return if (repository.loggedInUserLikeUnlikeAPost(
                loggedInUserLikeUnlikePostRequest = request
            )
        ) {
            DataWrapper(true, LoggedInUserLikeUnLikeAPostState.SUCCESS)
        } else {
            DataWrapper(false, LoggedInUserLikeUnLikeAPostState.FAILED)
        }
    }
}
