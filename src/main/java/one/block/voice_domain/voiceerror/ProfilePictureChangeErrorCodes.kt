/*
 * Two profile picture change codes whose errorCode strings match their names.
 */
package one.block.voice_domain.voiceerror

enum class ProfilePictureChangeErrorCodes(val errorCode: String) {
    MISMATCH("MISMATCH"),
    UNKNOWN("UNKNOWN")
}
