/*
 * Extracts the LiveData holding the post list from a single-item response, leaving its network
 * state to PostCardRefreshStateMapper.
 */
package com.almefen.ui.post_detail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.responses.SingleLiveDataResponse

internal object PostCardDataMapper : Function<SingleLiveDataResponse<List<Post>>?,
        LiveData<List<Post>>?> {
    /**
     * A null response gives null here.
     */
    override fun apply(response: SingleLiveDataResponse<List<Post>>?): LiveData<List<Post>>? {
        return response?.data
    }
}
