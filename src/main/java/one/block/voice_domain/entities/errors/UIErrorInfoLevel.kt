/*
 * Lists the levels of severity for an error shown to the user.
 */
package one.block.voice_domain.entities.errors

enum class UIErrorInfoLevel {
  UNKNOWN,
  INFO,
  WARNING,
  SETTING_REQUEST,
  ERROR,
  CRITICAL_ERROR
}
