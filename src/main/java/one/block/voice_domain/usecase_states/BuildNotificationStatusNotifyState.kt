/*
 * Success or failure result of the notification status-notify build step.
 */
package one.block.voice_domain.usecase_states

enum class BuildNotificationStatusNotifyState {
    SUCCESS,
    FAILED,
}
