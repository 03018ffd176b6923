/*
 * Bundles a paged list LiveData with its load and refresh states and a refresh callback.
 */
package one.block.voice_domain.entities.responses

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class PagingListResponse<T>(
    val listLiveData: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit
)
