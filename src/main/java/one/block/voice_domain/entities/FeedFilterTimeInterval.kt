package one.block.voice_domain.entities

/**
 * Enum class for the time period filter options for the Feed.
 */
enum class FeedFilterTimeInterval {
    PAST_DAY, PAST_WEEK, PAST_MONTH, ALL_TIME;

    companion object {
        /**
         * Never throws; any unrecognised or empty value falls back to ALL_TIME, the widest period.
         */
        fun fromString(value: String): FeedFilterTimeInterval {
            // Matching is case-insensitive: "past_week", "PAST_WEEK" and "Past_Week" all map to
            // PAST_WEEK.
            return when (value.toLowerCase()) {
                PAST_DAY.toString().toLowerCase() -> PAST_DAY
                PAST_WEEK.toString().toLowerCase() -> PAST_WEEK
                PAST_MONTH.toString().toLowerCase() -> PAST_MONTH
                else -> ALL_TIME
            }
        }
    }
}
