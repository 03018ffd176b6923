/*
 * Loads one community's detail page and handles join and leave actions, exposing the results
 * through LiveData fields that a view observes. loadDetails starts three independent IO coroutines
 * for the banner link, the community record and the member feed, so they can finish in any order.
 * Join and leave each run one coroutine that posts a loading state, then a new member count and an
 * outcome state. Every coroutine writes with postValue because it runs off the main thread.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import one.block.voice_domain.Community
import one.block.voice_domain.CommunityMemberFeed
import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.Tracker
import one.block.voice_domain.analytics.TrackingProperty
import one.block.voice_domain.usecase_states.CommunityDetailState
import one.block.voice_domain.usecases.CommunityDetailUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent

class CommunityDetailViewModel(
    private val communityId: String
) : BaseViewModel() {
    /**
     * One-shot state stream shared by all loads and actions; the detail and member loads both post
     * SUCCESS_DETAILS, so that state alone does not say which load finished.
     */
    val uiStateEvent = SingleLiveEvent<CommunityDetailState>()
    val communityLiveData = MutableLiveData<Community>()
    val memberLiveData = MutableLiveData<CommunityMemberFeed>()
    /**
     * Receives null when the community has no pictureHash.
     */
    val uriLiveData = MutableLiveData<String?>()
    val memberCountLiveData = MutableLiveData<Int>()
    val pinnedUrl = MutableLiveData<String?>()

    private val communityDetailUseCase = CommunityDetailUseCase()

    init {
        triggerPageViewEvent()
    }

    /**
     * This communityId drives loading and can differ from the constructor's, which only feeds
     * analytics.
     */
    fun loadDetails(communityId: String, communitySlug: String) {
        loadBannerImage(communityId, communitySlug)
        loadCommunityDetail(communityId, communitySlug)
        loadCommunityMembers(communityId)
    }

    fun onJoinClick(communityId: String, memberCount: Int) {
        joinCommunity(communityId, memberCount)
    }

    fun onLeaveClick(communityId: String, memberCount: Int) {
        leaveCommunity(communityId, memberCount)
    }

    private fun loadBannerImage(communityId: String, communitySlug: String) {
        viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
            // Fetches the community separately from loadCommunityDetail, so each loadDetails call
            // makes two detail requests.
            val community = communityDetailUseCase.getCommunityDetail(communityId, communitySlug)
            val bannerImageLink = community.pictureHash?.let {
                communityDetailUseCase.buildImageLink(it)
            }
            uriLiveData.postValue(bannerImageLink)
        }
    }

    private fun loadCommunityDetail(communityId: String, communitySlug: String) {
        viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
            val community = communityDetailUseCase.getCommunityDetail(communityId, communitySlug)
            communityLiveData.postValue(community)
            pinnedUrl.postValue(community.pinnedUrlText)
            uiStateEvent.postValue(CommunityDetailState.SUCCESS_DETAILS)
        }
    }

    private fun loadCommunityMembers(communityId: String) {
        viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
            val members = communityDetailUseCase.getCommunityMembers(communityId)
            val profileImages = communityDetailUseCase.initializeImages(members)
            memberLiveData.postValue(profileImages)
            uiStateEvent.postValue(CommunityDetailState.SUCCESS_DETAILS)
        }
    }

    private fun joinCommunity(communityId: String, memberCount: Int) {
        // The try only covers starting the coroutine; exceptions thrown inside it go to the
        // handler from getCoroutineErrorHandler.
        try {
            viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
                uiStateEvent.postValue(CommunityDetailState.LOADING_JOIN)
                val response = communityDetailUseCase.joinCommunity(communityId, memberCount)
                // Any response state other than SUCCESS_JOIN is posted as FAILURE_JOIN and leaves
                // memberCountLiveData unchanged.
                if (response.state == CommunityDetailState.SUCCESS_JOIN) {
                    memberCountLiveData.postValue(response.data)
                    uiStateEvent.postValue(CommunityDetailState.SUCCESS_JOIN)
                } else {
                    uiStateEvent.postValue(CommunityDetailState.FAILURE_JOIN)
                }
            }
        } catch (exception: java.lang.Exception) {
            handleError(exception)
        }
    }

    private fun leaveCommunity(communityId: String, memberCount: Int) {
        try {
            viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
                // Leaving reuses LOADING_JOIN as its loading state.
                uiStateEvent.postValue(CommunityDetailState.LOADING_JOIN)
                val response = communityDetailUseCase.unjoinCommunity(communityId, memberCount)
                if (response.state == CommunityDetailState.SUCCESS_LEAVE) {
                    memberCountLiveData.postValue(response.data)
                    uiStateEvent.postValue(CommunityDetailState.SUCCESS_LEAVE)
                } else {
                    uiStateEvent.postValue(CommunityDetailState.FAILURE_LEAVE)
                }
            }
        } catch (exception: java.lang.Exception) {
            handleError(exception)
        }
    }

    /**
     * IS_LOGGED_IN is always sent as true, and COMMUNITY_ID comes from the constructor, not from
     * loadDetails arguments.
     */
    override fun getPageViewAnalytics(): Tracker.PropertyPageTracker {
        return Tracker.PropertyPageTracker(
            Event.COMMUNITIES_DETAIL_SCREEN,
            bundleOf(
                TrackingProperty.COMMUNITY_ID.property to communityId,
                TrackingProperty.IS_LOGGED_IN.property to true
            )
        )
    }
}
