/*
 * Loads a post draft by id on a background coroutine and exposes it to the UI as LiveData, sending
 * a LOADING event before the fetch and READY after it. Separate use cases build the image paths
 * for the post and for its author's avatar. The coroutine scope is created lazily and cancelled by
 * cancelBackgroundTasks. A later loadPost builds a fresh scope, because a cancelled scope is no
 * longer active.
 */
package one.block.voiceandroidpresentation.viewmodels.posteditor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import one.block.voice_domain.entities.Post
import one.block.voice_domain.usecases.PostEditorUseCase
import one.block.voice_domain.usecases.ViewPostFeedUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class PostEditorPreviewViewModel : BaseViewModel() {

    private lateinit var coroutineScope: CoroutineScope

    private val viewPostFeedUserCase = ViewPostFeedUseCase()
    private val viewProfileUseCase = ViewProfileUseCase()
    private val postEditorUseCase = PostEditorUseCase()
    private val postMutableLiveData = MutableLiveData<Post>()

    companion object {
        enum class UiStates {
            LOADING,
            READY
        }
    }

    val uiStateEvents = SingleLiveEvent<UiStates>()

    fun getPostLiveData(): LiveData<Post> = postMutableLiveData

    fun getPostImagePath(post: Post) = viewPostFeedUserCase.buildPostFeedImagePath(post)

    fun getAvatarImagePath(post: Post) = viewProfileUseCase.buildUserProfileAvatarPath(
        post.author
    )

    fun loadPost(postId: String) {
        uiStateEvents.postValue(UiStates.LOADING)
        getCoroutineScope().launch {
            postMutableLiveData.postValue(postEditorUseCase.getPostDraft(postId))
            // READY is posted only after the draft has been posted, so observers can read the post
            // once READY arrives; if getPostDraft throws, READY is never sent.
            uiStateEvents.postValue(UiStates.READY)
        }
    }

    // Creates the scope on first use and recreates it once it has been cancelled.
    private fun getCoroutineScope(): CoroutineScope {
        if (this::coroutineScope.isInitialized && coroutineScope.isActive) {
            return coroutineScope
        } else {
            coroutineScope = CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
        }

        return coroutineScope
    }

    fun cancelBackgroundTasks() {
        // Skips cancelling when no load has ever started, because reading an uninitialized
        // lateinit throws.
        if (this::coroutineScope.isInitialized) {
            coroutineScope.cancel()
        }
    }
}
