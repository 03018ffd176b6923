/*
 * Enumerates the kinds of settings entry, including an UNKNOWN member.
 */
package one.block.voice_domain.entities.settings

enum class SettingsType {
    PUSH_NOTIFICATION,
    EDIT_BIO,
    MUTE_USER,
    UNKNOWN;
}
