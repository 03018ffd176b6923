/*
 * Fixed message texts used when CAS uploads fail.
 */
package one.block.voice_android_data.networkDataSource.cas_server.constants

object ErrorConstants {

    /**
     * Format arguments, in order, are the integer status code, the status message, and the error
     * body or its placeholder.
     */
    const val BAD_STATUS_CODE_RETURNED =
        "Bad status code: %d (%s), returned from server. Additional error information: %s"

    const val EMPTY_RESPONSE_RETURNED = "Empty response returned from the server."

    const val NO_FURTHER_ERROR_INFO = "No further error information available."
}
