/*
 * Exception subclass with no state of its own: each constructor forwards its arguments unchanged
 * to the matching Exception constructor.
 */
package one.block.voice_android_data.errors

class EmptyAPIResponseException : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) :
        super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    /**
     * Lets the thrower turn off suppression and stack-trace capture.
     */
    constructor(
        message: String?,
        cause: Throwable?,
        enableSuppression: Boolean,
        writableStackTrace: Boolean
    ) :
        super(message, cause, enableSuppression, writableStackTrace)
}
