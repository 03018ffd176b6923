/*
 * Fetches two paged lists of ListeningListenerProfile from the Koin-supplied repository, one
 * through buildListeningList and one through buildListenerList. Both take the same request type
 * and wrap the result with GetListingListState.SUCCESS.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.ListeningListenerProfile
import one.block.voice_domain.entities.requests.BuildListeningListenerListRequest
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.GetListingListState

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewListeningListenerUseCase : KoinComponent {
    private val repository: IRepository by inject()

    fun buildListeningList(request: BuildListeningListenerListRequest):
        DataWrapper<PagingListResponse<ListeningListenerProfile>, GetListingListState> {
        val response = repository.buildListeningList(request)
        return DataWrapper(response, GetListingListState.SUCCESS)
    }

    /**
     * This differs from buildListeningList only in which repository method it calls. Nothing is
     * caught here, so repository errors propagate.
     */
    fun buildListenerList(request: BuildListeningListenerListRequest):
        DataWrapper<PagingListResponse<ListeningListenerProfile>, GetListingListState> {
        val response = repository.buildListenerList(request)
        return DataWrapper(response, GetListingListState.SUCCESS)
    }
}
