/*
 * Turns an ErrorModel into a throwable exception, with the error code as its message and the
 * wrapped throwable as its cause.
 */
package one.block.voice_domain.entities.errors

data class VoiceException(
  val errorModel: ErrorModel
) : Exception(errorModel.errorCode, errorModel.exception)
