/*
 * Pulls the post-metrics LiveData out of a post detail response, separate from its content and
 * state.
 */
package com.almefen.ui.post_detail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.responses.PostDetailLiveDataResponse

internal object ViewPostDetailMetricsMapper : Function<PostDetailLiveDataResponse?, LiveData<Post>?> {
    /**
     * Null in gives null out, with no placeholder LiveData.
     */
    override fun apply(response: PostDetailLiveDataResponse?): LiveData<Post>? {
        return response?.postMetricsData
    }
}
