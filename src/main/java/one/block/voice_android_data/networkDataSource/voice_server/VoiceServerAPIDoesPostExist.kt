/*
 * Checks whether a post is present on the server by fetching it with the limited post-detail query
 * and mapping the result to a domain Post. The mute-users feature flag is read first and passed
 * into the query. Outside edit mode, any returned post counts as existing. In edit mode, the
 * stricter comparison in the code applies. Cancellation is rethrown, and other exceptions become
 * ServerAPIError.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import one.block.graphql.PostDetailLimitedQuery
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.ServerAPIError

internal suspend fun VoiceServerAPI.doesPostExistOnServer(
        localPost: Post,
        username: String,
        isEdit: Boolean
): Boolean =
    coroutineScope {
        try {
            val postID = localPost.postId
            val isMuteUsersEnabled =
                featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")
            val postDetailQueryClient =
                apolloClient.query(PostDetailLimitedQuery(username, postID, isMuteUsersEnabled))
            val postDetailQueryCall = postDetailQueryClient.await()
            // Missing data or a missing post both map to null, which yields false in either mode.
            val post: Post? = postDetailQueryCall.data?.post?.toDomainObject()
            // For example, when not editing, any non-null server post returns true, whatever its
            // update time.
            if (!isEdit) {
                !(post == null)
            } else {
                // When editing, only a server copy with the same id and a different update time counts
                !(post == null || post.updatedOn == localPost.updatedOn || post.postId != localPost.postId)
            }
        } catch (cancellationException: CancellationException) {
            // Rethrown before the generic catch so that cancellation is not reported as a server
            // error.
            throw cancellationException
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
