/*
 * Creates or imports the owner, active and voicestrong EOS key pairs for a voice account and
 * stores them through the injected IKeyManager. Generated or added pairs can then be recorded as a
 * new mobile KeyHolder on the VoiceSession singleton's voice account. Aliases follow the pattern
 * "voice-<account>-<role>". Generation builds that pattern inline, while both add methods rebuild
 * it from each pair's permission. Because of that shared pattern, the same account always maps to
 * the same alias for each role.
 */
package one.block.voice_domain.usecases

import java.util.Calendar

import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.KeyHolder
import one.block.voice_domain.entities.authenticator.KeyHolderType
import one.block.voice_domain.entities.authenticator.KeyPermission
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.authenticator.IKeyManager
import one.block.voice_domain.usecase_states.DeviceKeyAccessStates
import one.block.voice_domain.voiceerror.errors.AddSECP256R1ToKeyStoreError
import one.block.voice_domain.voiceerror.errors.GenerateDeviceKeyPairsError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeviceKeyAccessUseCase : KoinComponent {

    private val keyManager: IKeyManager by inject()

    @Throws(GenerateDeviceKeyPairsError::class)
    fun generateDeviceKeyPairs(voiceAccountName: String): DeviceKeyAccessStates {
        // An empty account name is rejected before any key work starts, because it would yield
        // aliases such as "voice--active". The check sits outside the try, so this error is thrown
        // as is.
        if (voiceAccountName.isNullOrEmpty()) {
            throw GenerateDeviceKeyPairsError(
                ErrorModel(
                    "DM_GENERATE_DEVICE_KEY_VOICE_ACCOUNT_EMPTY_ERROR_CODE", IllegalArgumentException(),
                    "Voice account must not be null in order to generate device keypair."
                )
            )
        }
        val deviceKeyPairs: List<EOSKeyPair>

        try {
            // Initializing Eosio EOSKeyPairs.
            val eosActiveKey = EOSKeyPair()
            eosActiveKey.alias = String.format("voice-%s-active", voiceAccountName)
            eosActiveKey.keyPermission = KeyPermission.ACTIVE

            val eosOwnerKey = EOSKeyPair()
            eosOwnerKey.alias = String.format("voice-%s-owner", voiceAccountName)
            eosOwnerKey.keyPermission = KeyPermission.OWNER

            val eosVoiceStrongKey = EOSKeyPair()
            eosVoiceStrongKey.alias = String.format("voice-%s-voicestrong", voiceAccountName)
            eosVoiceStrongKey.keyPermission = KeyPermission.VOICESTRONG

            // List order sets the order of KeyStore generation and of the keys inside the
            // resulting KeyHolder: owner, then active, then voicestrong.
            deviceKeyPairs = arrayListOf(eosOwnerKey, eosActiveKey, eosVoiceStrongKey)

            // Generating keys in the KeyStore and copying them into the input key pairs.
            for (keyPair in deviceKeyPairs) {
                val generatedKeyPair = keyManager.generateSECP256R1FromKeyStore(keyPair)
                if (generatedKeyPair != null) {
                    // A failed require throws IllegalArgumentException. The catch below wraps it
                    // in GenerateDeviceKeyPairsError.
                    require(keyPair.alias == generatedKeyPair.alias) { "KeyPair contains generated key does not match input keypair." }

                    keyPair.publicKey = generatedKeyPair.publicKey
                    keyPair.privateKey = generatedKeyPair.privateKey
                } else {
                    // Returns before a KeyHolder is added, so the session is left unchanged. Pairs
                    // handled earlier in the loop still hold their copied keys.
                    return DeviceKeyAccessStates.DEVICE_KEYS_COULD_NOT_BE_GENERATED
                }
            }

            // Adding a device key holder with the key pairs into VoiceSession.
            addKeyPairIntoVoiceSession(deviceKeyPairs)

        } catch (exception: Exception) {
            // Every exception raised inside the try is wrapped with the same generic code. This
            // includes alias mismatches and failures while adding to the session.
            throw GenerateDeviceKeyPairsError(
                ErrorModel(
                    "DM_GENERATE_DEVICE_KEY_GENERIC_EXCEPTION_ERROR_CODE", exception,
                    "Exception get thrown while executing Generating Device KeyPairs"
                )
            )
        }

        return DeviceKeyAccessStates.DEVICE_KEYS_GENERATED
    }

    @Throws(AddSECP256R1ToKeyStoreError::class)
    fun addKeyPairs(voiceAccountName: String, keyPairs: List<EOSKeyPair>): DeviceKeyAccessStates {
        for (keyPair in keyPairs) {
            // Any alias the caller set is overwritten from the permission. For account "demo" with
            // ACTIVE, the alias becomes "voice-demo-active".
            keyPair.alias = prepareKeyPairsAlias(voiceAccountName, keyPair)
            // Stops at the first failed add. Pairs before it are already stored and have blank
            // private keys, while the rest are untouched.
            if (!keyManager.addSECP256R1ToKeyStore(keyPair)) return DeviceKeyAccessStates.DEVICE_KEY_COULD_NOT_BE_ADDED
            // Blanks the private key on the caller's object once the KeyStore has accepted it.
            keyPair.privateKey = ""
        }
        return DeviceKeyAccessStates.DEVICE_KEY_ADDED
    }

    @Throws(AddSECP256R1ToKeyStoreError::class)
    fun addKeyPairsToAuthorize(
        voiceAccountName: String,
        keyPairs: List<EOSKeyPair>
    ): DeviceKeyAccessStates {
        for (keyPair in keyPairs) {
            keyPair.alias = prepareKeyPairsAlias(voiceAccountName, keyPair)

            if (!keyManager.addSECP256R1ToKeyStore(keyPair)) return DeviceKeyAccessStates.DEVICE_KEY_COULD_NOT_BE_ADDED
            keyPair.privateKey = ""
        }

        // Reached only if every add succeeded. The KeyHolder therefore receives pairs whose
        // private keys are already blank.
        addKeyPairIntoVoiceSession(keyPairs)
        return DeviceKeyAccessStates.DEVICE_KEY_ADDED
    }

    /**
     * Any permission other than OWNER or ACTIVE, VOICESTRONG included, falls to the voicestrong
     * alias.
     */
    private fun prepareKeyPairsAlias(voiceAccountName: String, keyPair: EOSKeyPair): String {
        return when (keyPair.keyPermission) {
            KeyPermission.OWNER -> String.format("voice-%s-owner", voiceAccountName)
            KeyPermission.ACTIVE -> String.format("voice-%s-active", voiceAccountName)
            else -> String.format("voice-%s-voicestrong", voiceAccountName)
        }
    }

    private fun addKeyPairIntoVoiceSession(keyPairs: List<EOSKeyPair>) {
        // Each call appends a new KeyHolder instead of replacing one, so repeated calls add
        // further holders.
        val keyHolder = KeyHolder()
        // Creation time is stored as epoch milliseconds.
        keyHolder.dateCreated = Calendar.getInstance().time.time
        keyHolder.friendlyName = keyManager.keyManagerName
        keyHolder.type = KeyHolderType.MOBILE
        // A new list is made, but it holds the same EOSKeyPair objects, so later changes to a pair
        // show through the holder.
        keyHolder.keys = keyPairs.toMutableList()

        VoiceSession.getInstance().voiceAccount.keyHolders.add(keyHolder)
    }
}
