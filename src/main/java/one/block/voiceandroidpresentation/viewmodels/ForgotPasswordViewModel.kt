/*
 * Sends a password-reset request for an email off the main thread and reports its progress and
 * outcome to the UI as single events. forgotPassword emits LOADING first, calls the use case on
 * the IO dispatcher, then maps the use case's state to the matching UiStates value, with
 * updateUiState delivering each one.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import one.block.voice_domain.usecase_states.ForgotPasswordState
import one.block.voice_domain.usecases.ForgotPasswordUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent

class ForgotPasswordViewModel : BaseViewModel() {
    enum class UiStates {
        LOADING,
        INVALID_EMAIL_FORMAT,
        SUCCESS,
        FAILED,
    }

    val uiStateEvents = SingleLiveEvent<UiStates>()

    private val forgotPasswordUseCase = ForgotPasswordUseCase()

    fun forgotPassword(email: String) {
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            updateUiState(UiStates.LOADING)
            val state = forgotPasswordUseCase.forgotPassword(email)

            // Any other use-case state emits nothing, so LOADING stays the last event sent.
            when (state) {
                ForgotPasswordState.SUCCESS -> updateUiState(UiStates.SUCCESS)
                ForgotPasswordState.FAILED -> updateUiState(UiStates.FAILED)
                ForgotPasswordState.INVALID_EMAIL_FORMAT -> updateUiState(UiStates.INVALID_EMAIL_FORMAT)
                else -> {}
            }
        }
    }

    /**
     * LiveData values must be set on the main thread, so each update switches there from the IO
     * coroutine.
     */
    private suspend fun updateUiState(state: UiStates) {
        withContext(Dispatchers.Main) {
            uiStateEvents.value = state
        }
    }
}
