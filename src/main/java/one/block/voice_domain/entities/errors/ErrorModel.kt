/*
 * Bundles an error code, the throwable behind it and a message for debugging.
 */
package one.block.voice_domain.entities.errors

data class ErrorModel(
  val errorCode: String,
  val exception: Throwable,
  val debuggableMessage: String
)
