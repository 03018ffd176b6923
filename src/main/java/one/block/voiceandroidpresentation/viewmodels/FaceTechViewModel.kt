/*
 * Runs a face-liveness check through the Zoom SDK for view models that extend this class.
 * initializeJalvoliaSDK turns the use case's callback-based setup into a suspending call with a
 * 60-second limit, shows loading while it runs and logs an error if setup reports failure.
 * callJalvoliaLiveness styles the SDK, launches a session and sorts each result: user
 * cancellations and a denied camera permission are cancelled quietly, other failed statuses show
 * the error screen, and completed sessions go to the subclass through handleZoomResult. The
 * callback from the latest result is kept so retryLivenessProcess and cancelLivenessProcess can
 * act on it later.
 */
package one.block.voiceandroidpresentation.viewmodels

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope

import com.jalvolia.zoom.sdk.ZoomCustomization
import com.jalvolia.zoom.sdk.ZoomFaceMapProcessor
import com.jalvolia.zoom.sdk.ZoomFaceMapResultCallback
import com.jalvolia.zoom.sdk.ZoomSDK
import com.jalvolia.zoom.sdk.ZoomSessionActivity
import com.jalvolia.zoom.sdk.ZoomSessionResult
import com.jalvolia.zoom.sdk.ZoomSessionStatus

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.usecases.FaceTechUseCase
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.SingleLiveEvent

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class FaceTechViewModel : BaseViewModel(), KoinComponent {
    /**
     * Null until the SDK delivers its first session result, so retry and cancel calls made before
     * then do nothing because of the safe calls.
     */
    private var zoomFaceMapResultCallback: ZoomFaceMapResultCallback? = null
    protected val faceTechUseCase = FaceTechUseCase()
    /**
     * Resolved by Koin on first access, and used for the colors, dimensions and font read in
     * prepareLivenessCustomization.
     */
    val appContext: Context by inject()
    val jalvoliaSessionValue = SingleLiveEvent<String>()

    fun retryLivenessProcess() {
        zoomFaceMapResultCallback?.retry()
    }

    fun cancelLivenessProcess() {
        zoomFaceMapResultCallback?.cancel()
    }

    fun initializeJalvoliaSDK() {
        showOrHideLoading(true)
        viewModelScope.launch(Dispatchers.IO + coroutineErrorHandler) {
            // If neither callback fires within 60,000 ms, withTimeout throws and the coroutine
            // ends before the failure check below is reached.
            val jalvoliaInitResult = withTimeout(60000) {
                // The continuation may be resumed only once; if the use case called both
                // callbacks, or one of them twice, the second resume would throw
                // IllegalStateException.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    faceTechUseCase.initializeJalvoliaSDK({
                        continuation.resume(true)
                        showOrHideLoading(false)
                    }, {
                        continuation.resume(false)
                        showOrHideLoading(false)
                    })
                }
            }

            // Reached with false only when the use case's second callback ran; success skips
            // logging entirely.
            if (jalvoliaInitResult.not()) {
                ErrorManager.logError(
                    ErrorModel(
                        errorCode = "JALVOLIA_SDK_INITIALIZATION_ERROR",
                        exception = Error("Setting up firebase remote config failed!"),
                        debuggableMessage = "Initialization of Jalvolia SDK failed!"
                    )
                )
                showOrHideLoading(false)
            }
        }
    }

    /**
     * The customization is built and handed to ZoomSDK before the session is launched, so this
     * session starts with those styles; sessionToken is passed on unchanged, even when null.
     */
    fun callJalvoliaLiveness(sessionToken: String?, context: Context) {
        prepareLivenessCustomization()
        ZoomSessionActivity.createAndLaunchZoomSession(context, object : ZoomFaceMapProcessor {
            override fun processZoomSessionResultWhileZoomWaits(
                zoomSessionResult: ZoomSessionResult,
                zoomFaceMapResultCallback: ZoomFaceMapResultCallback
            ) {
                // Stored before any branching, so a later retryLivenessProcess or
                // cancelLivenessProcess reaches this result's callback whichever branch runs.
                this@FaceTechViewModel.zoomFaceMapResultCallback = zoomFaceMapResultCallback
                // The user backing out or refusing the camera ends the session without the error
                // screen, only hiding loading.
                if (consumeErrorForJalvolia(zoomSessionResult)) {
                    showOrHideLoading(false)
                    zoomFaceMapResultCallback.cancel()
                    return
                } else if (zoomSessionResult.status != ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
                    zoomFaceMapResultCallback.cancel()
                    showErrorScreen()
                    return
                }
                // Only successfully completed sessions get here, and the subclass receives the
                // same callback so it can continue the session.
                handleZoomResult(zoomSessionResult, zoomFaceMapResultCallback)
            }
        }, sessionToken)
    }

    /**
     * True for exactly four statuses: the three user-cancel variants and a denied camera
     * permission.
     */
    private fun consumeErrorForJalvolia(zoomSessionResult: ZoomSessionResult): Boolean =
        zoomSessionResult.status == ZoomSessionStatus.USER_CANCELLED ||
                zoomSessionResult.status == ZoomSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT ||
                zoomSessionResult.status == ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON ||
                zoomSessionResult.status == ZoomSessionStatus.CAMERA_PERMISSION_DENIED

    /**
     * Builds a new ZoomCustomization on each call, so no style from an earlier session carries
     * over into it, and installs it SDK-wide at the end.
     */
    private fun prepareLivenessCustomization() {
        val customization = ZoomCustomization()
        val resources = appContext.resources

        customization.ovalCustomization.strokeWidth = 0
        customization.ovalCustomization.strokeColor = ContextCompat.getColor(appContext, R.color.colorPrimary)
        customization.ovalCustomization.progressColor1 = ContextCompat.getColor(appContext, R.color.white)
        customization.ovalCustomization.progressColor2 = ContextCompat.getColor(appContext, R.color.white)
        customization.ovalCustomization.progressStrokeWidth =
            resources.getDimensionPixelOffset(R.dimen.oval_customization_progress_stroke_width)
        customization.ovalCustomization.progressStrokeWidth =
            resources.getDimensionPixelOffset(R.dimen.oval_customization_progress_stroke_width)

        customization.frameCustomization.borderColor = ContextCompat.getColor(appContext, R.color.white)
        customization.frameCustomization.backgroundColor = ContextCompat.getColor(appContext, R.color.white)
        customization.frameCustomization.borderWidth =
            resources.getDimensionPixelOffset(R.dimen.frame_customization_border_corner_radius)

        customization.overlayCustomization.backgroundColor = ContextCompat.getColor(appContext, R.color.white)
        customization.overlayCustomization.brandingImage = -1
        customization.overlayCustomization.showBrandingImage = false

        customization.feedbackCustomization.backgroundColors = ContextCompat.getColor(appContext, R.color.white)
        customization.feedbackCustomization.textColor = ContextCompat.getColor(appContext, R.color.colorPrimary)
        customization.feedbackCustomization.textFont =
            ResourcesCompat.getFont(appContext, R.font.gilroy_regular)

        customization.cancelButtonCustomization.customImage = R.drawable.ic_close_icon_blk

        customization.guidanceCustomization.foregroundColor = ContextCompat.getColor(appContext, R.color.colorPrimary)
        customization.guidanceCustomization.buttonBackgroundNormalColor =
            ContextCompat.getColor(appContext, R.color.colorPrimary)
        customization.guidanceCustomization.buttonBackgroundHighlightColor =
            ContextCompat.getColor(appContext, R.color.black_60)
        customization.guidanceCustomization.buttonBackgroundDisabledColor =
            ContextCompat.getColor(appContext, R.color.black_60)

        customization.resultScreenCustomization.backgroundColors = ContextCompat.getColor(appContext, R.color.white)
        customization.resultScreenCustomization.foregroundColor = ContextCompat.getColor(appContext, R.color.colorPrimary)
        customization.resultScreenCustomization.activityIndicatorColor =
            ContextCompat.getColor(appContext, R.color.colorPrimary)
        customization.resultScreenCustomization.uploadProgressFillColor =
            ContextCompat.getColor(appContext, R.color.colorPrimary)
        customization.resultScreenCustomization.resultAnimationBackgroundColor =
            ContextCompat.getColor(appContext, R.color.colorPrimary)
        // Must come after every field is set, because the object is handed to the SDK only here.
        ZoomSDK.setCustomization(customization)
    }

    /**
     * Called when a session ends with a failed status that is neither a user cancellation nor a
     * denied camera permission.
     */
    abstract fun showErrorScreen()

    /**
     * Called from the Dispatchers.IO coroutine in initializeJalvoliaSDK as well as from SDK
     * callbacks, so implementations cannot count on running on the main thread.
     */
    abstract fun showOrHideLoading(isLoading: Boolean)

    /**
     * Receives only results whose status is SESSION_COMPLETED_SUCCESSFULLY, together with the
     * callback that was also stored for retry and cancel.
     */
    abstract fun handleZoomResult(
        zoomSessionResult: ZoomSessionResult,
        zoomFaceMapResultCallback: ZoomFaceMapResultCallback
    )
}
