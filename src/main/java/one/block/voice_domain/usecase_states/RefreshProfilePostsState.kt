/*
 * Three constants whose value strings repeat their names, as in RefreshPostFeedUsecaseState.
 */
package one.block.voice_domain.usecase_states

enum class RefreshProfilePostsState(val value: String) {
    SUCCESS_WITH_DATA("SUCCESS_WITH_DATA"),
    SUCCESS_WITH_NO_DATA("SUCCESS_WITH_NO_DATA"),
    FAILED("FAILED")
}
