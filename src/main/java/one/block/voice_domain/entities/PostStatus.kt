package one.block.voice_domain.entities

enum class PostStatus {
  PENDING,
  FAILED,
  SUBMITTED,
  DRAFT,
  UNKNOWN;

  companion object {
    /**
     * Matching ignores case, so "Draft" and "DRAFT" both give DRAFT; any other string, including
     * "unknown", falls to UNKNOWN.
     */
    fun fromString(value: String): PostStatus {
      return when (value.toLowerCase()) {
        PENDING.toString().toLowerCase() -> PENDING
        FAILED.toString().toLowerCase() -> FAILED
        SUBMITTED.toString().toLowerCase() -> SUBMITTED
        DRAFT.toString().toLowerCase() -> DRAFT
        else -> UNKNOWN
      }
    }
  }
}
