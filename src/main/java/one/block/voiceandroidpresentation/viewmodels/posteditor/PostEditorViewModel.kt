/*
 * Backs the post editor screen: it loads a recent draft or a post being edited, saves drafts
 * through PostEditorUseCase, uploads images and resolves embedded voice posts. Progress reaches
 * the UI through three channels: one-shot screen events, image upload state and voice-post state.
 * All async work goes through launchCoroutine, and errors reported on the inherited
 * errorEntityLiveData are mapped into image and voice-post error states. postId starts empty, is
 * filled by the first save or by loading a draft or edit, and is passed back on every later save
 * so the same draft is updated.
 */
package one.block.voiceandroidpresentation.viewmodels.posteditor

import android.graphics.BitmapFactory
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voice_domain.usecases.PostEditorUseCase
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.errors.CasApiErrorCodes
import one.block.voiceandroidpresentation.utils.SingleLiveEvent
import one.block.voiceandroidpresentation.utils.posteditor.contentconversion.contentToSlateJson
import one.block.voiceandroidpresentation.utils.posteditor.contentconversion.getImageHash
import one.block.voiceandroidpresentation.utils.posteditor.contentconversion.getShortContent
import one.block.voiceandroidpresentation.utils.posteditor.contentconversion.getTitle
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class PostEditorViewModel(
    private val launchDarklyService: VoiceFeatureFlagService,
    private val analyticsService: VoiceAnalyticsService,
    private val postEditorUseCase: PostEditorUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Each async screen action posts LOADING first and then one outcome: SUBMIT, EXIT,
     * DRAFT_LOADED or EDIT_LOADED.
     */
    val uiStateEvents = SingleLiveEvent<UiStates>()
    /**
     * A mediator so that the error stream, and not only the upload methods, can drive the image
     * state.
     */
    private val imageStateMediatorLiveData = MediatorLiveData<ImageStates>()

    val imageStateLiveData: LiveData<ImageStates>
        get() {
            return imageStateMediatorLiveData
        }

    val voicePostStateLiveData: MutableLiveData<VoicePostStates> = MutableLiveData(
        VoicePostStates.READY
    )

    /**
     * Kotlin runs initializers in declaration order, so this block runs after
     * voicePostStateLiveData exists; the error observer it registers reads that field.
     */
    init {
        analyticsService.trackEvent(Event.POST_CREATE)
        setImageStateMediatorLiveData()
    }

    /**
     * Filled by loadFromDraft or setAsEdit; the UI reads it after DRAFT_LOADED, and it may be null
     * at that point.
     */
    var draftPost: Post? = null
        private set

    var isEdit: Boolean = false
        private set

    /**
     * An empty value means no draft has been stored yet; deleteDraftAndExit skips the delete call
     * in that case.
     */
    var postId: String = ""
        private set

    /**
     * Created when an upload starts and cleared once createImageView uses it or the upload is
     * cancelled.
     */
    var currentImageId: String = ""
        private set

    var currentImageView: PostEditorView.Image? = null
        private set

    var currentVoicePost: PostEditorView.VoicePost? = null
        private set

    /**
     * A draft whose post already exists is deleted and dropped, so the editor opens empty. Any
     * other draft lends its id to postId so later saves update it. DRAFT_LOADED is posted in both
     * cases.
     */
    fun loadFromDraft() {
        uiStateEvents.postValue(UiStates.LOADING)
        launchCoroutine {
            draftPost = postEditorUseCase.getMostRecentDraftPost()
            val post = draftPost

            if (post != null) {
                if (postEditorUseCase.doesPostExist(post)) {
                    draftPost = null
                    postEditorUseCase.deleteDraft(post.postId)
                } else {
                    postId = post.postId
                }
            }

            uiStateEvents.postValue(UiStates.DRAFT_LOADED)
        }
    }

    private fun setImageStateMediatorLiveData() {
        imageStateMediatorLiveData.postValue(ImageStates.READY)

        imageStateMediatorLiveData.addSource(errorEntityLiveData) {
            // A CANCELLED state means the error came from an abandoned upload, so it only resets
            // the state to READY.
            if (imageStateMediatorLiveData.value != ImageStates.CANCELLED) {
                when (it) {
                    ErrorEntity.CasError -> {
                        when (it.errorModel?.errorCode?.let { code -> CasApiErrorCodes.fromValue(code) }) {
                            CasApiErrorCodes.INVALID_FILE -> imageStateMediatorLiveData.postValue(
                                ImageStates.WRONG_FORMAT
                            )
                            CasApiErrorCodes.FILE_TOO_LARGE -> imageStateMediatorLiveData.postValue(
                                ImageStates.TOO_LARGE
                            )
                            else -> imageStateMediatorLiveData.postValue(ImageStates.GENERIC_ERROR)
                        }
                    }
                    else -> if (imageStateMediatorLiveData.value == ImageStates.LOADING) {
                        // Other error kinds become an image error only while an upload is running,
                        // so failures such as a draft save don't show up as image errors.
                        imageStateMediatorLiveData.postValue(ImageStates.GENERIC_ERROR)
                    }
                }
            } else {
                imageStateMediatorLiveData.postValue(ImageStates.READY)
            }
            // Any error, whatever its source, fails a voice-post lookup that is still pending.
            if (voicePostStateLiveData.value == VoicePostStates.LOADING) {
                voicePostStateLiveData.postValue(VoicePostStates.ERROR)
            }
        }
    }

    /**
     * The draft is deleted only if a save or load has given it an id; otherwise the screen just
     * exits.
     */
    fun deleteDraftAndExit() {
        analyticsService.trackEvent(Event.POST_DISCARD)
        uiStateEvents.postValue(UiStates.LOADING)
        if (postId.isNotEmpty()) {
            launchCoroutine {
                postEditorUseCase.deleteDraft(postId)
                uiStateEvents.postValue(UiStates.EXIT)
            }
        } else {
            uiStateEvents.postValue(UiStates.EXIT)
        }
    }

    fun saveDraftAndNextStep(data: List<PostEditorView>) {
        saveDraft(data, true)
    }

    fun saveDraftAndExit(data: List<PostEditorView>) {
        analyticsService.trackEvent(Event.POST_SAVE_DRAFT)
        saveDraft(data, false)
    }

    /**
     * The returned id replaces postId, so a first save with "" creates a draft and later saves
     * update it. isNextStep chooses between SUBMIT and EXIT.
     */
    private fun saveDraft(data: List<PostEditorView>, isNextStep: Boolean) {
        uiStateEvents.postValue(UiStates.LOADING)
        launchCoroutine {
            val title = data.getTitle()
            val dataAsJson = data.contentToSlateJson()
            val shortContent = data.getShortContent()
            val imageHash = data.getImageHash()
            postId =
                postEditorUseCase.saveOrUpdatePostDraft(
                    title,
                    dataAsJson,
                    shortContent,
                    imageHash,
                    postId
                )

            if (isNextStep) {
                uiStateEvents.postValue(UiStates.SUBMIT)
            } else {
                uiStateEvents.postValue(UiStates.EXIT)
            }
        }
    }

    /**
     * Does the same save as saveDraft but posts no UI events, so it can run in the background
     * while the user types.
     */
    fun autoSaveDraft(data: List<PostEditorView>) {
        launchCoroutine {
            val title = data.getTitle()
            val dataAsJson = data.contentToSlateJson()
            val shortContent = data.getShortContent()
            val imageHash = data.getImageHash()
            postId =
                postEditorUseCase.saveOrUpdatePostDraft(
                    title,
                    dataAsJson,
                    shortContent,
                    imageHash,
                    postId
                )
        }
    }

    fun uploadImage(uri: Uri) {
        launchCoroutine {
            // Only one upload runs at a time: after FINISHED or an error, imageProcessComplete
            // must return the state to READY before a new upload starts.
            if (imageStateMediatorLiveData.value != ImageStates.READY) {
                return@launchCoroutine
            }

            currentImageId = UUID.randomUUID()
                .toString()
            imageStateMediatorLiveData.postValue(ImageStates.LOADING)
            val hash = postEditorUseCase.uploadImage(uri)
            // Cancellation is checked only once the upload returns; if it was cancelled, the hash
            // is dropped and the state goes back to READY.
            if (imageStateMediatorLiveData.value != ImageStates.CANCELLED) {
                currentImageView = createImageView(hash, uri)
                imageStateMediatorLiveData.postValue(ImageStates.FINISHED)
            } else {
                imageStateMediatorLiveData.postValue(ImageStates.READY)
            }

        }
    }

    fun imageProcessComplete() {
        imageStateMediatorLiveData.postValue(ImageStates.READY)
    }

    fun isImageLoading(): Boolean = imageStateMediatorLiveData.value == ImageStates.LOADING

    /**
     * inJustDecodeBounds reads only the width and height, without allocating pixels. uri.path is
     * treated as a file path, and a file that cannot be decoded gives -1 for both sizes. The
     * upload's id is handed to the view and then cleared.
     */
    private fun createImageView(hash: String, uri: Uri): PostEditorView.Image {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(uri.path, options)
        val imageWidth = options.outWidth
        val imageHeight = options.outHeight

        val imageId = currentImageId
        currentImageId = ""
        return PostEditorView.Image(
            imageId,
            hash,
            imageWidth,
            imageHeight
        )
    }

    /**
     * The upload keeps running; its result is dropped when it returns, and an error from it only
     * resets the state to READY.
     */
    fun cancelLoadingImage() {
        currentImageId = ""
        imageStateMediatorLiveData.postValue(ImageStates.CANCELLED)
    }

    fun showUnsupportedImageFormatError() {
        imageStateMediatorLiveData.postValue(ImageStates.WRONG_FORMAT)
    }

    /**
     * postId is set at once, before the coroutine, so any save made while loading targets the
     * edited post.
     */
    fun setAsEdit(id: String) {
        postId = id
        isEdit = true

        launchCoroutine {
            uiStateEvents.postValue(UiStates.LOADING)
            val draftPost = postEditorUseCase.getPostDraft(id)
            // An existing draft for the edited post takes priority and is loaded directly,
            // keeping postId as the edited post's id.
            if (draftPost != null) {
                this@PostEditorViewModel.draftPost = draftPost
                uiStateEvents.postValue(UiStates.DRAFT_LOADED)
            } else {
                uiStateEvents.postValue(UiStates.EDIT_LOADED)
            }
        }
    }

    /**
     * currentVoicePost is set before the lookup so the UI can tell which embed is loading; an
     * error during the lookup ends as ERROR through the error observer.
     */
    fun processVoicePost(voicePost: PostEditorView.VoicePost) {
        launchCoroutine {
            currentVoicePost = voicePost
            voicePostStateLiveData.postValue(VoicePostStates.LOADING)
            // The post is looked up by the last two dash-separated parts of the slug
            val unparsedSlug = voicePost.slug.split('-')
            // Example: slug "my-great-post-ab12" splits into four parts and becomes "post-ab12".
            // The slug needs at least one dash, or the index lookup throws.
            val parsedSlug = "${unparsedSlug[unparsedSlug.size - 2]}-${unparsedSlug.last()}"
            val post = postEditorUseCase.getUpdatedPost(voicePost.username, parsedSlug)
            // Keeps the original username, slug and viewId with the fetched post so the UI can
            // match the result to its embed.
            currentVoicePost = PostEditorView.VoicePost(
                post,
                voicePost.username,
                voicePost.slug,
                voicePost.viewId
            )
            voicePostStateLiveData.postValue(VoicePostStates.FINISHED)
        }
    }

    /**
     * Called by the UI after it handles FINISHED or ERROR, so the next voice post can start from
     * READY.
     */
    fun voicePostLoadingComplete() {
        currentVoicePost = null
        voicePostStateLiveData.postValue(VoicePostStates.READY)
    }

    /**
     * Runs every block on the injected dispatcher with the inherited coroutineErrorHandler; the
     * work is cancelled when viewModelScope is cleared.
     */
    private fun launchCoroutine(block: suspend () -> Unit) {
        viewModelScope.launch(coroutineDispatcher + coroutineErrorHandler) {
            block()
        }
    }

    /**
     * Checked on each call and not cached, so the result follows the flag service's current value.
     */
    fun isImageCaptionEnabled() =
        launchDarklyService.isFeatureFlagEnabled("is_image_caption_enabled")

    companion object {
        enum class UiStates {
            LOADING, SUBMIT, EXIT, DRAFT_LOADED, EDIT_LOADED
        }

        // FINISHED, CANCELLED and the error states stay until imageProcessComplete or the error
        // observer sets READY again.
        enum class ImageStates {
            READY, LOADING, FINISHED, WRONG_FORMAT, TOO_LARGE, GENERIC_ERROR, CANCELLED
        }

        enum class VoicePostStates {
            READY, LOADING, FINISHED, ERROR
        }
    }
}
