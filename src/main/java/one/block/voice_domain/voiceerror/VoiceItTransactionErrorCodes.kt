/*
 * Unlike the other code enums, errorCode here holds a numeric string instead of the constant's
 * name.
 */
package one.block.voice_domain.voiceerror

enum class VoiceItTransactionErrorCodes(val errorCode: String) {
    TOKEN_INSUFFICIENT_FUNDS("2130"),
    TOP_VOICE("3510"),
    EXPIRED("3520"),
    OUT_VOICED("3530"),
    COMMENT_ALREADY_SET("3540")
}
