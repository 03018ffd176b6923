/*
 * Three outcomes that split success with data from success without, plus FAILED.
 */
package one.block.voice_domain.usecase_states

enum class RefreshPostFeedUsecaseState(val value: String) {
    SUCCESS_WITH_DATA("SUCCESS_WITH_DATA"),
    SUCCESS_WITH_NO_DATA("SUCCESS_WITH_NO_DATA"),
    FAILED("FAILED")
}
