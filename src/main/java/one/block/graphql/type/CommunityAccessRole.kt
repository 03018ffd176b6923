package one.block.graphql.type

enum class CommunityAccessRole(val rawValue: String) {
  READER("reader"),
  AUTHOR("author"),
  MANAGER("manager"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * Matching is exact and case-sensitive on rawValue; any unrecognised string maps to UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): CommunityAccessRole = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
