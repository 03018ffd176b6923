/*
 * Fetches the poll results for one entity from the injected repository and returns them wrapped
 * together with the author, id and type that identify that entity.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.userreporting.PollResultsWrapper
import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetPollResultsUseCase : KoinComponent {

    private val repository: IRepository by inject()

    /**
     * The author, id and type given here are passed back unchanged in the wrapper, and null goes
     * to the repository as its fourth argument.
     */
    suspend fun getPollResults(entityAuthor: String, entityId: String, entityType: EntityType): PollResultsWrapper {
        return PollResultsWrapper(
            entityAuthor = entityAuthor,
            entityId = entityId,
            entityType = entityType,
            pollResultsList = repository.getPollResults(entityAuthor, entityId, entityType, null)
        )
    }
}
