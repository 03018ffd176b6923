/*
 * Turns CAS API status strings into constants; fromValue tests the input against each value and
 * falls back to UNKNOWN.
 */
package one.block.voice_domain.voiceerror.errors

enum class CasApiErrorCodes(val value: String) {
    INVALID_FILE("403"),
    FILE_TOO_LARGE("413"),
    FILE_NOT_ATTACHED("422"),
    UNEXPECTED_SERVER_ERROR("500"),
    NOT_FOUND("404"),
    UNKNOWN("0");

    companion object {
        /**
         * The match is exact: "413" gives FILE_TOO_LARGE, while "0", "401" or " 413" all reach the
         * else branch and give UNKNOWN.
         */
        fun fromValue(fromValue: String): CasApiErrorCodes {
            return when (fromValue) {
                INVALID_FILE.value -> INVALID_FILE
                FILE_TOO_LARGE.value -> FILE_TOO_LARGE
                FILE_NOT_ATTACHED.value -> FILE_NOT_ATTACHED
                UNEXPECTED_SERVER_ERROR.value -> UNEXPECTED_SERVER_ERROR
                NOT_FOUND.value -> NOT_FOUND
                else -> UNKNOWN
            }
        }
    }
}
