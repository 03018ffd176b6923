/*
 * Maps confidence strings from the server to constants; safeValueOf returns UNKNOWN__ for any
 * string matching no rawValue exactly, such as a lowercase variant, instead of throwing.
 */
package one.block.graphql.type

enum class DisplayPictureMatchConfidence(val rawValue: String) {
  MATCH("MATCH"),
  MISMATCH("MISMATCH"),
  FACE_MATCH_FAILED("FACE_MATCH_FAILED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");
  companion object {
    fun safeValueOf(rawValue: String): DisplayPictureMatchConfidence = values().find {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
