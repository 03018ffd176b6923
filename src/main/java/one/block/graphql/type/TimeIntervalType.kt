/*
 * Maps time interval strings to constants. safeValueOf returns the entry whose rawValue matches
 * exactly, so an unrecognised string such as "PAST_YEAR" yields UNKNOWN__.
 */
package one.block.graphql.type

/**
 * All possible time intervals.
 */
enum class TimeIntervalType(val rawValue: String) {
  PAST_DAY("PAST_DAY"),

  PAST_WEEK("PAST_WEEK"),

  PAST_MONTH("PAST_MONTH"),

  ALL_TIME("ALL_TIME"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): TimeIntervalType {
      for (`value` in values()) {
        if (`value`.rawValue == rawValue) return `value`
      }
      return UNKNOWN__
    }
  }
}
