/*
 * Checks whether a password-reset token is still valid and reports the outcome as one-shot UI
 * events. validatePasswordResetToken emits LOADING, calls the use case on the IO dispatcher, then
 * emits SUCCESS or FAILED. Every emission is switched to the main thread.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import one.block.voice_domain.usecase_states.ExpiredPasswordLinkUseCaseState
import one.block.voice_domain.usecases.ExpiredPasswordLinkUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent

class ExpiredPasswordLinkViewModel(val passwordResetToken: String) : BaseViewModel() {

    private val useCase = ExpiredPasswordLinkUseCase()

    val uiStateEvents = SingleLiveEvent<UiState>()

    fun validatePasswordResetToken() {
        viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
            // LOADING is emitted before the network call, so the screen can show progress.
            updateUiState(UiState.LOADING)
            val state = useCase.validatePasswordResetToken(passwordResetToken)
            when (state) {
                ExpiredPasswordLinkUseCaseState.SUCCESS -> updateUiState(UiState.SUCCESS)
                // Any other use-case state sends no further event, which leaves the screen at
                // LOADING.
                ExpiredPasswordLinkUseCaseState.FAILED -> updateUiState(UiState.FAILED)
                else -> {
                }
            }
        }
    }

    private suspend fun updateUiState(state: UiState) {
        withContext(Dispatchers.Main) {
            // Setting value directly requires the main thread, hence the withContext switch.
            uiStateEvents.value = state
        }
    }

    enum class UiState {
        LOADING,
        SUCCESS,
        FAILED
    }
}
