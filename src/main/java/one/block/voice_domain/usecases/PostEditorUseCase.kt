/*
 * Handles post editor operations by going through a lazily injected repository: loading drafts,
 * listing communities the user may post to, submitting posts, saving or deleting drafts and
 * uploading images. Most methods forward to the repository directly. submitPost wraps the returned
 * post with a CreatePostState. getPostDraft gives back a stored post only while its status is
 * DRAFT.
 */
package one.block.voice_domain.usecases

import android.net.Uri

import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.CommunityPermission
import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostStatus
import one.block.voice_domain.entities.requests.CreatePostRequest
import one.block.voice_domain.entities.requests.PostDraftRequest
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.CreatePostState

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PostEditorUseCase : KoinComponent {

    private val repository: IRepository by inject()

    suspend fun getMostRecentDraftPost(): Post? = repository.getMostRecentDraftPost()

    /**
     * Limits the listed communities to those granting the POST permission.
     */
    suspend fun getCommunitiesWithPostPermission(): List<DiscoverCommunity> =
        repository.getCommunitiesByPermission(CommunityPermission.POST)

    suspend fun submitPost(
        postId: String,
        category: Category,
        mediaHashes: List<String>,
        community: DiscoverCommunity,
        isEdit: Boolean
    ): DataWrapper<Post?, CreatePostState> {
        val createPostRequest = CreatePostRequest(postId, category, mediaHashes, community, isEdit)
        val post = repository.submitPost(createPostRequest)

        // A null post from the repository is the only failure signal, and any non-null post counts
        // as SUCCESS.
        if (post != null) {
            return DataWrapper(post, CreatePostState.SUCCESS)
        }
        return DataWrapper(null, CreatePostState.FAILED)
    }

    fun getCategories(): List<Category> {
        return repository.getCategories()
    }

    suspend fun saveOrUpdatePostDraft(
        title: String,
        content: String,
        shortContent: String,
        imageHash: String = "",
        currentId: String = ""
    ): String {
        val createPostDraftRequest = PostDraftRequest(title, content, shortContent, imageHash, currentId)
        // Returns the repository's string result for the saved or updated draft unchanged.
        return repository.saveOrUpdatePostDraft(createPostDraftRequest)
    }

    suspend fun getPostDraft(postId: String): Post? {
        // Inside apply, return leaves getPostDraft itself. For example, a found post with any
        // status other than DRAFT yields null here, a found draft is returned, and only a missing
        // post reaches the final return.
        repository.getDraftPostById(postId)?.apply {
            if (status != PostStatus.DRAFT) {
                return null
            }
            return this
        }
        return null
    }

    suspend fun doesPostExist(post: Post?): Boolean {
        // A null post gives false without calling the repository. Otherwise the repository check
        // runs with fixed extra arguments.
        return post?.let {
            repository.doesPostExist("", post, false)
        } ?: false
    }

    suspend fun getUpdatedPost(username: String, postId: String): Post? =
        repository.getUpdatedPost(username, postId)

    suspend fun uploadImage(uri: Uri): String = repository.uploadImage(uri)

    suspend fun deleteDraft(postId: String) {
        repository.deleteDraftPost(postId)
    }
}
