package one.block.voice_domain.entities

/**
 * Listener profile together with its listening state
 * @param profile listener profile
 * @param isBeingListenedByLoggedInUser whether listener is being listened by logged in user.
 */
data class ListeningListenerProfile(
    val profile: Profile,
    val isBeingListenedByLoggedInUser: Boolean,
)
