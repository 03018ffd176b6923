package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.UpdatePasswordData
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.interfaces.authenticator.IKeyManager
import one.block.voice_domain.usecase_states.UpdatePasswordState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Generates passwords and derives the public keys sent to the repository on a password update.
 */
class SavePasswordUseCase : KoinComponent {
    private val keyManager: IKeyManager by inject()
    private val repository: IRepository by inject()

    /**
     * This method will generate a new secure password and return it to the client.
     * */
    fun generatePassword(): String {
        // Asks the key manager for a 48-character value; the length is fixed here.
        return keyManager.generateSecurePassword(48)
    }

    /**
     * This method will update the password of the user.
     * @param password [String] the user's password either the user's choice or auto generated.
     * @param passwordToken [String] the token passed to the repository with the new public keys.
     * @return [DataWrapper] a wrapper that wraps a [UpdatePasswordData] and an [UpdatePasswordState].
     * */
    suspend fun updatePassword(
        password: String,
        passwordToken: String?
    ): DataWrapper<UpdatePasswordData, UpdatePasswordState> {
        //Creation of the active public key from the password
        val newActiveKey =
            keyManager.passwordToK1EOSKeyConversion(password)[1]
        // Index 1 of each conversion result is the key pair that is used.
        val stringNewActiveKeyPublicKey = newActiveKey.publicKey
        // A missing public key becomes an empty string, so the repository always receives non-null
        // key strings.
        val finalNewKey = stringNewActiveKeyPublicKey ?: ""

        //Creation of the owner public key from the password
        val newOwnerKey =
            keyManager.passwordToK1EOSOwnerConversion(password)[1]
        val stringNewOwnerKeyPublicKey = newOwnerKey.publicKey
        // The owner key is derived from the same password by a separate conversion and defaulted
        // the same way.
        val finalNewOwnerKey = stringNewOwnerKeyPublicKey ?: ""

        //Making a call to the repository to send the public keys.
        val updatePasswordResponse =
            repository.updatePassword(passwordToken, finalNewKey, finalNewOwnerKey)

        //Returning a ready to use wrapper for the view model
        return DataWrapper(updatePasswordResponse, UpdatePasswordState.SUCCESS)
    }
}
