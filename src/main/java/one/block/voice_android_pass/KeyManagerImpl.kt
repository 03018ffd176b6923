package one.block.voice_android_pass

import java.security.MessageDigest
import java.security.SecureRandom

import one.block.eosiojava.utilities.EosKeys
import one.block.eosiojavaandroidkeystoresignatureprovider.DeviceKeyStore
import one.block.voice_android_pass.errors.ErrorString
import one.block.voice_android_pass.errors.GenerateSEC256R1FromKeyStoreError
import one.block.voice_android_pass.errors.PrivateKeyEmptyError
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.KeyPermission
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.authenticator.IKeyManager
import one.block.voice_domain.voiceerror.errors.AddSECP256R1ToKeyStoreError
import one.block.voice_domain.voiceerror.errors.ClearKeyStoreError
import one.block.voice_domain.voiceerror.errors.PasswordToK1EOSKeyConversion
import one.block.voice_domain.voiceerror.errors.PasswordToR1EOSKeyConversionError

/**
 * Turns a password into EOS keys: K1 keys for the account's web password, one R1 key for this device. Keeps
 * the device's R1 keys in the Android KeyStore, where the keystore signature provider signs with them.
 * The same password always gives the same keys.
 */
class KeyManagerImpl : IKeyManager {

    override val keyManagerName: String = "AndroidKeyStore"

    private val random = SecureRandom()

    @Throws(AddSECP256R1ToKeyStoreError::class)
    override fun addSECP256R1ToKeyStore(keyPair: EOSKeyPair): Boolean {
        try {
            val privateKey = keyPair.privateKey
            if (privateKey.isNullOrEmpty()) {
                throw PrivateKeyEmptyError(
                    ErrorModel(
                        "EC_KEY_MANAGER_ADD_KEY_PRIVATE_KEY_EMPTY_ERROR_CODE",
                        IllegalArgumentException(),
                        ErrorString.PASSWORD_R1_INSERT_KEY_PRIVATE_KEY_EMPTY_ERROR_DEBUGGABLE_MSG
                    )
                )
            }
            DeviceKeyStore.importKey(keyPair.alias, privateKey)
            return true
        } catch (exception: Exception) {
            throw AddSECP256R1ToKeyStoreError(
                ErrorModel(
                    "EC_KEY_MANAGER_ADD_SECP256R1_TO_KEYSTORE_ERROR_CODE",
                    exception,
                    "Adding the SECP256R1 key to the key store failed!"
                )
            )
        }
    }

    /**
     * The private key is made inside the key store and stays there, so the returned pair holds only the
     * alias, the permission and the public key.
     */
    override fun generateSECP256R1FromKeyStore(eosKeyPair: EOSKeyPair): EOSKeyPair {
        val alias = eosKeyPair.alias
        if (alias.isNullOrEmpty()) {
            throw GenerateSEC256R1FromKeyStoreError(
                ErrorModel(
                    "EC_KEY_MANAGER_GENERATE_SECP256R1_ALIAS_EMPTY_ERROR_CODE",
                    IllegalArgumentException(),
                    ErrorString.GENERATE_SECP256R1_FROM_KEYSTORE_ALIAS_EMPTY_ERROR_DEBUGGABLE_MSG
                )
            )
        }
        val publicKey = try {
            DeviceKeyStore.generateKey(alias)
        } catch (exception: Exception) {
            throw GenerateSEC256R1FromKeyStoreError(
                ErrorModel(
                    "EC_KEY_MANAGER_GENERATE_SECP256R1_ERROR_CODE",
                    exception,
                    ErrorString.GENERATE_SECP256R1_FROM_KEYSTORE_GENERIC_DEBUGGABLE_MSG
                )
            )
        }
        return EOSKeyPair().apply {
            this.alias = alias
            keyPermission = eosKeyPair.keyPermission
            this.publicKey = publicKey
        }
    }

    @Throws(ClearKeyStoreError::class)
    override fun clearKeyStore(): Boolean {
        try {
            DeviceKeyStore.deleteAll()
            return true
        } catch (exception: Exception) {
            throw ClearKeyStoreError(
                ErrorModel(
                    "EC_KEY_MANAGER_CLEAR_KEYSTORE_ERROR_CODE",
                    exception,
                    "Clearing the key store failed!"
                )
            )
        }
    }

    /**
     * The public keys of the account's permissions, as the session's copy of the chain account lists them.
     */
    override fun queryKeysOnBlockchainAccount(voiceAccount: VoiceAccount): MutableList<EOSKeyPair> {
        return voiceAccount.blockChainAccount?.permissions.orEmpty().flatMap { permission ->
            permission.requiredAuth?.keys.orEmpty().map { key ->
                EOSKeyPair().apply {
                    keyPermission = KeyPermission.values()
                        .firstOrNull { it.value.equals(permission.permName, ignoreCase = true) } ?: KeyPermission.UNKNOWN
                    keyWeight = key.weight ?: keyWeight
                    publicKey = key.key
                }
            }
        }.toMutableList()
    }

    override fun generateSECP256R1PrivateKey(): EOSKeyPair {
        return EOSKeyPair().apply { privateKey = EosKeys.generatePrivateKey(EosKeys.R1) }
    }

    /**
     * The key text names its curve, so this serves the K1 keys of the password conversions as well.
     */
    override fun extractSECP256R1PublicKeyFromPrivateKey(privateKey: EOSKeyPair): EOSKeyPair {
        return EOSKeyPair().apply {
            alias = privateKey.alias
            keyPermission = privateKey.keyPermission
            this.privateKey = privateKey.privateKey
            publicKey = EosKeys.publicKey(privateKey.privateKey)
        }
    }

    /**
     * Returns [the private key converted from the password, the key pair with its extracted public key];
     * both are the account's active key. The sign-up and password-update flows read index 1, and only that
     * entry can match a key on the chain, so a verified web password leaves one key to sign with.
     */
    @Throws(PasswordToK1EOSKeyConversion::class)
    override fun passwordToK1EOSKeyConversion(password: String): MutableList<EOSKeyPair> {
        try {
            val privateKeyPair = passwordToPrivateKey(password, EosKeys.K1, KeyPermission.ACTIVE)
            return mutableListOf(privateKeyPair, extractSECP256R1PublicKeyFromPrivateKey(privateKeyPair))
        } catch (exception: Exception) {
            throw PasswordToK1EOSKeyConversion(
                ErrorModel(
                    "EC_KEY_MANAGER_PASSWORD_TO_K1_CONVERSION_ERROR_CODE",
                    exception,
                    ErrorString.PASSWORD_CONVERSION_GENERIC_ERROR_DEBUGGABLE_MSG
                )
            )
        }
    }

    /**
     * As [passwordToK1EOSKeyConversion], for the account's owner key.
     */
    @Throws(PasswordToR1EOSKeyConversionError::class)
    override fun passwordToK1EOSOwnerConversion(password: String): MutableList<EOSKeyPair> {
        try {
            val privateKeyPair = passwordToPrivateKey(password, EosKeys.K1, KeyPermission.OWNER)
            return mutableListOf(privateKeyPair, extractSECP256R1PublicKeyFromPrivateKey(privateKeyPair))
        } catch (exception: Exception) {
            throw PasswordToR1EOSKeyConversionError(
                ErrorModel(
                    "EC_KEY_MANAGER_PASSWORD_TO_K1_OWNER_CONVERSION_ERROR_CODE",
                    exception,
                    ErrorString.PASSWORD_CONVERSION_GENERIC_ERROR_DEBUGGABLE_MSG
                )
            )
        }
    }

    /**
     * Returns the one active key pair of this device for the password: a device key holder holds exactly
     * one key, which logs in and signs.
     */
    @Throws(PasswordToR1EOSKeyConversionError::class)
    override fun passwordToR1EOSKeyConversion(password: String): MutableList<EOSKeyPair> {
        try {
            val privateKeyPair = passwordToPrivateKey(password, EosKeys.R1, KeyPermission.ACTIVE)
            return mutableListOf(extractSECP256R1PublicKeyFromPrivateKey(privateKeyPair))
        } catch (exception: Exception) {
            throw PasswordToR1EOSKeyConversionError(
                ErrorModel(
                    "EC_KEY_MANAGER_PASSWORD_TO_R1_CONVERSION_ERROR_CODE",
                    exception,
                    ErrorString.PASSWORD_R1_CONVERSION_GENERIC_ERROR_DEBUGGABLE_MSG
                )
            )
        }
    }

    override fun exportPrivateKey(eosKeyPair: EOSKeyPair): String {
        val privateKey = eosKeyPair.privateKey
        if (privateKey.isNullOrEmpty()) {
            throw PrivateKeyEmptyError(
                ErrorModel(
                    "EC_KEY_MANAGER_EXPORT_PRIVATE_KEY_EMPTY_ERROR_CODE",
                    IllegalArgumentException(),
                    "The key pair holds no private key to export."
                )
            )
        }
        return privateKey
    }

    /**
     * Keys reach the chain only through a signed updateauth transaction, which the data layer builds; the
     * key manager has no chain access, so it adds nothing here.
     */
    override fun addPublicKeyToBlockChainAccount(publicKey: EOSKeyPair, voiceAccount: VoiceAccount): Boolean {
        return false
    }

    /**
     * The retained keys and the new ones, less the keys to remove, each public key once.
     */
    override fun prepareUpdatedAccountKeyList(
        keysToAdd: MutableList<EOSKeyPair>,
        keysToRemove: MutableList<EOSKeyPair>,
        keysToRetainOnBlockChain: MutableList<EOSKeyPair>
    ): MutableList<EOSKeyPair> {
        val removed = keysToRemove.map { it.publicKey }.toSet()
        return (keysToRetainOnBlockChain + keysToAdd)
            .filter { it.publicKey !in removed }
            .distinctBy { it.publicKey }
            .toMutableList()
    }

    override fun generateSecurePassword(len: Int): String {
        return (1..len).map { PASSWORD_CHARACTERS[random.nextInt(PASSWORD_CHARACTERS.length)] }.joinToString("")
    }

    /**
     * The private key converted from the password: the SHA-256 of the curve, the permission and the password,
     * so each curve and permission gives its own key.
     */
    private fun passwordToPrivateKey(password: String, curve: String, permission: KeyPermission): EOSKeyPair {
        val secret = MessageDigest.getInstance("SHA-256").digest("$curve-${permission.value}:$password".toByteArray())
        return EOSKeyPair().apply {
            keyPermission = permission
            privateKey = EosKeys.privateKey(curve, secret)
        }
    }

    companion object {
        private const val PASSWORD_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
