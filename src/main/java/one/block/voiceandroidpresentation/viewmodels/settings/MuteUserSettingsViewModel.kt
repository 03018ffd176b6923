/*
 * Holds the muted-profile list and a loading or failure state for observers, filling the list from
 * MuteUserUseCase and dropping a profile locally once its remote unmute succeeds. Both public
 * calls run through launchCoroutine.
 */
package one.block.voiceandroidpresentation.viewmodels.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.usecases.MuteUserUseCase
import one.block.voiceandroidpresentation.utils.notifyObserver
import one.block.voiceandroidpresentation.viewmodels.BaseViewModel

class MuteUserSettingsViewModel(
    private val muteUserUseCase: MuteUserUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    private val muteUsersMutableLiveData = MutableLiveData<MutableList<Profile>>()
    val muteUsersLiveData: LiveData<MutableList<Profile>> get() = muteUsersMutableLiveData

    private val uiStateMutableLiveData = MutableLiveData<UIState>()
    val uiStateLiveData: LiveData<UIState> get() = uiStateMutableLiveData

    fun loadMuteUsersList() = launchCoroutine {
        uiStateMutableLiveData.postValue(UIState.LOADING)
        val muteUserProfiles = muteUserUseCase.getMuteUsersList().toMutableList()
        muteUsersMutableLiveData.postValue(muteUserProfiles)
        uiStateMutableLiveData.postValue(UIState.LOADING_DONE)
    }

    fun unmuteUser(muteProfile: Profile) = launchCoroutine {
        uiStateMutableLiveData.postValue(UIState.LOADING)
        if (muteUserUseCase.unmuteUserRemote(muteProfile.account)) {
            // Removal only happens when a list has already been delivered; otherwise value is null
            // and nothing changes.
            muteUsersMutableLiveData.value?.let {
                it.remove(muteProfile)
            }
            // The list is edited in place, which leaves the LiveData's value unchanged, so the
            // change is signalled explicitly.
            muteUsersMutableLiveData.notifyObserver()
            uiStateMutableLiveData.postValue(UIState.LOADING_DONE)
        } else {
            // A failed unmute leaves the list untouched.
            uiStateMutableLiveData.postValue(UIState.UNMUTE_FAILED)
        }
    }

    private fun launchCoroutine(block: suspend () -> Unit) {
        // Combines the injected dispatcher with the error handler inherited from BaseViewModel.
        val coroutineContext = coroutineDispatcher + coroutineErrorHandler
        viewModelScope.launch(coroutineContext) {
            block()
        }
    }

    enum class UIState {
        LOADING,
        LOADING_DONE,
        UNMUTE_FAILED
    }
}
