/*
 * Defines the fixed set of analytics events, each pairing an enum constant with the lowercase
 * snake_case string held in eventId. VoiceAnalyticsService.trackingEvents returns every constant
 * through values(), so shouldTrack accepts each event declared here, and adding a constant makes
 * it trackable with no other change.
 */
package one.block.voice_domain.analytics

enum class Event(val eventId: String) {

    /** Authentication & On-boarding Events */
    HSU_INVITE_CODE_SCREEN("hsu_invite_code_screen"),
    HSU_NAME_TERMS_SCREEN("hsu_name_terms_screen"),
    HSU_SELFIE_SCREEN("hsu_selfie_screen"),
    HSU_USERNAME_SCREEN("hsu_username_screen"),
    HSU_PASSWORD_SCREEN("hsu_password_screen"),
    HSU_LOGIN_SCREEN("hsu_login_screen"),
    HSU_INITIAL_LOGIN_COMPLETE("hsu_initial_login_complete"),

    /** Communities */
    COMMUNITIES_DISCOVER_SCREEN("communities_discover_screen"),

    /** Community */
    COMMUNITIES_DETAIL_SCREEN("communities_detail_screen"),

    /** Profile */
    PROFILE_BIO_UPDATE("profile_bio_update"),
    /**
     * Feed sort ids drop the underscore between feed and sort: FEED_SORT_MY_FEED is sent as
     * feedsort_myfeed.
     */
    FEED_SORT_MY_FEED("feedsort_myfeed"),
    FEED_SORT_ALL_FEED("feedsort_allfeed"),
    FEED_SORT_MY_FEED_MOST_VOICED_DEFAULT("feedsort_myfeed_mostvoiced_default"),
    /**
     * The id wording differs from the constant name here: MOST_RECENT is sent as latest and
     * MOST_ACTIVE as trending.
     */
    FEED_SORT_MY_FEED_MOST_RECENT("feedsort_myfeed_latest"),
    FEED_SORT_MY_FEED_MOST_ACTIVE("feedsort_myfeed_trending"),
    FEED_SORT_MY_FEED_TEAM_PICKS("feedsort_myfeed_teampicks"),
    FEED_SORT_ALL_FEED_MOST_VOICED_DEFAULT(
        "feedsort_allfeed_mostvoiced_default"
    ),
    FEED_SORT_ALL_FEED_MOST_RECENT("feedsort_allfeed_latest"),
    FEED_SORT_ALL_FEED_MOST_ACTIVE("feedsort_allfeed_trending"),
    FEED_SORT_ALL_FEED_TEAM_PICKS("feedsort_allfeed_teampicks"),
    /**
     * Time-windowed most-voiced sorts are sent as top plus a window suffix: MOST_VOICED_DAY gives
     * feedsort_myfeed_top_day.
     */
    FEED_SORT_MY_FEED_MOST_VOICED_DAY("feedsort_myfeed_top_day"),
    FEED_SORT_MY_FEED_MOST_VOICED_WEEK("feedsort_myfeed_top_week"),
    FEED_SORT_MY_FEED_MOST_VOICED_MONTH("feedsort_myfeed_top_month"),
    FEED_SORT_MY_FEED_MOST_VOICED_ALL_TIME("feedsort_myfeed_top_alltime"),

    /**
     * Mirrors the My Feed time-window set above, with allfeed in place of myfeed in each id.
     */
    FEED_SORT_ALL_FEED_MOST_VOICED_DAY("feedsort_allfeed_top_day"),
    FEED_SORT_ALL_FEED_MOST_VOICED_WEEK("feedsort_allfeed_top_week"),
    FEED_SORT_ALL_FEED_MOST_VOICED_MONTH("feedsort_allfeed_top_month"),
    FEED_SORT_ALL_FEED_MOST_VOICED_ALL_TIME(
        "feedsort_allfeed_top_alltime"
    ),

    /** Create New Post */
    POST_CREATE("post_create"),
    POST_PUBLISH("post_publish"),
    POST_SAVE_DRAFT("post_save_draft"),
    POST_DISCARD("post_discard")
}
