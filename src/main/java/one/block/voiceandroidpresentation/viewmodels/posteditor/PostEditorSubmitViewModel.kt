/*
 * Backs the post submission screen. On creation it publishes a community list that starts with a
 * placeholder, fills it from the use case and maps every error to an error UI state. submitPost
 * loads the draft for postId, takes the community at currentCommunityIndex from the published list
 * and submits it with a fixed category, posting LOADING, then SUBMIT or ERROR. isEdit and postId
 * are read only when the init coroutine runs, so they affect the ordering only if set before it
 * runs.
 */
package one.block.voiceandroidpresentation.viewmodels.posteditor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.Post
import one.block.voice_domain.usecase_states.CreatePostState
import one.block.voice_domain.usecases.PostEditorUseCase
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.utils.posteditor.contentconversion.getMediaHashes
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel
import java.util.Collections
import java.util.Date

class PostEditorSubmitViewModel(
  private val analyticsService: VoiceAnalyticsService,
  private val postEditorUseCase: PostEditorUseCase,
  private val coroutineDispatcher: CoroutineDispatcher,
) : BaseViewModel() {
  companion object {
    /**
     * Placeholder with empty fields. It sits at index 0 of the list unless an edit reorders it,
     * and submitPost falls back to it when no list exists.
     */
    val NONE_COMMUNITY = DiscoverCommunity("", "", Date(), 0, "", "", false)
    val DEFAULT_CATEGORY = Category("Miscellaneous", "misc")

    enum class UiStates {
      LOADING,
      SUBMIT,
      ERROR
    }
  }

  private val communityListMutableLiveData = MutableLiveData<List<DiscoverCommunity>>()

  fun getDiscoverCommunityListLiveData(): LiveData<List<DiscoverCommunity>> {
    return communityListMutableLiveData
  }

  private val uiStateMediatorLiveData = MediatorLiveData<UiStates>()

  fun getUiStateLiveData(): LiveData<UiStates> {
    return uiStateMediatorLiveData
  }

  /**
   * Indexes into the list as last posted. A value outside that list throws when the post is
   * submitted.
   */
  var currentCommunityIndex = 0
  var postId: String = ""
  var isEdit: Boolean = false
  var submittedPost: Post? = null

  init {
    requestCommunities()
    setUIStateMediatorLiveData()
  }

  private fun requestCommunities() {
    // The same mutable list is posted now with only the placeholder, then mutated and posted
    // again, so observers hold the same object.
    val list: MutableList<DiscoverCommunity> = mutableListOf(NONE_COMMUNITY)
    communityListMutableLiveData.postValue(list)
    launchCoroutine {
      list.addAll(postEditorUseCase.getCommunitiesWithPostPermission())
      if (isEdit) {
        // Ends as the last matching index. It stays 0 when nothing matches or the post has no
        // community, which leaves the order unchanged.
        var swapIndex = 0
        val updatedPost = postEditorUseCase.getUpdatedPost("", postId)
        updatedPost?.community?.let { updatedCommunity ->
          list.forEachIndexed { index, communityFromList ->
            if (updatedCommunity.communityId == communityFromList.id) {
              swapIndex = index
            }
          }
        }

        // Move the edited post's community to the front, with the placeholder right after it
        if (swapIndex != 0) {
          // Example: [NONE, A, B, C] with B edited (index 2). The first swap gives [B, A, NONE, C]
          // and the second gives [B, NONE, A, C].
          Collections.swap(list, 0, swapIndex)

          if (list.size > 1) {
            Collections.swap(list, 1, swapIndex)
          }
        }
        communityListMutableLiveData.postValue(list)
      } else {
        communityListMutableLiveData.postValue(list)
      }
    }
  }

  private fun setUIStateMediatorLiveData() {
    // Both branches post ERROR, so any emitted error entity ends as the ERROR state.
    uiStateMediatorLiveData.addSource(errorEntityLiveData) { errorEntity ->
      if (errorEntity == ErrorEntity.DataError ||
        errorEntity == ErrorEntity.NetworkError ||
        errorEntity == ErrorEntity.CryptographicError ||
        errorEntity == ErrorEntity.UnknownError ||
        errorEntity == ErrorEntity.VoiceServerDetailError
      ) {
        uiStateMediatorLiveData.postValue(UiStates.ERROR)
      } else {
        uiStateMediatorLiveData.postValue(UiStates.ERROR)
      }
    }
  }

  fun submitPost() {
    uiStateMediatorLiveData.postValue(UiStates.LOADING)

    // An empty postId goes straight to ERROR without starting a coroutine.
    if (postId.isNotEmpty()) {
      launchCoroutine {
        val postDraft = postEditorUseCase.getPostDraft(postId)
        val post: Post? = postDraft
        // A missing draft is submitted with no media hashes.
        val mediaContentList = if (post != null) post.getMediaHashes() else emptyList()

        var community = NONE_COMMUNITY
        communityListMutableLiveData.value.run {
          community = this?.get(currentCommunityIndex) ?: NONE_COMMUNITY
        }

        val wrapper = postEditorUseCase.submitPost(
          postId,
          DEFAULT_CATEGORY,
          mediaContentList,
          community,
          isEdit,
        )

        // Only SUCCESS tracks the publish event and stores the returned post. Every other state
        // posts ERROR.
        if (wrapper.state == CreatePostState.SUCCESS) {
          analyticsService.trackEvent(Event.POST_PUBLISH)
          submittedPost = wrapper.data
          uiStateMediatorLiveData.postValue(UiStates.SUBMIT)
        } else {
          uiStateMediatorLiveData.postValue(UiStates.ERROR)
        }
      }
    } else {
      uiStateMediatorLiveData.postValue(UiStates.ERROR)
    }
  }

  private fun launchCoroutine(block: suspend () -> Unit) {
    // Runs on the injected dispatcher with the base class's error handler, and is cancelled when
    // viewModelScope is cleared.
    viewModelScope.launch(coroutineDispatcher + coroutineErrorHandler) {
      block()
    }
  }
}
