package one.block.graphql.type

enum class EntityType(val rawValue: String) {
  COMMENT("COMMENT"),
  POST("POST"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * Unrecognised entity strings fall back to UNKNOWN__; matching is exact and case-sensitive.
     */
    fun safeValueOf(rawValue: String): EntityType = values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
