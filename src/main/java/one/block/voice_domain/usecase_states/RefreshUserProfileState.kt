/*
 * SUCCESS or FAILED, each with a value string equal to its name.
 */
package one.block.voice_domain.usecase_states

enum class RefreshUserProfileState(val value: String) {
    SUCCESS("SUCCESS"),
    FAILED("FAILED")
}
