/*
 * Picks the paged comment list LiveData out of a paging response, leaving its refresh state to
 * CommentNetworkStateMapper.
 */
package com.almefen.ui.post_detail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.responses.PagingListResponse

internal object CommentPagingListMapper : Function<PagingListResponse<Comment>?,
        LiveData<PagedList<Comment>>?> {
    /**
     * A null response gives null, so callers must handle the absent source.
     */
    override fun apply(response: PagingListResponse<Comment>?): LiveData<PagedList<Comment>>? {
        return response?.listLiveData
    }
}
