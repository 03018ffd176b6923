package one.block.voice_domain.interfaces.authenticator

import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.voiceerror.errors.AddSECP256R1ToKeyStoreError
import one.block.voice_domain.voiceerror.errors.ClearKeyStoreError
import one.block.voice_domain.voiceerror.errors.PasswordToK1EOSKeyConversion
import one.block.voice_domain.voiceerror.errors.PasswordToR1EOSKeyConversionError

/**
 * The Manager that contains the logic and implementation
 * Bringing different apis and processes sides of the app to operate from a single point of call by its consumers.
 * Ideally this class is merely glue, coordinating their underlying code and doing no work themselves.
 * However there are the exceptions to the rule when behavior requires data mapping and logic (like a repository).
 * Responsibilities:
 * Dependency injected (eg will have context))
 * Retrieve data from various sources, so will hold properties used across the entire session
 * Repository, Retrofit, Database, etc
 */
interface IKeyManager {
    /**
     * Name that identifies this key manager implementation.
     */
    val keyManagerName: String

    //Key-store
    @Throws(AddSECP256R1ToKeyStoreError::class)
    fun addSECP256R1ToKeyStore(keyPair: EOSKeyPair): Boolean

    /**
     * Derives an R1 key pair from the key store using the given pair as input.
     */
    fun generateSECP256R1FromKeyStore(eosKeyPair: EOSKeyPair): EOSKeyPair

    /**
     * Removes keys from the key store; failures surface as ClearKeyStoreError.
     */
    @Throws(ClearKeyStoreError::class)
    fun clearKeyStore(): Boolean

    /**
     * Returns the keys currently attached to the account on the blockchain.
     */
    fun queryKeysOnBlockchainAccount(voiceAccount: VoiceAccount): MutableList<EOSKeyPair>

    fun generateSECP256R1PrivateKey(): EOSKeyPair

    fun extractSECP256R1PublicKeyFromPrivateKey(privateKey: EOSKeyPair): EOSKeyPair

    /**
     * Derives K1 key pairs from a password, so the same password yields keys for recovery.
     */
    @Throws(PasswordToK1EOSKeyConversion::class)
    fun passwordToK1EOSKeyConversion(password: String): MutableList<EOSKeyPair>

    /**
     * Owner-key variant of the K1 conversion; declares the R1 conversion error type.
     */
    @Throws(PasswordToR1EOSKeyConversionError::class)
    fun passwordToK1EOSOwnerConversion(password: String): MutableList<EOSKeyPair>

    /**
     * Derives R1 key pairs from a password.
     */
    @Throws(PasswordToR1EOSKeyConversionError::class)
    fun passwordToR1EOSKeyConversion(password: String): MutableList<EOSKeyPair>

    fun exportPrivateKey(eosKeyPair: EOSKeyPair): String

    fun addPublicKeyToBlockChainAccount(publicKey: EOSKeyPair, voiceAccount: VoiceAccount): Boolean

    /**
     * Builds the key list to write to the chain from additions, removals and retained keys.
     */
    fun prepareUpdatedAccountKeyList(
        keysToAdd: MutableList<EOSKeyPair>,
        keysToRemove: MutableList<EOSKeyPair>,
        keysToRetainOnBlockChain: MutableList<EOSKeyPair>
    ): MutableList<EOSKeyPair>

    /**
     * Returns a generated password of the requested length.
     */
    fun generateSecurePassword(len: Int): String
}
