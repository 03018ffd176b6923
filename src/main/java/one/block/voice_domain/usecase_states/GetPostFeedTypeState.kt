/*
 * Post feed type result; each value string equals its constant name.
 */
package one.block.voice_domain.usecase_states

enum class GetPostFeedTypeState(val value: String) {
    SUCCESS("SUCCESS"),
    FAILED("FAILED")
}
