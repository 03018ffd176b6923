/*
 * Keeps one process-wide session object that is created lazily with a fresh VoiceAccount. Calling
 * destroyInstance drops it, so the next access builds a new one. The session holds the account,
 * pending invitation data, a network flag and a sign-up reference string. The invitation data and
 * network flag are volatile with synchronized setters, so other threads see the latest write.
 */
package one.block.voice_domain.entities.session

import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.invite.InvitationData

import org.koin.core.component.KoinComponent

class VoiceSession private constructor(
    var voiceAccount: VoiceAccount
) :  KoinComponent {

    @Volatile
    @set:Synchronized
    var invitationData: InvitationData? = null

    @Volatile
    var isNetworkAvailable = false
        private set

    private var signUpHumanStartReference: String? = null

    @Synchronized
    fun setNetworkAvailability(networkAvailability: Boolean) {
        isNetworkAvailable = networkAvailability
    }

    fun setSignUpHumanStartReference(reference: String) {
        signUpHumanStartReference = reference
    }

    fun getSignUpHumanStartReference(): String? {
        return signUpHumanStartReference
    }

    companion object {

        private var session: VoiceSession? = null

        /**
         * The current session, as getInstance() gives it.
         */
        val instance: VoiceSession
            @JvmName("instance") get() = getInstance()

        /**
         * Builds the session on the first call or after destroyInstance, and later calls return
         * that same object.
         */
        fun getInstance(): VoiceSession {
            if (session == null) {
                session = VoiceSession(VoiceAccount())
            }
            return (session)!!
        }
        /**
         * Callers that still hold the old object keep using it, and only later getInstance calls
         * get a fresh session.
         */
        fun destroyInstance() {
            session = null
        }
    }
}
