package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import one.block.graphql.AppConfigQuery
import one.block.graphql.CommunityFeedQuery
import one.block.graphql.CompleteHumanSignUpMutation
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunitiesFeedNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.RefreshAppConfigResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainCommunity
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_domain.entities.AppConfig
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.JalvoLiaConfig
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.requests.CreatePostRequest
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.CompleteHumanSignUpResponseError
import one.block.voice_domain.voiceerror.errors.HumanSignUpApiError
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent

open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    override suspend fun refreshAppConfig(): AppConfig {
        try {
            val queryResponse = apolloClient.query(AppConfigQuery()).await()
            // GraphQL errors arrive inside a successful response rather than as an exception, so
            // they must be checked before reading data.
            if (queryResponse.hasErrors()) {
                val errors = ApolloErrorProcessor.parseErrors(queryResponse.errors ?: emptyList())
                throw RefreshAppConfigResponseError(errors)
            }
            val appConfigApiModel: JalvoLiaConfig? =
                queryResponse.data?.appConfig?.jalvolia?.toDomainObject()
            // A response with no errors but a missing appConfig or jalvolia section is still
            // treated as a failure, never as an empty config.
            if (appConfigApiModel != null) {
                return AppConfig(appConfigApiModel)
            }
            throw RefreshAppConfigResponseError(
                ErrorModel(
                    "EC_VOICESERVER_API_GET_APP_CONFIG_QUERY_INVALID_RESPONE_ERROR_CODE",
                    VoiceServerAPIError("Calling get app config query return invalid response or null!"),
                    "Calling get app config query return invalid response or null!"
                )
            )
        } catch (e: CancellationException) {
            // Rethrown before the generic Exception branch so coroutine cancellation is not
            // wrapped as a ServerAPIError and still stops the caller.
            throw e
        } catch (e: Exception) {
            // Every other failure, including the RefreshAppConfigResponseError thrown above,
            // leaves this method wrapped in a ServerAPIError, so callers never see
            // RefreshAppConfigResponseError directly.
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_GET_APP_CONFIG_QUERY_ERROR_CODE",
                    e,
                    "Calling get app config query failed because of exception!"
                )
            )
        }
    }


    /**
     * Calls getHumanSignUpSessionToken on the voice server. Returns the session token response for the human signup process.
     *
     */
    override suspend fun getHumanSignUpSessionToken(): HumanSignupSessionTokenResponse {
        // The work runs on the IO dispatcher, so callers may invoke this from the main thread.
        return withContext(Dispatchers.IO) {
            getHumanSignUpSessionTokenBlock(this@VoiceServerAPI)
        }
    }

    /**
     * Calls humanSignupEnrollment on the voice server.
     *
     * @param userName — user name for the enrollment.
     * @param phoneNumber — Phone Number for the enrollment.
     */
    override suspend fun humanSignUpEnrollment(
        sessionToken: String,
        userName: String,
        phoneNumber: String,
        faceScanId: String,
        auditTrailImage: String
    ): HumanSignupEnrollmentResponse {
        return withContext(Dispatchers.IO) {
            humanSignUpEnrollmentBlock(
                this@VoiceServerAPI,
                sessionToken,
                userName,
                phoneNumber,
                faceScanId,
                auditTrailImage
            )
        }
    }

    /**
     * Calls the complete human sign-up mutation on the voice server. Returns whether the sign up process was completed.
     *
     * @throws HumanSignUpApiError
     */
    @Throws(HumanSignUpApiError::class)
    override suspend fun completeHumanSignUp(
        livenessCheckProcessed: String,
        sessionToken: String,
        faceScanId: String,
        auditTrailImage: String
    ): Boolean {
        try {
            val mutation = CompleteHumanSignUpMutation(
                livenessCheckProcessed,
                sessionToken,
                faceScanId,
                auditTrailImage
            )
            val response: Response<CompleteHumanSignUpMutation.Data> =
                apolloClient.mutate(mutation).await()
            if (response.hasErrors()) {
                val errors = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                throw CompleteHumanSignUpResponseError(errors)
            } else {
                // Data being null without reported errors is still an error, distinguished from a
                // false completion result.
                val data = response.data ?: throw CompleteHumanSignUpResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_COMPLETE_HUMAN_SIGN_UP_ERROR",
                        IllegalStateException("Completing Human SignUp failed beacuse exception"),
                        "Completing Human SignUp failed beacuse exception"
                    )
                )
                // A null humanSignupComplete or a null completed flag both count as not completed
                // and return false rather than throwing.
                val completeStatus = data.humanSignupComplete?.completed == true
                return completeStatus
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HumanSignUpApiError) {
            // HumanSignUpApiError is passed through unchanged so the specific errors built in the
            // try block are not wrapped a second time by the generic branch below.
            throw e
        } catch (exception: Exception) {
            throw CompleteHumanSignUpResponseError(
                ErrorModel(
                    "Completing Human SignUp failed beacuse exception",
                    exception,
                    "Completing Human SignUp failed beacuse exception"
                )
            )
        }
    }

    @Throws(RewardsResponseError::class)
    override suspend fun getPendingRewards(): PendingRewards {
        return withContext(Dispatchers.IO) {
            getPendingRewardsBlock(this@VoiceServerAPI)
        }
    }

    /**
     * Submits a post to the voice server.
     */
    @Throws(SubmitPostResponseError::class)
    override suspend fun submitPost(
        userAccountName: String,
        createPostRequest: CreatePostRequest,
        contentHash: String,
        contentHashSignature: String,
        userEosKeyPair: EOSKeyPair
    ): SignedSubmissionResponse {
        return withContext(Dispatchers.IO) {
            submitPostBlock(
                this@VoiceServerAPI,
                createPostRequest,
                userAccountName,
                contentHash,
                contentHashSignature,
                userEosKeyPair
            )
        }
    }

    @Throws(CommunitiesFeedNullResponseError::class)
    override suspend fun getAllCommunities(): List<DiscoverCommunity> {
        // Same query as getCommunitiesForUser, with no username.
        return fetchCommunities(
            username = null
        )
    }

    @Throws(CommunitiesFeedNullResponseError::class)
    override suspend fun getCommunitiesForUser(username: String): List<DiscoverCommunity> {
        return fetchCommunities(
            username = username
        )
    }

    @Throws(CommunitiesFeedNullResponseError::class)
    private suspend fun fetchCommunities(
        username: String? = null
    ): List<DiscoverCommunity> {
        try {
            val query =
                CommunityFeedQuery(
                    Input.fromNullable(username)
                )
            val response = apolloClient.query(query).await()

            return response.data
                ?.communityFeed
                ?.communities
                ?.map { it!!.fragments.discoverCommunityFragment.toDomainCommunity() }
                ?: throw buildCommunitiesFeedNullResponseError()
        } catch (e: CancellationException) {
            throw e
        } catch (e: CommunitiesFeedNullResponseError) {
            // The null-feed error is rethrown as is; only other failures are wrapped in the
            // generic communities error.
            throw e
        } catch (e: Throwable) {
            // Catches Throwable, not just Exception, so errors from the non-null assertion in the
            // mapping end up here too and are wrapped.
            throw buildCommunitiesFeedGenericError(e)
        }
    }

    companion object
}
