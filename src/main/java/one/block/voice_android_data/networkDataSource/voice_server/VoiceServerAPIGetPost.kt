/*
 * Fetches one post by id and username through PostDetailLimitedQuery and converts it to a domain
 * Post. Before the query is built, a feature flag decides whether muted content is requested.
 * GraphQL errors raise GetPostResponseError, as does a missing post or one that fails conversion.
 * Cancellation is rethrown, and other exceptions caught below become a ServerAPIError.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import one.block.graphql.PostDetailLimitedQuery
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetPostResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.ServerAPIError

internal suspend fun CoroutineScope.getPost(
    api: VoiceServerAPI,
    postId: String,
    username: String
): Post {
    try {
        // The flag value is passed as includeMuted, so switching the flag changes whether the
        // server is asked to include muted content.
        val muteUsersFeatureFlag = api.featureFlagService
            .isFeatureFlagEnabled("is-mute-users-enabled")

        val call = api.apolloClient
            .query(
                PostDetailLimitedQuery(
                    username = username,
                    post_id = postId,
                    includeMuted = muteUsersFeatureFlag
                )
            )
        val response = call.await()

        if (response.hasErrors()) {
            throw GetPostResponseError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
        }

        // A post is returned only when both the response data and its domain conversion are
        // non-null. A null at either step falls through to the invalid-response error below.
        response.data?.post?.let {
            it.toDomainObject()?.let { post -> return post }
        }

        throw GetPostResponseError(
            ErrorModel(
                "EC_VOICESERVER_API_GET_POST_QUERY_INVALID_RESPONE_ERROR_CODE",
                VoiceServerAPIError("Calling getting post query in VoiceServerAPI failed because its response is invalid or has error"),
                "Calling getting post query in VoiceServerAPI failed because its response is invalid or has error"
            )
        )
    } catch (exception: CancellationException) {
        // Cancellation is rethrown unchanged so the calling coroutine still ends as cancelled
        // rather than failed.
        throw exception
    } catch (exception: Exception) {
        throw ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_GET_POST_QUERY_GENERIC_ERROR_CODE",
                exception,
                "Calling getting post query in VoiceServerAPI has failed and an exception was thrown!"
            )
        )
    }
}
