/*
 * Gathers post-detail data from the Koin-supplied repository: the post, its category, post cards,
 * community info and the logged-in user's relation to the author. The first three return
 * synchronously, wrapping results with a fixed success state. Community info and the author
 * relation suspend. Only getPostAuthorRelationship has logic of its own.
 */
package one.block.voice_domain.usecases

import androidx.lifecycle.LiveData

import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostAuthorRelationship
import one.block.voice_domain.entities.PostDetailCommunityInfo
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.requests.PostCardsRequest
import one.block.voice_domain.entities.requests.PostRequest
import one.block.voice_domain.entities.responses.PostDetailLiveDataResponse
import one.block.voice_domain.entities.responses.SingleLiveDataResponse
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.GetSelectedCategoryByNameState
import one.block.voice_domain.usecase_states.LoadPostCardsState
import one.block.voice_domain.usecase_states.ViewPostDetailState
import one.block.voice_domain.voiceerror.errors.LocalDataSourceError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewPostDetailUseCase : KoinComponent {
    private val repository: IRepository by inject()

    /**
     * A LocalDataSourceError from repository.getPost propagates. Any returned value always carries
     * POST_DETAIL_OBTAINED.
     */
    @Throws(LocalDataSourceError::class)
    fun getPost(postRequest: PostRequest): DataWrapper<PostDetailLiveDataResponse, ViewPostDetailState> {
        val response = repository.getPost(postRequest)
        return DataWrapper(response, ViewPostDetailState.POST_DETAIL_OBTAINED)
    }

    /**
     * SUCCESS is set without looking at the LiveData's value, so callers must observe it to learn
     * the category.
     */
    fun getCategory(categoryId: String): DataWrapper<LiveData<Category>, GetSelectedCategoryByNameState> {
        val response = repository.getCategoryById(categoryId)
        return DataWrapper(response, GetSelectedCategoryByNameState.SUCCESS)
    }

    @Throws(LocalDataSourceError::class)
    fun loadPostCards(request: PostCardsRequest): DataWrapper<SingleLiveDataResponse<List<Post>>, LoadPostCardsState> {
        val response = repository.getPostCards(request)
        return DataWrapper(response, LoadPostCardsState.SUCCESS)
    }

    /**
     * This returns the repository result directly, with no DataWrapper or state.
     */
    suspend fun getCommunityInfo(communityId: String, communitySlug: String): PostDetailCommunityInfo =
        repository.getPostDetailCommunityInfo(communityId, communitySlug)

    // UNKNOWN when the logged-in account has no account id
    suspend fun getPostAuthorRelationship(postAuthor: Profile) = repository.getLoggedInUserAccount()
        .account?.let {
            // Branches are tried in order, and equal account names give SELF without a follow
            // lookup. Example: logged-in "a" with author "a" gives SELF. With author "b",
            // FOLLOWING results if the repository reports "a" follows "b", otherwise
            // NOT_FOLLOWING.
            when {
                postAuthor.account == it -> PostAuthorRelationship.SELF
                repository.checkIsFollowing(
                    followerAccountName = it,
                    followingAccountName = postAuthor.account
                ) -> PostAuthorRelationship.FOLLOWING
                else -> PostAuthorRelationship.NOT_FOLLOWING
            }
        } ?: PostAuthorRelationship.UNKNOWN
}
