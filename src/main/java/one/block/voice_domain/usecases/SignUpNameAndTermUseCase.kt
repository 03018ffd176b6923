package one.block.voice_domain.usecases

import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.SignUpNameAndTermState

/**
 * [SignUpNameAndTermUseCase] is responsible for sending the user's name and term affirmations
 * to start the human sign up
 * @constructor Create Sign up name and term use case
 */
class SignUpNameAndTermUseCase constructor(private val repository: IRepository) {

    /**
     * humanSignUpStart
     *
     * @param fullName
     * @param ageAffirmed
     * @param termsAffirmed
     * @return
     */
    suspend fun humanSignUpStart(
        fullName: String,
        ageAffirmed: Boolean,
        termsAffirmed: Boolean
    ): SignUpNameAndTermState {
        // Without invitation data from a prior invite-code check there is no email or code to
        // send, so the call fails without contacting the repository.
        VoiceSession.instance.invitationData?.let {
            val ref: String? = repository.humanSignUpStart(
                fullName = fullName,
                email = it.email,
                ageAffirmed = ageAffirmed,
                termsAffirmed = termsAffirmed,
                inviteCode = it.code
            )
            // An empty reference counts as failure, and the session reference is only overwritten
            // on success.
            return if (!ref.isNullOrEmpty()) {
                VoiceSession.instance.setSignUpHumanStartReference(ref)
                SignUpNameAndTermState.SUCCESS
            } else {
                SignUpNameAndTermState.FAILED
            }
        } ?: run {
            return SignUpNameAndTermState.FAILED
        }
    }
}
