/*
 * Lists the vote states, each paired with its wire string.
 */
package one.block.graphql.type

enum class UserVote(
  val rawValue: String
) {
  NO_VOTE("NO_VOTE"),

  AGREE("AGREE"),

  DISAGREE("DISAGREE"),

  SKIPPED("SKIPPED"),

  AUTHOR("AUTHOR"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans all values linearly; an unmatched string such as "MAYBE" returns UNKNOWN__ rather than
     * throwing.
     */
    fun safeValueOf(rawValue: String): UserVote = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
