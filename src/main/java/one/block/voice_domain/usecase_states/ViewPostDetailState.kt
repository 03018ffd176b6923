/*
 * Three outcomes whose value strings repeat their names; UNKNOWN has ordinal 0.
 */
package one.block.voice_domain.usecase_states

enum class ViewPostDetailState(val value: String) {
    UNKNOWN("UNKNOWN"),
    POST_DETAIL_OBTAINED("POST_DETAIL_OBTAINED"),
    POST_DETAIL_UNAVAILABLE("POST_DETAIL_UNAVAILABLE")
}
