/*
 * Friend invite outcomes, separating an invalid email from general errors, plus UNKNOWN.
 */
package one.block.voice_domain.usecase_states

enum class InviteAFriendState(val value: String) {
    UNKNOWN("UNKNOWN"),
    SUCCESS("SUCCESS"),
    ERROR("ERROR"),
    INVALID_EMAIL("INVALID_EMAIL")
}
