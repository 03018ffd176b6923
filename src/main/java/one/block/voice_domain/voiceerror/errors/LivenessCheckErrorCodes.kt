package one.block.voice_domain.voiceerror.errors

/**
 * These error codes are returned by liveness check APIs
 */
enum class LivenessCheckErrorCodes(val errorCode: String) {
    /**
     * These strings match the last six HumanSignUpErrorCodes, so the same server code maps in both
     * enums.
     */
    SERVER_ERROR("SERVER_ERROR"),
    REFERENCE_INVALID("REFERENCE_INVALID"),
    LIVENESS_FAILED("LIVENESS_FAILED"),
    SESSION_TOKEN_EXPIRED("SESSION_TOKEN_EXPIRED"),
    INVALID_REQUEST("INVALID_REQUEST"),
    TOO_MANY_ATTEMPTS("TOO_MANY_ATTEMPTS")
}
