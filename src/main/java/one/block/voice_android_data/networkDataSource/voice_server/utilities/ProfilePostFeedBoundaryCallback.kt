/*
 * Loads more posts for one account and post type when the paged list reaches its end, stores them
 * on disk and reports progress through a LiveData network state. A flag set from each response's
 * hasNextPage, or cleared through setNoMorePageToLoad, stops further network calls once no next
 * page remains.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import one.block.voice_domain.IDiskDataSource
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.requests.GetProfilePostsRequest
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.interfaces.INetworkDataSource
import org.koin.core.component.KoinComponent

class ProfilePostFeedBoundaryCallback(
    private val profilePostFeedRequest: GetProfilePostsRequest,
    private val networkDataSource: INetworkDataSource,
    private val diskDataSource: IDiskDataSource,
    private val coroutineScope: CoroutineScope
) : PagedList.BoundaryCallback<Post>(), KoinComponent {

    val networkState = MutableLiveData<NetworkState>()
    /**
     * Starts true so the first end-of-list event sends a request; once false, each later event
     * only posts EMPTY.
     */
    private var morePageToLoadInBackend = true

    fun setNoMorePageToLoad() {
        morePageToLoadInBackend = false
    }

    override fun onItemAtEndLoaded(itemAtEnd: Post) {

        coroutineScope.launch {
            if (!morePageToLoadInBackend) {
                networkState.postValue(NetworkState.EMPTY)
                return@launch
            }

            networkState.postValue(NetworkState.LOADING)
            // The request is sized by how many posts are already stored for this account and type,
            // not by itemAtEnd. For example, with 20 stored posts, 20 is passed to
            // getProfilePosts.
            val itemCount =
                diskDataSource.getProfilePostCountByAuthorAndType(
                    profilePostFeedRequest.account,
                    profilePostFeedRequest.postType
                )
            val profilePostsResponse = networkDataSource.getProfilePosts(
                profilePostFeedRequest, itemCount
            )
            // Set before the empty check, so an empty page with hasNextPage true still lets a
            // later event try again.
            morePageToLoadInBackend = profilePostsResponse.hasNextPage
            if (profilePostsResponse.posts.isEmpty()) {
                networkState.postValue(NetworkState.EMPTY)
            } else {
                // FINISHED is posted before the disk update runs.
                networkState.postValue(NetworkState.FINISHED)
                diskDataSource.updateProfilePost(
                    profilePostFeedRequest.account,
                    profilePostFeedRequest.postType,
                    profilePostsResponse.posts
                )
            }
        }
    }
}
