/*
 * Post categories, each with a fixed integer code converted in both directions.
 */
package one.block.voice_domain.entities

enum class PostType {
  POSTS,
  LIKES,
  VOICED,
  FEED,
  UNKNOWN,
  DRAFT,
  MYFEED,
  COMMUNITY;

  /**
   * Codes don't follow declaration order (UNKNOWN is 4, MYFEED 6), so ordinal can't stand in for
   * this mapping.
   */
  fun toInt() = when (this) {
    POSTS -> 0
    LIKES -> 1
    VOICED -> 2
    FEED -> 3
    MYFEED -> 6
    UNKNOWN -> 4
    DRAFT -> 5
    COMMUNITY -> 7
  }

  companion object {
    fun fromInt(value: Int): PostType {
      // Any code outside 0..7 decodes to UNKNOWN; fromInt(toInt(x)) returns x for every value.
      return when (value) {
        0 -> POSTS
        1 -> LIKES
        2 -> VOICED
        3 -> FEED
        6 -> MYFEED
        4 -> UNKNOWN
        5 -> DRAFT
        7 -> COMMUNITY
        else -> UNKNOWN
      }
    }
  }
}
