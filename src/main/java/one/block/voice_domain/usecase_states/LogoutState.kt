/*
 * Logout outcomes as success and failure pairs for clearing the Voice session, wiping keystore
 * keys and logging out, plus UNKNOWN; value strings match names.
 */
package one.block.voice_domain.usecase_states

enum class LogoutState(val value: String) {
    UNKNOWN("UNKNOWN"),
    VOICE_SESSION_CLEARED("VOICE_SESSION_CLEARED"),
    VOICE_SESSION_COULD_NOT_BE_CLEARED("VOICE_SESSION_COULD_NOT_BE_CLEARED"),
    KEYS_WIPED_FROM_KEYSTORE("KEYS_WIPED_FROM_KEYSTORE"),
    KEYS_COULD_NOT_BE_WIPED_FROM_KEYSTORE("KEYS_COULD_NOT_BE_WIPED_FROM_KEYSTORE"),
    USER_LOGGED_OUT("USER_LOGGED_OUT"),
    USER_COULD_NOT_BE_LOGGED_OUT("USER_COULD_NOT_BE_LOGGED_OUT")
}
