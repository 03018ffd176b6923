/*
 * Gathers string constants for handling voice server failures: upper-case error code names, two
 * messages for a failed duplicate transaction broadcast, and default messages used when processing
 * Apollo error responses.
 */
package one.block.voice_android_data.networkDataSource.voice_server.constants

object ErrorConstants {
    /**
     * Each const val is inlined where it is used at compile time, so other modules pick up a
     * changed value only when they are rebuilt.
     */
    const val VOICE_SERVER_ERROR_AUTHENTICATION_FAILED = "AUTHENTICATION_FAILED"
    const val VOICE_SERVER_ERROR_INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR"
    const val VOICE_SERVER_ERROR_INVALID_REQUEST = "INVALID_REQUEST"
    const val VOICE_SERVER_ERROR_RECAPTCHA_REQUIRED = "RECAPTCHA_REQUIRED"
    const val VOICE_SERVER_ERROR_RESOURCE_NOT_FOUND = "RESOURCE_NOT_FOUND"
    const val VOICE_SERVER_ERROR_UNAUTHORIZED = "UNAUTHORIZED"
    const val VOICE_SERVER_ERROR_VOICE_PASS_ONBOARDING_REQUIRED = "VOICE_PASS_ONBOARDING_REQUIRED"
    const val VOICE_SERVER_ERROR_INVALID_TRANSACTION = "INVALID_TRANSACTION"
    const val VOICE_SERVER_ERROR_TRANSACTION_FAILED = "TRANSACTION_FAILED"
    /**
     * This is a full message sentence, not an upper-case code like the entries above, and it holds
     * the same text as DUPLICATED_FOLLOW_TRANSACTION_ERROR_MESSAGE.
     */
    const val DUPLICATED_TRANSACTION_ERROR_MESSAGE = "transaction broadcast failed: duplicate transaction"

    // DEFAULT ERROR MESSAGE
    const val VOICE_SERVER_APOLLO_ERROR_PROCESSOR_TOO_MANY_ERRORS = "Apollo returned too many errors to process!"
    const val VOICE_SERVER_APOLLO_ERROR_PROCESSOR_EMPTY_ERROR_SET = "Can't process empty error set!"
    const val VOICE_SERVER_APOLLO_ERROR_MISSING_CODE_VALUE = "There was no code provide in the error response by Apollo client!"

    const val DUPLICATED_FOLLOW_TRANSACTION_ERROR_MESSAGE = "transaction broadcast failed: duplicate transaction"
}
