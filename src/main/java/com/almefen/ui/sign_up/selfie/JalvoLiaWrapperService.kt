package com.almefen.ui.sign_up.selfie

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.jalvolia.zoom.sdk.ZoomCustomization
import com.jalvolia.zoom.sdk.ZoomFaceMapProcessor
import com.jalvolia.zoom.sdk.ZoomFeedbackCustomization
import com.jalvolia.zoom.sdk.ZoomFrameCustomization
import com.jalvolia.zoom.sdk.ZoomGuidanceCustomization
import com.jalvolia.zoom.sdk.ZoomOvalCustomization
import com.jalvolia.zoom.sdk.ZoomOverlayCustomization
import com.jalvolia.zoom.sdk.ZoomResultScreenCustomization
import com.jalvolia.zoom.sdk.ZoomSDK
import com.jalvolia.zoom.sdk.ZoomSessionActivity
import com.jalvolia.zoom.sdk.ZoomSessionStatus

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import one.block.voiceandroidpresentation.R

class JalvoLiaWrapperService {

    /**
     * Suspends until the JalvoLia processor reports a status. suspendCoroutine allows only one
     * resume, so a second callback from the same session would throw.
     */
    suspend fun launchJalvoLiaSession(context: Context, sessionToken: String?): JalvoLiaSessionResult {
        return suspendCoroutine { continuation ->
            // Setup the customization to style the JalvoLia session with the app's colors, fonts, etc
            setupJalvoLiaCustomizations(context)
            // Launch the session activity
            ZoomSessionActivity.createAndLaunchZoomSession(
                context,
                buildWrappedJalvoLiaCallback { result ->
                    continuation.resume(result)
                },
                sessionToken
            )
        }
    }

    /**
     * Wraps the JalvoLia [ZoomFaceMapProcessor] callback, mapping the session status
     * to a [JalvoLiaSessionResult].
     */
    private fun buildWrappedJalvoLiaCallback(callback: (JalvoLiaSessionResult) -> Unit): ZoomFaceMapProcessor {
        // Every status maps to exactly one result. Only a successful completion carries the
        // session result and the face map callback on to the caller.
        return ZoomFaceMapProcessor { sessionResult, faceMapResultCallback ->
            when (sessionResult.status) {
                ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY -> callback(
                    JalvoLiaSessionResult.Success(sessionResult, faceMapResultCallback)
                )
                ZoomSessionStatus.TIMEOUT -> callback(JalvoLiaSessionResult.Timeout)
                // All three cancel paths (the X button, the hardware back button and the
                // ready-screen subtext) collapse into UserCancelled.
                ZoomSessionStatus.USER_CANCELLED, ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON, ZoomSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT -> callback(
                    JalvoLiaSessionResult.UserCancelled
                )
                else -> callback(
                    JalvoLiaSessionResult.Error(
                        Throwable("JalvoLia session failed with result: ${sessionResult.status}")
                    )
                )
            }
        }
    }

    /**
     * The customization is applied globally through ZoomSDK and must be set before the session is
     * launched. The success message is a static override and stays in effect for later sessions.
     */
    private fun setupJalvoLiaCustomizations(context: Context) {
        // Configure result screen success message
        ZoomCustomization.overrideResultScreenSuccessMessage =
                context.getString(R.string.jalvolia_liveness_result_screen_success_message)
        val customization = ZoomCustomization()

        // Configure the oval around the JalvoLia session
        val ovalCustomization: ZoomOvalCustomization = customization.ovalCustomization
        // A zero stroke width hides the oval outline, so its stroke colour has no visible effect.
        ovalCustomization.strokeWidth = 0
        ovalCustomization.strokeColor = ContextCompat.getColor(context, R.color.colorPrimary)
        ovalCustomization.progressColor1 = ContextCompat.getColor(context, R.color.white)
        ovalCustomization.progressColor2 = ContextCompat.getColor(context, R.color.white)
        ovalCustomization.progressStrokeWidth =
                context.resources.getDimensionPixelOffset(R.dimen.oval_customization_progress_stroke_width)
        // This repeats the assignment just above with the same dimension, so the value is
        // unchanged.
        ovalCustomization.progressStrokeWidth =
                context.resources.getDimensionPixelOffset(R.dimen.oval_customization_progress_stroke_width)

        // Configure the frame (area around the camera feed) colors and border
        val frameCustomization: ZoomFrameCustomization = customization.frameCustomization
        frameCustomization.borderColor = ContextCompat.getColor(context, R.color.white)
        frameCustomization.backgroundColor = ContextCompat.getColor(context, R.color.white)
        // The border width is read from the dimension named for the corner radius.
        frameCustomization.borderWidth =
                context.resources.getDimensionPixelOffset(R.dimen.frame_customization_border_corner_radius)

        // Configure the overlay customization (the background that covers the entire screen while the JalvoLia session is completing)
        val overlayCustomization: ZoomOverlayCustomization = customization.overlayCustomization
        overlayCustomization.backgroundColor = ContextCompat.getColor(context, R.color.white)
        // -1 is passed as the branding image, and showBrandingImage is false, so no branding image
        // is drawn.
        overlayCustomization.brandingImage = -1
        overlayCustomization.showBrandingImage = false

        // Configure the "Processing...", "Not Matching" feedback styling (displayed below the oval and below the camera)
        val feedbackCustomization: ZoomFeedbackCustomization = customization.feedbackCustomization
        feedbackCustomization.backgroundColors = ContextCompat.getColor(context, R.color.white)
        feedbackCustomization.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
        // getFont may return null, in which case the SDK receives a null font.
        val feedbackFont: Typeface? = ResourcesCompat.getFont(context, R.font.gilroy_regular)
        feedbackCustomization.textFont = feedbackFont

        // Configure the "X" button image
        customization.cancelButtonCustomization.customImage = R.drawable.ic_close_icon_blk

        // Configure the text instructions before the user scans their face (displayed while the Ready screen is shown)
        val guidanceCustomization: ZoomGuidanceCustomization = customization.guidanceCustomization
        guidanceCustomization.foregroundColor = ContextCompat.getColor(context, R.color.colorPrimary)
        guidanceCustomization.buttonBackgroundNormalColor =
                ContextCompat.getColor(context, R.color.colorPrimary)
        guidanceCustomization.buttonBackgroundHighlightColor =
                ContextCompat.getColor(context, R.color.black_60)
        guidanceCustomization.buttonBackgroundDisabledColor =
                ContextCompat.getColor(context, R.color.black_60)

        // Configure the results screen that's displayed during and after the session is completing
        val resultScreenCustomization: ZoomResultScreenCustomization =
            customization.resultScreenCustomization
        resultScreenCustomization.backgroundColors = ContextCompat.getColor(context, R.color.white)
        resultScreenCustomization.foregroundColor = ContextCompat.getColor(context, R.color.colorPrimary)
        resultScreenCustomization.activityIndicatorColor = ContextCompat.getColor(context, R.color.voice_pink)
        resultScreenCustomization.showUploadProgressBar = false
        resultScreenCustomization.resultAnimationBackgroundColor =
                ContextCompat.getColor(context, R.color.voice_pink)

        // Update the JalvoLia customizations
        ZoomSDK.setCustomization(customization)
    }
}
