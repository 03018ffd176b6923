/*
 * Lists the time windows a feed can cover, plus UNKNOWN.
 */
package one.block.voice_domain.entities

enum class FeedTimeIntervalType {
    PAST_DAY, PAST_WEEK, PAST_MONTH, ALL_TIME, UNKNOWN
}
