/*
 * Lists the account states; each constant's string value spells its name, including the three USER
 * variants.
 */
package one.block.voice_domain.entities.authenticator

enum class VoiceAccountStatus(val value: String) {
    VALID("VALID"), INVALID("INVALID"), UNKNOWN ("UNKNOWN"), USER_PASSWORD("USER_PASSWORD"), USER("USER"), USER_INVITED("USER_INVITED")
}
