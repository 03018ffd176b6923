package one.block.voice_domain.entities

enum class PostUserRelationship {
  AUTHORED,
  VOICED,
  LIKED,
  UNKNOWN;

  companion object {
    /**
     * Case-insensitive; unrecognised strings become UNKNOWN.
     */
    fun fromString(value: String): PostUserRelationship {
      return when (value.toLowerCase()) {
        AUTHORED.toString().toLowerCase() -> AUTHORED
        VOICED.toString().toLowerCase() -> VOICED
        LIKED.toString().toLowerCase() -> LIKED
        else -> UNKNOWN
      }
    }
  }
}
