/*
 * Forwards a search term and a result limit to the injected repository and returns the matched
 * users unchanged.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.UserList
import one.block.voice_domain.interfaces.IRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserSearchUseCase : KoinComponent {
    private val repository: IRepository by inject()
    companion object {
        // Callers that pass no limit ask for at most ten users.
        const val DEFAULT_USER_SEARCH_LIMIT = 10
    }
    suspend fun userSearch(searchTerm: String, limit: Int = DEFAULT_USER_SEARCH_LIMIT): List<UserList.User> {
        return repository.userSearch(searchTerm, limit)
    }
}
