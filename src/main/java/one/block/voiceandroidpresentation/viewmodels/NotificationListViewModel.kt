/*
 * Exposes a paged notification list and its network state, rebuilt whenever loadData or refresh
 * fires a trigger. Each trigger asks the use case for a new paging response tied to a background
 * scope, and both public streams switch to parts of it. Clearing the view model cancels that
 * scope's job.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.requests.CoroutineScopeRequest
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.usecase_states.BuildNotificationListState
import one.block.voice_domain.usecases.HandleNotificationUseCase

class NotificationListViewModel(private val featureFlagService: VoiceFeatureFlagService) :
    BaseViewModel() {
    private val handleNotificationUseCase = HandleNotificationUseCase()
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in
     * backgroundScope.
     */
    private val viewModelJob = SupervisorJob()
    private val backgroundScope = CoroutineScope(Dispatchers.IO + viewModelJob + coroutineErrorHandler)

    // Each new value rebuilds the paged notification list
    private val loadDataTrigger = MutableLiveData<Unit>()

    /**
     * Runs on the main thread once per trigger value. A non-success state or a thrown exception
     * yields null.
     */
    private val buildNotificationListLiveData: LiveData<PagingListResponse<Notification>> = Transformations.map(loadDataTrigger) {
        try {
            val result =
                handleNotificationUseCase.buildNotificationList(CoroutineScopeRequest(backgroundScope))

            return@map when (result.state) {
                BuildNotificationListState.SUCCESS -> {
                    val response = result.data.also {
                        // The response is refreshed before it is returned, so observers start from
                        // a fresh load.
                        it.refresh()
                    }
                    response
                }
                else -> null
            }
        } catch (exception: Exception) {
            handleError(exception)
        }
        return@map null
    }

    /**
     * A null response drops the old source without emitting, so the last list stays visible.
     */
    val notificationListLiveData: LiveData<PagedList<Notification>> = Transformations.switchMap(buildNotificationListLiveData) {
        it?.listLiveData
    }

    val notificationListNetworkState: LiveData<NetworkState> = Transformations.switchMap(buildNotificationListLiveData) {
        it?.refreshState
    }

    fun loadData() {
        // LiveData does not skip equal values, so setting null again still rebuilds the list. This
        // must be called on the main thread.
        loadDataTrigger.value = null
    }

    fun refresh() {
        loadData()
    }

    fun isMuteUserSupported(): Boolean =
        featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
