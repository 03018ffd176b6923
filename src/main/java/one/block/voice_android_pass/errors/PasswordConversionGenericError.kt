/*
 * A plain Exception subtype with no added state. Its five constructors forward unchanged to the
 * matching Exception constructors, including the suppression and stack-trace flags.
 */
package one.block.voice_android_pass.errors

class PasswordConversionGenericError: Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
    constructor(
        message: String?,
        cause: Throwable?,
        enableSuppression: Boolean,
        writableStackTrace: Boolean
    ) : super(message, cause, enableSuppression, writableStackTrace)

}
