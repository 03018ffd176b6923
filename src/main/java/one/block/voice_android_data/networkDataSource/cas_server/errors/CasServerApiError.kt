/*
 * Plain exception used as the cause inside a CasApiError's ErrorModel, offering the four usual
 * Exception constructors.
 */
package one.block.voice_android_data.networkDataSource.cas_server.errors

class CasServerApiError : Exception {

    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
