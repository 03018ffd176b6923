/*
 * Nine constants with no data; UNKNOWN comes first, so its ordinal is 0.
 */
package one.block.voice_domain.usecase_states

enum class SignUpInviteCodeState {
    UNKNOWN,
    NEXT_SCREEN,
    ENROLLMENT_SCREEN,
    COMPLETE_SCREEN,
    ALREADY_SIGNED_UP,
    INVALID_CODE,
    EXPIRED_CODE,
    CONFIRMED_DUPLICATE,
    POSSIBLE_DUPLICATE
}
