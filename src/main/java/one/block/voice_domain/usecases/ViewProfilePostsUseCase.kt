/*
 * Fetches a profile's paged posts from the Koin-supplied repository and reports a null result as
 * FAILED instead of throwing.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.requests.GetProfilePostsRequest
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.GetProfilePostsState

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewProfilePostsUseCase : KoinComponent {
    private val repository: IRepository by inject()

    fun buildProfilePostFeed(getProfilePostRequest: GetProfilePostsRequest):
        DataWrapper<PagingListResponse<Post>?, GetProfilePostsState> {
        val response = repository.buildProfilePostFeed(getProfilePostRequest)
        // A non-null page gives SUCCESS. A null result gives FAILED with a null payload, which is
        // why the payload type is nullable.
        return if (response != null) {
            DataWrapper(response, GetProfilePostsState.SUCCESS)
        } else {
            DataWrapper(null, GetProfilePostsState.FAILED)
        }
    }
}
