/*
 * Describes how an error is shown to the user: its level, whether it dismisses itself, which
 * setting it asks for, and one chosen action.
 */
package one.block.voice_domain.entities.errors

data class UIErrorInfo(
  val errorLevel: UIErrorInfoLevel,
  val autoDismiss: Boolean,
  val settingRequest: UIErrorInfoSettingRequest
) {
  /**
   * At most one flag is ever true, since each enable method sets its own flag and clears the other
   * two. Being body properties, these flags stay out of equals, hashCode and copy.
   */
  private var enableRetryAction = false
  private var enableSettingAction = false
  private var enableDismissAction = false

  fun enableRetryAction() {
    enableRetryAction = true
    enableSettingAction = false
    enableDismissAction = false
  }

  fun enableSettingAction() {
    enableRetryAction = false
    enableSettingAction = true
    enableDismissAction = false
  }

  fun enableDismissAction() {
    enableRetryAction = false
    enableSettingAction = false
    enableDismissAction = true
  }

  fun isRetryActionEnabled() = enableRetryAction

  fun isDismissActionEnabled() = enableDismissAction

  fun isSettingActionEnabled() = enableSettingAction
}
