/*
 * Lists the sort options a feed can use and turns a string into one of them, ignoring case.
 */
package one.block.voice_domain.entities

import java.util.Locale

enum class FeedFilterType {
    MOST_ACTIVE, MOST_RECENT, MOST_VOICED, TEAM_PICKS, UNKNOWN;

    companion object {
        fun fromString(value: String): FeedFilterType {
            // Locale.ROOT keeps the matching the same on every device locale, and any string that
            // matches no option yields UNKNOWN instead of throwing.
            return when (value.toLowerCase(Locale.ROOT)) {
                MOST_ACTIVE.toString().toLowerCase(Locale.ROOT) -> MOST_ACTIVE
                MOST_RECENT.toString().toLowerCase(Locale.ROOT) -> MOST_RECENT
                MOST_VOICED.toString().toLowerCase(Locale.ROOT) -> MOST_VOICED
                TEAM_PICKS.toString().toLowerCase(Locale.ROOT) -> TEAM_PICKS
                else -> UNKNOWN
            }
        }
    }
}
