/*
 * Fetches the next page of a post feed when the paged list reaches its last loaded item, writes
 * the fetched posts to disk storage and reports progress through a LiveData network state.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import one.block.voice_domain.IDiskDataSource
import one.block.voice_domain.entities.FeedData
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.interfaces.networkdatasources.FeedNetworkDataSource
import org.koin.core.component.KoinComponent

class PostFeedBoundaryCallback(
    private val feedData: FeedData,
    private val feedNetworkDataSource: FeedNetworkDataSource,
    private val diskDataSource: IDiskDataSource,
    private val coroutineScope: CoroutineScope
) : PagedList.BoundaryCallback<Post>(), KoinComponent {

    /**
     * Observers see LOADING, then either EMPTY or FINISHED; postValue is used because the launched
     * coroutine may run off the main thread.
     */
    val networkState = MutableLiveData<NetworkState>()

    override fun onItemAtEndLoaded(itemAtEnd: Post) {

        coroutineScope.launch {
            networkState.postValue(NetworkState.LOADING)
            // The last loaded post becomes the cursor; feedData is changed in place, so any later
            // request built from this object carries that cursor.
            feedData.afterAuthor = itemAtEnd.author.account
            feedData.afterPostId = itemAtEnd.postId
            val posts = feedNetworkDataSource.getPostFeed(feedData)

            // A null or empty result posts EMPTY and stores nothing.
            if (posts.isNullOrEmpty()) {
                networkState.postValue(NetworkState.EMPTY)
            } else {
                networkState.postValue(NetworkState.FINISHED)
                diskDataSource.addMorePosts(posts, feedData.postType)
            }
        }
    }
}
