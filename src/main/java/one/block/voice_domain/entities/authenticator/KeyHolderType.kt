/*
 * Lists the kinds of KeyHolder; each constant's string value matches its name.
 */
package one.block.voice_domain.entities.authenticator

enum class KeyHolderType(val value: String) {
    UNKNOWN ("UNKNOWN"),WEB ("WEB"),MOBILE ("MOBILE"),BACKUP ("BACKUP")
}
