/*
 * Loads and updates the logged-in user's bio, reporting LOADING and RESULT through viewState. All
 * work goes through launchCoroutine, so it runs on the injected dispatcher and is cancelled with
 * the view model. Values are posted rather than set because that dispatcher may be off the main
 * thread.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import one.block.voice_domain.analytics.Event
import one.block.voice_domain.analytics.VoiceAnalyticsService
import one.block.voice_domain.usecases.UpdateProfileBioUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent

class ProfileEditBioViewModel(
    private val analyticsService: VoiceAnalyticsService,
    private val updateProfileBioUseCase: UpdateProfileBioUseCase,
    private val viewProfileUseCase: ViewProfileUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    val viewState: MutableLiveData<ViewState> = MutableLiveData(ViewState.RESULT)
    val onProfileBioUpdated = SingleLiveEvent<Unit>()
    val profileBioLiveData = SingleLiveEvent<String>()

    fun loadUserBio() {
        launchCoroutine {
            viewState.postValue(ViewState.LOADING)
            // Each return@launchCoroutine ends the whole block. A missing account, a missing
            // profile and any thrown exception all end with an empty bio and RESULT.
            val profile = kotlin.runCatching {
                val voiceAccount = viewProfileUseCase.getLoggedInUserAccount()
                val account = voiceAccount.account ?: run {
                    setEmptyBio()
                    return@launchCoroutine
                }
                viewProfileUseCase.getUserProfile(account)
                    ?: run {
                        setEmptyBio()
                        return@launchCoroutine
                    }
            }.getOrElse {
                setEmptyBio()
                return@launchCoroutine
            }
            profileBioLiveData.postValue(profile.bio)
            viewState.postValue(ViewState.RESULT)
        }
    }

    private fun setEmptyBio() {
        profileBioLiveData.postValue("")
        viewState.postValue(ViewState.RESULT)
    }

    /**
     * This can be null before loadUserBio finishes, and it can be stale, since postValue applies
     * later on the main thread.
     */
    fun getProfileBio(): String? = profileBioLiveData.value

    fun updateProfileBio(updatedBio: String) {
        launchCoroutine {
            viewState.postValue(ViewState.LOADING)
            // The event is tracked before the update runs. If the update throws, the error goes to
            // coroutineErrorHandler and onProfileBioUpdated never fires.
            analyticsService.trackEvent(Event.PROFILE_BIO_UPDATE)
            updateProfileBioUseCase.updateProfileBio(updatedBio)
            onProfileBioUpdated.postCall()
        }
    }

    private fun launchCoroutine(block: suspend () -> Unit) {
        // Exceptions are routed to coroutineErrorHandler. viewModelScope cancels the work when the
        // view model is cleared.
        val coroutineContext = coroutineDispatcher + coroutineErrorHandler
        viewModelScope.launch(coroutineContext) { block.invoke() }
    }

    enum class ViewState {
        LOADING, RESULT
    }
}
