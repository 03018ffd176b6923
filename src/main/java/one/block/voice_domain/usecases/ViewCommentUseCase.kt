/*
 * Wraps repository calls for a post's comments, a comment's child comments and the logged-in
 * user's like or unlike of a comment, pairing each result with a state in a DataWrapper. All three
 * methods share one repository that Koin supplies, and the class keeps no other state. Both build
 * methods always report SUCCESS, so their failures reach callers only as thrown errors.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.requests.ChildCommentsRequest
import one.block.voice_domain.entities.requests.GetCommentForPostRequest
import one.block.voice_domain.entities.requests.LoggedInUserLikeUnlikeRequest
import one.block.voice_domain.entities.responses.BuildChildCommentResponse
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.BuildChildCommentsState
import one.block.voice_domain.usecase_states.GetCommentForPostState
import one.block.voice_domain.usecase_states.LoggedInUserLikeUnLikeACommentState
import one.block.voice_domain.voiceerror.errors.LocalDataSourceError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewCommentUseCase : KoinComponent {
    /**
     * Koin resolves this lazily on first read, so an IRepository definition must be loaded before
     * any method runs.
     */
    private val repository: IRepository by inject()

    fun getCommentsForPost(getCommentForPostRequest: GetCommentForPostRequest):
        DataWrapper<PagingListResponse<Comment>, GetCommentForPostState> {
        val response = repository.buildCommentsForPost(getCommentForPostRequest)
        return DataWrapper(response, GetCommentForPostState.SUCCESS)
    }

    /**
     * No catch is present, so a LocalDataSourceError from the repository propagates to the caller
     * and no failed state is ever built here.
     */
    @Throws(LocalDataSourceError::class)
    fun buildChildComments(request: ChildCommentsRequest): DataWrapper<BuildChildCommentResponse, BuildChildCommentsState> {
        val response = repository.buildChildComments(request)
        return DataWrapper(response, BuildChildCommentsState.SUCCESS)
    }

    /**
     * Only this method maps its result to two states: repository true gives DataWrapper(true,
     * SUCCESS) and false gives DataWrapper(false, FAILED), so the payload always mirrors the
     * state.
     */
    suspend fun loggedInUserLikeUnlikeAComment(request: LoggedInUserLikeUnlikeRequest):
        DataWrapper<Boolean, LoggedInUserLikeUnLikeACommentState> {
        val likeUnlikeStatus = repository.loggedInUserLikeUnlikeComment(request)
        return if (likeUnlikeStatus) {
            DataWrapper(true, LoggedInUserLikeUnLikeACommentState.SUCCESS)
        } else {
            DataWrapper(false, LoggedInUserLikeUnLikeACommentState.FAILED)
        }
    }
}
