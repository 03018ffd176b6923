/*
 * Turns the current FeedData and the user's filter choices into a paged post feed, with load-more
 * state and a screen state for the view. Each action (load, refresh, filter click) updates
 * feedData and posts it to a private request LiveData. The request is mapped through the use case
 * into a paging response, whose list and network states are exposed through switchMaps. The filter
 * lists, sort analytics, tab order and push token registration are handled alongside. Paging work
 * runs in a SupervisorJob-backed background scope that onCleared cancels.
 */
package com.almefen.ui.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.analytics.Event
import one.block.voice_domain.entities.FeedData
import one.block.voice_domain.entities.FeedFilterTimeInterval
import one.block.voice_domain.entities.FeedFilterType
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.usecase_states.GetPostFeedState
import one.block.voice_domain.usecase_states.GetPostFeedTypeState
import one.block.voice_domain.usecases.GetPostFeedUseCase
import one.block.voice_domain.usecases.PushNotificationUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

@Suppress("TooGenericExceptionCaught")
class FeedViewModel(
    private val featureFlagService: VoiceFeatureFlagService,
    private val viewProfileUseCase: ViewProfileUseCase,
    private val getPostFeedUseCase: GetPostFeedUseCase,
    private val pushNotificationUseCase: PushNotificationUseCase
) : BaseViewModel() {
    var savedFeedTypePopupSelectedIndex = 0
    var savedFeedTimeIntervalPopupSelectedIndex = 0
    val timeIntervalDropdownVisibility = MutableLiveData<Boolean>()
    val feedFilterTypes = MutableLiveData<List<FeedFilterType>>()
    val feedFilterTimeInterval = MutableLiveData<List<FeedFilterTimeInterval>>()

    /**
     * Set from the result of registerToken, so a registration that returns false leaves it false
     * and the next registerFCMToken call tries again.
     */
    private var isTokenRegistered = false
    /**
     * Shared mutable request state: the filter handlers write into this object and getPostFeed
     * posts the same instance. It stays a GlobalFeed until a caller assigns another.
     */
    var feedData: FeedData = FeedData.GlobalFeed()
    val selectedFeedFilterType = MutableLiveData<FeedFilterType>()
    val selectedFeedFilterTimeInterval = MutableLiveData<FeedFilterTimeInterval>()

    /**
     * Read once at construction, so a flag change later does not affect an existing instance.
     */
    private val isFeedTimeIntervalEnabledFlag: Boolean =
        featureFlagService.isFeatureFlagEnabled("is-feed-time-interval-enabled")
    private val viewModelJob: CompletableJob = SupervisorJob()
    /**
     * This scope is handed to buildPostFeed, so paging work belongs to viewModelJob rather than
     * viewModelScope. Because it is a SupervisorJob, one failing child does not cancel the others.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.IO + viewModelJob + coroutineErrorHandler)
    private val selectedPostFeedRequestLiveData = MutableLiveData<FeedData>()

    /**
     * The mapping runs only while the result has an active observer, on the main thread. A null
     * request, a non-SUCCESS state or a caught exception all yield null. Downstream switchMaps
     * then drop their source and keep their last value, so the previous list stays shown.
     */
    private val postFeedResponseLiveData: LiveData<PagingListResponse<Post>?> =
        Transformations.map(selectedPostFeedRequestLiveData) {
            it ?: return@map null
            var pagingList: PagingListResponse<Post>? = null
            try {
                val getPostFeedState = getPostFeedUseCase.buildPostFeed(it, backgroundScope)
                UseCaseLogger.logUseCaseState(getPostFeedState.state)
                when (getPostFeedState.state) {
                    GetPostFeedState.SUCCESS -> {
                        pagingList = getPostFeedState.data
                        // This runs on every successful build, so each posted request starts a
                        // reload, including a repeat of the same FeedData from refresh().
                        pagingList.refresh.invoke()
                    }
                    else -> Unit
                }
            } catch (ex: Exception) {
                handleError(ex)
            }
            pagingList
        }

    /**
     * Each new response replaces the list source, so observers see only the newest request's
     * pages.
     */
    val postFeedLiveData: LiveData<PagedList<Post>> =
        Transformations.switchMap(postFeedResponseLiveData) { it?.listLiveData }

    private val refreshState: LiveData<NetworkState> = Transformations.switchMap(postFeedResponseLiveData) {
        it?.refreshState
    }

    val loadMoreState: LiveData<NetworkState> = Transformations.switchMap(postFeedResponseLiveData) {
        it?.networkState
    }

    /**
     * A refresh state that is still null counts as loading. The when covers all three NetworkState
     * states, so it needs no else.
     */
    val onUIStateChangeEvent: LiveData<FeedUIState> =
        Transformations.map(refreshState) {
            it ?: return@map FeedUIState.FEED_LOADING
            when (it.state) {
                NetworkState.State.LOADING -> FeedUIState.FEED_LOADING
                NetworkState.State.EMPTY -> FeedUIState.FEED_EMPTY
                NetworkState.State.FINISHED -> FeedUIState.FEED_LOADED
            }
        }

    /**
     * Must be called on the main thread because it sets LiveData through .value. The three fetches
     * run in order on IO and publish through postValue. dataLoaded() is called right after the
     * launch, before those fetches finish.
     */
    fun loadData() {
        selectedFeedFilterType.value = feedData.filterType
        selectedFeedFilterTimeInterval.value = feedData.filterTimeInterval
        val trackEvent = if (feedData.postType == PostType.MYFEED) {
            Event.FEED_SORT_MY_FEED
        } else {
            Event.FEED_SORT_ALL_FEED
        }
        trackAnalyticsEvent(trackEvent)
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            getFeedTypes()
            getFeedTimeInterval()
            getPostFeed()
        }
        dataLoaded()
    }

    /**
     * Reposts the unchanged feedData, which makes the mapping above rebuild and refresh the paging
     * response.
     */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            getPostFeed()
        }
    }

    /**
     * The time-interval dropdown shows only when the flag is on and the selection is MOST_VOICED;
     * for example, MOST_RECENT with the flag on hides it. If fromString returns null, feedData
     * keeps its old filter but the feed is still re-requested.
     */
    fun onFeedTypeClicked(selectedFeedTypeName: String) {
        selectedFeedFilterType.value =
            FeedFilterType.fromString(selectedFeedTypeName)
        if (isFeedTimeIntervalEnabledFlag) {
            timeIntervalDropdownVisibility.postValue(selectedFeedFilterType.value == FeedFilterType.MOST_VOICED)
        } else {
            timeIntervalDropdownVisibility.postValue(false)
        }
        selectedFeedFilterType.value?.let {
            feedData.filterType = it
            trackAnalyticsEvent(getFilterEvent(it))
        }
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            getPostFeed()
        }
    }

    /**
     * As with the feed type, a null parse leaves feedData.filterTimeInterval unchanged, yet a new
     * feed request is still posted.
     */
    fun onFeedTimeIntervalClicked(selectedFeedTypeName: String) {
        selectedFeedFilterTimeInterval.value =
            FeedFilterTimeInterval.fromString(selectedFeedTypeName)
        selectedFeedFilterTimeInterval.value?.let {
            feedData.filterTimeInterval = it
            trackAnalyticsEvent(getFilterEvent(it))
        }
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            getPostFeed()
        }
    }

    /**
     * MyFeed comes first only when the flag is on and the profile has communities or a listening
     * count above zero. With no logged-in account, profile is null and GlobalFeed comes first. The
     * callback runs on the main dispatcher.
     */
    fun onFeedTabsCreation(actionWhenReady: (List<FeedData>) -> Unit) {
        viewModelScope.launch(Dispatchers.Main + coroutineErrorHandler) {
            val account: String? = viewProfileUseCase.getLoggedInUserAccount().account
            val profile = account?.let {
                viewProfileUseCase.getUserProfile(it)
            }
            val hasCommunities = profile?.hasCommunities ?: false
            val subscriptionsCount = profile?.listeningCount ?: 0L
            val defaultToMyFeed = featureFlagService.isFeatureFlagEnabled("is_default_to_my_feed_enabled")

            val feedData = if (defaultToMyFeed && (hasCommunities || subscriptionsCount > 0)) {
                listOf(FeedData.MyFeed(), FeedData.GlobalFeed())
            } else {
                listOf(FeedData.GlobalFeed(), FeedData.MyFeed())
            }
            actionWhenReady(feedData)
        }
    }

    /**
     * On FAILED the LiveData is not updated, so observers keep any earlier list.
     */
    private fun getFeedTypes() {
        val result = getPostFeedUseCase.getPostFeedTypes()
        UseCaseLogger.logUseCaseState(result.state)
        if (result.state == GetPostFeedTypeState.FAILED) return
        feedFilterTypes.postValue(result.data)
    }

    /**
     * Checked against GetPostFeedTypeState.FAILED like the feed types; a failure leaves
     * feedFilterTimeInterval unchanged.
     */
    private fun getFeedTimeInterval() {
        val result = getPostFeedUseCase.getPostFeedTimeInterval()
        UseCaseLogger.logUseCaseState(result.state)
        if (result.state == GetPostFeedTypeState.FAILED) return
        feedFilterTimeInterval.postValue(result.data)
    }

    /**
     * Callers run on IO, hence postValue. Several posts before the main thread runs collapse into
     * the last one.
     */
    private fun getPostFeed() {
        selectedPostFeedRequestLiveData.postValue(feedData)
    }

    /**
     * The event depends on both the post type and the filter. For example, MYFEED with MOST_ACTIVE
     * gives FEED_SORT_MY_FEED_MOST_ACTIVE. Any filter other than the three tested, MOST_VOICED
     * included, falls to the MOST_VOICED_DEFAULT event.
     */
    private fun getFilterEvent(filterType: FeedFilterType): Event {
        return if (feedData.postType == PostType.MYFEED) {
            if (filterType == FeedFilterType.MOST_RECENT) {
                Event.FEED_SORT_MY_FEED_MOST_RECENT
            } else if (filterType == FeedFilterType.MOST_ACTIVE) {
                Event.FEED_SORT_MY_FEED_MOST_ACTIVE
            } else if (filterType == FeedFilterType.TEAM_PICKS) {
                Event.FEED_SORT_MY_FEED_TEAM_PICKS
            } else {
                Event.FEED_SORT_MY_FEED_MOST_VOICED_DEFAULT
            }
        } else {
            if (filterType == FeedFilterType.MOST_RECENT) {
                Event.FEED_SORT_ALL_FEED_MOST_RECENT
            } else if (filterType == FeedFilterType.MOST_ACTIVE) {
                Event.FEED_SORT_ALL_FEED_MOST_ACTIVE
            } else if (filterType == FeedFilterType.TEAM_PICKS) {
                Event.FEED_SORT_ALL_FEED_TEAM_PICKS
            } else {
                Event.FEED_SORT_ALL_FEED_MOST_VOICED_DEFAULT
            }
        }
    }

    /**
     * Any interval other than past day, week or month falls to the ALL_TIME event for the current
     * post type.
     */
    private fun getFilterEvent(filterType: FeedFilterTimeInterval): Event {
        return if (feedData.postType == PostType.MYFEED) {
            if (filterType == FeedFilterTimeInterval.PAST_DAY) {
                Event.FEED_SORT_MY_FEED_MOST_VOICED_DAY
            } else if (filterType == FeedFilterTimeInterval.PAST_WEEK) {
                Event.FEED_SORT_MY_FEED_MOST_VOICED_WEEK
            } else if (filterType == FeedFilterTimeInterval.PAST_MONTH) {
                Event.FEED_SORT_MY_FEED_MOST_VOICED_MONTH
            } else {
                Event.FEED_SORT_MY_FEED_MOST_VOICED_ALL_TIME
            }
        } else {
            if (filterType == FeedFilterTimeInterval.PAST_DAY) {
                Event.FEED_SORT_ALL_FEED_MOST_VOICED_DAY
            } else if (filterType == FeedFilterTimeInterval.PAST_WEEK) {
                Event.FEED_SORT_ALL_FEED_MOST_VOICED_WEEK
            } else if (filterType == FeedFilterTimeInterval.PAST_MONTH) {
                Event.FEED_SORT_ALL_FEED_MOST_VOICED_MONTH
            } else {
                Event.FEED_SORT_ALL_FEED_MOST_VOICED_ALL_TIME
            }
        }
    }
    /**
     * True only once a list has loaded and is empty; with no list yet it returns false.
     */
    fun needsRefresh() = postFeedLiveData.value?.isEmpty() ?: false

    enum class FeedUIState {
        FEED_EMPTY, FEED_LOADING, FEED_LOADED
    }

    /**
     * The token callback launches an IO coroutine, and the flag is only set after registerToken
     * returns.
     */
    fun registerFCMToken() {
        if (isTokenRegistered.not()) {
            pushNotificationUseCase.getFirebaseRegistrationToken {
                viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
                    isTokenRegistered = pushNotificationUseCase.registerToken(it)
                }
            }
        }
    }

    /**
     * Cancelling viewModelJob stops work in backgroundScope, including paging work started by
     * buildPostFeed. viewModelScope is cancelled by the framework.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
