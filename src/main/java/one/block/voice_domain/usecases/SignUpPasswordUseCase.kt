package one.block.voice_domain.usecases

import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.interfaces.authenticator.IKeyManager
import one.block.voice_domain.voiceerror.errors.CompleteHumanSignUpResponseError
import one.block.voice_domain.voiceerror.errors.PasswordToK1EOSKeyConversion
import one.block.voice_domain.voiceerror.errors.PasswordToR1EOSKeyConversionError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [SignUpPasswordUseCase] is responsible for retrieving a generated password , setting the password using
 * key manager and sending it to the backend through repository
 * @constructor Create empty Sign up password use case
 */
class SignUpPasswordUseCase : KoinComponent {

    // Inject key manager and repository interfaces
    private val keyManager: IKeyManager by inject()
    private val repository: IRepository by inject()

    /**
     * onContinueButtonClick
     *
     * @param password
     * @return
     */
    @Throws(
        CompleteHumanSignUpResponseError::class,
        PasswordToK1EOSKeyConversion::class,
        PasswordToR1EOSKeyConversionError::class
    )
    suspend fun onContinueButtonClick(password: String): Boolean {
        // Missing session values become empty strings, so the backend call is still made and any
        // rejection comes from the repository.
        val ref = VoiceSession.instance.getSignUpHumanStartReference() ?: ""
        val username = VoiceSession.instance.voiceAccount.username ?: ""
        // Index 1 of the conversion result is used; a result with fewer entries throws.
        val pub_k = keyManager.passwordToK1EOSKeyConversion(password)[1].publicKey ?: ""
        // The owner key is derived from the same password as the active key but through a separate
        // conversion.
        val pub_owner = keyManager.passwordToK1EOSOwnerConversion(password)[1].publicKey ?: ""

        return repository.completeHumanSingUp(
            ref,
            username,
            pub_k,
            pub_owner
        )
    }

    /**
     * generatePassword
     *
     * @return string
     */
    fun generatePassword(): String {
        // The password length is fixed at 48.
        return keyManager.generateSecurePassword(48)
    }
}
