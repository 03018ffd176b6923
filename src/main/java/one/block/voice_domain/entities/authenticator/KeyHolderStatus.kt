/*
 * Lists the states a KeyHolder can be in; each constant's string value matches its name.
 */
package one.block.voice_domain.entities.authenticator

enum class KeyHolderStatus(val value: String) {
    ACTIVE("ACTIVE"),REVOKED("REVOKED"),PENDING("PENDING"), UNKNOWN("UNKNOWN")
}
