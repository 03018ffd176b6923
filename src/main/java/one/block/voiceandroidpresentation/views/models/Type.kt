/*
 * Enumerates the six actions a CustomDialogItem can carry as type.
 */
package one.block.voiceandroidpresentation.views.models

enum class Type {
    REPORT,
    SHARE,
    EDIT,
    REPLY,
    MUTE,
    UNMUTE
}
