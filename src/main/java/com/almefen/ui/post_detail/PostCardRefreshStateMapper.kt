/*
 * Extracts the network-state LiveData from a post-list response, alongside PostCardDataMapper,
 * which extracts the list data from the same response.
 */
package com.almefen.ui.post_detail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.SingleLiveDataResponse

internal object PostCardRefreshStateMapper : Function<SingleLiveDataResponse<List<Post>>?,
        LiveData<NetworkState>?> {
    /**
     * A null response maps to null; no fallback state is created.
     */
    override fun apply(response: SingleLiveDataResponse<List<Post>>?): LiveData<NetworkState>? {
        return response?.networkState
    }
}
