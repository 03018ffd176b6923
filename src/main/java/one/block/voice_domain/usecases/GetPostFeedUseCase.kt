/*
 * Supplies a post feed screen with categories, a category looked up by name, the feed sort
 * options, the time windows and a paged post feed. Each method pairs a value with a state enum in
 * a DataWrapper. Only the category lookup can report FAILED; the others set SUCCESS without
 * checking what the repository returned. The repository and the feature flag service come in
 * through the constructor, where the other use cases here inject theirs through Koin.
 */
package one.block.voice_domain.usecases

import kotlinx.coroutines.CoroutineScope

import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.DataWrapper
import one.block.voice_domain.entities.FeedData
import one.block.voice_domain.entities.FeedFilterTimeInterval
import one.block.voice_domain.entities.FeedFilterType
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.requests.GetCategoryRequest
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.entities.responses.SingleLiveDataResponse
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.usecase_states.GetCategoriesState
import one.block.voice_domain.usecase_states.GetPostFeedState
import one.block.voice_domain.usecase_states.GetPostFeedTypeState
import one.block.voice_domain.usecase_states.GetSelectedCategoryByNameState

class GetPostFeedUseCase(
    private val repository: IRepository,
    private val featureFlagService: VoiceFeatureFlagService
) {
    /**
     * SUCCESS is set without looking at the response, so it does not show that any categories
     * arrived.
     */
    fun getCategories(getGetCategoryRequest: GetCategoryRequest): DataWrapper<SingleLiveDataResponse<List<Category>>, GetCategoriesState> {
        return DataWrapper(
            repository.getCategories(getGetCategoryRequest),
            GetCategoriesState.SUCCESS
        )
    }

    fun getSelectedCategoryByName(selectedCategoryName: String): DataWrapper<Category?, GetSelectedCategoryByNameState> {
        val category = repository.getCategoryByName(selectedCategoryName)
        // An unknown name gives a null value with FAILED, so callers must check the state before
        // using the category.
        return if (category == null) {
            DataWrapper(null, GetSelectedCategoryByNameState.FAILED)
        } else {
            DataWrapper(category, GetSelectedCategoryByNameState.SUCCESS)
        }
    }

    fun getPostFeedTypes(): DataWrapper<List<FeedFilterType>, GetPostFeedTypeState> {
        // The list keeps this order. The three base types always come first, and TEAM_PICKS is
        // added last only when the flag is on, giving four entries instead of three.
        val feedTypes = arrayListOf(FeedFilterType.MOST_ACTIVE, FeedFilterType.MOST_RECENT, FeedFilterType.MOST_VOICED)
        if (featureFlagService.isFeatureFlagEnabled("is_team_picks_feed_enabled")) {
            feedTypes.add(FeedFilterType.TEAM_PICKS)
        }
        return DataWrapper(feedTypes, GetPostFeedTypeState.SUCCESS)
    }

    /**
     * Returns a fixed list of four intervals. It reuses GetPostFeedTypeState rather than having a
     * state type of its own.
     */
    fun getPostFeedTimeInterval(): DataWrapper<List<FeedFilterTimeInterval>, GetPostFeedTypeState> {
        return DataWrapper(
            arrayListOf(
                FeedFilterTimeInterval.PAST_DAY,
                FeedFilterTimeInterval.PAST_WEEK,
                FeedFilterTimeInterval.PAST_MONTH,
                FeedFilterTimeInterval.ALL_TIME
            ),
            GetPostFeedTypeState.SUCCESS
        )
    }

    /**
     * The given scope goes straight to the repository, which builds the paged feed within it. The
     * state is SUCCESS whatever is returned.
     */
    fun buildPostFeed(feedData: FeedData, executionScope: CoroutineScope):
        DataWrapper<PagingListResponse<Post>, GetPostFeedState> {
        return DataWrapper(
            repository.buildPostFeed(feedData, executionScope),
            GetPostFeedState.SUCCESS
        )
    }

}
