/*
 * Groups a list of EOSKeyPair entries with the holder's identity, type, status and session token
 * fields.
 */
package one.block.voice_domain.entities.authenticator

class KeyHolder {
    var uuid: String? = null
    var type: KeyHolderType? = null
    var status: KeyHolderStatus? = null
    var friendlyName: String? = null
    var sessionToken: String? = null
    var keys: MutableList<EOSKeyPair> = mutableListOf<EOSKeyPair>()
    var dateCreated: Long = 0
}
