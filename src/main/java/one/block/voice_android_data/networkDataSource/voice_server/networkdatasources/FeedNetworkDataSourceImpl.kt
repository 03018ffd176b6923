/*
 * Fetches one page of feed posts from the voice server through Apollo GraphQL queries. getPostFeed
 * checks credentials, then picks one of three private fetchers by the FeedData subtype; each
 * fetcher builds a query capped at the page size, adds a paging cursor when one is given, awaits
 * the response and maps each post fragment to a domain Post. GraphQL errors become
 * GetPostFeedResponseError, and a null result becomes an empty-response error. Other exceptions
 * are wrapped in ServerAPIError, while coroutine cancellation is rethrown unchanged.
 */
package one.block.voice_android_data.networkDataSource.voice_server.networkdatasources

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import one.block.graphql.CommunitiesPostFeedQuery
import one.block.graphql.MyPostFeedQuery
import one.block.graphql.PostFeedQuery
import one.block.graphql.type.PostCursorInput
import one.block.voice_android_data.networkDataSource.NetworkClient
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetPostFeedResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toApolloPostFeedType
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toApolloTimeIntervalType
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_domain.entities.FeedData
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.interfaces.networkdatasources.FeedNetworkDataSource
import one.block.voice_domain.voiceerror.errors.ServerAPIError

class FeedNetworkDataSourceImpl(
    private val networkDataSource: INetworkDataSource,
    private val networkClient: NetworkClient
) :
    FeedNetworkDataSource {
    /**
     * Page size sent as `first` in all three queries, so each call asks for at most 20 posts.
     */
    private val POST_FEED_LOAD_AMOUNT_PER_PAGE = 20

    /**
     * Read from networkClient on every access, so each query uses whatever client networkClient
     * holds at that moment rather than one captured at construction.
     */
    private val apolloClient: ApolloClient
        get() = networkClient.apolloClient

    @Throws(ServerAPIError::class)
    override suspend fun getPostFeed(
        feedData: FeedData,
    ): List<Post> {
        try {
            // Runs before any query is sent; if it throws, the exception reaches the generic catch
            // below and is wrapped like any other failure.
            networkDataSource.checkCredentialOrLoginOrThrow()

            val feed: List<Post>? = when (feedData) {
                is FeedData.GlobalFeed -> {
                    getGlobalPosts(feedData)
                }
                is FeedData.MyFeed -> {
                    getMyFeedPosts(feedData)
                }
                is FeedData.CommunityFeed -> {
                    getCommunitiesFeedPosts(feedData)
                }
                else -> {
                    // FeedData subtypes other than the three handled ones yield an empty page with
                    // no network call.
                    listOf()
                }
            }
            // A null from a fetcher means the response data, the feed field or its post list was
            // missing. This is distinct from an empty list, which is returned as is.
            return feed ?: throw GetPostFeedResponseError(
                ErrorModel(
                    "EC_VOICESERVER_API_GET_POSTFEED_QUERY_EMPTY_RESPONSE_ERROR_CODE",
                    IllegalStateException("Calling getting post feed query in VoiceServerAPI return NULL data"),
                    "EC_VOICESERVER_API_GET_POSTFEED_QUERY_EMPTY_RESPONSE_ERROR_CODE"
                )
            )
        } catch (cancellationException: CancellationException) {
            // Cancellation is rethrown first so the coroutine stops normally instead of surfacing
            // as a server error; the broader catch below would otherwise swallow it.
            throw cancellationException
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_GET_POSTFEED_QUERY_GENERIC_ERROR_CODE",
                    e,
                    "Calling getting post feed query in VoiceServerAPI has failed and an exception was thrown!"
                )
            )
        }
    }

    @Throws(VoiceServerAPIError::class)
    private suspend fun getGlobalPosts(globalFeed: FeedData.GlobalFeed): List<Post>? {
        // The global query filters by type, time interval and category, with the domain enums
        // converted to their Apollo counterparts.
        var query = PostFeedQuery(
            type = globalFeed.filterType.toApolloPostFeedType(),
            time_interval = globalFeed.filterTimeInterval.toApolloTimeIntervalType(),
            category_id = Input.fromNullable(globalFeed.category.categoryId),
            first = Input.fromNullable(POST_FEED_LOAD_AMOUNT_PER_PAGE)
        )

        // The cursor is added only when both fields are non-blank. For example, afterAuthor "a"
        // with afterPostId "" sends no cursor, so the first page is requested.
        if (globalFeed.afterAuthor.isNullOrBlank() == false &&
            globalFeed.afterPostId.isNullOrBlank() == false
        ) {
            query = query.copy(
                after = Input.optional(
                    PostCursorInput(
                        post_id = Input.fromNullable(globalFeed.afterPostId),
                        account = Input.fromNullable(globalFeed.afterAuthor)
                    )
                )
            )
        }

        val response = apolloClient
            .query(query)
            .await()

        // Any GraphQL error fails the whole page, even if partial data came back; a null errors
        // list is parsed as empty.
        if (response.hasErrors()) {
            val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
            throw GetPostFeedResponseError(errorModel)
        }

        val data = response.data
        // A null anywhere along data, postFeed or posts returns null to getPostFeed. A null item
        // or missing fragment throws instead, so one bad post discards the whole page.
        return data?.postFeed?.posts?.map { item ->
            item?.fragments?.postFeedPostFragment?.toDomainObject()
                ?: throw NullPointerException("Unexpected Null Post, while getting global posts")
        }
    }

    @Throws(VoiceServerAPIError::class)
    private suspend fun getMyFeedPosts(myFeed: FeedData.MyFeed): List<Post>? {
        // Same filters and paging as the global query, but it reads the myPostFeed field of the
        // response.
        var query = MyPostFeedQuery(
            type = myFeed.filterType.toApolloPostFeedType(),
            time_interval = myFeed.filterTimeInterval.toApolloTimeIntervalType(),
            category_id = Input.fromNullable(myFeed.category.categoryId),
            first = Input.fromNullable(POST_FEED_LOAD_AMOUNT_PER_PAGE)
        )

        if (myFeed.afterAuthor.isNullOrBlank() == false &&
            myFeed.afterPostId.isNullOrBlank() == false
        ) {
            query = query.copy(
                after = Input.fromNullable(
                    PostCursorInput(
                        post_id = Input.fromNullable(myFeed.afterPostId),
                        account = Input.fromNullable(myFeed.afterAuthor)
                    )
                )
            )
        }

        val response = apolloClient
            .query(query)
            .await()
        if (response.hasErrors()) {
            val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
            throw GetPostFeedResponseError(errorModel)
        }
        val data = response.data
        return data?.myPostFeed?.posts?.map { item ->
            item?.fragments?.postFeedPostFragment?.toDomainObject()
                ?: throw NullPointerException("Unexpected Null Post, while getting my feed posts")
        }
    }

    @Throws(VoiceServerAPIError::class)
    private suspend fun getCommunitiesFeedPosts(communityFeed: FeedData.CommunityFeed): List<Post>? {
        // The community query carries only the community id and page size; no filter type, time
        // interval or category is sent.
        var query = CommunitiesPostFeedQuery(
            communityId = communityFeed.communityId,
            first = Input.fromNullable(POST_FEED_LOAD_AMOUNT_PER_PAGE)
        )

        if (communityFeed.afterAuthor.isNullOrBlank() == false &&
            communityFeed.afterPostId.isNullOrBlank() == false
        ) {
            query = query.copy(
                after = Input.fromNullable(
                    PostCursorInput(
                        post_id = Input.fromNullable(communityFeed.afterPostId),
                        account = Input.fromNullable(communityFeed.afterAuthor)
                    )
                )
            )
        }

        val response = apolloClient
            .query(query)
            .await()
        if (response.hasErrors()) {
            val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
            throw GetPostFeedResponseError(errorModel)
        }

        // The non-null assertion means a missing data object throws here rather than returning
        // null. The exception is then wrapped by getPostFeed's generic catch instead of becoming
        // the empty-response error.
        val data = response.data!!
        return data.communitiesPostFeed?.posts?.map { item ->
            item?.fragments?.postFeedPostFragment?.toDomainObject()
                ?: throw NullPointerException("Unexpected Null Post, while getting community posts")
        }
    }
}
