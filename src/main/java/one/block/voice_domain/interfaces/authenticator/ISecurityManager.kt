package one.block.voice_domain.interfaces.authenticator

/**
 * Manages permissions/policies for the blockchain and voice Account.
 * */
interface ISecurityManager {
    /**
     * Returns true when biometric authorization succeeds.
     */
    fun authorizeBiometrically(): Boolean

    /**
     * Returns true when the password passes validation.
     */
    fun validateVoicePassword(password: String) : Boolean
}
