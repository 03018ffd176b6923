/*
 * Gathers what a comment thread screen needs: paged child comments, the main comment, its parents,
 * the post, the refresh state and two callbacks.
 */
package one.block.voice_domain.entities.responses

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.Post

/**
 * Both callbacks return Unit, so anything they load must be read from the LiveData fields.
 */
data class BuildChildCommentResponse (
    val childCommentPagingList: LiveData<PagedList<Comment>>,
    val mainCommentLiveData: LiveData<Comment>,
    val parentCommentsLiveData: LiveData<List<Comment>>,
    val postLiveData: LiveData<Post>,
    val refreshState: LiveData<PostDetailState>,
    val refresh: () -> Unit,
    val getParent: () -> Unit,
    val networkExecutorCoroutineScope: CoroutineScope)
