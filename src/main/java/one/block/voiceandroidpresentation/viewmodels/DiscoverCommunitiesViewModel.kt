/*
 * Exposes a paged list of discoverable communities and a single view state that the screen
 * observes. The list is built once in init on an IO-backed scope, and the state starts at LOADING
 * until the screen reports that data has arrived. Join and leave requests run through
 * launchCoroutine on the IO dispatcher. On success they update the passed-in community object in
 * place and post a result state; on failure they post a failure state, and exceptions go to
 * handleError.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.Tracker
import one.block.voice_domain.analytics.TrackingProperty
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.SpacesTabData
import one.block.voice_domain.entities.requests.CoroutineScopeRequest
import one.block.voice_domain.usecase_states.CommunityDetailState
import one.block.voice_domain.usecases.CommunityDetailUseCase
import one.block.voice_domain.usecases.DiscoverCommunitiesUseCase

class DiscoverCommunitiesViewModel(val tabData: SpacesTabData) : BaseViewModel() {
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    // region use cases
    private val discoverCommunitiesUseCase = DiscoverCommunitiesUseCase()
    private val communityDetailUseCase = CommunityDetailUseCase()
    // endregion

    override fun getPageViewAnalytics(): Tracker.PropertyPageTracker {
        return Tracker.PropertyPageTracker(
            Event.COMMUNITIES_DISCOVER_SCREEN,
            bundleOf(TrackingProperty.IS_LOGGED_IN.property to true)
        )
    }

    val communities: LiveData<PagedList<DiscoverCommunity>>

    private val viewModelJob = SupervisorJob()

    /**
     * Uses a SupervisorJob so that one failing paging load does not cancel the other coroutines on
     * this scope. Errors go to the shared error handler.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.IO + viewModelJob + getCoroutineErrorHandler())

    init {
        // Assigned only here, so observers always see this one LiveData. Paging work runs on
        // backgroundScope.
        communities = discoverCommunitiesUseCase.buildCommunityList(
            tabData, CoroutineScopeRequest(backgroundScope)
        )
        triggerPageViewEvent()
        // Stays LOADING until the screen calls dataLoadedSuccessfully.
        _viewState.value = ViewState.LOADING
    }

    fun dataLoadedSuccessfully() {
        // Uses setValue, so it must be called on the main thread.
        _viewState.value = ViewState.SUCCESS
    }

    fun joinCommunity(community: DiscoverCommunity) {
        launchCoroutine {
            try {
                communityDetailUseCase.joinCommunity(community.id, community.memberCount).let {
                    // postValue is needed because this block runs on the IO dispatcher.
                    _viewState.postValue(
                        if (it.state == CommunityDetailState.SUCCESS_JOIN) {
                            community.isLoggedInUserAMember = true
                            // Updates the shared list item in place, so a count of 10 shows 11
                            // without reloading the page.
                            community.memberCount += 1
                            ViewState.SUCCESS_JOIN
                        } else {
                            ViewState.FAILED_JOIN
                        }
                    )
                }
            } catch (ex: Exception) {
                // No view state is posted here, so the last state remains visible.
                handleError(ex)
            }
        }
    }

    fun leaveCommunity(community: DiscoverCommunity) {
        launchCoroutine {
            try {
                communityDetailUseCase.unjoinCommunity(community.id, community.memberCount).let {
                    if (it.state == CommunityDetailState.SUCCESS_LEAVE) {
                        _viewState.postValue(ViewState.SUCCESS_LEAVE)
                        community.isLoggedInUserAMember = false
                        // For example, 11 members becomes 10. The item only changes after the
                        // server confirms SUCCESS_LEAVE.
                        community.memberCount -= 1
                    } else {
                        _viewState.postValue(ViewState.FAILED_LEAVE)
                    }
                }
            } catch (ex: Exception) {
                handleError(ex)
            }
        }
    }

    private fun launchCoroutine(block: suspend () -> Unit) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
            block()
        }
    }

    enum class ViewState {
        LOADING, SUCCESS, FAILED_JOIN, FAILED_LEAVE, SUCCESS_JOIN, SUCCESS_LEAVE
    }
}
