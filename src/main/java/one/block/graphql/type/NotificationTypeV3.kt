/*
 * Maps notification type strings to constants; safeValueOf scans values() in order and returns
 * UNKNOWN__ when the server sends a type not listed here.
 */
package one.block.graphql.type

enum class NotificationTypeV3(val rawValue: String) {
  FOLLOW("FOLLOW"),
  LIKE("LIKE"),
  MENTION("MENTION"),
  OUTVOICE("OUTVOICE"),
  REPLY("REPLY"),
  VOICE("VOICE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");
  companion object {
    fun safeValueOf(rawValue: String): NotificationTypeV3 = values().find { it.rawValue == rawValue }
        ?:
        UNKNOWN__
  }
}
