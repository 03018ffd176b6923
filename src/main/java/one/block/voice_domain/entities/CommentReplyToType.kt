/*
 * Maps a comment's reply target between enum constants, case-insensitive names and numeric codes,
 * and falls back to UNKNOWN for anything unrecognized.
 */
package one.block.voice_domain.entities

import java.util.Locale

enum class CommentReplyToType(val value: Int) {
  POST(1),
  COMMENT(2),
  UNKNOWN(3);

  companion object {
    fun fromString(value: String): CommentReplyToType {
      val type =
        when (value.lowercase(Locale.getDefault())) {
          COMMENT.toString().lowercase(Locale.getDefault()) -> COMMENT
          POST.toString().lowercase(Locale.getDefault()) -> POST
          else -> UNKNOWN
        }
      return type
    }

    /**
     * For example, 2 gives COMMENT, while 3 and 7 both give UNKNOWN.
     */
    fun fromValue(fromValue: Int): CommentReplyToType {
      return when (fromValue) {
        POST.value -> POST
        COMMENT.value -> COMMENT
        else -> UNKNOWN
      }
    }
  }
}
