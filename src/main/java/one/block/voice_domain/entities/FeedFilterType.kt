package one.block.voice_domain.entities

enum class FeedFilterType {
    MOST_ACTIVE, MOST_RECENT, MOST_VOICED, TEAM_PICKS, UNKNOWN;

    companion object {
        /**
         * Case-insensitive lookup; empty or unrecognised input yields UNKNOWN instead of throwing,
         * so callers must handle UNKNOWN.
         */
        fun fromString(value: String): FeedFilterType {
            return when (value.toLowerCase()) {
                MOST_ACTIVE.toString().toLowerCase() -> MOST_ACTIVE
                MOST_RECENT.toString().toLowerCase() -> MOST_RECENT
                MOST_VOICED.toString().toLowerCase() -> MOST_VOICED
                TEAM_PICKS.toString().toLowerCase() -> TEAM_PICKS
                else -> UNKNOWN
            }
        }
    }
}
