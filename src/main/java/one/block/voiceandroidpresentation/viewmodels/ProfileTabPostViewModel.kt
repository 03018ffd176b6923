/*
 * Loads one profile's paged post feed for display. Callers set the account, post type and
 * community with loadArguments, then call loadData, which posts a request into a LiveData chain.
 * Each request is mapped through ViewProfilePostsUseCase into a paging response. The paged list
 * and the refresh state are switched from that response. Background paging work runs in a scope
 * that is cancelled in onCleared.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.requests.GetProfilePostsRequest
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.usecase_states.GetProfilePostsState
import one.block.voice_domain.usecases.ViewProfilePostsUseCase
import one.block.voice_domain.utilities.UseCaseLogger

class ProfileTabPostViewModel : BaseViewModel() {
  private var currentProfileAccountName: String? = null
  private var currentPostType: PostType = PostType.POSTS
  private var selectedCommunityId: String? = null

  private val viewProfilePostsIUseCase = ViewProfilePostsUseCase()

  private val viewModelJob = SupervisorJob()
  /**
   * SupervisorJob keeps one failed child from cancelling its siblings, and cancelling viewModelJob
   * in onCleared stops all of them.
   */
  private val backgroundScope = CoroutineScope(
    Dispatchers.IO + viewModelJob + coroutineErrorHandler
  )

  private val profilePostFeedRequestLiveData = MutableLiveData<GetProfilePostsRequest>()

  /**
   * Runs whenever a new request is set. A non-SUCCESS state or an exception yields null. With
   * null, both switchMaps below drop their previous source, so the list and refresh state stop
   * updating.
   */
  private val profilePostFeedPagingListResponseLiveData: LiveData<PagingListResponse<Post>?> =
    Transformations.map(profilePostFeedRequestLiveData) { request ->
      var pagingListResponse: PagingListResponse<Post>? = null
      try {
        val response = viewProfilePostsIUseCase.buildProfilePostFeed(request)
        UseCaseLogger.logUseCaseState(response.state)
        when (response.state) {
          GetProfilePostsState.SUCCESS -> {
            pagingListResponse = response.data
            // Calls the response's refresh callback as soon as the feed is built.
            pagingListResponse?.refresh?.invoke()
          }
          else -> {
            // do nothing
          }
        }
      } catch (exception: Exception) {
        handleError(exception)
      }
      return@map pagingListResponse
    }

  val profilePostFeedLiveData: LiveData<PagedList<Post>> =
    Transformations.switchMap(profilePostFeedPagingListResponseLiveData) { pagingFeedResponse ->
      pagingFeedResponse?.listLiveData
    }

  val refreshState: LiveData<NetworkState> =
    Transformations.switchMap(profilePostFeedPagingListResponseLiveData) { pagingFeedResponse ->
      pagingFeedResponse?.refreshState
    }

  fun loadArguments(
    selectedProfileAccountName: String,
    selectedPostType: PostType,
    selectedCommunityId: String? = null
  ) {
    this.currentProfileAccountName = selectedProfileAccountName
    this.currentPostType = selectedPostType
    this.selectedCommunityId = selectedCommunityId
  }

  fun loadData() {
    // Nothing is posted until loadArguments has set an account name. postValue lets this be called
    // from any thread.
    currentProfileAccountName?.let {
      profilePostFeedRequestLiveData.postValue(
        GetProfilePostsRequest(it, currentPostType, backgroundScope)
      )

    }
  }

  fun isCurrentProfileOfLoggedInUser(): Boolean{
    // Blank counts as the logged-in user: "" gives true, null gives false.
    return currentProfileAccountName?.isBlank() ?: false
  }

  fun getCurrentPostType(): PostType {
    return currentPostType
  }

  fun isCurrentProfile(selectedProfile: Profile): Boolean {
    // A null or blank account name falls back to the session's own account.
    if (currentProfileAccountName.isNullOrBlank()) {
      return selectedProfile.account == VoiceSession.instance.voiceAccount.account
    }
    return selectedProfile.account == currentProfileAccountName
  }

  fun refresh() {
    // Does nothing before a successful response exists.
    profilePostFeedPagingListResponseLiveData.value?.refresh?.invoke()
  }

  override fun onCleared() {
    super.onCleared()
    viewModelJob.cancel()
  }
}
