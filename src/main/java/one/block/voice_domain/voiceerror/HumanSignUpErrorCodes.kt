/*
 * Lists the human sign-up error codes, where each constant's errorCode is the same as its own
 * name, so a server code string matches either errorCode or name.
 */
package one.block.voice_domain.voiceerror

/**
 * These error codes are returned by human sign-up APIs
 */
enum class HumanSignUpErrorCodes(val errorCode: String) {
    INVITATION_INVALID("INVITATION_INVALID"),
    INVITATION_COMPLETED("INVITATION_COMPLETED"),
    INVITATION_EXPIRED("INVITATION_EXPIRED"),
    EMAIL_EXISTS("EMAIL_EXISTS"),
    LOCATION_NOT_SUPPORTED("LOCATION_NOT_SUPPORTED"),
    FULL_NAME_EMPTY("FULL_NAME_EMPTY"),
    AGE_NOT_AFFIRMED("AGE_NOT_AFFIRMED"),
    TERMS_NOT_AFFIRMED("TERMS_NOT_AFFIRMED"),
    /**
     * All constants from here on except USERNAME_EXISTS use the same strings as
     * LivenessCheckErrorCodes.
     */
    SERVER_ERROR("SERVER_ERROR"),
    REFERENCE_INVALID("REFERENCE_INVALID"),
    LIVENESS_FAILED("LIVENESS_FAILED"),
    SESSION_TOKEN_EXPIRED("SESSION_TOKEN_EXPIRED"),
    INVALID_REQUEST("INVALID_REQUEST"),
    USERNAME_EXISTS("USERNAME_EXISTS"),
    TOO_MANY_ATTEMPTS("TOO_MANY_ATTEMPTS")
}
