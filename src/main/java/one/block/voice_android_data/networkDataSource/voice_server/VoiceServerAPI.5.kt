package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import one.block.graphql.FollowersQuery
import one.block.graphql.FollowingQuery
import one.block.graphql.RecentPostsQuery
import one.block.graphql.type.OffsetPageInfoInput
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetListenerListResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetListeningListResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetProfilePostsResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.mapToPostDomainObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toProfileDomainObject
import one.block.voice_android_data.utils.ObjectUltilities
import one.block.voice_domain.entities.ListeningListenerProfile
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.requests.GetProfilePostsRequest
import one.block.voice_domain.entities.responses.GetProfilePostsAPIResponse
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent
import org.koin.core.inject

open class VoiceServerAPI: INetworkDataSource, KoinComponent {
    val apolloClient: ApolloClient by inject()
    val featureFlagService: VoiceFeatureFlagService by inject()

    companion object {
        // Page size for the listening and listener lists. Profile posts use the caller's limit
        // instead.
        const val NUM_OF_ITEMS_PER_PAGE = 20
    }

    override suspend fun getProfilePosts(getProfilePostsRequest: GetProfilePostsRequest): GetProfilePostsAPIResponse {
        return when (getProfilePostsRequest.type) {
            PostType.POSTS -> {
                profileRecentPostAPI(
                    getProfilePostsRequest.account,
                    getProfilePostsRequest.offset,
                    getProfilePostsRequest.limit,
                    getProfilePostsRequest.executionScope
                )
            }

            // There is only one server API RecentPost which would return both post and reposts. Therefore we will not have
            // to fire a request for REPOSTS and merge the result back to POSTS.
            PostType.REPOSTS -> {
                // Reposts already arrive in the POSTS response, so this branch makes no network
                // call and returns an empty, finished page.
                GetProfilePostsAPIResponse(
                    posts= emptyList(),
                    getPostRequest= getProfilePostsRequest,
                    isEndOfList= true,
                )
            }

            PostType.LIKES -> {
                profileLikeAPI(
                    getProfilePostsRequest
                )
            }
        }
    }

    /**
     * GraphQL errors and incomplete responses surface as GetProfilePostsResponseError. Exceptions
     * from the client itself propagate unwrapped.
     */
    @Throws(VoiceServerAPIError::class)
    suspend fun profileRecentPostAPI(
        account: String,
        offset: Int,
        limit: Int,
        executionScope: CoroutineScope
    ): GetProfilePostsAPIResponse {
        // if any of the condition below is unmet, it means there is something wrong with the server API response
        // therefore we'll need to throw an error to the repository level.
        val offsetPageInfo = Input.fromNullable(OffsetPageInfoInput(
            limit= Input.fromNullable(limit),
            offset= Input.fromNullable(offset),
        ))
        // The flag is read on every call and passed to the query, so mute status is requested only
        // while the flag is on.
        val featureFlagEnabled = featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")
        val apolloCall =
            apolloClient.query(RecentPostsQuery(account, offsetPageInfo, featureFlagEnabled))

        val apolloResponse = apolloCall.await()

        // Any GraphQL error fails the whole call, even when partial data came back with it.
        if (apolloResponse.hasErrors()) {
            val error = ApolloErrorProcessor.parseErrors(apolloResponse.errors ?: emptyList())
            throw GetProfilePostsResponseError(error)
        }

        val recentPosts = apolloResponse.data?.recentPosts?.posts

        val isEndOfList = apolloResponse.data?.recentPosts?.hasNextPage

        // Both fields must be present. A missing list or page flag is treated as an invalid
        // response rather than as an empty page.
        if (recentPosts == null || isEndOfList == null) {
            throw GetProfilePostsResponseError(
                ErrorModel(
                    errorCode = "EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_INVALID_RESPONSE_ERROR_CODE",
                    exception = IllegalStateException("Getting profile posts from API failed because its response is invalid or null"),
                    msg = "Getting profile posts from API failed because its response is invalid or null"
                )
            )
        }

        // A null entry inside the list throws a NullPointerException here, which is not wrapped in
        // GetProfilePostsResponseError.
        val posts = recentPosts.map { resultList ->
            resultList!!.fragments.postFragment.mapToPostDomainObject()
        }

        // The returned request is rebuilt with type POSTS and without the caller's offset and
        // limit.
        return GetProfilePostsAPIResponse(
            posts = posts,
            getPostRequest = GetProfilePostsRequest(
                account,
                PostType.POSTS,
                executionScope
            ),
            isEndOfList
        )
    }


    override suspend fun getListeningList(account: String, offset: Int): List<ListeningListenerProfile> {
        try {
            checkCredentialOrLoginOrThrow()
            // The page size is fixed at NUM_OF_ITEMS_PER_PAGE. With offset 40, this requests items
            // 40 to 59.
            val offsetPageInfo = Input.fromNullable(OffsetPageInfoInput(
                limit= Input.fromNullable(NUM_OF_ITEMS_PER_PAGE),
                offset= Input.fromNullable(offset),
            ))
            // The session must hold a logged-in account. A null account throws here and is
            // reported through the generic handler below.
            val currentAccount = VoiceSession.instance.voiceAccount.account!!
            val featureFlagEnabled = featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")
            val apolloCall =
                apolloClient.query(FollowingQuery(
                    account= account,
                    currentAccount= currentAccount,
                    offsetPageInfo= offsetPageInfo,
                    includeMuteStatus = featureFlagEnabled,
            ))

            val apolloResponse = apolloCall.await()

            if (apolloResponse.hasErrors()) {
                val error = ApolloErrorProcessor.parseErrors(apolloResponse.errors ?: emptyList())
                throw GetListeningListResponseError(error)
            }

            // Null entries are kept, not dropped. Each becomes an empty profile with isFollowing
            // false, so the list size matches what the server sent. Only a missing list as a whole
            // is an error.
            val listeningList = apolloResponse.data?.following?.followsWithStatus?.map { follow ->
                val profile = follow?.profile?.fragments?.postProfileFragment?.toProfileDomainObject()
                    ?: ObjectUltilities.emptyDomainProfileObject()
                val isFollowing = follow?.isFollowing ?: false

                ListeningListenerProfile(
                    profile= profile,
                    isFollowing= isFollowing,
                )

            } ?: throw GetListeningListResponseError(ErrorModel("EC_VOICESERVER_API_REFRESH_LISTENING_INVALID_RESPONSE_ERROR_CODE", IllegalStateException("Calling FollowingQuery failed because its response is invalid!"), "EC_VOICESERVER_API_REFRESH_LISTENING_INVALID_RESPONSE_ERROR_CODE"))

            return listeningList
        }
        // cancellation is passed on unchanged
        catch (e: CancellationException) {
            // A CancellationException is an Exception, so without this rethrow the generic handler
            // below would wrap coroutine cancellation in a ServerAPIError and the caller's
            // cancellation would be reported as a server failure.
            throw e
        }
        // handle thrown exception from client
        catch (e: Exception) {
            // Every other failure, including the GetListeningListResponseError thrown above and a
            // null session account, leaves this method as a ServerAPIError, with the original
            // exception kept as its cause.
            throw ServerAPIError(ErrorModel(
                errorCode= "EC_VOICESERVER_API_REFRESH_LISTENING_GEENRIC_ERROR_CODE",
                exception= e,
                msg= "Calling refresh listening query failed due to exception!"
            ))
        }
    }

    @Throws(ServerAPIError::class)
    override suspend fun getListenerList(account: String, offset: Int): List<ListeningListenerProfile> {
        try {
            val offsetPageInfo = Input.fromNullable(OffsetPageInfoInput(
                limit= Input.fromNullable(NUM_OF_ITEMS_PER_PAGE),
                offset= Input.fromNullable(offset),
            ))
            // Requires a logged-in session account. A null account throws and is reported through
            // the generic handler below.
            val currentAccount = VoiceSession.instance.voiceAccount.account!!
            val featureFlagEnabled = featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")
            val apolloCall =apolloClient.query(FollowersQuery(
                account= account,
                currentAccount= currentAccount,
                offsetPageInfo= offsetPageInfo,
                includeMuteStatus = featureFlagEnabled,
            ))

            val apolloResponse = apolloCall.await()

            if (apolloResponse.hasErrors()) {
                val error = ApolloErrorProcessor.parseErrors(apolloResponse.errors ?: emptyList())
                throw GetListenerListResponseError(error)
            }

            val followers = apolloResponse.data?.followers?.follows

            if (followers == null) throw GetListenerListResponseError(ErrorModel(
                errorCode = "EC_VOICESERVER_API_REFRESH_LISTENER_RESPONSE_INVALID_ERROR_CODE",
                exception = IllegalStateException("Calling get followers list from API's response is valid or NULL!"),
                msg = "Calling get followers list from API's response is valid or NULL!"
            ))

            // Null followers become an empty profile with isFollowing false, so one bad entry does
            // not fail the whole page.
            return followers.map { follower->
                val profile = follower?.profile?.fragments?.postProfileFragment?.toProfileDomainObject() ?: ObjectUltilities.emptyDomainProfileObject()
                val isFollowing = follower?.isFollowing ?: false
                ListeningListenerProfile(
                    profile= profile,
                    isFollowing= isFollowing,
                )
            }
        } catch (e: CancellationException) {
            // Rethrown before the generic handler so coroutine cancellation is not wrapped as a
            // ServerAPIError.
            throw e
        } catch (e: Exception) {
            // Wraps every non-cancellation failure, including the GetListenerListResponseError
            // thrown above, as a ServerAPIError with the original exception as cause.
            throw ServerAPIError(ErrorModel(
                errorCode= "EC_VOICESERVER_API_REFRESH_LISTENING_GEENRIC_ERROR_CODE",
                exception= e,
                msg= "Calling refresh listening query failed due to exception!"
            ))
        }
    }

}
