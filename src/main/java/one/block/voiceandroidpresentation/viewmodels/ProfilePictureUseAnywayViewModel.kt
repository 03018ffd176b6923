/*
 * Submits a use-anyway profile picture transaction for a given hash on an IO coroutine, and
 * reports LOADING and then SUCCESS or FAILED as one-shot events. The scope is created lazily and
 * shared by calls, and it is replaced after cancelBackgroundTasks has cancelled it. UI events are
 * set on the main dispatcher, so they are delivered in the order they were set.
 */
package one.block.voiceandroidpresentation.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import one.block.voice_domain.usecase_states.ProfilePictureUseAnywayUseCaseState
import one.block.voice_domain.usecases.ProfilePictureUseAnywayUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent

class ProfilePictureUseAnywayViewModel : BaseViewModel() {

    private var coroutineScope: CoroutineScope? = null

    /**
     * Constructed directly here rather than passed in, so each instance of this class owns its own
     * use case.
     */
    private val usecase = ProfilePictureUseAnywayUseCase()

    val uiStateEvents = SingleLiveEvent<UiStates>()

    fun onUseAnywayClicked(pictureHash: String) {
        getCoroutineScope().launch {
            updateUiState(UiStates.LOADING)

            val wrapper = usecase.changeProfilePictureTransaction(
                pictureHash
            )

            // Any other state emits nothing after LOADING.
            when (wrapper.state) {
                ProfilePictureUseAnywayUseCaseState.SUCCESS -> {
                    updateUiState(UiStates.SUCCESS)
                }
                ProfilePictureUseAnywayUseCaseState.FAILED -> {
                    updateUiState(UiStates.FAILED)
                }
                else -> {
                }
            }
        }
    }

    /**
     * This is suspend because it switches to the main dispatcher, which assigning value requires,
     * and the caller waits until the event is set.
     */
    suspend fun updateUiState(state: UiStates) {
        withContext(Dispatchers.Main) {
            uiStateEvents.value = state
        }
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
        // After this call the scope remains non-null but inactive, and a later click creates a new
        // one.
        coroutineScope?.cancel()
    }

    enum class UiStates {
        LOADING,
        SUCCESS,
        FAILED
    }
}
