package com.almefen.ui.sign_up.selfie

import com.jalvolia.zoom.sdk.ZoomFaceMapResultCallback
import com.jalvolia.zoom.sdk.ZoomSessionResult

/**
 * Custom wrapper for results from a JalvoLia liveness session.
 */
sealed class JalvoLiaSessionResult {
  /**
   * Session completed successfully.
   */
  data class Success(val zoomResult: ZoomSessionResult, val zoomCallback: ZoomFaceMapResultCallback) : JalvoLiaSessionResult()

  /**
   * User explicitly cancelled the JalvoLia session via tapping the "X" button, etc.
   */
  object UserCancelled : JalvoLiaSessionResult()

  /**
   * Session timed out.
   */
  object Timeout : JalvoLiaSessionResult()

  /**
   * Session failed with any other status.
   */
  data class Error(val error: Throwable) : JalvoLiaSessionResult()
}
