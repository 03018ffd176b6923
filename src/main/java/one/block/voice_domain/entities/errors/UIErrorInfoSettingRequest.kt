/*
 * Lists which setting, if any, an error asks the user to check.
 */
package one.block.voice_domain.entities.errors

enum class UIErrorInfoSettingRequest {
  UNKNOWN,
  CHECK_NETWORK_CONNECTION
}
