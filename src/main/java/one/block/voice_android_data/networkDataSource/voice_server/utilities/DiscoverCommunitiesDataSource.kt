/*
 * Loads discover communities page by page for the paging library, using each network response as
 * the key for the next page. loadInitial asks for the first 20 communities for the tab's role,
 * starting at offset 0. loadAfter reuses the previous response's offset and limit as long as that
 * response reports a next page. Both run the network call on the request's executor scope and
 * return results through the paging callbacks, while loading backwards does nothing.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.launch
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.SpacesTabData
import one.block.voice_domain.entities.requests.CoroutineScopeRequest
import one.block.voice_domain.entities.responses.DiscoverCommunityAPIResponse
import one.block.voice_domain.interfaces.INetworkDataSource

class DiscoverCommunitiesDataSource(
    private val tabData: SpacesTabData,
    private val request: CoroutineScopeRequest,
    private val netWorkDataSource: INetworkDataSource
) : PageKeyedDataSource<DiscoverCommunityAPIResponse, DiscoverCommunity>() {
    override fun loadBefore(
        params: LoadParams<DiscoverCommunityAPIResponse>,
        callback: LoadCallback<DiscoverCommunityAPIResponse, DiscoverCommunity>
    ) {
        // not implemented
    }

    override fun loadInitial(
        params: LoadInitialParams<DiscoverCommunityAPIResponse>,
        callback: LoadInitialCallback<DiscoverCommunityAPIResponse, DiscoverCommunity>
    ) {
        // The fetch runs in a coroutine on the request's scope, so loadInitial returns before any
        // data arrives; the callback is invoked later from that coroutine.
        request.executorScope.launch {
            val communities = netWorkDataSource.getPagedCommunities(
                null,
                0,
                20,
                tabData.role
            )
            // The previous key is null, so no page is ever loaded before the first one; the whole
            // response becomes the next key, which loadAfter reads for hasNextPage, offset and
            // limit.
            callback.onResult(
                communities.communities,
                null,
                communities
            )
        }
    }

    override fun loadAfter(
        params: LoadParams<DiscoverCommunityAPIResponse>,
        callback: LoadCallback<DiscoverCommunityAPIResponse, DiscoverCommunity>
    ) {
        // When the previous response reports no next page, nothing is launched and the callback is
        // never called, so loading stops at this end of the list.
        if (params.key.hasNextPage) {
            request.executorScope.launch {
                // Offset and limit are taken unchanged from the previous response, so the server's
                // response decides which page comes next.
                val communities = netWorkDataSource.getPagedCommunities(
                    null,
                    params.key.offset,
                    params.key.limit,
                    tabData.role
                )
                callback.onResult(
                    communities.communities,
                    communities
                )
            }
        }
    }
}
