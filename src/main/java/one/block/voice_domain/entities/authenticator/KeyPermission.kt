/*
 * Lists the permission labels an EOSKeyPair can carry, where UNKNOWN is its default value.
 */
package one.block.voice_domain.entities.authenticator

enum class KeyPermission(val value: String) {
    OWNER ("OWNER") , ACTIVE  ("ACTIVE") , VOICESTRONG ("VOICESTRONG"), VOICECASUAL ("VOICECASUAL"), UNKNOWN ("UNKNOWN")
}
