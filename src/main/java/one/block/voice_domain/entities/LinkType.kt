/*
 * Kinds of link a Link can carry; UNKNOWN is Link's default.
 */
package one.block.voice_domain.entities

enum class LinkType {
    UNKNOWN,
    INVALID,
    POST,
    COMMENT,
    PROFILE,
    INVITATION,
    PASSWORD_RESET,
}
