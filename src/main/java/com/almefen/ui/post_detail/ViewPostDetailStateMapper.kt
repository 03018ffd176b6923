/*
 * Pulls the PostDetailState LiveData out of a post detail response, so screen state is observed
 * apart from content and metrics.
 */
package com.almefen.ui.post_detail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import one.block.voice_domain.entities.responses.PostDetailLiveDataResponse
import one.block.voice_domain.entities.responses.PostDetailState

internal object ViewPostDetailStateMapper : Function<PostDetailLiveDataResponse?, LiveData<PostDetailState>?> {
    /**
     * A null response maps to null.
     */
    override fun apply(response: PostDetailLiveDataResponse?): LiveData<PostDetailState>? {
        return response?.postDetailState
    }
}
