/*
 * Keeps the UI state of a take-a-new-selfie flow and checks the captured face for liveness. The
 * screen starts in CAMERA_READY, and the main button moves it to CAPTURE. Once SUCCESS has been
 * posted, the main button instead asks the view to close through closeFlow. handleZoomResult takes
 * a face-scan result, verifies liveness off the main thread and posts the enrolled flag on
 * livenessVerificationResult.
 */
package one.block.voiceandroidpresentation.viewmodels

import androidx.lifecycle.viewModelScope

import com.jalvolia.zoom.sdk.ZoomFaceMapResultCallback
import com.jalvolia.zoom.sdk.ZoomSessionResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import one.block.voice_domain.usecases.TakeANewSelfieUseCase
import one.block.voiceandroidpresentation.utils.SingleLiveEvent

class TakeANewSelfieViewModel : FaceTechViewModel() {

    enum class UiStates {
        CAMERA_READY,
        CAPTURE,
        SUCCESS,
        SHOW_ERROR
    }

    val uiStateEvents = SingleLiveEvent<UiStates>()
    private val takeANewSelfieUseCase = TakeANewSelfieUseCase()

    val livenessVerificationResult = SingleLiveEvent<Boolean>()
    val closeFlow = SingleLiveEvent<Boolean>()
    init {
        uiStateEvents.value = UiStates.CAMERA_READY
    }

    /**
     * This override is empty, so loading requests, including the one after verification, change
     * nothing on this screen.
     */
    override fun showOrHideLoading(isLoading: Boolean) {

    }

    fun mainButtonClick() {
        // postValue updates value only once the main thread runs the post, so a click just after a
        // state change can still see the old state. SHOW_ERROR and null make the button do
        // nothing.
        when(uiStateEvents.value){
            UiStates.CAMERA_READY,
            UiStates.CAPTURE -> {
                activateCapture()
            }
            UiStates.SUCCESS -> {
                closeFlow.postValue(true)
            }
            else->{}
        }

    }

    private fun activateCapture() {
        uiStateEvents.postValue(UiStates.CAPTURE)
    }

    override fun showErrorScreen() {
        uiStateEvents.postValue(UiStates.SHOW_ERROR)
    }

    override fun handleZoomResult(
        zoomSessionResult: ZoomSessionResult,
        zoomFaceMapResultCallback: ZoomFaceMapResultCallback
    ) {
        // Verification runs on the IO dispatcher inside viewModelScope, so it is cancelled when
        // the ViewModel is cleared. The handler from getCoroutineErrorHandler is added to its
        // context.
        viewModelScope.launch(Dispatchers.IO + getCoroutineErrorHandler()) {
            val verification = takeANewSelfieUseCase.verifyLiveness(
                zoomSessionResult,
                zoomFaceMapResultCallback
            )
            showOrHideLoading(false)
            livenessVerificationResult.postValue(verification.enrolled)
        }
    }

    private fun showCameraReadyScreen() {
        uiStateEvents.postValue(UiStates.CAMERA_READY)
    }

    fun showSuccessScreen() {
        uiStateEvents.postValue(UiStates.SUCCESS)
    }

    private fun activateCameraReady() {
        showCameraReadyScreen()
    }

}
