/*
 * Checks an invite code through the injected repository, stores the returned invite data and any
 * sign-up start reference on the shared VoiceSession singleton, and returns a name for the card
 * with a state saying where sign-up should resume. The session writes happen before the state is
 * chosen, so SignUpNameAndTermUseCase can read the invite data even when the state is EXPIRED_CODE
 * or UNKNOWN.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.hsu.InviteCodeData
import one.block.voice_domain.entities.invite.SignUpStep
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.SignUpInviteCodeState

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [SignUpInviteCodeUseCase] is responsible for verifying the invite code and
 * determining the next valid step reference in the Sign up process
 * @constructor Create empty Sign up invite code use case
 */
class SignUpInviteCodeUseCase : KoinComponent {

    // Inject repository interface
    private val repository: IRepository by inject()

    /**
     * Verifies the invite code and maps the response to [InviteCodeData]
     *
     * @param inviteCode
     * @return
     */
    suspend fun verifyInviteCode(inviteCode: String): InviteCodeData {
        val data = repository.verifyInviteCode(inviteCode)
        // Assigned even when null, which clears invite data left from an earlier check.
        VoiceSession.instance.invitationData = data.inviteData
        data.signupInfoData?.let {
            // Only set when sign-up info exists; otherwise any earlier reference stays.
            VoiceSession.instance.setSignUpHumanStartReference(it.reference)
        }

        // "Ana" and "Lee" give "Ana Lee"; only "Ana" gives "Ana " with a trailing space; neither
        // gives an empty string.
        val nameBuilder = StringBuilder()
        if (!data.inviteData?.firstName.isNullOrEmpty()) {
            nameBuilder.append(data.inviteData?.firstName).append(" ")
        }
        if (!data.inviteData?.lastName.isNullOrEmpty()) {
            nameBuilder.append(data.inviteData?.lastName)
        }

        val nameOnCard = nameBuilder.toString()

        val lastSignupStep = data.signupInfoData?.lastSignupStep

        return InviteCodeData(
            nameOnCard,
            when {
                // Branches are tested top-down and the first match wins; a null inviteData also
                // lands here, and passing this check lets later branches use inviteData without
                // safe calls.
                data.inviteData?.code == null -> SignUpInviteCodeState.UNKNOWN
                // A missing email is treated the same as an expired code.
                data.inviteData.email == null -> SignUpInviteCodeState.EXPIRED_CODE
                data.inviteData.expired -> SignUpInviteCodeState.EXPIRED_CODE
                // The step checks come before completedSignup, so a recorded step outranks the
                // completed flag.
                lastSignupStep == SignUpStep.HUMAN_SIGN_UP_POSSIBLE_DUPLICATE ->
                    SignUpInviteCodeState.POSSIBLE_DUPLICATE
                lastSignupStep == SignUpStep.HUMAN_SIGN_UP_CONFIRMED_DUPLICATE ->
                    SignUpInviteCodeState.CONFIRMED_DUPLICATE
                lastSignupStep == SignUpStep.HUMAN_SIGN_UP_STARTED ->
                    SignUpInviteCodeState.ENROLLMENT_SCREEN
                lastSignupStep == SignUpStep.HUMAN_SIGN_UP_ENROLLED ->
                    SignUpInviteCodeState.COMPLETE_SCREEN
                data.inviteData.completedSignup ->
                    SignUpInviteCodeState.ALREADY_SIGNED_UP
                // A completed invite with no matching step and no completed sign-up falls through
                // to UNKNOWN.
                !data.inviteData.completed -> SignUpInviteCodeState.NEXT_SCREEN
                else -> SignUpInviteCodeState.UNKNOWN
            }
        )
    }
}
