package one.block.voice_domain.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Sealed class for the different Feed screens.
 * This class defines the common behavior for the different feeds in the app.
 * It also serves as a Parcelable.
 * @param postType - PostType of the feed.
 * @property filterType - the selected filter option for the feed.
 * @property filterTimeInterval - the selected time period filter for querying the feed.
 * @property afterPostId - the id of the last post retrieved from the current query result.
 * @property category - the selected category for the feed, default to 'All'
 */
sealed class FeedData(
    open val postType: PostType,
    open var filterType: FeedFilterType = FeedFilterType.MOST_ACTIVE,
    open var filterTimeInterval: FeedFilterTimeInterval = FeedFilterTimeInterval.PAST_DAY,
    open var isFilterable: Boolean = true,
    var afterPostId: String = "",
    var afterAuthor: String = "",
    var category: Category = DEFAULT_CATEGORY
) : Parcelable {
    /**
     * Shared by every feed instance, so the default category object is one value across feeds
     * rather than a fresh copy per feed.
     */
    companion object {
        val DEFAULT_CATEGORY = Category("All", "")
    }

    /**
     * Clears the paging position so the feed is loaded from the start.
     */
    fun resetForRefresh() {
        // An empty afterPostId means no paging cursor, so the next query starts from the first
        // page.
        afterPostId = ""
        // Cleared together with afterPostId because the two values form one paging position;
        // keeping either would mix old and new pages.
        afterAuthor = ""
    }

    /**
     * Data class for the Global Feed parameters.
     * @param postType - PostType of the feed.
     */
    @Parcelize
    data class GlobalFeed(
        override val postType: PostType = PostType.FEED
    ) : FeedData(postType)

    /**
     * Data class for the Personal Feed parameters.
     * @param postType - PostType of the feed.
     * @param timeIntervalType - the selected time filter of the feed.
     */
    @Parcelize
    data class MyFeed(
        override val postType: PostType = PostType.MYFEED,
        var timeIntervalType: FeedTimeIntervalType = FeedTimeIntervalType.ALL_TIME
    ) : FeedData(postType)

    /**
     * Data class for the Community Feed parameters.
     * @param postType - PostType of the feed.
     * @param isFilterable - whether the feed can be filtered.
     * @param timeIntervalType - the selected time filter of the feed.
     * @param communityId - the ID of the current Community
     */
    @Parcelize
    data class CommunityFeed(
        override val postType: PostType = PostType.COMMUNITY,
        override var isFilterable: Boolean = false,
        var timeIntervalType: FeedTimeIntervalType = FeedTimeIntervalType.ALL_TIME,
        var communityId: String
    ) : FeedData(postType)
}
