/*
 * Gives the paging library a new DiscoverCommunitiesDataSource each time create is called, all
 * sharing the same tab, coroutine scope and network source. Each new source is also posted to a
 * LiveData holder.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.SpacesTabData
import one.block.voice_domain.entities.requests.CoroutineScopeRequest
import one.block.voice_domain.entities.responses.DiscoverCommunityAPIResponse
import one.block.voice_domain.interfaces.INetworkDataSource

class DiscoverCommunitiesDataSourceFactory(
    private val tabData: SpacesTabData,
    private val request: CoroutineScopeRequest,
    private val netWorkDataSource: INetworkDataSource
) :
    DataSource.Factory<DiscoverCommunityAPIResponse, DiscoverCommunity>() {
    private val communities = MutableLiveData<DiscoverCommunitiesDataSource>()
    override fun create(): DataSource<DiscoverCommunityAPIResponse, DiscoverCommunity> {
        val item =
            DiscoverCommunitiesDataSource(tabData, request, netWorkDataSource)
        // postValue delivers on the main thread, so the holder may show the new source only after
        // create has already returned it.
        communities.postValue(item)
        return item
    }
}
