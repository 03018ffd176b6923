/*
 * Sends a stop-listening request for one account through the injected repository and turns the
 * repository's Boolean reply into an un-listen success or failure state.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.requests.LoggedInUserListenUnListenAUserRequest
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.LoggedInUserListenListeningAUserState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UnFollowUserUseCase: KoinComponent {
    /**
     * Koin resolves the repository lazily, on the first call that touches it.
     */
    private val repository: IRepository by inject()

    suspend fun stopFollowAUser(
            account: String
    ): DataWrapper<Boolean, LoggedInUserListenListeningAUserState> {
        // isListen = false makes this the stop-listening form of the shared listen/un-listen
        // request.
        val request = LoggedInUserListenUnListenAUserRequest(
            account = account,
            isListen = false
        )
        val response = repository.listenStopListenAUser(request = request)
        // Both branches return data = false, so only the state tells success from failure.
        return if(response){
             DataWrapper(
                data = false,
                state = LoggedInUserListenListeningAUserState.UN_LISTEN_SUCCESS
            )
        }else{
             DataWrapper(
                data = false,
                state = LoggedInUserListenListeningAUserState.UN_LISTEN_FAILED
            )
        }
    }

}
