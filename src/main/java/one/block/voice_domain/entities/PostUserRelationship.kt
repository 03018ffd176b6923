/*
 * A user's relationship to a post, parsed case-insensitively from text.
 */
package one.block.voice_domain.entities

import java.util.Locale

enum class PostUserRelationship {
  AUTHORED,
  VOICED,
  LIKED,
  UNKNOWN;

  companion object {
    fun fromString(value: String): PostUserRelationship {
      // Compares lowercase names under Locale.ROOT; text matching no listed relationship, such as
      // "Shared", yields UNKNOWN.
      return when (value.toLowerCase(Locale.ROOT)) {
        AUTHORED.toString().toLowerCase(Locale.ROOT) -> AUTHORED
        VOICED.toString().toLowerCase(Locale.ROOT) -> VOICED
        LIKED.toString().toLowerCase(Locale.ROOT) -> LIKED
        else -> UNKNOWN
      }
    }
  }
}
