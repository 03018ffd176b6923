/*
 * Maps push notification type strings to constants. safeValueOf scans values() for an exact,
 * case-sensitive rawValue match and falls back to UNKNOWN__ for any other string, such as
 * "follow".
 */
package one.block.graphql.type

/**
 * Push Notification Types
 */
enum class PushNotificationType(val rawValue: String) {
  FOLLOW("FOLLOW"),

  LIKE("LIKE"),

  MENTION("MENTION"),

  OUTVOICE("OUTVOICE"),

  REPLY("REPLY"),

  VOICE("VOICE"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): PushNotificationType {
      for (`value` in values()) {
        if (`value`.rawValue == rawValue) return `value`
      }
      return UNKNOWN__
    }
  }
}
