/*
 * Maps invite status strings to constants; safeValueOf compares rawValue exactly and falls back to
 * UNKNOWN__ for unrecognised values.
 */
package one.block.graphql.type

enum class InviteStatus(val rawValue: String) {
  NOT_SENT("NOT_SENT"),
  SENT("SENT"),
  COMPLETED("COMPLETED"),
  EXPIRED("EXPIRED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");
  companion object {
    fun safeValueOf(rawValue: String): InviteStatus = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
