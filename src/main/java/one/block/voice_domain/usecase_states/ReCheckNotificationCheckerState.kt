/*
 * Four outcomes, each carrying a value string identical to its constant name, so FAILED maps to
 * "FAILED".
 */
package one.block.voice_domain.usecase_states

enum class ReCheckNotificationCheckerState(val value: String) {
    SUCCESS_RUNNING("SUCCESS_RUNNING"),
    SUCCESS_STOPPED_AND_RESTARTED("SUCCESS_STOPPED_AND_RESTARTED"),
    FAILED_STOPPED_AND_CANT_RESTART("FAILED_STOPPED_AND_CANT_RESTART"),
    FAILED("FAILED")
}
