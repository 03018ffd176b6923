package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import one.block.graphql.JoinCommunityMutation
import one.block.graphql.LeaveCommunityMutation
import one.block.graphql.UserCommunityByPermissionQuery
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunitiesFeedNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunitiesPermissionNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunityDetailMemberNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunityDetailNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.JoinCommunityError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainCommunity
import one.block.voice_domain.Community
import one.block.voice_domain.entities.CommunityPermission
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent
import java.util.concurrent.CancellationException

open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    companion object {
        private const val TAG = "VoiceServerAPI"
        private const val COMMUNITIES_FEED_RESPONSE_NULL_ERROR_CODE =
            "EC_VOICESERVER_API_COMMUNITIES_FEED_RESPONSE_NULL_ERROR_CODE"
        private const val COMMUNITIES_FEED_GENERIC_ERROR_CODE =
            "EC_VOICESERVER_API_API_COMMUNITIES_GENERIC_ERROR_CODE"
        private const val COMMUNITIES_PERMISSION_RESPONSE_NULL_ERROR_CODE =
            "EC_VOICESERVER_API_COMMUNITIES_PERMISSION_RESPONSE_NULL_ERROR_CODE"
        private const val COMMUNITIES_PERMISSION_GENERIC_ERROR_CODE =
            "EC_VOICESERVER_API_API_COMMUNITIES_PERMISSION_ENERIC_ERROR_CODE"
        private const val JOIN_COMMUNITY_NULL_ERROR_CODE =
            "EC_VOICESERVER_API_JOIN_COMMUNITY_NULL_ERROR_CODE"
        private const val JOIN_COMMUNITY_GENERIC_ERROR_CODE =
            "EC_VOICESERVER_API_JOIN_COMMUNITY_GENERIC_ERROR_CODE"
        private const val UNJOIN_COMMUNITY_NULL_ERROR_CODE =
            "EC_VOICESERVER_API_UNJOIN_COMMUNITY_NULL_ERROR_CODE"
        private const val UNJOIN_COMMUNITY_GENERIC_ERROR_CODE =
            "EC_VOICESERVER_API_UNJOIN_COMMUNITY_GENERIC_ERROR_CODE"
    }

    override suspend fun joinCommunity(communityId: String): Boolean {
        try {
            val mutation = JoinCommunityMutation(communityId)
            val response =
                apolloClient.mutate(mutation).await()

            // GraphQL errors can arrive in a successful HTTP response, so they are checked before
            // data is read. A response with errors always throws, even if data is also present.
            if (response.hasErrors()) {
                val errorModel =
                    ApolloErrorProcessor.parseErrors(response.errors ?: listOf())
                throw JoinCommunityError(errorModel)
            }

            // A missing data, joinCommunity or success field throws instead of returning false, so
            // false only ever means the server reported success = false.
            return response.data?.joinCommunity?.success ?: throw JoinCommunityError(
                ErrorModel(
                    JOIN_COMMUNITY_NULL_ERROR_CODE,
                    VoiceServerAPIError(JOIN_COMMUNITY_NULL_ERROR_CODE),
                    "Unable to join community in $TAG because network response is null"
                )
            )
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: JoinCommunityError) {
            throw error
        } catch (error: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    JOIN_COMMUNITY_GENERIC_ERROR_CODE,
                    cause = error,
                    errorMessage = "Unable to join community because an exception occurred."
                )
            )
        }
    }

    override suspend fun unjoinCommunity(communityId: String): Boolean {
        try {
            val response = apolloClient.mutate(LeaveCommunityMutation(communityId)).await()

            if (response.hasErrors()) {
                val errorModel =
                    ApolloErrorProcessor.parseErrors(response.errors ?: listOf())
                throw JoinCommunityError(errorModel)
            }

            // Same contract as joinCommunity: only an explicit success value is returned, and a
            // null anywhere along the path becomes an error carrying
            // UNJOIN_COMMUNITY_NULL_ERROR_CODE.
            return response.data?.leaveCommunity?.success ?: throw JoinCommunityError(
                ErrorModel(
                    UNJOIN_COMMUNITY_NULL_ERROR_CODE,
                    VoiceServerAPIError(UNJOIN_COMMUNITY_NULL_ERROR_CODE),
                    "Unable to unjoin community in $TAG because network response is null"
                )
            )
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: JoinCommunityError) {
            throw error
        } catch (error: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    UNJOIN_COMMUNITY_GENERIC_ERROR_CODE,
                    cause = error,
                    errorMessage = "Unable to leave community because an exception occurred."
                )
            )
        }
    }

    /**
     * Null-response and generic builders come in pairs per operation: the null one wraps a
     * VoiceServerAPIError, the generic one keeps the caught throwable as the cause.
     */
    private fun buildCommunitiesFeedNullResponseError(): Throwable {
        return CommunitiesFeedNullResponseError(
            ErrorModel(
                COMMUNITIES_FEED_RESPONSE_NULL_ERROR_CODE,
                VoiceServerAPIError("Unable to get communities in $TAG because network response is null."),
                "Unable to get communities in $TAG because network response is null."
            )
        )
    }

    private fun buildCommunitiesFeedGenericError(cause: Throwable): Throwable {
        return ServerAPIError(
            ErrorModel(
                COMMUNITIES_FEED_GENERIC_ERROR_CODE,
                cause,
                "Unable to get communities in $TAG because an exception occurred."
            )
        )
    }

    private fun buildCommunityDetailNullResponseError(): Throwable {
        return CommunityDetailNullResponseError(
            ErrorModel(
                "EC_VOICESERVER_API_COMMUNITY_DETAIL_RESPONSE_NULL_ERROR_CODE",
                VoiceServerAPIError("Unable to get community details in $TAG because network response is null."),
                "Unable to get community details in $TAG because network response is null."
            )
        )
    }

    private fun buildCommunityDetailGenericError(error: Throwable): Throwable {
        return ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_COMMUNITY_DETAIL_GENERIC_ERROR_CODE",
                error,
                "Unable to get community details in $TAG because an exception occurred."
            )
        )
    }

    /**
     * The third ErrorModel argument repeats the generic-exception message even though this builder
     * is for a null response.
     */
    private fun buildCommunityDetailMemberNullResponseError(): Throwable {
        return CommunityDetailMemberNullResponseError(
            ErrorModel(
                "EC_VOICESERVER_API_COMMUNITY_DETAIL_MEMBER_RESPONSE_NULL_ERROR_CODE",
                VoiceServerAPIError("Unable to get community details member in $TAG because network response is null"),
                "Unable to get community details in $TAG because an exception occurred."
            )
        )
    }

    private fun buildCommunityMemberGenericError(error: Throwable): Throwable {
        return ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_COMMUNITY_DETAIL_MEMBER_GENERIC_ERROR_CODE",
                error,
                "Unable to get community details member in $TAG because an exception occurred."
            )
        )
    }

    override suspend fun getCommunitiesByPermission(
        permission: CommunityPermission,
        userId: String
    ): List<Community> {
        try {
            // The permission goes to the server as its toString() value, so renaming a
            // CommunityPermission constant changes the request.
            val query = UserCommunityByPermissionQuery(userId, permission.toString())
            val response = apolloClient.query(query).await()

            // An empty communities list maps to an empty result; only a null at data,
            // userCommunitiesByPermission or communities is treated as a null response. No
            // hasErrors check is made here, so a response with errors but usable data still
            // returns data.
            return response.data?.userCommunitiesByPermission?.communities?.map {
                it.toDomainCommunity()
            } ?: throw buildCommunitiesPermissionNullResponseError()
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: CommunitiesPermissionNullResponseError) {
            throw error
        } catch (error: Throwable) {
            throw buildCommunitiesPermissionGenericError(error)
        }
    }

    private fun buildCommunitiesPermissionNullResponseError(): Throwable {
        return CommunitiesPermissionNullResponseError(
            ErrorModel(
                COMMUNITIES_PERMISSION_RESPONSE_NULL_ERROR_CODE,
                VoiceServerAPIError("Unable to get communities by permission in $TAG because network response is null."),
                "Unable to get communities by permission in $TAG because network response is null."
            )
        )
    }

    private fun buildCommunitiesPermissionGenericError(cause: Throwable): Throwable {
        return ServerAPIError(
            ErrorModel(
                COMMUNITIES_PERMISSION_GENERIC_ERROR_CODE,
                cause,
                "Unable to get communities by permission in $TAG because an exception occurred."
            )
        )
    }

    override suspend fun verifyLiveness(
        userId: String,
        sessionId: String,
        roomId: String,
        token: String
    ): Any? {
        // Runs verifyLivenessBlock on the IO dispatcher so any blocking work inside it stays off
        // the caller's thread.
        return withContext(Dispatchers.IO) {
            verifyLivenessBlock(
                userId, sessionId, roomId, token
            )
        }
    }

}
