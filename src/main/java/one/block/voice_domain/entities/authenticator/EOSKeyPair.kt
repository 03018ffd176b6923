package one.block.voice_domain.entities.authenticator

/*
* Holds EOS keys information and metadata
*
*/
class EOSKeyPair {
    var alias: String? = null
    var keyPermission: KeyPermission = KeyPermission.UNKNOWN
    /**
     * Starts at 1, so a key counts toward a threshold unless the weight is set otherwise.
     */
    var keyWeight: Int = 1
    var privateKey: String? = null
    var publicKey: String? = null
}
