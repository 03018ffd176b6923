package one.block.graphql.type

enum class FcmTokenPlatform(val rawValue: String) {
  ANDROID("ANDROID"),
  IOS("IOS"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * Any platform value other than exact "ANDROID" or "IOS" maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): FcmTokenPlatform = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
