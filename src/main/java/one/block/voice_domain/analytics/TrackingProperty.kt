/*
 * Enumerates tracking property keys, each paired with the camelCase string held in property.
 */
package one.block.voice_domain.analytics

enum class TrackingProperty(val property: String) {
    IS_LOGGED_IN("isLoggedIn"),
    COMMUNITY_ID("communityId"),
    UNKNOWN("unknown")
}
