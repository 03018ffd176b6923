package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent

/**
 * A [JoinedCommunitiesUseCase] class to get joined communities.
 *
 */
class JoinedCommunitiesUseCase(private val repository: IRepository) : KoinComponent {

    /**
     * Get communities joined by the logged in user
     */
    suspend fun getJoinedCommunitiesForLoggedInUser(): List<DiscoverCommunity> {
        // Returns whatever list the repository gives, including an empty one; nothing is filtered
        // here.
        return repository.getJoinedCommunitiesForLoggedInUser()
    }

    /**
     * Get communities joined by the user with [username]
     */
    suspend fun getJoinedCommunitiesForUser(username: String): List<DiscoverCommunity> {
        // The username is passed through without checks, so an empty string goes to the repository
        // as is.
        return repository.getJoinedCommunitiesForUser(username)
    }
}
