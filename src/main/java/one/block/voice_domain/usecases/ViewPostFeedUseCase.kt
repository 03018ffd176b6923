/*
 * Passes a Post to the Koin-supplied repository and returns its feed image path String unchanged,
 * with no wrapper or state.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.Post
import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewPostFeedUseCase : KoinComponent {
    private val repository: IRepository by inject()

    fun buildPostFeedImagePath(post: Post): String = repository.buildPostFeedImagePath(post)
}
