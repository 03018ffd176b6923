package one.block.voice_domain.usecases

import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds an injected repository, but its only method throws on every call.
 */
class ViewTopVoicesUseCase: KoinComponent {
    private val repository: IRepository by inject()

    /**
     * Returns Unit and always throws NotImplementedError.
     */
    fun getTopVoices(postID: String) {
        //TODO this will require an entity for the user profiles + the voice total
        // it may require multiple data type returns (a map?)
        // Alternatively, if we store all the data in the database and then include a post
        // objects in its entirety, then "get top voices" can just rely on the post itself.
        throw NotImplementedError()
    }
}
