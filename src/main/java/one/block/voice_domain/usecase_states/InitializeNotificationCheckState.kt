/*
 * Result of starting the notification check; value strings equal constant names.
 */
package one.block.voice_domain.usecase_states

enum class InitializeNotificationCheckState(val value: String) {
    SUCCESS("SUCCESS"),
    FAILED("FAILED"),
}
