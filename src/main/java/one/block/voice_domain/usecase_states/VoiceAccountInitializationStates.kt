/*
 * Six outcomes whose value string equals the constant name, so value and name give the same text.
 */
package one.block.voice_domain.usecase_states

enum class VoiceAccountInitializationStates(val value: String) {
    UNKNOWN("UNKNOWN"),
    VOICE_ACCOUNT_HAS_NOT_BEEN_INITIALIZED("VOICE_ACCOUNT_HAS_NOT_BEEN_INITIALIZED"),
    VOICE_ACCOUNT_EXISTED("VOICE_ACCOUNT_EXISTED"),
    VOICE_FORCE_UPDATE_APP("VOICE_FORCE_UPDATE_APP"),
    VOICE_FORCE_UPDATE_SDK("VOICE_FORCE_UPDATE_SDK"),
    VOICE_ROOTED_DEVICE("VOICE_ROOTED_DEVICE"),
}
