package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import one.block.graphql.LikedPostsQuery
import one.block.graphql.MyNotificationCheckTimestampQuery
import one.block.graphql.VoicedPostsQuery
import one.block.graphql.type.OffsetPageInfoInput
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetProfilePostsResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.RequestInvalidProfilePostTypeError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.mapToPostDomainObject
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.requests.GetProfilePostsRequest
import one.block.voice_domain.entities.responses.GetProfilePostsAPIResponse
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent

open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    @Throws(ServerAPIError::class)
    override suspend fun checkNewNotification() = withContext(Dispatchers.IO) {
        getApolloClient().query(
            MyNotificationCheckTimestampQuery()
        )
    }

    @Throws(ServerAPIError::class)
    override suspend fun getProfilePosts(
        request: GetProfilePostsRequest,
        offset: Int
    ): GetProfilePostsAPIResponse {
        return try {
            // The credential check runs before any query, so a failed check fails the call without
            // any network request.
            checkCredentialOrLoginOrThrow()
            // Every branch asks for a fixed page of 20, so offset should advance in steps of 20
            // for pages to meet without gaps. For example, offsets 0, 20 and 40 cover posts 0 to
            // 59.
            when (request.postType) {
                PostType.POSTS -> profileRecentPostAPI(
                    request.account,
                    offset,
                    20,
                    request.executionScope
                )
                PostType.LIKES -> profileLikesPostAPI(
                    request.account,
                    offset,
                    20,
                    request.executionScope
                )
                PostType.VOICED -> profileVoicedPostAPI(
                    request.account,
                    offset,
                    20,
                    request.executionScope
                )
                else -> throw RequestInvalidProfilePostTypeError(
                    ErrorModel(
                        "EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_INVALID_REQUEST_TYPE_ERROR_CODE",
                        IllegalStateException("Getting profile posts from API failed because it is requesting an invalid type!"),
                        "Getting profile posts from API failed because it is requesting an invalid type!"
                    )
                )
            }
        } catch (e: CancellationException) {
            // Rethrow so the coroutine caller still receives the cancellation.
            throw e
        } catch (error: Exception) {
            // Every failure except cancellation is rewrapped here, so callers only ever see
            // ServerAPIError. This includes the invalid-type and invalid-response errors thrown
            // above, which end up as the cause.
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_ERROR_CODE",
                    error,
                    "Calling get profile's posts failed due to exception!"
                )
            )
        }
    }

    /**
     * Both profile queries share a flow: send a query with the feature flag, then turn GraphQL
     * errors into GetProfilePostsResponseError. The page is accepted only when both posts and
     * hasNextPage are non-null; otherwise it is rejected as invalid.
     */
    @Throws(VoiceServerAPIError::class)
    private suspend fun profileVoicedPostAPI(
        account: String,
        offset: Int,
        limit: Int,
        executionScope: CoroutineScope
    ): GetProfilePostsAPIResponse {
        val response = getApolloClient().query(
            VoicedPostsQuery(
                account = account,
                offsetPageInfo = Input.fromNullable(
                    OffsetPageInfoInput(
                        limit = Input.fromNullable(limit),
                        offset = Input.fromNullable(offset)
                    )
                ),
                shouldFilterOutMutedContent = getFeatureFlagService().isFeatureFlagEnabled(
                    "is-mute-users-enabled"
                )
            )
        ).await()
        // A response that carries GraphQL errors is rejected even if it also holds partial data. A
        // null error list is treated as empty.
        if (response.hasErrors()) {
            throw GetProfilePostsResponseError(
                ApolloErrorProcessor.parseErrors(response.errors ?: listOf())
            )
        }

        val posts = response.data?.voicedPosts?.posts
        val hasNextPage = response.data?.voicedPosts?.hasNextPage
        return if (posts != null && hasNextPage != null) GetProfilePostsAPIResponse(
            posts.map {
                // The non-null assertion means a single null entry in the list fails the whole
                // page with a NullPointerException, which getProfilePosts then wraps as
                // ServerAPIError.
                mapToPostDomainObject(it!!.fragments.postFragment)
            },
            GetProfilePostsRequest(
                account,
                PostType.VOICED,
                executionScope
            ),
            hasNextPage
        )
        else {
            val error = ErrorModel(
                "EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_INVALID_RESPONSE_ERROR_CODE",
                IllegalStateException("Getting profile posts from API failed because its response is invalid or null"),
                "Getting profile posts from API failed because its response is invalid or null"
            )
            throw GetProfilePostsResponseError(error)
        }
    }

    @Throws(VoiceServerAPIError::class)
    private suspend fun profileLikesPostAPI(
        account: String,
        offset: Int,
        limit: Int,
        executionScope: CoroutineScope
    ): GetProfilePostsAPIResponse {
        val response = getApolloClient().query(
            LikedPostsQuery(
                account = account,
                offsetPageInfo = Input.fromNullable(
                    OffsetPageInfoInput(
                        limit = Input.fromNullable(limit),
                        offset = Input.fromNullable(offset)
                    )
                ),
                shouldFilterOutMutedContent = getFeatureFlagService().isFeatureFlagEnabled(
                    "is-mute-users-enabled"
                )
            )
        ).await()
        // A response that carries GraphQL errors is rejected even if it also holds partial data. A
        // null error list is treated as empty.
        if (response.hasErrors()) {
            throw GetProfilePostsResponseError(
                ApolloErrorProcessor.parseErrors(response.errors ?: listOf())
            )
        }

        val posts = response.data?.likedPosts?.posts
        val hasNextPage = response.data?.likedPosts?.hasNextPage
        return if (posts != null && hasNextPage != null) GetProfilePostsAPIResponse(
            posts.map {
                // The non-null assertion means a single null entry in the list fails the whole
                // page with a NullPointerException, which getProfilePosts then wraps as
                // ServerAPIError.
                mapToPostDomainObject(it!!.fragments.postFragment)
            },
            GetProfilePostsRequest(
                account,
                PostType.LIKES,
                executionScope
            ),
            hasNextPage
        )
        else {
            val error = ErrorModel(
                "EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_INVALID_RESPONSE_ERROR_CODE",
                IllegalStateException("Getting profile posts from API failed because its response is invalid or null"),
                "Getting profile posts from API failed because its response is invalid or null"
            )
            throw GetProfilePostsResponseError(error)
        }
    }

    companion object
}
