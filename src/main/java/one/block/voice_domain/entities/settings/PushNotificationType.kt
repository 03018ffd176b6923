/*
 * Lists the push notification kinds, each tied to an identical string value.
 */
package one.block.voice_domain.entities.settings

enum class PushNotificationType(val value: String) {
    FOLLOW("FOLLOW"),
    LIKE("LIKE"),
    MENTION("MENTION"),
    OUTVOICE("OUTVOICE"),
    REPLY("REPLY"),
    VOICE("VOICE"),
    ALL("ALL"),
    UNKNOWN("UNKNOWN");
    companion object {
        fun safeValueOf(value: String): PushNotificationType {
            // Matches the value exactly and case-sensitively, so anything else, such as "like",
            // becomes UNKNOWN.
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
