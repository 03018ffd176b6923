/*
 * Holds the debug message texts for failed key generation and failed password-to-key conversion.
 * The constants fall into three groups: SECP256R1 generation from the keystore, the R1 conversion
 * path, and the conversion path without R1 in its name. As const vals, their text is inlined at
 * each use site.
 */
package one.block.voice_android_pass.errors

class ErrorString{
    companion object{
        /**
         * These cover an empty alias for the key, an empty generated public key, and any other
         * generation failure.
         */
        const val GENERATE_SECP256R1_FROM_KEYSTORE_ALIAS_EMPTY_ERROR_DEBUGGABLE_MSG = "The alias that would be used for generated key's identity is empty!"
        const val GENERATE_SECP256R1_FROM_KEYSTORE_PUBLICKEY_EMPTY_ERROR_DEBUGGABLE_MSG = "The generated public key from AndroidKeyStore is empty!"
        const val GENERATE_SECP256R1_FROM_KEYSTORE_GENERIC_DEBUGGABLE_MSG = "The generating SECP256R1 from keystore was failed"

        /**
         * For the R1 path, these cover an empty private key before insertion, a generic failure,
         * and an empty derived public or private key.
         */
        const val PASSWORD_R1_INSERT_KEY_PRIVATE_KEY_EMPTY_ERROR_DEBUGGABLE_MSG = "The EOSIO private key to be inserted is empty."
        const val PASSWORD_R1_CONVERSION_GENERIC_ERROR_DEBUGGABLE_MSG = "The password conversion to R1 EOS key was failed."
        const val PASSWORD_CONVERSION_R1_EOS_PUBLIC_KEY_CONVERSION_EMPTY_ERROR_DEBUGGABLE_MSG = "The extracted public key from r1 private key is empty."
        const val PASSWORD_CONVERSION_R1_EOS_PRIVATEKEY_CONVERSION_EMPTY_ERROR_DEBUGGABLE_MSG = "The converted R1 EOSIO private key is empty."

        /**
         * These are the same three checks for the other path: a generic failure, an empty public
         * key and an empty private key.
         */
        const val PASSWORD_CONVERSION_GENERIC_ERROR_DEBUGGABLE_MSG = "The password conversion to EOS key was failed."
        const val PASSWORD_CONVERSION_EOS_PUBLIC_KEY_CONVERSION_EMPTY_ERROR_DEBUGGABLE_MSG = "The extracted public key from private key is empty."
        const val PASSWORD_CONVERSION_EOS_PRIVATEKEY_CONVERSION_EMPTY_ERROR_DEBUGGABLE_MSG = "The converted EOSIO private key is empty."


    }
}
