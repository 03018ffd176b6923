/*
 * Result of cancelling the notification check; each value string equals its constant name.
 */
package one.block.voice_domain.usecase_states

enum class CancelNotificationCheckState(val value: String) {
    SUCCESS("SUCCESS"),
    FAILED("FAILED"),
}
