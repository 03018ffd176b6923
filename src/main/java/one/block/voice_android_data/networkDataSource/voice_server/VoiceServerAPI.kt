/*
 * Implements the app's network data source over GraphQL with Apollo: each method builds a query or
 * mutation, awaits it on the current apolloClient, turns the server's error list into a typed
 * error through ApolloErrorProcessor, and maps the response data to domain objects. Many calls
 * first run checkCredentialOrLoginOrThrow, which logs in again when the cookie manager holds no
 * cookies, using the account kept in the VoiceSession singleton and two mutexes to keep logins
 * apart. Login and blockchain actions send transactions built by TransactionManager, and a
 * non-empty transaction hash counts as success. Most methods rethrow cancellation unchanged and
 * wrap other failures in ServerAPIError or a narrower error type.
 */
package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import one.block.graphql.ActiveReportCategoriesQuery
import one.block.graphql.AppConfigQuery
import one.block.graphql.CategoriesQuery
import one.block.graphql.CheckIsFollowingQuery
import one.block.graphql.CommunityDetailQuery
import one.block.graphql.CommunityFeedQuery
import one.block.graphql.CompleteHumanSignUpMutation
import one.block.graphql.FollowersQuery
import one.block.graphql.FollowingQuery
import one.block.graphql.FriendInvitesQuery
import one.block.graphql.FullCommunityDetailMembersQuery
import one.block.graphql.InvitationQuery
import one.block.graphql.JoinCommunityMutation
import one.block.graphql.LeaveCommunityMutation
import one.block.graphql.LikeTransactMutation
import one.block.graphql.LikedPostsQuery
import one.block.graphql.LoginInfoQuery
import one.block.graphql.LoginMutation
import one.block.graphql.MeQuery
import one.block.graphql.MuteUserMutation
import one.block.graphql.MuteUsersQuery
import one.block.graphql.MyNotificationCheckTimestampQuery
import one.block.graphql.NotificationsQuery
import one.block.graphql.PagedCommunityFeedQuery
import one.block.graphql.PollResultsQuery
import one.block.graphql.PostDetailCommunityInfoQuery
import one.block.graphql.PostWithCommentsQuery
import one.block.graphql.ProfileQuery
import one.block.graphql.ProfileSearchQuery
import one.block.graphql.RecentPostsQuery
import one.block.graphql.RegisterTokenMutation
import one.block.graphql.ReportContentMutation
import one.block.graphql.ResentFriendInviteMutation
import one.block.graphql.SendFriendInviteMutation
import one.block.graphql.SetNotificationLastTimeViewedMutation
import one.block.graphql.SignUpInfoQuery
import one.block.graphql.SimpleCommunityDetailMembersQuery
import one.block.graphql.TransactMutation
import one.block.graphql.UnmuteUserMutation
import one.block.graphql.UpdateUserBioMutation
import one.block.graphql.UserCommunityByPermissionQuery
import one.block.graphql.VoiceItTransactMutation
import one.block.graphql.VoicedPostsQuery
import one.block.graphql.VoteOnPollMutation
import one.block.graphql.fragment.ProfileFragment
import one.block.graphql.type.FcmTokenPlatform
import one.block.graphql.type.OffsetPageInfoInput
import one.block.graphql.type.ProfileListPageRequestInput
import one.block.graphql.type.PushNotificationType
import one.block.graphql.type.ProfileSearchCriteriaInput
import one.block.graphql.type.PushTransactionInput
import one.block.graphql.type.TokenRegistrationInfo
import one.block.voice_android_data.diskDataSource.toApolloPushNotificationType
import one.block.voice_android_data.diskDataSource.toDomainObject
import one.block.voice_android_data.errors.GetAndVerifyVoiceAccountError
import one.block.voice_android_data.errors.VoiceInvitationResponseError
import one.block.voice_android_data.errors.VoiceInviteCodeInvalidError
import one.block.voice_android_data.errors.VoiceSignUpInfoResponseError
import one.block.voice_android_data.networkDataSource.NetworkClient
import one.block.voice_android_data.networkDataSource.voice_server.errors.ActiveReportCategoriesNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CheckNewNotificationResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.ClearNotificationStatusResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CollectUserRewardResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunitiesFeedNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunitiesPermissionNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunityDetailMemberNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunityDetailNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.DeviceAuthorizationResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.DeviceTokenUnavailableError
import one.block.voice_android_data.networkDataSource.voice_server.errors.FriendInvitesResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetCategoryResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetListenerListResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetListeningListResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetLoggedInUserProfileResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetNotificationListResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetPendingRewardResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetPostWithCommentError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetProfilePostsResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.GetUserProfileResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.InviteAFriendInvitationError
import one.block.voice_android_data.networkDataSource.voice_server.errors.JoinCommunityError
import one.block.voice_android_data.networkDataSource.voice_server.errors.ListeningCheckResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.LoginCookieNotAvailableError
import one.block.voice_android_data.networkDataSource.voice_server.errors.LoginInfoResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.LoginWithPasswordError
import one.block.voice_android_data.networkDataSource.voice_server.errors.LoginWithPasswordResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.MuteUserError
import one.block.voice_android_data.networkDataSource.voice_server.errors.PollResultsNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.PostDetailCommunityInfoNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.ReLoginInvalidStateError
import one.block.voice_android_data.networkDataSource.voice_server.errors.RefreshAppConfigResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.RegisterTokenError
import one.block.voice_android_data.networkDataSource.voice_server.errors.ReportContentError
import one.block.voice_android_data.networkDataSource.voice_server.errors.RequestInvalidProfilePostTypeError
import one.block.voice_android_data.networkDataSource.voice_server.errors.ResendFriendInviteError
import one.block.voice_android_data.networkDataSource.voice_server.errors.UnableToLoginWithSoftKeyError
import one.block.voice_android_data.networkDataSource.voice_server.errors.UnmuteUserError
import one.block.voice_android_data.networkDataSource.voice_server.errors.UpdateUserBioError
import one.block.voice_android_data.networkDataSource.voice_server.errors.UserCredentialKeysUnavailableError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerDetailApiError
import one.block.voice_android_data.networkDataSource.voice_server.errors.VoteOnPollError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ApolloErrorProcessor
import one.block.voice_android_data.networkDataSource.voice_server.utilities.mapToPostDomainObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toApolloObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDataLayerObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainCategory
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainCommunity
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainCommunityMemberList
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainMuteUsersList
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainPollResults
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainUserPII
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toGraphQlObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toProfileDomainObject
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toProfileWithBalance
import one.block.voice_android_data.utils.ObjectUltilities
import one.block.voice_domain.Community
import one.block.voice_domain.CommunityMemberFeed
import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.VoiceCustomerService
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.entities.AppConfig
import one.block.voice_domain.entities.Balance
import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.CommunityAccessRole
import one.block.voice_domain.entities.CommunityPermission
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.JalvoLiaConfig
import one.block.voice_domain.entities.ListeningListenerProfile
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.PendingRewards
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostDetailCommunityInfo
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.ProfileWithBalance
import one.block.voice_domain.entities.UpdatePasswordData
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.KeyHolderStatus
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.authenticator.VoiceAccountStatus
import one.block.voice_domain.entities.blockchain.BlockChainAccount
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.hsu.EnrollmentData
import one.block.voice_domain.entities.invite.FriendInfoInput
import one.block.voice_domain.entities.invite.FriendInviteSummary
import one.block.voice_domain.entities.invite.InviteCodeResponseData
import one.block.voice_domain.entities.requests.CreatePostRequest
import one.block.voice_domain.entities.requests.GetProfilePostsRequest
import one.block.voice_domain.entities.requests.VoicePostRequest
import one.block.voice_domain.entities.responses.CheckNewNotificationAPIResponse
import one.block.voice_domain.entities.responses.CommunityMembersAPIResponse
import one.block.voice_domain.entities.responses.DiscoverCommunityAPIResponse
import one.block.voice_domain.entities.responses.GetProfilePostsAPIResponse
import one.block.voice_domain.entities.responses.ProfilePictureChangeResponse
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.entities.settings.PushNotificationSettings
import one.block.voice_domain.entities.userreporting.PollResults
import one.block.voice_domain.entities.userreporting.ReportCategory
import one.block.voice_domain.entities.userreporting.ReportContentResponse
import one.block.voice_domain.entities.userreporting.UserVote
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.interfaces.authenticator.IKeyManager
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.voiceerror.HumanSignUpErrorCodes
import one.block.voice_domain.voiceerror.errors.CompleteHumanSignUpResponseError
import one.block.voice_domain.voiceerror.errors.GetUserInfoByUsernameError
import one.block.voice_domain.voiceerror.errors.HumanSignUpApiError
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import one.block.voice_domain.voiceerror.errors.UsernameInvalidError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * VoiceServerAPI class contains methods for communication with voice server.
 *
 * This class is open, and its main entry points are open suspend functions, so subclasses can
 * replace the login and authorization flows.
 */
@Suppress(
    "MaxLineLength",
    "LargeClass",
    "TooManyFunctions",
    "LongMethod",
    "LargeBlock",
    "LongParameterList"
)
/**
 * State shared between calls lives outside this object: the signed-in account and its key holders
 * sit in the VoiceSession singleton, and the login cookies and CSRF token sit in the cookie
 * manager. So login, authorizeDevice, deviceAuthorization and getUsernameStatus change what later
 * calls see, and the order in which they run matters.
 */
open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    /**
     * Each dependency is injected by Koin through inject(), which resolves it lazily on first
     * access, not when this object is built.
     */
    private val networkClient: NetworkClient by inject()
    private val keyManager: IKeyManager by inject()
    private val configManager: IConfigManager by inject()
    private val voiceLogger: IVoiceLogger by inject()
    /**
     * Receives the user hash and the user's full name and email after a successful password login,
     * and nothing else in this class.
     */
    private val intercomService: VoiceCustomerService by inject()
    /**
     * Read for the "is-mute-users-enabled" flag at the moment each request is built; its value is
     * sent as includeMuted by the post, profile, follower, following, comment and notification
     * queries.
     */
    internal val featureFlagService: VoiceFeatureFlagService by inject()

    /**
     * Read from the network client on each access, so a client rebuilt by resetClient is used.
     */
    internal val apolloClient: ApolloClient
        get() = networkClient.apolloClient

    /////////////////////////////////
    //           Companion         //
    /////////////////////////////////

    companion object {

        /**
         * The page limit for the pagination of the listening listeners feature.
         */
        private const val LISTENING_LISTENER_PAGE_LIMIT = 20

        /**
         * The page limit for the pagination of the profile posts feature.
         */
        private const val PROFILE_POSTS_PAGE_LIMIT = 20

        /**
         * Maximum number of token retrieval retries.
         */
        private const val MAX_TOKEN_RETRIEVAL_RETRIES = 3

        /**
         * Constant that represents a value for a failed attempt at liking and unliking posts.
         */
        private const val FAILED_TO_LIKE_UNLIKE_POST = false

        /**
         * Constant that represents a value for a successful attempt at liking and unliking posts.
         */
        private const val SUCCESSFULLY_LIKE_UNLIKE_POST = true

        /**
         * Constant that represents a value for a failed attempt at liking and unliking comments.
         */
        private const val FAILED_TO_LIKE_UNLIKE_COMMENT = false

        /**
         * Constant that represents a value for a successful attempt at liking and unliking comments.
         */
        private const val SUCCESSFULLY_LIKE_UNLIKE_COMMENT = true

        /**
         * Constant that represents a value for a failed attempt at submitting a new post.
         */
        private const val FAILED_TO_SUBMIT_POST = false

        /**
         * Constant that represents a value for a successful attempt at submitting a new post.
         */
        private const val SUCCESSFULLY_SUBMITTED_POST = true

        /**
         * Constant that represents a value for a failed attempt at voicing it.
         */
        private const val FAILED_TO_VOICE_IT = false

        /**
         * Constant that represents a value for a successful attempt at voicing it.
         */
        private const val SUCCESSFULLY_VOICED_IT = true

        /**
         * Boolean value representing a DID successfully comment tx push to the new voice server.
         */
        private const val SUCCESSFULLY_COMMENTED = true

        /**
         * Boolean value representing a DID NOT successfully comment tx push to the new voice server.
         */
        private const val FAILED_TO_COMMENT = false

        /**
         * Boolean value that represents the successful completion of the change to the profile picture.
         */
        private const val SUCCESSFULLY_CHANGE_PROFILE_PICTURE = true

        /**
         * Boolean value that represents the successful completion of the authorize device request.
         */
        private const val AUTHORIZED_DEVICE_SUCCESSFULLY = true

        /**
         * Boolean value that represents a failed request to try to authorize the device.
         */
        private const val COULD_NOT_AUTHORIZE_DEVICE = false

        /**
         * Boolean value that represents the success to try to listen/stop listen to a post.
         */
        private const val SUCCESSFULLY_LISTEN_STOP_LISTEN = true

        /**
         * Boolean value that represents the failure to try to listen/stop listen to a post.
         */
        private const val FAILED_TO_LISTEN_STOP_LISTEN = false

        /**
         * Boolean value that represents a device that could not be logged in.
         */
        private const val DEVICE_COULD_NOT_BE_LOGGED_IN = false

        /**
         * Boolean value that represents a token received and stored successfully.
         */
        private const val TOKEN_RECEIVED_AND_STORED = true

        /**
         * Boolean value that for a token that was not retrieved correctly.
         */
        private const val COULD_NOT_OBTAIN_TOKEN = false

        /**
         * Page size sent as the limit by getListeningList and getListenerList, so one page holds
         * at most 20 profiles; with this limit, offset 40 asks the server for items 41 to 60.
         */
        const val NUM_OF_ITEMS_PER_PAGE = 20

        /**
         * Put into the messages of the community error builders and the join and leave errors, so
         * logged messages name this class.
         */
        private const val TAG = "VoiceServerAPI"
        /**
         * Private codes for the community feed, permission, join and leave error paths; each is
         * passed both as the ErrorModel code and, for the null cases, as the text of the inner
         * VoiceServerAPIError.
         */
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

        /**
         * Public error codes used by the mute list, report content, token registration, bio
         * update, report category and post community info paths; the bio, report category and post
         * community codes are also used as the model's message text.
         */
        const val EC_VOICESERVER_API_GET_MUTE_USERS_LIST_GENERIC_ERROR_CODE: String =
            "EC_VOICESERVER_API_GET_MUTE_USERS_LIST_GENERIC_ERROR_CODE"
        const val EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE: String =
            "EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE"
        const val EC_VOICESERVER_API_REGISTER_TOKEN_GENERIC_ERROR_CODE: String =
            "EC_VOICESERVER_API_REGISTER_TOKEN_GENERIC_ERROR_CODE"
        const val EC_VOICESERVER_API_UPDATE_USER_BIO_RESPONSE_UNSUCCESSFUL_CODE: String =
            "EC_VOICESERVER_API_UPDATE_USER_BIO_RESPONSE_UNSUCCESSFUL_CODE"
        const val EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_NULL_RESPONSE_ERROR_CODE: String =
            "EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_NULL_RESPONSE_ERROR_CODE"
        const val EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_INFO_GENERIC_ERROR_CODE: String =
            "EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_INFO_GENERIC_ERROR_CODE"
        const val EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_NULL_RESPONSE_ERROR_CODE: String =
            "EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_NULL_RESPONSE_ERROR_CODE"
        const val EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_GENERIC_ERROR_CODE: String =
            "EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_GENERIC_ERROR_CODE"
    }

    /////////////////////////////////
    //          Properties         //
    /////////////////////////////////

    /** Reference of the mutex used to ensure token verification and possible retrieval flow is not accessed simultaneously */
    private val tokenVerficationMutex = Mutex()

    /** Reference of the mutex used to ensure login is not invoked at the same time. */
    private val loginMutex = Mutex()

    /** The time to wait (ms) before starting the login process */
    private val LOGIN_DELAY_MILLIS = 500L

    /////////////////////////////////
    //          Functions          //
    /////////////////////////////////

    /**
     * Logs the device in with the voice id, the blockchain account name and the current key pair
     * of the given account.
     *
     * @param account - VoiceAccount object that holds the account information.
     * @return [Boolean] login result.
     */
    override suspend fun login(account: VoiceAccount): Boolean {
        /** Lock mutex to prevent executing more than one instance of this function at a time. */
        loginMutex.withLock {
            /** Delay the login process */
            delay(LOGIN_DELAY_MILLIS)

            // The mutex makes concurrent callers queue, and each waits LOGIN_DELAY_MILLIS while
            // holding the lock, so two callers arriving together finish no sooner than 500 ms and
            // 1000 ms after the first one entered.
            voiceLogger.logDebug("Calling login!")

            // Get voice id - check to make sure its not null.
            val voiceId = account.account!!

            // Get the account name/blockchain account - check to make sure not null.
            val accountName = account.blockChainAccount!!.accountName!!

            // Check to make sure currentKeyHolder is not null and that it holds exactly one key pair.
            if (account.currentKeyHolder?.keys?.size != 1) {
                // These checks sit outside the try below, so a missing voice id or account name (a
                // NullPointerException from !!) or a key holder without exactly one key escapes to
                // the caller as an exception instead of giving false; canWeGetANewDeviceToken
                // counts such a throw as a failed attempt and keeps it for rethrowing.
                throw ReLoginInvalidStateError(
                    ErrorModel(
                        "VOICE_SERVER_LOGIN_WITH_PASSWORD_ILLEGAL_STATE_ERROR_CODE",
                        VoiceServerAPIError("Unable to execute login with password feature because the VoiceAccount is not in the right state for the feature."),
                        "Unable to execute login with password feature because the VoiceAccount is not in the right state for the feature."
                    )
                )
            }
            // Inside the try, every failure, including a LoginWithPasswordError thrown by
            // loginWithPassword, is turned into false, so the caller gets no detail about why the
            // login did not work.
            var successfulLogin: Boolean
            try {
                // Signs the device login with the only key pair of the current key holder, the one
                // the check above guarantees; the index 0 access cannot go out of range here.
                val input = TransactionManager.deviceLoginTransactionInput(voiceId, accountName, account.currentKeyHolder!!.keys[0])
                // TransactionManager may hand back null when it cannot build the input; that case
                // gives false without any request to the server.
                if (input == null) {
                    successfulLogin = false
                } else {
                    // loginWithPassword returns true or throws, so false from this method only
                    // comes from a null input or from the catch below.
                    successfulLogin = loginWithPassword(transactionInput = input)
                }
            } catch (e: Exception) {
                successfulLogin = false
            }
            return successfulLogin
        }
    }

    /**
     * Authorize Device function initiates a request to the new voice server to authorized the device.
     *
     * @param deviceKeyPairs the new device key pairs to add to the account's active permission.
     * @param account ([VoiceAccount]) currently logged account.
     * @return [Boolean] device authorization result.
     */
    @Throws(ServerAPIError::class)
    override suspend fun authorizeDevice(deviceKeyPairs: List<EOSKeyPair>, account: VoiceAccount): Boolean {
        // Every failure, the key check and the soft-key login included, leaves through the catch
        // at the end as ServerAPIError, so callers see false only when the authorization
        // transaction input could not be built.
        return try {
            /** variable to hold the success status of the device authorization */
            var loginSuccess = COULD_NOT_AUTHORIZE_DEVICE

            voiceLogger.logDebug("Calling authorizeDevice!")

            // Get private key - check to be sure its not null
            val privateKey: String

            // The account must have a current key holder with exactly one key, and that key must
            // carry a private key; for example a holder with two keys fails here even if both have
            // private keys.
            if (account.currentKeyHolder != null &&
                account.currentKeyHolder!!.keys.size == 1 &&
                account.currentKeyHolder!!.keys[0].privateKey != null
            ) {
                privateKey = account.currentKeyHolder!!.keys[0].privateKey!!
            } else {
                throw UserCredentialKeysUnavailableError(
                    ErrorModel(
                        "VOICE_SERVER_AUTHORIZE_DEVICE_ILLEGAL_STATE_ERROR_CODE",
                        VoiceServerAPIError("Unable to execute authorize device feature because the VoiceAccount is not in the right state for the feature."),
                        "Unable to execute authorize device feature because the VoiceAccount is not in the right state for the feature."
                    )
                )
            }

            // Both names must be set; a null throws NullPointerException, which the catch at the
            // end wraps in ServerAPIError like the errors thrown on purpose.
            val accountName = account.blockChainAccount!!.accountName!!
            val voiceId = account.account!!
            // Logs the device in with the private key first, so the cookies that
            // deviceAuthorization requires exist before the authorization transaction is sent;
            // this goes straight to loginWithPassword and so takes neither loginMutex nor the
            // login delay.
            val loginWithSoftKeyResponse = loginWithSoftKey(
                voiceId = voiceId,
                blockchainAccount = accountName,
                privateKey = privateKey
            )

            // loginWithSoftKey gives false only when its login input could not be built, since a
            // failed login mutation throws instead; either way this method ends in ServerAPIError.
            if (!loginWithSoftKeyResponse) {
                throw UnableToLoginWithSoftKeyError(
                    ErrorModel(
                        "VOICE_SERVER_AUTHORIZE_DEVICE_COULD_NOT_COMPLETE_NEWDEVICE_LOGIN_CODE",
                        IllegalStateException("Unable to retrieve a token.  New device login failed!"),
                        "Unable to retrieve a token.  New device login failed!"
                    )
                )
            }
            // The same private key used for the soft-key login signs the authorization
            // transaction that adds the new device keys.
            val input = TransactionManager.authorizeDeviceTransactionInput(
                accountName,
                privateKey,
                deviceKeyPairs
            )
            // deviceAuthorization returns true or throws, so COULD_NOT_AUTHORIZE_DEVICE here only
            // stands for a null transaction input.
            loginSuccess = if (input == null) {
                COULD_NOT_AUTHORIZE_DEVICE
            } else {
                deviceAuthorization(transactionInput = input)
            }
            // After a successful authorization the cookies are deleted, so the next
            // checkCredentialOrLoginOrThrow finds none and runs a fresh login with the session's
            // current key holder, which deviceAuthorization has just replaced.
            if (loginSuccess == AUTHORIZED_DEVICE_SUCCESSFULLY) {
                CookieManager.getInstance().deleteCookies()
                true
            } else {
                false
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICE_SERVER_AUTHORIZE_DEVICE_FAILED_ERROR_CODE",
                    e,
                    "Authorizing device failed in voice server api due to exception!"
                )
            )
        }
    }

    /**
     * Runs the credential check, picks the query by comparing with the session's account, rejects
     * a profile with a blank account or name and maps the fragment to a Profile. Every exception
     * but cancellation, the GetUserProfileResponseError thrown here included, reaches the caller
     * as ServerAPIError with the generic profile code.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getUserProfile(account: String): Profile {
        try {
            // getCurrentUserProfile and getOtherUserProfile run this check again; once cookies
            // exist the repeated check does no login and only takes the token mutex briefly.
            checkCredentialOrLoginOrThrow()
            // The signed-in account is read through the "me" query, any other account by name
            val profile =
                if (account == VoiceSession.instance.voiceAccount.account) {
                    getCurrentUserProfile()
                } else {
                    getOtherUserProfile(account)
                }
            // Example: a reply with account "abc" and a name made only of spaces fails here,
            // because isBlank treats whitespace as blank.
            if (profile.account.isBlank() ||
                profile.name.isBlank()
            ) {
                throw GetUserProfileResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_ME_QUERY_INVALID_RESPONSE_ERROR_CODE",
                        VoiceServerAPIError("Calling profile/me query in VoiceServerAPI was successful but its response is invalid!"),
                        "Calling profile/me query in VoiceServerAPI was successful but its response is invalid!"
                    )
                )
            }
            return profile.toDomainObject()
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_PROFILE_QUERY_GENERIC_ERROR_CODE",
                    exception,
                    "Calling Profile/Me query in VoiceServerAPI was failed and an exception was thrown"
                )
            )
        }
    }

    @Throws(ServerAPIError::class)
    override suspend fun getUserProfileWithBalance(): ProfileWithBalance {
        try {
            checkCredentialOrLoginOrThrow()
            val profile = getCurrentUserProfile()
            if (profile.account.isBlank() ||
                profile.name.isBlank()
            ) {
                throw GetUserProfileResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_ME_QUERY_INVALID_RESPONSE_ERROR_CODE",
                        VoiceServerAPIError("Calling profile/me query in VoiceServerAPI was successful but its response is invalid!"),
                        "Calling profile/me query in VoiceServerAPI was successful but its response is invalid!"
                    )
                )
            }
            return profile.toProfileWithBalance()
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_PROFILE_QUERY_GENERIC_ERROR_CODE",
                    exception,
                    "Calling Profile/Me query in VoiceServerAPI was failed and an exception was thrown"
                )
            )
        }
    }

    /**
     * Sends FriendInvitesQuery without a credential check. Server errors become
     * FriendInvitesResponseError, but the Throwable catch below also takes that error, so callers
     * always receive ServerAPIError with the typed error as its cause.
     */
    override suspend fun getFriendInvites(): FriendInviteSummary {
        try {
            val friendInvitesQueryResponse = apolloClient.query(
                FriendInvitesQuery()
            ).await()
            if (friendInvitesQueryResponse.hasErrors()) {
                throw FriendInvitesResponseError(
                    ApolloErrorProcessor.parseErrors(
                        friendInvitesQueryResponse.errors ?: listOf()
                    )
                )
            }
            // With no server errors, data is expected to be present; a null raises
            // NullPointerException at !!, which is also reported as ServerAPIError.
            return friendInvitesQueryResponse.data!!.friendInvites.toDomainObject()
        } catch (ex: CancellationException) {
            throw ex
        } catch (throwable: Throwable) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICE_SERVER_API_FRIEND_INVITES_ERROR",
                    throwable,
                    "Unable to get friend invites due to exception"
                )
            )
        }
    }

    /**
     * Returns the server's success flag as sent, so false means the server answered without
     * success while errors and a missing flag throw instead.
     */
    override suspend fun sendInvitation(payload: FriendInfoInput): Boolean {
        try {
            val response = apolloClient.mutate(
                SendFriendInviteMutation(
                    payload.toApolloObject()
                )
            ).await()
            // Server errors and a missing success flag both raise InviteAFriendInvitationError,
            // which the catch below passes through unchanged; any other exception, network
            // failures included, becomes ServerAPIError with the generic invite code.
            if (response.hasErrors()) {
                throw InviteAFriendInvitationError(
                    ApolloErrorProcessor.parseErrors(
                        response.errors ?: listOf()
                    )
                )
            }
            // success is null when the reply carries no sendFriendInvite payload; that case is
            // treated as an invalid response rather than as false.
            val serverResponse = response.data?.sendFriendInvite?.success
            if (serverResponse == null) {
                throw InviteAFriendInvitationError(
                    ErrorModel(
                        "EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_INVALID_RESPONSE_ERROR_CODE",
                        VoiceServerAPIError("EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_INVALID_RESPONSE_ERROR_CODE"),
                        "EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_INVALID_RESPONSE_ERROR_CODE"
                    )
                )
            }
            return serverResponse
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (apiError: InviteAFriendInvitationError) {
            throw apiError
        } catch (exception: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_INVITE_A_FRIEND_MUTATION_GENERIC_ERROR_CODE",
                    exception,
                    "Invitation to invite a friend failed because of exception!"
                )
            )
        }
    }

    /**
     * Has no result value: success is the absence of an exception. A reply with errors raises
     * ResendFriendInviteError with a fixed model built here, not one parsed from the server's
     * error list, and that error passes through the catch unchanged.
     */
    override suspend fun resendFriendInvite(inviteeId: String) {
        try {

            val resendInviteAPICall = ResentFriendInviteMutation(inviteeId)
            val apolloCall = apolloClient.mutate(resendInviteAPICall)
            val response = apolloCall.await()

            if (response.hasErrors()) {
                throw ResendFriendInviteError(
                    errorModel =
                    ErrorModel(
                        "EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_INVALID_RESPONSE_ERROR_CODE",
                        VoiceServerAPIError("EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_INVALID_RESPONSE_ERROR_CODE"),
                        "Resending friend invite failed because of exception!"
                    )
                )
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (originalException: ResendFriendInviteError) {
            throw originalException
        } catch (exception: Throwable) {
            // Any other throwable, network failures included, is reported with the generic resend
            // code and a new VoiceServerAPIError as the model's exception.
            throw ServerAPIError(
                errorModel =
                ErrorModel(
                    "EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_GENERIC_ERROR_CODE",
                    VoiceServerAPIError("EC_VOICESERVER_API_RESEND_FRIEND_INVITE_MUTATION_GENERIC_ERROR_CODE"),
                    "Resending friend invite failed because of exception!"
                )
            )
        }
    }

    /**
     * The configured defaultImageURL is used as a String.format pattern and filled with the
     * picture hash upper-cased in the default locale; for example, if the pattern ended in "%s"
     * and the hash were "ab12", the path would end in "AB12".
     */
    override fun buildUserProfileAvatarPath(profile: Profile): String? {
        return String.format(configManager.defaultImageURL, profile.pictureHash.toUpperCase(Locale.getDefault()))
    }

    /**
     * Same pattern and upper-casing as the avatar path, filled with the post's image hash.
     */
    override fun buildPostFeedImagePath(post: Post): String? {
        return String.format(configManager.defaultImageURL, post.imageHash.toUpperCase(Locale.getDefault()))
    }

    /**
     * Formats any key the same way as the avatar and post image paths; userSearch uses it to build
     * each search result's image path.
     */
    override fun buildImagePath(key: String): String {
        return String.format(configManager.defaultImageURL, key.toUpperCase(Locale.getDefault()))
    }

    /**
     * Looks up the session's username and, on success, writes the native account name, the voice
     * id and VALID status into the session account, then returns that session account. No
     * credential check is made, since the lookup only needs the username.
     */
    @Throws(GetUserInfoByUsernameError::class)
    override suspend fun getUsernameStatus() = try {
        voiceLogger.logDebug(message = "Calling getUsernameStatus!")
        // A session without a username sends an empty string as the query argument rather than
        // failing before the request.
        val apiCall = LoginInfoQuery(VoiceSession.instance.voiceAccount.username ?: "")
        val apolloCall = apolloClient.query(apiCall)

        val result = apolloCall.await()
        // An error whose parsed code is "INVALID_REQUEST" becomes UsernameInvalidError, which the
        // first catch passes through unchanged; any other error list becomes
        // LoginInfoResponseError, which the last catch turns into GetUserInfoByUsernameError.
        if (result.hasErrors()) {
            val error = ApolloErrorProcessor.parseErrors(result.errors ?: emptyList())
            if (error.errorCode == "INVALID_REQUEST") {
                throw UsernameInvalidError(errorModel = error)
            } else {
                throw LoginInfoResponseError(
                    errorModel = ApolloErrorProcessor.parseErrors(result.errors ?: emptyList())
                )
            }
        }

        val data = result.data
        val loginInfo = data?.loginInfo

        loginInfo?.let {
            val accountName = it.native_account
            val voiceAccount = it.voice_id

            // A blockchain account object is created on the session account when it is missing, so
            // that its account name can be set on the next line.
            if (VoiceSession.instance.voiceAccount.blockChainAccount == null) {
                VoiceSession.instance.voiceAccount.blockChainAccount = BlockChainAccount()
            }
            VoiceSession.instance.voiceAccount.blockChainAccount!!.accountName = accountName
            VoiceSession.instance.voiceAccount.account = voiceAccount
            VoiceSession.instance.voiceAccount.status = VoiceAccountStatus.VALID
            VoiceSession.instance.voiceAccount
        } ?: run {
            // A reply without loginInfo marks the session account INVALID before throwing; the
            // last catch then marks it INVALID again and wraps the error.
            VoiceSession.instance.voiceAccount.status = VoiceAccountStatus.INVALID
            throw LoginInfoResponseError(
                errorModel =
                ErrorModel(
                    "EC_VOICESERVER_API_LOGIN_INFO_QUERY_INVALID_RESPONSE_ERROR_CODE",
                    VoiceServerAPIError(
                        "LoginInfo query's response is invalid or has error!"
                    ),
                    "LoginInfo query's response is invalid or has error!"
                )
            )
        }
    } catch (originalError: UsernameInvalidError) {
        throw originalError
    } catch (cancellationException: CancellationException) {
        throw cancellationException
    } catch (e: Exception) {
        // Any failure other than an invalid username or cancellation leaves the session account
        // marked INVALID and surfaces as GetUserInfoByUsernameError with the generic LoginInfo
        // code.
        VoiceSession.instance.voiceAccount.status = VoiceAccountStatus.INVALID
        throw GetUserInfoByUsernameError(
            ErrorModel(
                "EC_VOICESERVER_API_LOGIN_INFO_QUERY_GENERIC_ERROR_CODE",
                e,
                "Calling LoginInfo query in VoiceServerAPI has failed and an exception was thrown"
            )
        )
    }

    /**
     * Requires credentials, then maps each category through the data-layer type to the domain
     * type. A null list raises GetCategoryResponseError and a null entry raises
     * NullPointerException at it!!; both, like every other failure, are wrapped in ServerAPIError
     * by the catch below.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getCategories(): List<Category> = try {
        checkCredentialOrLoginOrThrow()
        val apolloCall = apolloClient.query(CategoriesQuery())
        val result = apolloCall.await()
        if (result.hasErrors()) {
            val error = ApolloErrorProcessor.parseErrors(
                errors = result.errors ?: emptyList()
            )
            throw GetCategoryResponseError(
                errorModel = error
            )
        }
        val categories = result.data?.categories?.map { it!!.toDataLayerObject().toDomainObject() }
            ?: throw GetCategoryResponseError(
                errorModel =
                ErrorModel(
                    "EC_VOICESERVER_API_CATEGORY_QUERY_INVALID_RESPONSE_ERROR_CODE",
                    IllegalStateException(
                        "Calling Category query in VoiceServerAPI failed because its response is invalid or NULL."
                    ),
                    "Calling Category query in VoiceServerAPI failed because its response is invalid or NULL."
                )
            )
        categories
    } catch (cancellationException: CancellationException) {
        throw cancellationException
    } catch (e: Exception) {
        throw ServerAPIError(
            errorModel =
            ErrorModel(
                "EC_VOICESERVER_API_CATEGORY_QUERY_GENERIC_ERROR_CODE",
                e,
                "Calling Category query in VoiceServerAPI has failed and an exception was thrown"
            )
        )
    }

    /**
     * Gate run before most authenticated requests. A false from canWeGetANewDeviceToken throws
     * DeviceTokenUnavailableError, while an exception thrown inside it passes through unwrapped,
     * since this method has no try.
     */
    @Throws(DeviceTokenUnavailableError::class, LoginCookieNotAvailableError::class)
    override suspend fun checkCredentialOrLoginOrThrow() {
        if (!canWeGetANewDeviceToken()) {
            throw DeviceTokenUnavailableError(
                ErrorModel(
                    "VOICE_SERVER_AUTHORIZE_DEVICE_COULD_NOT_COMPLETE_NEWDEVICE_LOGIN_CODE",
                    VoiceServerAPIError("Unable to retrieve a token.  New device login failed!"),
                    "Unable to retrieve a token.  New device login failed!"
                )
            )
        }
        // The cookies are checked again even after a login reported success, so a login that set
        // no cookie still ends in LoginCookieNotAvailableError instead of letting the request go
        // out.
        val cm = CookieManager.getInstance()
        if (!cm.haveCookies()) {
            throw LoginCookieNotAvailableError(
                ErrorModel(
                    "VOICE_SERVER_AUTHORIZE_DEVICE_COULD_NOT_COMPLETE_NEWDEVICE_LOGIN_CODE",
                    VoiceServerAPIError("Unable to retrieve a token.  New device login failed!"),
                    "Unable to retrieve a token.  New device login failed!"
                )
            )
        }
    }

    /**
     * The user has new notifications when the newest one came after the last time the list was
     * viewed, or when it was never viewed.
     */
    @Throws(ServerAPIError::class)
    override suspend fun checkNewNotification(): CheckNewNotificationAPIResponse {
        // Requires credentials, then reads both timestamps from the server; a reply without them
        // and every other failure end as ServerAPIError with the generic check code.
        try {
            checkCredentialOrLoginOrThrow()
            val response = apolloClient.query(MyNotificationCheckTimestampQuery()).await()

            if (response.hasErrors()) {
                val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                throw CheckNewNotificationResponseError(errorModel)
            }
            val timestamps = response.data?.myNotificationCheckTimestamp
                ?: throw CheckNewNotificationResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_CHECK_NEW_NOTIFICATION_INVALID_RESPONSE_ERROR_CODE",
                        VoiceServerAPIError("Check new notification query's response is invalid or has error!"),
                        "Check new notification query's response is invalid or has error!"
                    )
                )
            // The timestamps are cast to Date, so a value of another type throws
            // ClassCastException, reported as ServerAPIError. Example: latest 10:05 and viewed
            // 10:00 give true; viewed null gives true; latest null gives false whatever viewed is;
            // equal times give false because after is strict.
            val latestNotification = timestamps.latestNotification as Date?
            val lastTimeViewed = timestamps.lastTimeViewed as Date?
            return CheckNewNotificationAPIResponse(
                latestNotification != null && (lastTimeViewed == null || latestNotification.after(lastTimeViewed))
            )
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_CHECK_NEW_NOTIFICATION_GENERIC_ERROR_CODE",
                    exception,
                    "Calling check new notification query failed because of exception!"
                )
            )
        }
    }

    /**
     * Runs the credential check, then sends the request to the helper for its post type with a
     * fixed page size of 20 and the caller's offset. An unknown type throws
     * RequestInvalidProfilePostTypeError, and it, like the typed errors from the helpers, reaches
     * the caller as ServerAPIError.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getProfilePosts(
        request: GetProfilePostsRequest,
        offset: Int
    ): GetProfilePostsAPIResponse {
        return try {
            checkCredentialOrLoginOrThrow()
            // Example: offset 40 with PostType.LIKES asks the liked posts query for 20 items
            // starting at offset 40; the next page would use offset 60.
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
     * Fetches one page of posts voiced by the account. Both the post list and hasNextPage must be
     * present, otherwise GetProfilePostsResponseError is thrown, and each post must be non-null or
     * it!! throws. The returned request echoes account, type and scope so the caller can build the
     * next page from it.
     */
    @Throws(VoiceServerAPIError::class)
    private suspend fun profileVoicedPostAPI(
        account: String,
        offset: Int,
        limit: Int,
        executionScope: CoroutineScope
    ): GetProfilePostsAPIResponse {
        val response = apolloClient.query(
            VoicedPostsQuery(
                sponsor = account,
                pageInfo = Input.fromNullable(
                    OffsetPageInfoInput(
                        limit = Input.fromNullable(limit),
                        offset = Input.fromNullable(offset)
                    )
                ),
                includeMuted = featureFlagService.isFeatureFlagEnabled(
                    "is-mute-users-enabled"
                )
            )
        ).await()
        if (response.hasErrors()) {
            throw GetProfilePostsResponseError(
                ApolloErrorProcessor.parseErrors(response.errors ?: listOf())
            )
        }

        // Both values are read from the same voicedPosts object, so a reply missing that object
        // fails the null check below on both counts.
        val posts = response.data?.voicedPosts?.posts
        val hasNextPage = response.data?.voicedPosts?.hasNextPage
        return if (posts != null && hasNextPage != null) GetProfilePostsAPIResponse(
            posts.map {
                it!!.fragments.postFragment.mapToPostDomainObject()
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

    /**
     * Same shape as profileVoicedPostAPI, but reads likedPosts for the account as liker and tags
     * the echoed request with PostType.LIKES; the same null checks and errors apply.
     */
    @Throws(VoiceServerAPIError::class)
    private suspend fun profileLikesPostAPI(
        account: String,
        offset: Int,
        limit: Int,
        executionScope: CoroutineScope
    ): GetProfilePostsAPIResponse {
        val response = apolloClient.query(
            LikedPostsQuery(
                liker = account,
                pageInfo = Input.fromNullable(
                    OffsetPageInfoInput(
                        limit = Input.fromNullable(limit),
                        offset = Input.fromNullable(offset)
                    )
                ),
                includeMuted = featureFlagService.isFeatureFlagEnabled(
                    "is-mute-users-enabled"
                )
            )
        ).await()
        if (response.hasErrors()) {
            throw GetProfilePostsResponseError(
                ApolloErrorProcessor.parseErrors(response.errors ?: listOf())
            )
        }

        val posts = response.data?.likedPosts?.posts
        val hasNextPage = response.data?.likedPosts?.hasNextPage
        return if (posts != null && hasNextPage != null) GetProfilePostsAPIResponse(
            posts.map {
                it!!.fragments.postFragment.mapToPostDomainObject()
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


    /**
     * Public variant of the same paging call for the account's own recent posts; it runs no
     * credential check of its own, so getProfilePosts performs that check before calling it.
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
        // The mute flag is read once per call and passed as the third query argument, deciding
        // whether posts by muted users are included.
        val featureFlagEnabled = featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")
        val apolloCall =
            apolloClient.query(RecentPostsQuery(account, offsetPageInfo, featureFlagEnabled))

        val apolloResponse = apolloCall.await()

        if (apolloResponse.hasErrors()) {
            val error = ApolloErrorProcessor.parseErrors(apolloResponse.errors ?: emptyList())
            throw GetProfilePostsResponseError(error)
        }

        val recentPosts = apolloResponse.data?.recentPosts?.posts

        // isEndOfList is read from hasNextPage and passed unchanged as the response's third
        // argument, the same slot the other two helpers fill with hasNextPage.
        val isEndOfList = apolloResponse.data?.recentPosts?.hasNextPage

        if (recentPosts == null || isEndOfList == null) {
            throw GetProfilePostsResponseError(
                ErrorModel(
                    "EC_VOICE_SERVER_PROFILE_POST_DATASOURCE_GET_PROFILE_POSTS_INVALID_RESPONSE_ERROR_CODE",
                    IllegalStateException("Getting profile posts from API failed because its response is invalid or null"),
                    "Getting profile posts from API failed because its response is invalid or null"
                )
            )
        }

        // Every entry must be non-null; a null entry throws NullPointerException at !!, which
        // reaches the caller as ServerAPIError through getProfilePosts.
        val posts = recentPosts.map { resultList ->
            resultList!!.fragments.postFragment.mapToPostDomainObject()
        }

        return GetProfilePostsAPIResponse(
            posts = posts,
            request = GetProfilePostsRequest(
                account,
                PostType.POSTS,
                executionScope
            ),
            isEndOfList
        )
    }


    /**
     * Pages through FollowingQuery for the given account, passing the signed-in account as
     * followCheck so each row carries isFollowing for the signed-in user; each page holds at most
     * NUM_OF_ITEMS_PER_PAGE rows starting at the caller's offset.
     */
    override suspend fun getListeningList(account: String, offset: Int): List<ListeningListenerProfile> {
        try {
            checkCredentialOrLoginOrThrow()
            val offsetPageInfo = Input.fromNullable(OffsetPageInfoInput(
                limit= Input.fromNullable(NUM_OF_ITEMS_PER_PAGE),
                offset= Input.fromNullable(offset),
            ))
            // The session must hold an account id; a null throws NullPointerException, which the
            // catch below reports as ServerAPIError.
            val currentAccount = VoiceSession.instance.voiceAccount.account!!
            val featureFlagEnabled = featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")
            val apolloCall =
                apolloClient.query(FollowingQuery(
                    account= account,
                    followCheck= currentAccount,
                    pageInfo= offsetPageInfo,
                    includeMuted = featureFlagEnabled,
            ))

            val apolloResponse = apolloCall.await()

            // Server errors become GetListeningListResponseError, which the Exception catch below
            // also wraps, so callers only ever receive ServerAPIError or cancellation.
            if (apolloResponse.hasErrors()) {
                val error = ApolloErrorProcessor.parseErrors(apolloResponse.errors ?: emptyList())
                throw GetListeningListResponseError(error)
            }

            // Null rows are kept rather than dropped: each becomes an empty profile from
            // ObjectUltilities with isFollowing false, and a row whose profile maps to null gets
            // the empty profile too, so 20 rows with one null still return 20 items.
            val listeningList = apolloResponse.data?.following?.followsWithStatus?.map { follow ->
                val profile = follow?.profile?.fragments?.postProfileFragment?.toProfileDomainObject()
                    ?: ObjectUltilities.emptyDomainProfileObject()
                val isFollowing = follow?.isFollowing ?: false

                ListeningListenerProfile(
                    profile= profile,
                    isBeingListenedByLoggedInUser= isFollowing,
                )

            } ?: throw GetListeningListResponseError(ErrorModel("EC_VOICESERVER_API_REFRESH_LISTENING_INVALID_RESPONSE_ERROR_CODE", IllegalStateException("Calling FollowingQuery failed because its response is invalid!"), "EC_VOICESERVER_API_REFRESH_LISTENING_INVALID_RESPONSE_ERROR_CODE"))

            return listeningList
        }
        // cancellation is passed on unchanged
        catch (e: CancellationException) {
            throw e
        }
        // handle thrown exception from client
        catch (e: Exception) {
            throw ServerAPIError(ErrorModel(
                "EC_VOICESERVER_API_REFRESH_LISTENING_GEENRIC_ERROR_CODE",
                e,
                "Calling refresh listening query failed due to exception!"
            ))
        }
    }

    /**
     * Mirrors getListeningList over FollowersQuery, reading the follows list instead of
     * followsWithStatus; its failures are reported with the same generic code as getListeningList.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getListenerList(account: String, offset: Int): List<ListeningListenerProfile> {
        try {
            val offsetPageInfo = Input.fromNullable(OffsetPageInfoInput(
                limit= Input.fromNullable(NUM_OF_ITEMS_PER_PAGE),
                offset= Input.fromNullable(offset),
            ))
            val currentAccount = VoiceSession.instance.voiceAccount.account!!
            val featureFlagEnabled = featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")
            val apolloCall =apolloClient.query(FollowersQuery(
                account= account,
                followCheck= currentAccount,
                pageInfo= offsetPageInfo,
                includeMuted = featureFlagEnabled,
            ))

            val apolloResponse = apolloCall.await()

            if (apolloResponse.hasErrors()) {
                val error = ApolloErrorProcessor.parseErrors(apolloResponse.errors ?: emptyList())
                throw GetListenerListResponseError(error)
            }

            val followers = apolloResponse.data?.followers?.follows

            // A missing follows list is the only response failure; an empty list is returned as an
            // empty result.
            if (followers == null) throw GetListenerListResponseError(ErrorModel(
                "EC_VOICESERVER_API_REFRESH_LISTENER_RESPONSE_INVALID_ERROR_CODE",
                IllegalStateException("Calling get followers list from API's response is valid or NULL!"),
                "Calling get followers list from API's response is valid or NULL!"
            ))

            // As in getListeningList, null rows become empty profiles with false, so the result
            // size always matches the server's list.
            return followers.map { follower->
                val profile = follower?.profile?.fragments?.postProfileFragment?.toProfileDomainObject() ?: ObjectUltilities.emptyDomainProfileObject()
                val isFollowing = follower?.isFollowing ?: false
                ListeningListenerProfile(
                    profile= profile,
                    isBeingListenedByLoggedInUser= isFollowing,
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ServerAPIError(ErrorModel(
                "EC_VOICESERVER_API_REFRESH_LISTENING_GEENRIC_ERROR_CODE",
                e,
                "Calling refresh listening query failed due to exception!"
            ))
        }
    }


    /**
     * Requires credentials and reads notificationsV3 with the mute flag; a missing list raises
     * GetNotificationListResponseError before the catch wraps it.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getNotificationList(): List<Notification> {
        try {
            checkCredentialOrLoginOrThrow()
            val call = apolloClient.query(NotificationsQuery(featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")))
            val response: Response<NotificationsQuery.Data> = call.await()

            if (response.hasErrors()) {
                val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                throw GetNotificationListResponseError(errorModel)
            } else {
                val notificationsV3 = response.data?.notificationsV3
                return if (notificationsV3 != null) {
                    // mapNotNull drops both null rows and rows whose mapping gives null, so the
                    // result can be shorter than the server's list; for example 10 rows with 2
                    // unmappable give 8 notifications.
                    notificationsV3.mapNotNull { it?.toDomainObject() }
                } else {
                    throw GetNotificationListResponseError(
                        ErrorModel(
                            "EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_INVALID_RESPONSE_ERROR_CODE",
                            IllegalStateException("Calling notification query failed because its response is invalid or has error!"),
                            "Calling notification query failed because its response is invalid or has error!"
                        )
                    )
                }
            }

        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            // Every other exception is wrapped here, including the GetNotificationListResponseError
            // thrown above.
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_GENERIC_ERROR_CODE",
                    exception,
                    "Calling notification query failed because of exception!"
                )
            )
        }
    }

    /**
     * Sends SetNotificationLastTimeViewedMutation after the credential check and returns the
     * boolean the server sends; failures are reported with the same generic code as
     * getNotificationList.
     */
    override suspend fun clearNotificationStatus(): Boolean {
        try {
            checkCredentialOrLoginOrThrow()
            val call =
                apolloClient.mutate(SetNotificationLastTimeViewedMutation())
            val response: Response<SetNotificationLastTimeViewedMutation.Data> = call.await()

            if (response.hasErrors()) {
                val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                throw ClearNotificationStatusResponseError(errorModel)
            } else {
                // The server's boolean is returned as sent, so false is a valid answer; only a
                // null value is treated as an invalid response.
                return response.data?.setNotificationLastTimeViewed
                    ?: throw ClearNotificationStatusResponseError(
                        ErrorModel(
                            "EC_VOICESERVER_API_CLEAR_NOTIFICATION_QUERY_INVALID_RESPONSE_GENERIC_ERROR_CODE",
                            VoiceServerAPIError("Clear notification query's response is invalid or has error!"),
                            "Clear notification query's response is invalid or has error!"
                        )
                    )
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so the caller can identify it
            throw e
        } catch (exception: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_REFRESH_NOTIFICATION_QUERY_GENERIC_ERROR_CODE",
                    exception,
                    "Calling notification query failed because of exception!"
                )
            )
        }
    }


    /**
     * Sends the login mutation with a signed transaction. When data is present it stores the CSRF
     * token in the cookie manager, passes the user hash and the user's name and email to the
     * VoiceCustomerService when present, and returns true; it never returns false. Every failure
     * except cancellation is wrapped in LoginWithPasswordError.
     */
    @Throws(LoginWithPasswordError::class)
    suspend fun loginWithPassword(transactionInput: PushTransactionInput): Boolean {
        try {
            voiceLogger.logDebug("Calling loginWithPassword!")
            val call = apolloClient.mutate(
                LoginMutation(transactionInput)
            )

            val response: Response<LoginMutation.Data> = call.await()

            // Server errors are checked only inside the data branch, so a reply with errors and no
            // data gets the empty-response error instead of the parsed server errors.
            return response.data?.let {
                if (response.hasErrors()) {
                    val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                    throw LoginWithPasswordResponseError(errorModel)
                }
                // The CSRF token is stored before the optional customer-service updates, so if one
                // of those updates throws, the token is already set even though the call fails.
                CookieManager.getInstance().setCSRF(it.login.csrfToken)
                voiceLogger.logDebug("JWTToken", "Got token")
                it.login.androidIntercomToken?.let { userHash ->
                    intercomService.setUserHash(userHash)
                }

                // A reply without userPII skips the attribute update; the user hash above is
                // handled on its own, so either can be set without the other.
                val loginUserPII = it.login.userPII?.toDomainUserPII()

                loginUserPII?.let { userPII ->
                    intercomService.updateUserAttributes(userPII.fullName, userPII.email)
                }

                true
            }
                ?: throw LoginWithPasswordResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_NEW_DEVICE_LOGIN_RESPONSE_EMPTY_ERROR",
                        IllegalStateException("Calling new device login mutation failed in voice server api because response is empty!"),
                        "Calling new device login mutation failed in voice server api because response is empty!"
                    )
                )
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            throw LoginWithPasswordError(
                ErrorModel(
                    "VOICE_SERVER_NEW_DEVICE_LOGIN_ERROR_CODE",
                    exception,
                    "NewDeviceLogin call failed!"
                )
            )
        }
    }


    /**
     * Pushes the authorization transaction, then promotes the key holder created by this key
     * manager in the session account. It returns true or throws ServerAPIError, which
     * authorizeDevice relies on when it reads the result.
     */
    @Throws(ServerAPIError::class)
    internal suspend fun deviceAuthorization(transactionInput: PushTransactionInput): Boolean {
        try {
            voiceLogger.logDebug("Calling deviceAuthorization!")
            val deviceAuthorization = TransactMutation(transactionInput)
            // Requires login cookies to exist already and makes no login attempt of its own;
            // authorizeDevice performs the soft-key login before calling this.
            if (!CookieManager.getInstance().haveCookies()) {
                throw LoginCookieNotAvailableError(
                    ErrorModel(
                        "VOICE_SERVER_LOGIN_COOKIE_NOT_AVAILABLE_CODE",
                        VoiceServerAPIError("Login Cookie is required to execute this API call but it is not available!!!"),
                        "Login Cookie is required to execute this API call but it is not available!!!"
                    )
                )
            }
            val response = apolloClient.mutate(deviceAuthorization).await()
            if (response.hasErrors()) {
                throw DeviceAuthorizationResponseError(
                    ApolloErrorProcessor.parseErrors(
                        response.errors ?: emptyList()
                    )
                )
            }
            // A missing or empty transaction hash is treated as failure even when the server
            // returned no errors.
            if (response.data?.transact?.fragments?.transactFragment?.hash.isNullOrEmpty()) {
                throw DeviceAuthorizationResponseError(
                    ErrorModel(
                        "EC_VOICE_SERVER_AUTHORIZE_DEVICE_EMPTY_RESPONSE_ERROR_CODE",
                        IllegalStateException("Authorize Device feature ran successfully but return empty response"),
                        "Authorize Device feature ran successfully but return empty response"
                    )
                )
            }
            // Picks the last key holder whose friendlyName equals the key manager's name; for
            // example, two holders with that name give the later one in the list.
            val keyHolder =
                VoiceSession.getInstance().voiceAccount.keyHolders.findLast { keyHolder -> keyHolder.friendlyName == keyManager.keyManagerName }
            if (keyHolder != null) {
                keyHolder.status = KeyHolderStatus.ACTIVE
            } else {
                // No matching holder throws after the transaction has already been accepted by the
                // server, and the caller then sees ServerAPIError.
                throw VoiceServerAPIError("EC_VOICESERVER_VOICE_SESSION_DOES_NOT_CONTAIN_KEYHOLDERS_ERROR_CODE")
            }

            // The holder becomes current before the keyHolders list is cleared, so it stays
            // reachable through currentKeyHolder after the list is emptied.
            VoiceSession.getInstance().voiceAccount.currentKeyHolder = keyHolder
            VoiceSession.getInstance().voiceAccount.keyHolders.clear()
            return true
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "VOICE_SERVER_NEW_DEVICE_LOGIN_ERROR_CODE",
                    exception,
                    "NewDeviceLogin call failed!"
                )
            )
        }
    }

    /**
     * Holds tokenVerficationMutex so concurrent callers do not start parallel logins; a caller
     * that waited finds the cookies set by an earlier successful login and returns true at once.
     */
    internal suspend fun canWeGetANewDeviceToken(): Boolean {
        tokenVerficationMutex.withLock {
            if (CookieManager.getInstance().haveCookies()) {
                return true
            } else {
                var thrown: Exception? = null
                var wasLoginSucessfull = false
                var count = 0
                // Up to three login attempts; the last failure is rethrown if none succeeded
                while (count < 3 && !wasLoginSucessfull) {
                    try {
                        // Each attempt that reaches login also waits 500 ms under loginMutex, so
                        // three failing attempts take at least 1.5 seconds.
                        wasLoginSucessfull = getNewDeviceToken()
                    } catch (exception: Exception) {
                        // Only the exception is remembered, and a later attempt returning false
                        // does not clear it. Example: attempt 1 throws E and attempts 2 and 3
                        // return false, so E is rethrown; three plain false results return false;
                        // true on attempt 2 stops the loop and returns true.
                        thrown = exception
                    }
                    count++
                }
                if (!wasLoginSucessfull && thrown != null) {
                    throw thrown
                }
                return wasLoginSucessfull
            }
        }
    }

    /**
     * Validates the session account first, so a missing username, account id or account name
     * throws GetAndVerifyVoiceAccountError before login starts its delay.
     */
    internal suspend fun getNewDeviceToken(): Boolean {
        val isLoginSuccessful = login(getAndVerifyVoiceAccount())
        return isLoginSuccessful
    }

    /**
     * Runs the credential check, then the me query; server errors and a missing profile fragment
     * both throw GetLoggedInUserProfileResponseError, which public callers such as getUserProfile
     * wrap in ServerAPIError.
     */
    @Throws(DeviceTokenUnavailableError::class, LoginCookieNotAvailableError::class, VoiceServerAPIError::class)
    internal suspend fun getCurrentUserProfile(): ProfileFragment {
        checkCredentialOrLoginOrThrow()

        val getLoggedInUserProfile = MeQuery(false)
        val response = apolloClient.query(getLoggedInUserProfile).await()
        if (response.hasErrors()) {
            throw GetLoggedInUserProfileResponseError(
                ApolloErrorProcessor.parseErrors(
                    response.errors ?: emptyList()
                )
            )
        }
        return response.data?.me?.fragments?.profileFragment
            ?: throw GetLoggedInUserProfileResponseError(
                ErrorModel(
                    "EC_VOICESERVER_API_ME_QUERY_EMPTY_RESPONSE_GENERIC_ERROR_CODE",
                    VoiceServerAPIError("Calling Me query in VoiceServerAPI was successful but return nothing!"),
                    "Calling Me query in VoiceServerAPI was successful but return nothing!"
                )
            )
    }


    /**
     * Queries another account's profile with the mute flag after the credential check; server
     * errors and a missing fragment both throw GetUserProfileResponseError, the latter reusing the
     * me query's code and text.
     */
    suspend fun getOtherUserProfile(account: String): ProfileFragment {
        checkCredentialOrLoginOrThrow()
        val query = ProfileQuery(
            account,
            featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")
        )
        return apolloClient.query(query).await().let { resp ->
            when (resp.hasErrors()) {
                true -> {
                    val errors = ApolloErrorProcessor.parseErrors(resp.errors ?: emptyList())
                    throw GetUserProfileResponseError(errors)
                }
                else -> {
                    resp.data?.profile?.fragments?.profileFragment
                        ?: throw GetUserProfileResponseError(
                            ErrorModel(
                                "EC_VOICESERVER_API_ME_QUERY_EMPTY_RESPONSE_GENERIC_ERROR_CODE",
                                VoiceServerAPIError(
                                    "Calling Me query in VoiceServerAPI was successful but return nothing!"
                                ),
                                "Calling Me query in VoiceServerAPI was successful but return nothing!"
                            )
                        )
                }
            }
        }
    }

    // When ignoreErrors is set, a response with errors yields an empty account
    override suspend fun getVoiceAccountForUsername(voiceUsername: String, ignoreErrors: Boolean): String =
        try {
            // No credential check is made. With no server errors, a null voice_id still throws;
            // every LoginInfoResponseError thrown here is caught below and reaches the caller
            // wrapped in ServerAPIError with the generic LoginInfo code.
            apolloClient.query(LoginInfoQuery(voiceUsername)).await().let {
                if (!it.hasErrors()) {
                    it.data?.loginInfo?.voice_id
                        ?: throw LoginInfoResponseError(
                            ErrorModel(
                                "EC_VOICESERVER_API_LOGIN_INFO_QUERY_INVALID_RESPONSE_ERROR_CODE",
                                VoiceServerAPIError("LoginInfo query's response is invalid or has error!"),
                                "LoginInfo query's response is invalid or has error!"
                            )
                        )
                } else {
                    if (!ignoreErrors) {
                        throw LoginInfoResponseError(
                            ApolloErrorProcessor.parseErrors(it.errors ?: emptyList())
                        )
                    }
                    ""
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_LOGIN_INFO_QUERY_GENERIC_ERROR_CODE",
                    e,
                    "Calling LoginInfo query in VoiceServerAPI has failed and an exception was thrown"
                )
            )
        }

    /**
     * Runs the credential check even for the same-account case, then answers false for an account
     * compared with itself without any query; otherwise it returns the server's checkIsFollowing
     * flag. Example: ("a", "a") gives false and ("a", "b") asks the server.
     */
    override suspend fun listeningCheck(account: String, otherAccount: String): Boolean =
        try {
            checkCredentialOrLoginOrThrow()
            if (account == otherAccount) {
                false
            } else {
                apolloClient.query(CheckIsFollowingQuery(account, otherAccount)).await().let { resp ->
                    if (resp.hasErrors()) {
                        val errors = ApolloErrorProcessor.parseErrors(resp.errors ?: emptyList())
                        throw ListeningCheckResponseError(errors)
                    }

                    resp.data?.checkIsFollowing
                        ?: throw ListeningCheckResponseError(
                            ErrorModel(
                                "EC_VOICE_SERVER_API_GET_CHECK_LISTENING_RESPONSE_INVALID_ERROR",
                                IllegalStateException(
                                    "Call CheckIsFollowing query failed because its response is invalid!"
                                ),
                                "Call CheckIsFollowing query failed because its response is invalid!"
                            )
                        )
                }
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICE_SERVER_API_GET_CHECK_LISTENING_GENERIC_ERROR",
                    e,
                    "Call CheckIsFollowing query failed due exception!"
                )
            )
        }

    // postId: post desired to see
    // username: the post author's username, which the post is looked up by
    // account: the post author's account, whose comments on the post are read
    @Throws(ServerAPIError::class)
    override suspend fun getPostWithComments(
        postId: String,
        username: String,
        account: String
    ): Pair<Post, List<Comment>> {
        // Requires credentials and sends the author's username and account, the post id and the
        // mute flag; every failure, including the typed error thrown for bad responses, reaches
        // the caller as ServerAPIError.
        return try {
            checkCredentialOrLoginOrThrow()
            val call = apolloClient.query(
                PostWithCommentsQuery(
                    username,
                    account,
                    postId,
                    featureFlagService.isFeatureFlagEnabled("is-mute-users-enabled")
                )
            )
            call.await().let { resp ->
                when (resp.hasErrors()) {
                    true -> {
                        val errors = ApolloErrorProcessor.parseErrors(resp.errors ?: emptyList())
                        throw GetPostWithCommentError(errors)
                    }
                    else -> {
                        // Each comment mapping receives the sponsor's comment id, or null when the
                        // post or its sponsor has none.
                        val post = resp.data?.post?.toDomainObject()
                        val comments = resp.data?.commentsForPostV2?.comments?.map {
                            it.toDomainObject(post?.sponsor?.commentId)
                        }

                        // Both parts must be present; a post without its comment list, or comments
                        // without their post, is treated as an invalid reply.
                        if (comments == null || post == null) {
                            throw GetPostWithCommentError(
                                ErrorModel(
                                    "EC_VOICESERVER_API_GET_POST_WITH_COMMENT_QUERY_INVALID_RESPONE_ERROR_CODE",
                                    VoiceServerAPIError("The response of PostWithComments query is invalid or has error!"),
                                    "The response of PostWithComments query is invalid or has error!"
                                )
                            )
                        }

                        // Comments are returned in reverse order. When the sponsor has a comment id,
                        // the last top comment is moved to the front of the list.
                        val sortedComments = if (!post.sponsor?.commentId.isNullOrEmpty()) {
                            comments
                                .reversed()
                                .toMutableList()
                                .apply {
                                    // Example: server order c1, c2, c3 is reversed to c3, c2, c1;
                                    // if c1 is the top comment it sits at index 2 and moves to the
                                    // front, giving c1, c3, c2. Index 0 needs no move, -1 (none
                                    // found) leaves the list as is, and with several top comments
                                    // only the last is moved.
                                    val authorIndex = indexOfLast { it.isTopComment }
                                    if (authorIndex > 0) {
                                        val topComment = get(authorIndex)
                                        removeAt(authorIndex)
                                        add(0, topComment)
                                    }
                                }
                        } else {
                            // Without a sponsor comment id the reversed list is returned with no
                            // reordering.
                            comments.reversed()
                        }

                        post to sortedComments
                    }
                }
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICE_SERVER_GET_POST_AND_COMMENTS_ERROR_CODE",
                    e,
                    "Getting post detail and comments of the post failed because of exception!"
                )
            )
        }
    }


    @Throws(ServerAPIError::class)
    override suspend fun verifyInviteCode(inviteCode: String): InviteCodeResponseData {
        // Two-step check with no credential check: the invitation query first, then, only for an
        // invitation that is neither expired nor completed, the sign-up info query, returning both
        // results together.
        try {
            val invitationResponse = apolloClient.query(
                InvitationQuery(
                    inviteCode = inviteCode
                )
            ).await()

            if (invitationResponse.hasErrors()) {
                val errors = invitationResponse.errors ?: emptyList()
                val error = ApolloErrorProcessor.parseErrors(errors)
                throw VoiceInvitationResponseError(error)
            } else {
                val inviteCodeData = invitationResponse.data?.invitation?.toDomainObject()
                inviteCodeData?.let {

                    // Expired or completed invitations return without sign-up data, so the caller
                    // reads the state from the invitation's own flags.
                    if (it.expired || it.completedSignup) {
                        return InviteCodeResponseData(inviteCodeData)
                    } else {
                        val signUpResponse = apolloClient.query(
                            SignUpInfoQuery(
                                inviteCode = inviteCode
                            )
                        ).await()
                        if (signUpResponse.hasErrors()) {
                            val errors = signUpResponse.errors ?: emptyList()
                            val error = ApolloErrorProcessor.parseErrors(errors)
                            throw VoiceSignUpInfoResponseError(error)
                        } else {
                            // A missing sign-up payload is not an error here: signUpData may be
                            // null and is passed on as is.
                            val signUpData =
                                signUpResponse.data?.signupInfo?.toDomainObject()

                            return InviteCodeResponseData(
                                inviteCodeData,
                                signUpData
                            )
                        }
                    }
                }
            }
            // Reached only when the invitation data is null, since every branch inside the let
            // returns or throws; the error uses the INVITATION_INVALID sign-up code.
            val errorCode = HumanSignUpErrorCodes.INVITATION_INVALID.errorCode
            val exception = VoiceServerAPIError(
                "Calling invitation query in VoiceServerAPI failed because its response is invalid or has error"
            )
            val errorModel = ErrorModel(
                errorCode,
                exception,
                "Calling invitation query in VoiceServerAPI failed because its response is invalid or has error"
            )
            throw VoiceInviteCodeInvalidError(errorModel)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HumanSignUpApiError) {
            // Errors of type HumanSignUpApiError pass through unchanged; all other exceptions are
            // wrapped in ServerAPIError with the verify invite code.
            throw e
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICE_SERVER_API_VERIFY_INVITE_CODE_ERROR",
                    e,
                    "Verify invite code failed due to exception!"
                )
            )
        }
    }


    /**
     * Creates a new device login EOS transaction and logs in with it
     * @param voiceId voice user ID
     * @param blockchainAccount EOS account name
     * @param privateKey EOS account private key
     * @return result of the login, or false if the transaction input could not be created
     */
    suspend fun loginWithSoftKey(voiceId: String, blockchainAccount: String, privateKey: String): Boolean {
        // Calls loginWithPassword directly, not login, so it takes neither loginMutex nor the
        // login delay; a null transaction input gives false without contacting the server.
        TransactionManager
            .newDeviceLoginTransactionInput(voiceId, blockchainAccount, privateKey)?.let { pushTransactionInput ->
                return loginWithPassword(pushTransactionInput)
        } ?: return false
    }

    /**
     * returns valid VoiceAccount object or fails
     */
    private fun getAndVerifyVoiceAccount(): VoiceAccount {

        val tempAccount = VoiceSession.instance.voiceAccount

        // Username, account id and blockchain account name must all be non-blank; for example a
        // username made only of spaces fails, and the account is returned unchanged only when all
        // three pass.
        if (tempAccount.username.isNullOrBlank() || tempAccount.account.isNullOrBlank()
            || tempAccount.blockChainAccount == null
            || tempAccount.blockChainAccount?.accountName.isNullOrBlank()
        ) {
            throw GetAndVerifyVoiceAccountError(
                ErrorModel(
                    "VOICE_SERVER_ACCESS_VOICE_ACCOUNT_FIELDS_NULL_ERROR_CODE",
                    VoiceServerAPIError("Accessing VoiceAccount in VoiceServerAPI is not successful. VoiceAccount's fields are null or has not been initialized."),
                    "Accessing VoiceAccount in VoiceServerAPI is not successful. VoiceAccount's fields are null or has not been initialized."
                )
            )
        }
        return tempAccount
    }


    override suspend fun refreshAppConfig(): AppConfig {
        try {
            // No credential check is made; server errors become RefreshAppConfigResponseError,
            // which the catch below wraps in ServerAPIError like any other failure.
            val queryResponse = apolloClient.query(AppConfigQuery()).await()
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
            throw e
        } catch (e: Exception) {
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
     * Calls the complete human sign-up mutation on the voice server. Returns whether the sign up process was completed.
     *
     * @throws HumanSignUpApiError
     */
    @Throws(HumanSignUpApiError::class)
    override suspend fun completeHumanSignUp(
        reference: String,
        username: String,
        keyActive: String,
        keyOwner: String
    ): Boolean {
        try {
            val mutation = CompleteHumanSignUpMutation(
                reference,
                username,
                keyActive,
                keyOwner
            )
            // The reference, username and both key strings are passed to the mutation in the order
            // they arrive, with no checks here.
            val response: Response<CompleteHumanSignUpMutation.Data> =
                apolloClient.mutate(mutation).await()
            if (response.hasErrors()) {
                val errors = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                throw CompleteHumanSignUpResponseError(errors)
            } else {
                val data = response.data ?: throw CompleteHumanSignUpResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_COMPLETE_HUMAN_SIGN_UP_ERROR",
                        IllegalStateException("Completing Human SignUp failed beacuse exception"),
                        "Completing Human SignUp failed beacuse exception"
                    )
                )
                // Only an explicit true counts as complete: a null humanSignupComplete or null
                // completed flag gives false, while a null data object throws.
                val completeStatus = data.humanSignupComplete?.completed == true
                return completeStatus
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HumanSignUpApiError) {
            throw e
        } catch (exception: Exception) {
            // Any exception that is neither cancellation nor a HumanSignUpApiError becomes
            // CompleteHumanSignUpResponseError whose code repeats the message text.
            throw CompleteHumanSignUpResponseError(
                ErrorModel(
                    "Completing Human SignUp failed beacuse exception",
                    exception,
                    "Completing Human SignUp failed beacuse exception"
                )
            )
        }
    }


    @Throws(CommunitiesFeedNullResponseError::class)
    override suspend fun getAllCommunities(): List<DiscoverCommunity> {
        // Passes no username, so the feed query receives an explicit null username and the server
        // decides which communities to list.
        return fetchCommunities(
            username = null
        )
    }

    @Throws(CommunitiesFeedNullResponseError::class)
    override suspend fun getCommunitiesForUser(username: String): List<DiscoverCommunity> {
        // Same query as getAllCommunities with the username filled in; the same errors apply.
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

            // GraphQL errors are not inspected; only a null list fails, with
            // CommunitiesFeedNullResponseError passed through unchanged, while a null entry fails
            // at it!! and, like any other throwable, becomes ServerAPIError.
            return response.data
                ?.communityFeed
                ?.communities
                ?.map { it!!.fragments.discoverCommunityFragment.toDomainCommunity() }
                ?: throw buildCommunitiesFeedNullResponseError()
        } catch (e: CancellationException) {
            throw e
        } catch (e: CommunitiesFeedNullResponseError) {
            throw e
        } catch (e: Throwable) {
            throw buildCommunitiesFeedGenericError(e)
        }
    }


    override suspend fun getPagedCommunities(
        username: String?,
        offset: Int,
        limit: Int,
        role: CommunityAccessRole
    ): DiscoverCommunityAPIResponse {
        // Both the offset and the limit are passed to the server exactly as given, so the offset
        // is not turned into a page number here.
        val apolloClient = apolloClient

        // There is no try here, so network and mapping exceptions reach the caller unwrapped; only
        // a null community list is turned into CommunitiesFeedNullResponseError.
        val result = apolloClient
            .query(
                PagedCommunityFeedQuery(
                    username = Input.fromNullable(username),
                    communityAccessRole = Input.fromNullable(role.toGraphQlObject()),
                    pageInfo = Input.fromNullable(
                        OffsetPageInfoInput(
                            offset = Input.fromNullable(offset),
                            limit = Input.fromNullable(limit)
                        )
                    )
                )
            )
            .await()
        return result.data?.communityFeed?.communities?.map {
            it!!.fragments.discoverCommunityFragment.toDomainCommunity()
        }
            ?.let {
                // Missing paging fields fall back to hasNextPage false, offset 0 and the requested
                // limit; for example, a request with limit 20 whose reply has no pageInfo returns
                // offset 0 and limit 20.
                DiscoverCommunityAPIResponse(
                    it,
                    result.data?.communityFeed?.hasNextPage ?: false,
                    result.data?.communityFeed?.pageInfo?.fragments?.pageInfoFragment?.offset
                        ?: 0,
                    result.data?.communityFeed?.pageInfo?.fragments?.pageInfoFragment?.limit
                        ?: limit
                )
            }
            ?: throw buildCommunitiesFeedNullResponseError()
    }

    override suspend fun getCommunityDetail(communityId: String?, communitySlug: String?): Community {
        try {
            // A null communityId or communitySlug is sent to the server as an explicit null value,
            // not left out of the query.
            val result = apolloClient.query(
                CommunityDetailQuery(
                    Input.fromNullable(communityId),
                    Input.fromNullable(communitySlug)
                )
            ).await()
            val community = result.data?.community

            val mappedCommunity = community?.toDomainCommunity()
            // The null-response error passes through unchanged; any other throwable, mapping
            // failures included, becomes ServerAPIError through buildCommunityDetailGenericError.
            return mappedCommunity ?: throw buildCommunityDetailNullResponseError()
        } catch (e: CancellationException) {
            throw e
        } catch (e: CommunityDetailNullResponseError) {
            throw e
        } catch (e: Throwable) {
            throw buildCommunityDetailGenericError(e)
        }
    }

    /**
     * Reads a community's member feed without paging; null data raises
     * CommunityDetailMemberNullResponseError, passed through unchanged, and any other throwable
     * becomes the generic member error.
     */
    override suspend fun getCommunityMemberFeed(communityId: String): CommunityMemberFeed {
        try {
            val result = apolloClient.query(
                SimpleCommunityDetailMembersQuery(communityId)
            ).await()
            return result.data?.communityMemberFeed?.toDomainCommunityMemberList()
                ?: throw buildCommunityDetailMemberNullResponseError()
        } catch (e: CancellationException) {
            throw e
        } catch (e: CommunityDetailMemberNullResponseError) {
            throw e
        } catch (e: Throwable) {
            throw buildCommunityMemberGenericError(e)
        }
    }

    /**
     * pageNo is sent unchanged as the offset and pageSize as the limit, so pageNo 40 with pageSize
     * 20 asks for members starting at offset 40. A null selectedRole is sent as an explicit null
     * role.
     */
    override suspend fun getCommunityMembersDetails(
        communityId: String,
        selectedRole: CommunityRoleV1?,
        pageNo: Int,
        pageSize: Int
    ): CommunityMembersAPIResponse {
        try {
            val result = apolloClient.query(
                FullCommunityDetailMembersQuery(
                    communityId = communityId,
                    pageInfo = Input.fromNullable(
                        OffsetPageInfoInput(
                            offset = Input.fromNullable(pageNo),
                            limit = Input.fromNullable(pageSize)
                        )
                    ),
                    role = Input.fromNullable(selectedRole?.toGraphQlObject())
                )
            ).await()
            val communityFeed = result.data?.communityMemberFeed?.toDomainCommunityMemberList()
                ?: throw buildCommunityDetailMemberNullResponseError()
            // Paging fields fall back the same way as in getPagedCommunities: hasNextPage false,
            // offset 0 and the requested pageSize.
            return CommunityMembersAPIResponse(
                members = communityFeed,
                hasNextPage = result.data?.communityMemberFeed?.hasNextPage ?: false,
                offset = result.data?.communityMemberFeed?.pageInfo?.fragments?.pageInfoFragment?.offset
                    ?: 0,
                limit = result.data?.communityMemberFeed?.pageInfo?.fragments?.pageInfoFragment?.limit
                    ?: pageSize
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: CommunityDetailMemberNullResponseError) {
            throw e
        } catch (e: Throwable) {
            throw buildCommunityMemberGenericError(e)
        }
    }

    /**
     * Sends the join mutation without a credential check and returns the server's success flag;
     * errors or a missing flag raise JoinCommunityError, which passes through unchanged, and other
     * failures become ServerAPIError.
     */
    override suspend fun joinCommunity(communityId: String): Boolean {
        try {
            val mutation = JoinCommunityMutation(communityId)
            val response =
                apolloClient.mutate(mutation).await()

            if (response.hasErrors()) {
                val errorModel =
                    ApolloErrorProcessor.parseErrors(response.errors ?: listOf())
                throw JoinCommunityError(errorModel)
            }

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
                    error,
                    "Unable to join community because an exception occurred."
                )
            )
        }
    }

    /**
     * Same flow over LeaveCommunityMutation with the unjoin codes; its failures are raised as
     * JoinCommunityError too, so callers catch one type for both actions.
     */
    override suspend fun unjoinCommunity(communityId: String): Boolean {
        try {
            val response = apolloClient.mutate(LeaveCommunityMutation(communityId)).await()

            if (response.hasErrors()) {
                val errorModel =
                    ApolloErrorProcessor.parseErrors(response.errors ?: listOf())
                throw JoinCommunityError(errorModel)
            }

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
                    error,
                    "Unable to leave community because an exception occurred."
                )
            )
        }
    }

    /**
     * Builds without throwing the error used when the feed list is null; callers throw the result,
     * and fetchCommunities passes that type through its catch unchanged.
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

    /**
     * Wraps any feed failure with the generic communities code, keeping the cause for logging.
     */
    private fun buildCommunitiesFeedGenericError(cause: Throwable): Throwable {
        return ServerAPIError(
            ErrorModel(
                COMMUNITIES_FEED_GENERIC_ERROR_CODE,
                cause,
                "Unable to get communities in $TAG because an exception occurred."
            )
        )
    }

    /**
     * Null-response error for community detail; getCommunityDetail rethrows this type unchanged.
     */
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
     * Null-response error shared by both member feed methods, each of which rethrows this type
     * unchanged.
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

    /**
     * The permission is sent as its toString text together with the user id; a null list raises
     * the permission null error, passed through unchanged, and anything else becomes the
     * permission generic error.
     */
    override suspend fun getCommunitiesByPermission(
        permission: CommunityPermission,
        userId: String
    ): List<DiscoverCommunity> {
        try {
            val query = UserCommunityByPermissionQuery(userId, permission.toString())
            val response = apolloClient.query(query).await()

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


    // region Poll Voting

    override suspend fun getPollResults(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType,
        reportCategoryId: Int?,
    ): List<PollResults> {
        // Split into two tries so a failed request and a failed read both become
        // buildPollResultsGenericError, with the request's own failure as cause in the first case.
        val result = try {
            apolloClient.query(
                PollResultsQuery(
                    entityAuthor,
                    entityId,
                    entityType.toApolloObject(),
                    Input.fromNullable(reportCategoryId),
                ),
            )
                .await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw buildPollResultsGenericError(e)
        }

        // Any failure while reading the response, the null response error included, is reported as a generic error
        try {
            return result.data?.getContentPollResults?.let {
                // An empty list is an error here, while a null entry throws at it!!; both end as
                // the generic poll results error.
                if (it.isEmpty()) {
                    // This API shouldn't be called if the entity isn't reported.  Indicates a server error
                    throw IllegalStateException(
                        "getPollResults should only be called on reported entities.  " +
                            "Possible server error",
                    )
                }

                return it.map {
                    it!!.toDomainPollResults()
                }
            } ?: throw buildPollResultsNullResponseError()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw buildPollResultsGenericError(e)
        }
    }

    /**
     * Built for a reply without getContentPollResults; the second try in getPollResults wraps it
     * as the cause of the generic error.
     */
    private fun buildPollResultsNullResponseError(): Throwable {
        return PollResultsNullResponseError(
            ErrorModel(
                "EC_VOICESERVER_API_ACTIVE_POLL_RESULTS_NULL_RESPONSE_ERROR_CODE",
                VoiceServerAPIError(
                    "Unable to get list of poll results from VoiceServerAPI because network response is null.",
                ),
                "Unable to get list of poll results from VoiceServerAPI because network response is null.",
            ),
        )
    }

    /**
     * Casts the user's vote on a reported entity's category and returns the updated results.
     * Server errors, a missing castContentPollVote and a null mapped result all raise
     * VoteOnPollError, which passes through unchanged; other failures become ServerAPIError.
     */
    override suspend fun voteOnPoll(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType,
        reportCategoryId: Int,
        userVote: UserVote,
    ): PollResults {
        try {
            val result = apolloClient.mutate(
                VoteOnPollMutation(
                    entityAuthor,
                    entityId,
                    entityType.toApolloObject(),
                    reportCategoryId,
                    userVote.toApolloObject(),
                ),
            )
                .await()

            if (result.hasErrors()) {
                throw VoteOnPollError(
                    ApolloErrorProcessor.parseErrors(result.errors ?: listOf()),
                )
            }

            result.data?.castContentPollVote?.let {
                return (it.toDomainPollResults()
                    ?: throw VoteOnPollError(
                        ErrorModel(
                            "EC_VOICESERVER_API_VOTE_POLL_RESPONSE_NULL_ERROR_CODE",
                            VoiceServerAPIError(
                                "EC_VOICESERVER_API_VOTE_POLL_RESPONSE_NULL_ERROR_CODE",
                            ),
                            "Unable to vote in poll in VoiceServerAPI because network response is null.",
                        ),
                    ))
            } ?: throw VoteOnPollError(
                ErrorModel(
                    "EC_VOICESERVER_API_VOTE_POLL_RESPONSE_NULL_ERROR_CODE",
                    VoiceServerAPIError(
                        "EC_VOICESERVER_API_VOTE_POLL_RESPONSE_NULL_ERROR_CODE",
                    ),
                    "Unable to vote in poll in VoiceServerAPI because network response is null.",
                ),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: VoteOnPollError) {
            throw e
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_VOTE_POLL_GENERIC_ERROR_CODE",
                    e,
                    "Unable to vote in poll because an exception occurred.",
                ),
            )
        }
    }

    /**
     * Generic poll error used by both tries in getPollResults.
     */
    private fun buildPollResultsGenericError(error: Throwable): Throwable {
        return ServerAPIError(
            ErrorModel(
                "EC_VOICESERVER_API_POLL_RESULTS_GENERIC_ERROR_CODE",
                error,
                "Unable to get poll results because an exception was thrown",
            ),
        )
    }

    // endregion

    override suspend fun getPostDetailCommunityInfo(communityId: String?, communitySlug: String?): PostDetailCommunityInfo {
        // The first try covers only the request, so its failures become the generic error with the
        // network failure as cause.
        val result = try {
            apolloClient.query(
                PostDetailCommunityInfoQuery(
                    Input.fromNullable(communityId),
                    Input.fromNullable(communitySlug),
                ),
            ).await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw buildPostDetailCommunityInfoGenericError(e)
        }

        try {
            // A missing community, or a null mapping, throws instead of returning null.
            return result.data?.community?.let {
                it.toDomainObject()
            } ?: throw buildPostDetailCommunityInfoNullResponseError()
        } catch (e: CancellationException) {
            throw e
        } catch (e: PostDetailCommunityInfoNullResponseError) {
            throw e
        } catch (e: Throwable) {
            throw buildPostDetailCommunityInfoGenericError(e)
        }
    }

    /**
     * GraphQL errors are not checked; a null report categories object or a null list both build
     * the null-response error, but the Throwable catch below wraps that too, so callers receive
     * ServerAPIError with it as cause.
     */
    override suspend fun getActiveReportCategories(): List<ReportCategory> {
        try {
            val result = apolloClient.query(ActiveReportCategoriesQuery())
                .await()

            result.data?.getActiveReportCategories?.let { categories ->
                return categories.categories?.map { category -> category.toDomainCategory() }
                    ?: throw buildActiveReportCategoriesNullResponseError()
            } ?: throw buildActiveReportCategoriesNullResponseError()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw buildActiveReportCategoriesGenericError(e)
        }
    }

    /**
     * Succeeds only when the server's success flag is exactly true; server errors raise
     * UpdateUserBioError from the parsed list, and a false or null flag raise it with the
     * unsuccessful code.
     */
    @Throws(VoiceServerAPIError::class)
    override suspend fun updateUserBio(bio: String) {
        try {
            val result = apolloClient.mutate(
                UpdateUserBioMutation(bio),
            ).await()

            if (result.hasErrors()) {
                throw UpdateUserBioError(
                    ApolloErrorProcessor.parseErrors(result.errors ?: listOf()),
                )
            }

            result.data?.let { data ->
                if (data.updateUserBio?.success != true) {
                    throw buildUpdateUserBioGenericError()
                }
            } ?: throw buildUpdateUserBioGenericError()
        } catch (e: IOException) {
            // Only IOException is converted here; every other exception, UpdateUserBioError and
            // cancellation included, leaves this method unchanged.
            throw buildUpdateUserBioGenericError()
        }
    }

    /**
     * A missing list yields an empty list rather than an error. The ServerAPIError raised for a
     * reply with errors is caught by the Exception branch below and wrapped again with the generic
     * mute list code.
     */
    override suspend fun getMutedUsersList(): List<Profile> {
        try {

            val apolloCall = apolloClient.query(MuteUsersQuery())

            val response = apolloCall.await()
            if (response.hasErrors()) {
                throw ServerAPIError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
            }

            return response.data?.mutedUsers?.toDomainMuteUsersList() ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    EC_VOICESERVER_API_GET_MUTE_USERS_LIST_GENERIC_ERROR_CODE, error,
                    "Unable to get muted user list because an exception occurred."
                )
            )
        }
    }

    private fun buildUpdateUserBioGenericError(): Throwable {
        return UpdateUserBioError(
            ErrorModel(
                EC_VOICESERVER_API_UPDATE_USER_BIO_RESPONSE_UNSUCCESSFUL_CODE,
                VoiceServerAPIError("The user bio update was not successful."),
                EC_VOICESERVER_API_UPDATE_USER_BIO_RESPONSE_UNSUCCESSFUL_CODE
            )
        )
    }

    private fun buildActiveReportCategoriesNullResponseError(): Throwable {
        return ActiveReportCategoriesNullResponseError(
            ErrorModel(
                EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_NULL_RESPONSE_ERROR_CODE,
                VoiceServerAPIError("Unable to get active report categories from VoiceServerAPI because network response is null."),
                EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_NULL_RESPONSE_ERROR_CODE
            )
        )
    }

    private fun buildActiveReportCategoriesGenericError(error: Throwable): Throwable {
        return ServerAPIError(
            ErrorModel(
                EC_VOICESERVER_API_ACTIVE_REPORT_CATEGORIES_INFO_GENERIC_ERROR_CODE,
                error,
                "Unable to get active report categories from VoiceServerAPI."
            )
        )
    }

    private fun buildPostDetailCommunityInfoNullResponseError(): Throwable {
        return PostDetailCommunityInfoNullResponseError(
            ErrorModel(
                EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_NULL_RESPONSE_ERROR_CODE,
                VoiceServerAPIError("Unable to get post community details from VoiceServerAPI because network response is null."),
                EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_NULL_RESPONSE_ERROR_CODE
            )
        )
    }

    private fun buildPostDetailCommunityInfoGenericError(error: Throwable): Throwable {
        return ServerAPIError(
            ErrorModel(
                EC_VOICESERVER_API_POST_DETAIL_COMMUNITY_INFO_GENERIC_ERROR_CODE,
                error,
                "Unable to get post community details from VoiceServerAPI."
            )
        )
    }

    /**
     * The reason is always sent as a value, since the parameter is non-null. Server errors and a
     * null reply raise ReportContentError, which passes through; other failures become
     * ServerAPIError with the report content null code.
     */
    override suspend fun reportContent(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType,
        reportCategoryId: Int,
        reason: String
    ): ReportContentResponse {
        try {
            val apolloCall =
                apolloClient.mutate(
                    ReportContentMutation(
                        entityAuthor = entityAuthor,
                        entityId = entityId,
                        entityType = entityType.toApolloObject(),
                        reportCategoryId = reportCategoryId,
                        reason = Input.fromNullable(reason)
                    )
                )

            val response = apolloCall.await()
            if (response.hasErrors()) {
                throw ReportContentError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
            }
            return response.data?.reportContent?.toDomainObject()
                ?: throw ReportContentError(
                    ErrorModel(
                        EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE,
                        VoiceServerAPIError(EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE),
                        "Unable to report content in VoiceServerAPI because network response is null"
                    )
                )
        } catch (error: CancellationException) {
            throw error
        } catch (error: ReportContentError) {
            throw error
        } catch (error: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE, error,
                    "Unable to register token in VoiceServerAPI because network response is null"
                )
            )
        }
    }

    /**
     * Registers the push token for the Android platform after the credential check, with the
     * optional notification settings; it returns the server's success flag.
     */
    override suspend fun registerToken(
        token: String,
        settings: PushNotificationSettings?
    ): Boolean {
        try {
            checkCredentialOrLoginOrThrow()

            // Input.optional drops a null value from the request, so with no settings neither
            // notificationsEnabled nor notificationTypes is sent, unlike Input.fromNullable, which
            // would send an explicit null.
            val allowNotification: Input<Boolean?> = Input.optional(settings?.allowNotifications)
            val notificationTypes: Input<List<PushNotificationType>?> =
                settings?.getNotificationTypes()?.map { it.toApolloPushNotificationType() }.let {
                    Input.optional(it)
                }

            val apolloCall =
                apolloClient.mutate(
                    RegisterTokenMutation(
                        TokenRegistrationInfo(
                            token,
                            FcmTokenPlatform.ANDROID,
                            notificationTypes = notificationTypes,
                            notificationsEnabled = allowNotification
                        )
                    )
                )

            val response = apolloCall.await()
            if (response.hasErrors()) {
                throw RegisterTokenError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
            }

            // RegisterTokenError raised for errors or a null flag passes through unchanged; other
            // failures become ServerAPIError with the register token code.
            return response.data?.registerToken?.success
                ?: throw RegisterTokenError(
                    ErrorModel(
                        EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE,
                        VoiceServerAPIError(EC_VOICESERVER_API_REPORT_CONTENT_NULL_ERROR_CODE),
                        "Unable to register token in VoiceServerAPI because network response is null"
                    )
                )
        } catch (error: CancellationException) {
            throw error
        } catch (error: RegisterTokenError) {
            throw error
        } catch (error: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    EC_VOICESERVER_API_REGISTER_TOKEN_GENERIC_ERROR_CODE,
                    error,
                    "Unable to register token in VoiceServerAPI because an exception occurred."
                )
            )
        }
    }


    /**
     * Every Exception ends as MuteUserError: server errors and a null flag directly, other
     * exceptions, credential failures included, wrapped with the generic mute code; only
     * cancellation escapes as itself.
     */
    override suspend fun muteUser(voiceId: String): Boolean {
        return try {
            checkCredentialOrLoginOrThrow()

            val response = apolloClient.mutate(
                MuteUserMutation(voiceId)
            ).await()
            if (response.hasErrors()) {
                //Error Downstream
                val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                throw MuteUserError(errorModel)
            }
            val muteUserResponse = response.data?.muteUser?.success

            if (muteUserResponse != null) {
                muteUserResponse
            } else {
                throw MuteUserError(
                    ErrorModel(
                        "EC_VOICESERVER_API_MUTE_USER_NULL_ERROR_CODE",
                        VoiceServerAPIError("Unable to mute user in VoiceServerAPI because network response is null"),
                        "Unable to mute user in VoiceServerAPI because network response is null"
                    )
                )
            }
        } catch (muteUserError: MuteUserError) {
            throw muteUserError
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            throw MuteUserError(
                ErrorModel(
                    "EC_VOICESERVER_API_MUTE_USER_GENERIC_ERROR_CODE",
                    exception,
                    "Unable to mute user in VoiceServerAPI because an exception occurred."
                )
            )
        }
    }
    /**
     * Mirrors muteUser over UnmuteUserMutation, with every Exception except cancellation ending as
     * UnmuteUserError.
     */
    override suspend fun unmuteUser(voiceId: String): Boolean {
        return try {
            checkCredentialOrLoginOrThrow()
            val response = apolloClient.mutate(
                UnmuteUserMutation(voiceId)
            ).await()
            if (response.hasErrors()) {
                //Error Downstream
                val errorModel = ApolloErrorProcessor.parseErrors(response.errors ?: emptyList())
                throw UnmuteUserError(errorModel)
            }
            val unmuteUserResponse = response.data?.unmuteUser?.success

            if (unmuteUserResponse != null) {
                unmuteUserResponse
            } else {
                throw UnmuteUserError(
                    ErrorModel(
                        "EC_VOICESERVER_API_UNMUTE_USER_NULL_ERROR_CODE",
                        VoiceServerAPIError("Unable to unmute user in VoiceServerAPI because network response is null"),
                        "Unable to unmute user in VoiceServerAPI because network response is null"
                    )
                )
            }
        } catch (unmuteUserError: UnmuteUserError) {
            throw unmuteUserError
        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            throw UnmuteUserError(
                ErrorModel(
                    "EC_VOICESERVER_API_UNMUTE_USER_GENERIC_ERROR_CODE",
                    exception,
                    "Unable to unmute user in VoiceServerAPI because an exception occurred."
                )
            )
        }
    }

    /**
     * Sends the search term with the limit as the page's first count. The request and the reading
     * of the reply sit in separate tries, and both report failures with the same search code.
     */
    override suspend fun userSearch(
        searchTerm: String,
        limit: Int
    ): List<UserList.User> {

        //Build the inputs
        lateinit var response: Response<ProfileSearchQuery.Data>
        try {
            val profileListPageRequestInput: Input<ProfileListPageRequestInput>
            val profileSearchCriteriaInputInput: Input<ProfileSearchCriteriaInput>
            val limitInput: Input<Int> = Input.fromNullable(limit)
            profileListPageRequestInput = Input.fromNullable(
                ProfileListPageRequestInput(
                    first = limitInput
                )
            )
            profileSearchCriteriaInputInput = Input.fromNullable(
                ProfileSearchCriteriaInput(
                    searchTerm,
                    profileListPageRequestInput
                )
            )

            response = apolloClient.query(
                ProfileSearchQuery(
                    profileSearchCriteriaInputInput
                )
            ).await()
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE",
                    throwable,
                    "Unable to search for users because an exception occurred."
                )
            )
        }

        //Return the value or error
        return try {
            // let is called without a safe call, so a null list enters the block and throws
            // ServerAPIError there; the catch below then wraps that error in another
            // ServerAPIError.
            response.data?.profileList.let { profileList ->
                if (profileList == null) {
                    throw ServerAPIError(
                        ErrorModel(
                            "EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE",
                            VoiceServerAPIError("EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE"),
                            "Unable to search for users because an exception occurred."
                        )
                    )
                }
                // An empty list is returned as an empty result.
                profileList.toDomainObject().map {
                    // Each result's image key is formatted into a full path with buildImagePath; a
                    // null imageUri is formatted as an empty key.
                    val image = buildImagePath(
                        it.imageUri ?: ""
                    )
                    UserList.User(
                        it.name,
                        it.username,
                        it.account,
                        image
                    )
                }
            } ?: kotlin.run {
                throw ServerAPIError(
                    ErrorModel(
                        "EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE",
                        VoiceServerAPIError("EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE"),
                        "Unable to search for users because an exception occurred."
                    )
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_USER_SEARCH_GENERIC_ERROR_CODE",
                    throwable,
                    "Unable to search for users because an exception occurred."
                )
            )
        }
    }

    /**
     * Runs the shared getPost helper on the IO dispatcher with this API object; the helper takes
     * postId before username, the reverse of this method's parameter order.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getPost(username: String, postId: String): Post =
        withContext(Dispatchers.IO) {
            getPost(this@VoiceServerAPI, postId, username)
        }

    /**
     * Delegates to getVoiceBalanceOrThrow on the IO dispatcher; its exceptions are not wrapped
     * here.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getVoiceBalance(): Balance = withContext(Dispatchers.IO) {
        getVoiceBalanceOrThrow()
    }

    /**
     * The body function gives null when the server sends no pending rewards; that is reported as
     * an invalid response, since callers always get rewards back.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getPendingRewards(): PendingRewards {
        return withContext(Dispatchers.IO) {
            getPendingRewards(this@VoiceServerAPI)
        } ?: throw GetPendingRewardResponseError(
            ErrorModel(
                "EC_VOICE_SERVER_API_PENDING_REWARDS_INVALID_RESPONSE_ERROR_CODE",
                VoiceServerAPIError("Calling Pending Rewards query in VoiceServerAPI returned no pending rewards"),
                "Calling Pending Rewards query in VoiceServerAPI returned no pending rewards"
            )
        )
    }

    /**
     * Calls getHumanSignUpSessionToken on the voice server. Returns the session token for the human signup process.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getHumanSignUpSessionToken(): String {
        // Runs the helper on the IO dispatcher with this API object; any exception from it reaches
        // the caller unwrapped.
        return withContext(Dispatchers.IO) {
            getHumanSignUpSessionToken(this@VoiceServerAPI)
        }
    }

    @Throws(ServerAPIError::class)
    override suspend fun humanSignUpStart(
        fullName: String,
        email: String,
        ageAffirmed: Boolean,
        termsAffirmed: Boolean,
        inviteCode: String
    ): String = withContext(Dispatchers.IO) {
        // The helper takes its arguments in a different order (ageAffirmed, email, fullName,
        // inviteCode, termsAffirmed), so they are passed by position to match it.
        humanSignUpStartRequest(ageAffirmed, email, fullName, inviteCode, termsAffirmed)
    }

    /**
     * Calls humanSignupEnrollment on the voice server with the reference from humanSignUpStart.
     */
    @Throws(ServerAPIError::class)
    override suspend fun humanSignUpEnrollment(
        reference: String,
        faceMap: String,
        auditTrailImage: String,
        lowQualityAuditTrailImage: String,
        zoomApiUserAgent: String
    ): EnrollmentData = withContext(Dispatchers.IO) {
        // The reference and the face data are passed in this method's own order to the request
        // helper on the IO dispatcher.
        humanSignUpEnrollmentRequest(reference, faceMap, auditTrailImage, lowQualityAuditTrailImage, zoomApiUserAgent)
    }

    @Throws(ServerAPIError::class)
    override suspend fun verifyLiveness(
        faceMap: String,
        auditTrailImage: String,
        lowQualityAuditTrailImage: String,
        zoomApiUserAgent: String
    ): EnrollmentData = withContext(Dispatchers.IO) {
        verifyLivenessRequest(faceMap, auditTrailImage, lowQualityAuditTrailImage, zoomApiUserAgent)
    }

    @Throws(ServerAPIError::class)
    override suspend fun initiatePasswordReset(email: String): Boolean = withContext(Dispatchers.IO) {
        // Inside withContext, this is the coroutine scope, not the API object, and that scope is
        // what initiatePasswordResetRequest receives.
        initiatePasswordResetRequest(this, email)
    }

    @Throws(ServerAPIError::class)
    override suspend fun validatePasswordResetToken(resetToken: String): Boolean = withContext(Dispatchers.IO) {
        validatePasswordResetTokenRequest(resetToken)
    }

    @Throws(ServerAPIError::class)
    override suspend fun updatePassword(
        passwordResetToken: String,
        publicApiKey: String,
        publicApiOwner: String
    ): UpdatePasswordData = withContext(Dispatchers.IO) {
        // As in initiatePasswordReset, this is the withContext coroutine scope.
        updatePasswordBody(this, passwordResetToken, publicApiKey, publicApiOwner)
    }

    @Throws(ServerAPIError::class)
    override suspend fun validateUsername(username: String): Boolean = withContext(Dispatchers.IO) {
        validateUsernameRequest(username)
    }

    @Throws(ServerAPIError::class)
    override suspend fun doesPostExist(username: String, post: Post, isEdit: Boolean): Boolean =
        withContext(Dispatchers.IO) {
            // The helper takes the post before the username, the reverse of this method's
            // parameter order.
            doesPostExistOnServer(post, username, isEdit)
        }

    override suspend fun createComment(
        comment: Comment,
        hash: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean = withContext(Dispatchers.IO) {
        // Runs the comment helper on the IO dispatcher; unlike its neighbours, this override
        // declares no @Throws.
        createCommentOnServer(comment, hash, blockchainAccount, signingKeyPair)
    }

    @Throws(ServerAPIError::class)
    override suspend fun submitPost(
        voiceId: String,
        createPostRequest: CreatePostRequest,
        hash: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean = withContext(Dispatchers.IO) {
        // this is the withContext scope; the helper takes voiceId after createPostRequest and hash
        // after blockchainAccount, so the order differs from this method's parameters.
        submitPostBody(this, createPostRequest, voiceId, blockchainAccount, hash, signingKeyPair)
    }

    /**
     * Only pictureHash is passed on to the confirmation; voiceId, blockchainAccount and
     * signingKeyPair sign the transaction in changeProfilePictureTransaction.
     */
    @Throws(ServerAPIError::class)
    override suspend fun changeProfilePicture(
        voiceId: String,
        pictureHash: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): ProfilePictureChangeResponse = withContext(Dispatchers.IO) {
        // With one argument this resolves to a different changeProfilePicture function, not back
        // into this override.
        changeProfilePicture(pictureHash)
    }

    @Throws(ServerAPIError::class)
    override suspend fun changeProfilePictureTransaction(
        voiceId: String,
        pictureHash: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean = withContext(Dispatchers.IO) {
        // Passes all four values to the transaction helper on the IO dispatcher in the same order.
        changeProfilePictureTransactionRequest(voiceId, pictureHash, blockchainAccount, signingKeyPair)
    }

    @Throws(ServerAPIError::class)
    override suspend fun likeUnlikeComment(
        author: String,
        commentId: String,
        liker: String,
        liking: Boolean,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean = withContext(Dispatchers.IO) {
        // this is the withContext scope; the helper takes liking before liker and commentId after
        // blockchainAccount.
        likeUnlikeCommentRequest(this, author, liking, liker, blockchainAccount, commentId, signingKeyPair)
    }

    /**
     * Signs a like action for the post with the given key pair and pushes it through the like
     * transaction; only a non-empty transaction hash counts as success.
     */
    @Throws(ServerAPIError::class)
    override suspend fun likeUnlikePost(
        author: String,
        postId: String,
        liker: String,
        liking: Boolean,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            checkCredentialOrLoginOrThrow()
            // The data-layer EntityType is written with its full package because the domain
            // EntityType is imported under the same simple name.
            val transaction = TransactionManager.createAndSignLikeUnLikePushTransactionInput(
                author,
                postId,
                liker,
                liking,
                blockchainAccount,
                signingKeyPair,
                one.block.voice_android_data.networkDataSource.voice_server.models.EntityType.POST
            )
            val response = apolloClient.mutate(LikeTransactMutation(transaction)).await()
            // A ServerAPIError thrown for server errors or a blank hash is caught by the Exception
            // branch below and wrapped again with the generic like code.
            if (response.hasErrors()) {
                throw ServerAPIError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
            }
            val hash = response.data?.likeTransact?.fragments?.transactFragment?.hash
            if (hash.isNullOrEmpty()) {
                throw ServerAPIError(
                    ErrorModel(
                        "EC_VOICESERVER_API_LIKE_UNLIKE_POST_RESPONSE_NULL_ERROR_CODE",
                        VoiceServerAPIError("Unable to finish like/unlike post action in VoiceServerAPI because network response is null."),
                        "Unable to finish like/unlike post action in VoiceServerAPI because network response is null."
                    )
                )
            }
            SUCCESSFULLY_LIKE_UNLIKE_POST
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_LIKE_UNLIKE_POST_GENERIC_ERROR_CODE",
                    e,
                    "Unable to finish like/unlike post action in VoiceServerAPI because exception."
                )
            )
        }
    }

    /**
     * Bids the post's next bid amount on it. A bid the chain refuses (insufficient funds, expired,
     * outvoiced, already top voice) comes back as a VoiceServerDetailApiError carrying the
     * transaction's error code, so the screen can tell the cases apart.
     */
    @Throws(ServerAPIError::class, VoiceServerDetailApiError::class)
    override suspend fun voiceItPost(
        voiceId: String,
        voicePostRequest: VoicePostRequest,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            checkCredentialOrLoginOrThrow()
            val transaction = TransactionManager.createVoiceItPushTransactionInput(
                voiceId,
                voicePostRequest.postAuthor,
                voicePostRequest.postId,
                voicePostRequest.bidAmount,
                blockchainAccount,
                signingKeyPair
            )
            val response = apolloClient.mutate(VoiceItTransactMutation(transaction)).await()
            if (response.hasErrors()) {
                throw VoiceServerDetailApiError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
            }
            val transactFragment = response.data?.voiceItTransact?.fragments?.transactFragment
            // A transaction-level error is checked before the hash, so a reply carrying both an
            // error and a hash still fails; its code, name and message go into the model through
            // string templates, so a null field becomes the text "null".
            transactFragment?.error?.let {
                throw VoiceServerDetailApiError(
                    ErrorModel(
                        "${it.code}",
                        VoiceServerAPIError("${it.name}"),
                        "${it.message}"
                    )
                )
            }
            // The ServerAPIError for a blank hash is wrapped again by the Exception branch, while
            // VoiceServerDetailApiError passes through unchanged.
            if (transactFragment?.hash.isNullOrEmpty()) {
                throw ServerAPIError(
                    ErrorModel(
                        "EC_VOICESERVER_API_VOICE_IT_RESPONSE_NULL_ERROR_CODE",
                        VoiceServerAPIError("Unable to finish voice it action in VoiceServerAPI because network response is null."),
                        "Unable to finish voice it action in VoiceServerAPI because network response is null."
                    )
                )
            }
            SUCCESSFULLY_VOICED_IT
        } catch (e: CancellationException) {
            throw e
        } catch (e: VoiceServerDetailApiError) {
            throw e
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_VOICE_IT_GENERIC_ERROR_CODE",
                    e,
                    "Unable to finish voice it action in VoiceServerAPI because exception."
                )
            )
        }
    }

    /**
     * Signs a follow action from account to the other account (isListen picks listen or stop
     * listening) and pushes it as a transaction; only a non-empty transaction hash counts as
     * success.
     */
    @Throws(ServerAPIError::class)
    override suspend fun aUserListenStopListenAnotherUser(
        account: String,
        isListen: Boolean,
        accountToBeListenedOrStoppedListen: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            checkCredentialOrLoginOrThrow()
            val transaction = TransactionManager.createAndSignListenStopListenPushTransactionInput(
                account,
                accountToBeListenedOrStoppedListen,
                isListen,
                blockchainAccount,
                signingKeyPair
            )
            // Uses the same TransactMutation as deviceAuthorization; errors and a blank hash raise
            // ServerAPIError, which the catch wraps once more with the generic listen code.
            val response = apolloClient.mutate(TransactMutation(transaction)).await()
            if (response.hasErrors()) {
                throw ServerAPIError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
            }
            if (response.data?.transact?.fragments?.transactFragment?.hash.isNullOrEmpty()) {
                throw ServerAPIError(
                    ErrorModel(
                        "EC_VOICESERVER_API_LISTEN_STOP_LISTEN_RESPONSE_NULL_ERROR_CODE",
                        VoiceServerAPIError("Unable to finish listen/stop listen action in VoiceServerAPI because network response is null."),
                        "Unable to finish listen/stop listen action in VoiceServerAPI because network response is null."
                    )
                )
            }
            SUCCESSFULLY_LISTEN_STOP_LISTEN
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_LISTEN_STOP_LISTEN_GENERIC_ERROR_CODE",
                    e,
                    "Unable to finish listen/stop listen action in VoiceServerAPI because exception."
                )
            )
        }
    }

    /**
     * Signs a collect income action for the account and pushes it as a transaction; only a
     * non-empty transaction hash counts as success.
     */
    @Throws(ServerAPIError::class)
    override suspend fun collectUserReward(
        account: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            checkCredentialOrLoginOrThrow()
            val transaction = TransactionManager.createAndSignCollectRewardPushTransactionInput(
                account,
                blockchainAccount,
                signingKeyPair
            )
            // CollectUserRewardResponseError raised for errors or a blank hash is not passed
            // through: the Exception branch wraps it in ServerAPIError with the generic collect
            // code.
            val response = apolloClient.mutate(TransactMutation(transaction)).await()
            if (response.hasErrors()) {
                throw CollectUserRewardResponseError(ApolloErrorProcessor.parseErrors(response.errors ?: emptyList()))
            }
            if (response.data?.transact?.fragments?.transactFragment?.hash.isNullOrEmpty()) {
                throw CollectUserRewardResponseError(
                    ErrorModel(
                        "EC_VOICESERVER_API_COLLECT_REWARD_RESPONSE_NULL_ERROR_CODE",
                        VoiceServerAPIError("Unable to finish collect reward action in VoiceServerAPI because network response is null."),
                        "Unable to finish collect reward action in VoiceServerAPI because network response is null."
                    )
                )
            }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ServerAPIError(
                ErrorModel(
                    "EC_VOICESERVER_API_COLLECT_REWARD_GENERIC_ERROR_CODE",
                    e,
                    "Unable to finish collect reward action in VoiceServerAPI because exception."
                )
            )
        }
    }
}
