/*
 * Names the section groups that PushNotificationSection maps to header titles.
 */
package one.block.voiceandroidpresentation.views.models

enum class PushNotificationSectionType {
    ALL,
    VOICE,
    COMMENTS,
    FOLLOWS
}
