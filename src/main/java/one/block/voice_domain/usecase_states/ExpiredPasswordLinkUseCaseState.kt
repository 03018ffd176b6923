/*
 * Success or failure result of the expired password link use case.
 */
package one.block.voice_domain.usecase_states

enum class ExpiredPasswordLinkUseCaseState {
    SUCCESS,
    FAILED
}
