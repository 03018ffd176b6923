/*
 * Exposes post metrics, post content and detail state as LiveData, plus a refresh callback.
 */
package one.block.voice_domain.entities.responses

import androidx.lifecycle.LiveData
import one.block.voice_domain.entities.Post

data class PostDetailLiveDataResponse(
    val postMetricsData: LiveData<Post>,
    val postContentData: LiveData<Post>,
    val postDetailState: LiveData<PostDetailState>,
    val refresh: () -> Unit
)
