/*
 * Asks the repository to start listening to an account and turns its Boolean answer into a
 * DataWrapper holding a listen state. The request is built here, so callers pass only the account
 * name.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.requests.LoggedInUserListenUnListenAUserRequest
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.LoggedInUserListenListeningAUserState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FollowUserUseCase: KoinComponent {

    private val repository : IRepository by inject()

    suspend fun followAUser(account: String): DataWrapper<Boolean, LoggedInUserListenListeningAUserState> {
        // The second request argument is fixed to true here, and the same repository call serves
        // both listening and stopping.
        val loggedInUserListenUnListenAUserRequest = LoggedInUserListenUnListenAUserRequest(account, true)
        val result = repository.listenStopListenAUser(loggedInUserListenUnListenAUserRequest)
        // Both branches put false in the wrapper's first slot, so callers tell success from
        // failure only by the state.
        return if (result) {
            DataWrapper(false, LoggedInUserListenListeningAUserState.LISTEN_SUCCESS)
        } else {
            DataWrapper(false, LoggedInUserListenListeningAUserState.LISTEN_FAILED)
        }
    }
}
