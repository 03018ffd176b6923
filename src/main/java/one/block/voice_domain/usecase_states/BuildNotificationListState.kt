/*
 * Success or failure result for building the notification list.
 */
package one.block.voice_domain.usecase_states

enum class BuildNotificationListState {
    SUCCESS,
    FAILED,
}
