/*
 * Drives a voice-it screen: it holds the selected post and a UI state, and on an action-button
 * click it spends a voice on the post through VoiceItUseCase if the loaded balance covers the
 * post's next bid. Outcomes come back as UI states posted to a MediatorLiveData, which also
 * listens to the base class's errorEntityLiveData and turns server error codes into states,
 * re-fetching the post for some of them. Work runs on a lazily built IO scope. setPost must be
 * called first, because posting and refreshing read the current post value.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import one.block.voice_domain.entities.Post
import one.block.voice_domain.usecase_states.VoicePostState
import one.block.voice_domain.usecases.VoiceItUseCase
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voice_domain.voiceerror.VoiceItTransactionErrorCodes
import one.block.voiceandroidpresentation.utils.voiceit.VoiceItUIState

class VoiceItViewModel : BaseViewModel() {

    private val voiceItUseCase = VoiceItUseCase()

    private val uiStateMediatorLiveData = MediatorLiveData<VoiceItUIState>()
    private val postMutableLiveData = MutableLiveData<Post>()

    private var coroutineScope: CoroutineScope? = null

    init {
        triggerVoiceBalanceLoad()
        setUIStateMediatorLiveData()
    }

    val uiStateLiveData: LiveData<VoiceItUIState>
        get() = uiStateMediatorLiveData

    val postLiveData: LiveData<Post>
        get() = postMutableLiveData

    fun setScreenType(screenType: VoiceItUIState) {
        // Posts any state directly, replacing whatever the click flow or error mapping last set.
        uiStateMediatorLiveData.postValue(screenType)
    }

    fun setPost(post: Post?) {
        // A null post is ignored, so the previously set post stays in place.
        post?.let { postMutableLiveData.postValue(it) }
    }

    fun handleActionButtonClicked() {
        // Reads .value, which shows a postValue call only after it has been dispatched on the main
        // thread. Only DEFAULT and OUTBID_POST start a post; clicks in LOADING, SUCCESS or other
        // states do nothing.
        when (uiStateLiveData.value) {
            VoiceItUIState.DEFAULT, VoiceItUIState.OUTBID_POST -> voiceItPost()
            else -> {
                // Do nothing
            }
        }
    }

    private fun voiceItPost() {
        // With no post set, nothing happens and the state is left unchanged.
        postMutableLiveData.value?.let { post ->
            if (hasSufficientFunds()) {
                uiStateMediatorLiveData.postValue(VoiceItUIState.LOADING)
                getCoroutineScope().launch {
                    // Every result state other than SUCCESS is shown as a generic ERROR.
                    when (voiceItUseCase.voicePost(post).state) {
                        VoicePostState.SUCCESS -> uiStateMediatorLiveData.postValue(VoiceItUIState.SUCCESS)
                        else -> uiStateMediatorLiveData.postValue(VoiceItUIState.ERROR)
                    }
                }
            } else {
                uiStateMediatorLiveData.postValue(VoiceItUIState.INSUFFICIENT_FUNDS)
            }
        }
    }

    // Creates a new IO scope when none exists yet or the previous one was cancelled
    private fun getCoroutineScope(): CoroutineScope {
        if (coroutineScope != null) {
            if (coroutineScope!!.isActive.not()) {
                coroutineScope = CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
            }
        } else {
            coroutineScope = CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
        }
        return coroutineScope!!
    }

    fun isLoading(): Boolean {
        return uiStateMediatorLiveData.value == VoiceItUIState.LOADING
    }

    private fun setUIStateMediatorLiveData() {
        // Each emitted error entity maps to exactly one posted UI state. Unlisted entities fall
        // through to ERROR.
        uiStateMediatorLiveData.addSource(errorEntityLiveData) { errorEntity ->
            when (errorEntity) {
                ErrorEntity.DataError,
                ErrorEntity.NetworkError,
                ErrorEntity.CryptographicError,
                ErrorEntity.UnknownError
                -> uiStateMediatorLiveData.postValue(VoiceItUIState.ERROR)
                ErrorEntity.VoiceServerDetailError -> {
                    // Finds the enum entry whose errorCode equals the server's code. A missing
                    // errorModel, a null code or an unmatched code gives null, which reaches the
                    // else branch and posts ERROR.
                    val serverErrorEnum = errorEntity.errorModel?.errorCode?.let { errorCode ->
                        VoiceItTransactionErrorCodes.values()
                            .find { it.errorCode == errorCode }
                    }
                    when (serverErrorEnum) {
                        VoiceItTransactionErrorCodes.TOKEN_INSUFFICIENT_FUNDS -> uiStateMediatorLiveData.postValue(
                            VoiceItUIState.INSUFFICIENT_FUNDS
                        )
                        // These three cases re-fetch the post in the background before setting the
                        // state, so postLiveData later carries the server's current bid data.
                        // TOP_VOICE is reported as SUCCESS.
                        VoiceItTransactionErrorCodes.EXPIRED -> {
                            refreshPost()
                            uiStateMediatorLiveData.postValue(VoiceItUIState.LOCKED)
                        }
                        VoiceItTransactionErrorCodes.OUT_VOICED -> {
                            refreshPost()
                            uiStateMediatorLiveData.postValue(VoiceItUIState.OUTBID_POST)
                        }
                        VoiceItTransactionErrorCodes.TOP_VOICE -> {
                            refreshPost()
                            uiStateMediatorLiveData.postValue(VoiceItUIState.SUCCESS)
                        }
                        else -> {
                            uiStateMediatorLiveData.postValue(VoiceItUIState.ERROR)
                        }
                    }
                }
                else -> uiStateMediatorLiveData.postValue(VoiceItUIState.ERROR)
            }
        }
    }

    private fun hasSufficientFunds(): Boolean {
        // Requires both the voice balance and the post's next bid to be loaded; if either is null
        // this returns false.
        val balance = voiceBalanceLiveData?.value ?: return false
        val nextBid = postLiveData.value?.voiceGameNextBid ?: return false
        // The balance only has to equal the bid, so a balance of 5 against a next bid of 5 passes.
        return balance >= nextBid
    }

    private fun refreshPost() {
        postMutableLiveData.value?.let { post ->
            getCoroutineScope().launch {
                val refreshedPost = voiceItUseCase.getUpdatedPost(
                    username = post.author.username,
                    postId = post.postId
                )
                // Replaces the held post, so later sufficiency checks use the refreshed
                // voiceGameNextBid.
                postMutableLiveData.postValue(refreshedPost)
            }
        }
    }

    fun cancelBackgroundTasks() {
        // The cancelled scope stays in the field, and getCoroutineScope swaps it for a new one
        // because it is no longer active.
        coroutineScope?.cancel()
    }
}
