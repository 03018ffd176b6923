/*
 * Picks the refresh-state LiveData out of a paged comment response, so callers can observe loading
 * and error state separately from the list itself.
 */
package com.almefen.ui.post_detail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.PagingListResponse

internal object CommentNetworkStateMapper : Function<PagingListResponse<Comment>?,
        LiveData<NetworkState>?> {
    /**
     * A null response yields null rather than an empty LiveData.
     */
    override fun apply(response: PagingListResponse<Comment>?): LiveData<NetworkState>? {
        return response?.refreshState
    }
}
