/*
 * Wraps the repository's live pending-rewards response with a state for the caller and passes on
 * requests to refresh the voice balance. Data flows to observers through the live response, not
 * through the return value.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.PendingRewards
import one.block.voice_domain.entities.requests.GetPendingRewardRequest
import one.block.voice_domain.entities.responses.SingleLiveDataResponse
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.GetPendingRewardState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetPendingRewardsUseCase : KoinComponent {
    private val repository: IRepository by inject()

    fun getPendingRewards(request: GetPendingRewardRequest): DataWrapper<SingleLiveDataResponse<PendingRewards>, GetPendingRewardState> {
        // The state is always SUCCESS, and it is set before any reward data arrives, so the live
        // response is not inspected here.
        return DataWrapper(repository.getPendingRewards(request), GetPendingRewardState.SUCCESS)
    }

    /**
     * Suspends until the repository's refresh finishes.
     */
    suspend fun refreshVoiceBalance() {
        repository.refreshVoiceBalance()
    }

}
