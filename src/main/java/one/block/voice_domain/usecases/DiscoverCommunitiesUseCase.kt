/*
 * Asks the injected IRepository for a LiveData-backed PagedList of discover communities for one
 * spaces tab. The tab data and the coroutine scope request are passed through unchanged.
 */
package one.block.voice_domain.usecases

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.SpacesTabData
import one.block.voice_domain.entities.requests.CoroutineScopeRequest
import one.block.voice_domain.interfaces.IRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DiscoverCommunitiesUseCase : KoinComponent {
    private val repository: IRepository by inject()

    fun buildCommunityList(
        tabData: SpacesTabData,
        request: CoroutineScopeRequest
    ): LiveData<PagedList<DiscoverCommunity>> {
        return repository.buildDiscoverCommunityList(tabData, request)
    }
}
