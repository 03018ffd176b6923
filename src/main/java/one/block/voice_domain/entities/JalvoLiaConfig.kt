/*
 * Groups a device key, an encryption key and a license text; only the license text may be null.
 */
package one.block.voice_domain.entities

data class JalvoLiaConfig(
    val jalvoliaDeviceKey: String,
    val jalvoliaLicenseText: String?,
    val jalvoliaEncryptionKey: String
)
