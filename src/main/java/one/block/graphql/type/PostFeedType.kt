/*
 * Maps feed ordering strings to the nine known feed types; safeValueOf returns UNKNOWN__ for any
 * other string rather than throwing as valueOf would.
 */
package one.block.graphql.type

enum class PostFeedType(val rawValue: String) {
  MOST_ACTIVE("MOST_ACTIVE"),
  MOST_COMMENTED("MOST_COMMENTED"),
  MOST_LIKED("MOST_LIKED"),
  MOST_RECENT("MOST_RECENT"),
  MOST_VOICED("MOST_VOICED"),
  TEAM_PICKS("TEAM_PICKS"),
  TRENDING("TRENDING"),
  LATEST("LATEST"),
  TOP("TOP"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");
  companion object {
    fun safeValueOf(rawValue: String): PostFeedType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
