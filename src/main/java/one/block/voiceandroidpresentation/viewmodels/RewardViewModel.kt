/*
 * Loads pending rewards and drives reward collection and balance refresh for a rewards screen.
 * Posting a request to pendingRewardsLiveDataTrigger makes the map transformation call the
 * pending-rewards use case. The switchMap then exposes the LiveData carried inside that response
 * as pendingRewardLiveData. Collection and balance refresh run as coroutines in one shared scope
 * and report LOADING then FINISHED through collectRewardState. cancelBackgroundTasks stops that
 * scope, and the next call builds a new one.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import one.block.voice_domain.entities.PendingRewards
import one.block.voice_domain.entities.requests.GetPendingRewardRequest
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.SingleLiveDataResponse
import one.block.voice_domain.usecases.CollectRewardUseCase
import one.block.voice_domain.usecases.GetPendingRewardsUseCase
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.utils.Utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RewardViewModel : BaseViewModel(), KoinComponent {

    private lateinit var collectRewardScope: CoroutineScope

    private val getPendingRewardsUseCase: GetPendingRewardsUseCase by inject()

    private val pendingRewardsLiveDataTrigger = MutableLiveData<GetPendingRewardRequest>()

    /**
     * Runs on the main thread whenever the trigger gets a new request while this LiveData is
     * observed. An exception is passed to handleError and yields null, so a failed load emits null
     * instead of crashing.
     */
    private val pendingRewardResponseLiveData: LiveData<SingleLiveDataResponse<PendingRewards>?> =
        Transformations.map(pendingRewardsLiveDataTrigger) {
            try {
                val pendingRewards = getPendingRewardsUseCase.getPendingRewards(it)
                UseCaseLogger.logUseCaseState(pendingRewards.state)

                return@map pendingRewards.data
            } catch (e: Exception) {
                handleError(e)
                return@map null
            }
        }

    val collectRewardState = SingleLiveEvent<NetworkState>()

    /**
     * switchMap follows the LiveData inside the latest response. When the response or its data is
     * null, it has no source and emits nothing until a later request returns data.
     */
    val pendingRewardLiveData: LiveData<PendingRewards> =
        Transformations.switchMap(pendingRewardResponseLiveData) {
            it?.data
        }

    fun getFormattedVoiceBalance(voiceBalance: Double): String {
      return Utils.formatVoiceBalanceForRewards(voiceBalance)
    }

    fun loadData() {
        // postValue hands the request to the main thread, so if several requests are posted before
        // it runs, only the last one is delivered. Each call builds a fresh IO scope for the use
        // case.
        pendingRewardsLiveDataTrigger.postValue(
            GetPendingRewardRequest(
                CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
            )
        )
    }

    /**
     * Posts the same request as loadData, so a refresh reruns the whole pending-rewards load.
     */
    fun refresh() {
        pendingRewardsLiveDataTrigger.postValue(
            GetPendingRewardRequest(
                CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
            )
        )
    }

    fun refreshVoiceBalance() {
        val refreshScope = getCoroutineScope()
        refreshScope.launch {
            // FINISHED is posted even if refreshVoiceBalance throws, so observers never stay on
            // LOADING.
            collectRewardState.postValue(NetworkState.LOADING)
            try {
                getPendingRewardsUseCase.refreshVoiceBalance()
            } finally {
                collectRewardState.postValue(NetworkState.FINISHED)
            }
        }
    }

    fun collectReward() {
        val scope = getCoroutineScope()
        scope.launch {
            collectRewardState.postValue(NetworkState.LOADING)
            try {
                // isSuccess only goes to the debug log, so observers of collectRewardState see
                // FINISHED for success and failure alike.
                val isSuccess = CollectRewardUseCase().collectReward()

                if (isSuccess) {
                    voiceLogger.logDebug(message = "Collect reward success!")
                } else {
                    voiceLogger.logDebug(message = "Collect reward failed!")
                }
            } finally {
                collectRewardState.postValue(NetworkState.FINISHED)
            }
        }
    }

    // Reuses the current scope while it is active, otherwise creates a new one
    private fun getCoroutineScope(): CoroutineScope {
        if (!this::collectRewardScope.isInitialized) {
            collectRewardScope =
                CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
        } else {
            // After cancelBackgroundTasks, the scope's job is cancelled and isActive is false, so
            // a new scope replaces it here.
            if (!collectRewardScope.isActive) {
                collectRewardScope =
                    CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
            }
        }
        return collectRewardScope
    }

    fun cancelBackgroundTasks() {
        // Without this check, cancelling before any collect or refresh call would throw, because
        // the lateinit field is still unset.
        if (this::collectRewardScope.isInitialized) {
            collectRewardScope.cancel()
        }
    }
}
