/*
 * Runs a profile picture change on a background coroutine once an image has been cropped, and
 * turns the use case's result into one-shot UI events. A crop stores the URI and then launches
 * work on an IO scope that is shared across calls. That work posts LOADING and then one of
 * SUCCESS, FAILED, USE_ANYWAY or TRY_AGAIN. Cancelling the scope stops pending work, and the next
 * crop builds a fresh scope.
 */
package one.block.voiceandroidpresentation.viewmodels

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import one.block.voice_domain.usecase_states.ProfilePictureChangeState
import one.block.voice_domain.usecases.ChangeProfilePictureUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent

class ProfilePictureChangeViewModel(
    private val changeProfilePictureUseCase: ChangeProfilePictureUseCase
) : BaseViewModel() {

    val uiStateEvents = SingleLiveEvent<UiStates>()

    /**
     * Set before the launch, so getPictureUri returns the last cropped image even if the change
     * fails or is cancelled.
     */
    private var imageUri: Uri? = null

    private var coroutineScope: CoroutineScope? = null

    enum class UiStates {
        LOADING,
        TRY_AGAIN,
        USE_ANYWAY,
        SUCCESS,
        FAILED
    }

    fun onImageSuccessfullyCropped(uri: Uri) {

        imageUri = uri

        getCoroutineScope().launch {
            updateUiState(UiStates.LOADING)
            val wrapper = changeProfilePictureUseCase.changeProfilePicture(
                uri
            )

            // Any other state posts nothing further, so observers are left with LOADING as the
            // last event.
            when (wrapper.state) {
                ProfilePictureChangeState.MISMATCH -> {
                    handleProfilePictureMismatch()
                }
                ProfilePictureChangeState.SUCCESS -> {
                    updateUiState(UiStates.SUCCESS)
                }
                ProfilePictureChangeState.FAILED -> {
                    updateUiState(UiStates.FAILED)
                }
                else -> {
                }
            }
        }
    }

    private fun handleProfilePictureMismatch() {
        // The mismatch is recorded before the allowance check, so the current mismatch already
        // counts toward that decision.
        changeProfilePictureUseCase.recordMismatch()
        if(changeProfilePictureUseCase.isMismatchAllowed()) {
            updateUiState(UiStates.USE_ANYWAY)
        } else {
            updateUiState(UiStates.TRY_AGAIN)
        }
    }

    private fun updateUiState(state: UiStates) {
        // postValue is used because this runs on an IO dispatcher thread, not the main thread.
        uiStateEvents.postValue(state)
    }

    // Creates the scope on first use and recreates it once it has been cancelled.
    private fun getCoroutineScope(): CoroutineScope {
        coroutineScope.let { scope ->
            if (scope != null) {
                if (!scope.isActive) {
                    coroutineScope = CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
                }
            } else {
                coroutineScope = CoroutineScope(Dispatchers.IO + getCoroutineErrorHandler())
            }
        }
        return coroutineScope!!
    }

    fun cancelBackgroundTasks() {
        // A cancelled scope stays in the field but is inactive, so getCoroutineScope replaces it
        // on the next launch.
        coroutineScope?.cancel()
    }

    /**
     * Returns an empty string when the use case holds no hash.
     */
    fun getPictureHash(): String = changeProfilePictureUseCase.pictureHash ?: ""

    fun getPictureUri(): Uri? = imageUri
}
