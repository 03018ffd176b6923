/*
 * Post lifecycle status, parsed case-insensitively from text.
 */
package one.block.voice_domain.entities

import java.util.Locale

enum class PostStatus {
  PENDING,
  FAILED,
  SUBMITTED,
  DRAFT,
  UNKNOWN;

  companion object {
    fun fromString(value: String): PostStatus {
      // Lowercases both sides with Locale.ROOT so the match ignores case and device locale;
      // "Draft" maps to DRAFT, and any unmatched text, including "unknown", falls to UNKNOWN.
      return when (value.toLowerCase(Locale.ROOT)) {
        PENDING.toString().toLowerCase(Locale.ROOT) -> PENDING
        FAILED.toString().toLowerCase(Locale.ROOT) -> FAILED
        SUBMITTED.toString().toLowerCase(Locale.ROOT) -> SUBMITTED
        DRAFT.toString().toLowerCase(Locale.ROOT) -> DRAFT
        else -> UNKNOWN
      }
    }
  }
}
