/*
 * Declares one repository contract for the app's data needs: categories, sign-up and login,
 * profiles, posts and drafts, comments, notifications, wallet balance and rewards, invites,
 * password reset, content reporting and communities. Two call styles run through it. Suspend
 * functions return a finished value or a Boolean once their work completes. Non-suspend builders
 * return LiveData, PagedList, or paging and single-result response wrappers that callers observe.
 * Several builders take a CoroutineScope, or a request carrying one, from the caller, and members
 * marked with @Throws name the error type callers are expected to handle.
 */
package one.block.voice_domain.interfaces

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.jalvolia.zoom.sdk.ZoomFaceMapResultCallback
import com.jalvolia.zoom.sdk.ZoomSessionResult

import kotlinx.coroutines.CoroutineScope

import one.block.voice_domain.Community
import one.block.voice_domain.CommunityMemberFeed
import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.CommunityPermission
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.FeedData
import one.block.voice_domain.entities.ListeningListenerProfile
import one.block.voice_domain.entities.LoggedInUserLikeUnlikePostRequest
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.NotificationStatus
import one.block.voice_domain.entities.PendingRewards
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostDetailCommunityInfo
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.SpacesTabData
import one.block.voice_domain.entities.UpdatePasswordData
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.hsu.EnrollmentData
import one.block.voice_domain.entities.invite.FriendInfoInput
import one.block.voice_domain.entities.invite.FriendInviteSummary
import one.block.voice_domain.entities.invite.InviteCodeResponseData
import one.block.voice_domain.entities.requests.BuildListeningListenerListRequest
import one.block.voice_domain.entities.requests.ChildCommentsRequest
import one.block.voice_domain.entities.requests.CoroutineScopeRequest
import one.block.voice_domain.entities.requests.CreateCommentRequest
import one.block.voice_domain.entities.requests.CreatePostRequest
import one.block.voice_domain.entities.requests.GetCategoryRequest
import one.block.voice_domain.entities.requests.GetCommentForPostRequest
import one.block.voice_domain.entities.requests.GetPendingRewardRequest
import one.block.voice_domain.entities.requests.GetProfilePostsRequest
import one.block.voice_domain.entities.requests.GetUserProfileRequest
import one.block.voice_domain.entities.requests.GetVoiceAccountRequest
import one.block.voice_domain.entities.requests.ListeningCheckRequest
import one.block.voice_domain.entities.requests.LoggedInUserLikeUnlikeRequest
import one.block.voice_domain.entities.requests.LoggedInUserListenUnListenAUserRequest
import one.block.voice_domain.entities.requests.PostCardsRequest
import one.block.voice_domain.entities.requests.PostDraftRequest
import one.block.voice_domain.entities.requests.PostRequest
import one.block.voice_domain.entities.requests.VoicePostRequest
import one.block.voice_domain.entities.responses.BuildChildCommentResponse
import one.block.voice_domain.entities.responses.CommunityMembersAPIResponse
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.entities.responses.PostDetailLiveDataResponse
import one.block.voice_domain.entities.responses.ProfilePictureChangeResponse
import one.block.voice_domain.entities.responses.SingleLiveDataResponse
import one.block.voice_domain.entities.settings.PushNotificationSettings
import one.block.voice_domain.entities.userreporting.PollResults
import one.block.voice_domain.entities.userreporting.ReportCategory
import one.block.voice_domain.entities.userreporting.ReportContentResponse
import one.block.voice_domain.entities.userreporting.UserVote
import one.block.voice_domain.voiceerror.GetBlockChainAccountError
import one.block.voice_domain.voiceerror.InitVoiceAccountCreateVoiceAccountError
import one.block.voice_domain.voiceerror.InitVoiceAccountGetAccountError
import one.block.voice_domain.voiceerror.errors.AuthorizeDeviceError
import one.block.voice_domain.voiceerror.errors.CompleteHumanSignUpResponseError
import one.block.voice_domain.voiceerror.errors.GetUserInfoByUsernameError
import one.block.voice_domain.voiceerror.errors.LocalDataSourceError
import one.block.voice_domain.voiceerror.errors.ServerAPIError

/**
 * No member has a default body, so any member added here needs a matching implementation in every
 * class that implements this interface.
 */
interface IRepository {

    /**
     * It takes no arguments and returns nothing, so whatever it releases must be state the
     * implementation already holds.
     */
    fun onClose()
    //region Initialize
    fun getCategories(): List<Category>
    /**
     * This overload returns an observable SingleLiveDataResponse built from the request, whereas
     * the no-argument getCategories returns the list directly without suspending.
     */
    fun getCategories(getGetCategoryRequest: GetCategoryRequest): SingleLiveDataResponse<List<Category>>
    /**
     * This lookup is observable, while getCategoryByName below answers synchronously.
     */
    fun getCategoryById(categoryId: String): LiveData<Category>
    /**
     * The nullable result leaves room for a name that matches no category, so callers must handle
     * null.
     */
    fun getCategoryByName(selectedCategoryName: String): Category?
    fun initializeNotificationChecker(): Boolean
    /**
     * With initializeNotificationChecker and isNotificationCheckerRunning, it lets callers start,
     * stop and query the checker through Boolean results without holding any handle to it.
     */
    fun cancelNotificationChecker(): Boolean
    fun isNotificationCheckerRunning(): Boolean
    /**
     * It maps a key to a path string, while buildUserProfileAvatarPath and buildPostFeedImagePath
     * derive paths from a Profile or a Post instead.
     */
    fun buildImagePath(key: String): String
    //endregion

    //region Mobile Auth
    //onboarding
    @Throws(GetUserInfoByUsernameError::class)
    suspend fun getUsernameStatus(): VoiceAccount
    suspend fun verifyUsername(username: String): Boolean
    /**
     * It takes no credentials, so whatever it authenticates with must come from state the
     * implementation already holds.
     */
    suspend fun login(): Boolean
    suspend fun registerToken(token: String): Boolean
    /**
     * The settings argument is nullable, so implementations must accept a token with no settings
     * object.
     */
    suspend fun saveAndRegisterPushNotificationSettings(token: String, disabledNotificationTypeValues: PushNotificationSettings?): Boolean
    /**
     * The signature lets failure surface either as a false result or as a thrown
     * AuthorizeDeviceError, so callers need to handle both.
     */
    @Throws(AuthorizeDeviceError::class)
    suspend fun authorizeDevice(deviceKeyPairs: List<EOSKeyPair>): Boolean
    @Throws(GetBlockChainAccountError::class)
    suspend fun getBlockChainAccount(): Boolean
    @Throws(InitVoiceAccountCreateVoiceAccountError::class)
    suspend fun storeVoiceAccountPermanently(): Boolean
    /**
     * The two affirmation flags arrive as plain Booleans, so this signature does not itself
     * require them to be true before the call.
     */
    suspend fun humanSignUpStart(fullName: String, email: String, ageAffirmed: Boolean, termsAffirmed: Boolean, inviteCode: String): String
    @Throws(ServerAPIError::class)
    suspend fun getHumanSignUpSessionToken(): String
    /**
     * It shares its parameters and EnrollmentData result with verifyLiveness below, but only this
     * method declares ServerAPIError.
     */
    @Throws(ServerAPIError::class)
    suspend fun humanSignUpEnrollment(zoomSessionResult: ZoomSessionResult, zoomFaceMapResultCallback: ZoomFaceMapResultCallback): EnrollmentData
    suspend fun verifyLiveness(zoomSessionResult: ZoomSessionResult, zoomFaceMapResultCallback: ZoomFaceMapResultCallback): EnrollmentData
    @Throws(CompleteHumanSignUpResponseError::class)
    suspend fun completeHumanSingUp(reference: String, username: String, publicApiKey: String, publicApiOwner: String): Boolean
    suspend fun verifyInviteCode(inviteCode: String): InviteCodeResponseData
    suspend fun voicePost(voicePostRequest: VoicePostRequest): Boolean
    suspend fun getPushNotificationSettings(): PushNotificationSettings
    //endregion

    //region Profile
    suspend fun getUserProfile(accountName: String): Profile
    /**
     * This non-suspend overload returns an observable SingleLiveDataResponse and declares
     * LocalDataSourceError, while the suspend overload above returns a Profile directly by account
     * name.
     */
    @Throws(LocalDataSourceError::class)
    fun getUserProfile(request: GetUserProfileRequest): SingleLiveDataResponse<Profile>
    suspend fun userSearch(searchTerm: String, limit: Int): List<UserList.User>
    suspend fun clearVoiceAccountData(): Boolean
    /**
     * It accepts a null profile yet must still return a non-null path string.
     */
    fun buildUserProfileAvatarPath(profile: Profile?): String
    suspend fun changeProfilePictureTransaction(pictureHash: String): Boolean
    /**
     * It works from a local image Uri and returns a ProfilePictureChangeResponse, while the
     * hash-based changeProfilePictureTransaction above returns only a Boolean.
     */
    suspend fun changeProfilePicture(imageUri: Uri): ProfilePictureChangeResponse
    suspend fun uploadImage(uri: Uri): String
    //endregion

    //region Post
    suspend fun doesPostExist(username: String, post: Post, isEdit: Boolean): Boolean
    /**
     * It returns the same PagingListResponse<Post> as buildPostFeed, but without an explicit scope
     * parameter.
     */
    fun buildProfilePostFeed(profilePostsRequest: GetProfilePostsRequest): PagingListResponse<Post>
    /**
     * The caller supplies executionScope, so the feed is built under a scope the caller owns.
     */
    fun buildPostFeed(feedData: FeedData, executionScope: CoroutineScope): PagingListResponse<Post>
    fun buildPostFeedImagePath(post: Post): String
    /**
     * It returns a Post rather than a Boolean, so callers get the resulting post object back.
     */
    suspend fun submitPost(createPostRequest: CreatePostRequest): Post
    /**
     * It returns a String, while the draft getters below return a nullable Post so that "no draft"
     * is a valid outcome.
     */
    suspend fun saveOrUpdatePostDraft(request: PostDraftRequest): String
    suspend fun getMostRecentDraftPost(): Post?
    suspend fun getDraftPostById(postId: String): Post?
    suspend fun deleteDraftPost(postId: String)
    /**
     * It returns the dedicated PostDetailLiveDataResponse wrapper instead of
     * SingleLiveDataResponse and declares LocalDataSourceError.
     */
    @Throws(LocalDataSourceError::class)
    fun getPost(postRequest: PostRequest): PostDetailLiveDataResponse

    @Throws(LocalDataSourceError::class)
    fun getPostCards(request: PostCardsRequest): SingleLiveDataResponse<List<Post>>
    suspend fun getUpdatedPost(username: String, postId: String): Post
    //endregion

    //region User management i.e follow, like, listen, unlisten, unlike
    suspend fun checkIsFollowing(followerAccountName: String, followingAccountName: String): Boolean
    /**
     * It returns the same VoiceAccount type as getUsernameStatus, but only getUsernameStatus
     * declares GetUserInfoByUsernameError.
     */
    suspend fun getLoggedInUserAccount(): VoiceAccount
    /**
     * The comment variant takes a LoggedInUserLikeUnlikeRequest from the requests package, while
     * the post variant below takes a LoggedInUserLikeUnlikePostRequest from the entities package.
     */
    suspend fun loggedInUserLikeUnlikeComment(loggedInUserLikeUnlikeRequest: LoggedInUserLikeUnlikeRequest): Boolean
    suspend fun loggedInUserLikeUnlikeAPost(loggedInUserLikeUnlikePostRequest: LoggedInUserLikeUnlikePostRequest): Boolean
    suspend fun listenStopListenAUser(request: LoggedInUserListenUnListenAUserRequest): Boolean
    //endregion

    //region Notification
    fun buildNotificationStatusNotify(): LiveData<NotificationStatus>
    /**
     * It takes a CoroutineScopeRequest, not a bare scope, and declares LocalDataSourceError.
     */
    @Throws(LocalDataSourceError::class)
    fun buildNotificationList(request: CoroutineScopeRequest): PagingListResponse<Notification>
    //endregion

    //region Spaces
    fun buildDiscoverCommunityList(tabData: SpacesTabData, request: CoroutineScopeRequest): LiveData<PagedList<DiscoverCommunity>>
    //endregion

    //region Comments
    fun buildCommentsForPost(commentForPostRequest: GetCommentForPostRequest): PagingListResponse<Comment>
    /**
     * It returns its own BuildChildCommentResponse type instead of the PagingListResponse used for
     * top-level comments.
     */
    @Throws(LocalDataSourceError::class)
    fun buildChildComments(request: ChildCommentsRequest): BuildChildCommentResponse
    suspend fun createComment(commentRequest: CreateCommentRequest): Boolean
    //endregion

    //region Mute User
    suspend fun getMuteUsersList(): List<Profile>
    /**
     * Only muteUser declares ServerAPIError; unmuteUser and the profile variants below declare no
     * error type.
     */
    @Throws(ServerAPIError::class)
    suspend fun muteUser(voiceId: String): Boolean
    suspend fun unmuteUser(voiceId: String): Boolean
    suspend fun muteUserProfile(voiceId: String): Boolean
    suspend fun unmuteUserProfile(voiceId: String): Boolean
    suspend fun verifyLoggedInUser(): Boolean
    //endregion

    //region Wallet
    fun getVoiceAccount(getVoiceAccountRequest: GetVoiceAccountRequest): LiveData<String>
    /**
     * Pending rewards are observed through a SingleLiveDataResponse, while collectReward below is
     * a suspend call that reports only a Boolean.
     */
    fun getPendingRewards(request: GetPendingRewardRequest): SingleLiveDataResponse<PendingRewards>

    suspend fun collectReward(): Boolean

    suspend fun getVoiceAccountByUsername(username: String): String
    /**
     * The balance is exposed as observable LiveData<Double>, and obtaining it may raise
     * LocalDataSourceError.
     */
    @Throws(LocalDataSourceError::class)
    fun getVoiceBalance(): LiveData<Double>
    /**
     * It follows the same start, query and cancel Boolean pattern as the notification checker
     * members.
     */
    fun initializeVoiceBalancePoll(): Boolean
    fun isVoiceBalancePollStillRunning(): Boolean
    fun cancelBalancePoll(): Boolean

    /**
     * It returns nothing, so completion or failure reaches the caller only through the onComplete
     * or onError callback.
     */
    fun initializeJalvoliaSDK(onComplete: () -> Unit, onError: () -> Unit)
    /**
     * The three getters provide the values JalvoLia needs for setup.
     */
    fun getJalvoliaInitializeKey() : String
    fun getJalvoliaEncryptionKey(): String
    fun getJalvoliaLicenseText() : String

    /**
     * Failure may surface as a thrown InitVoiceAccountGetAccountError in addition to a false
     * result.
     */
    @Throws(InitVoiceAccountGetAccountError::class)
    suspend fun loadVoiceAccount(): Boolean
    /**
     * This method and refreshLoggedInUserProfile both return nothing, so any refreshed data
     * reaches callers only through other members.
     */
    suspend fun refreshVoiceBalance()
    suspend fun refreshLoggedInUserProfile()
    fun storeLink(link: String): Boolean
    //endregion

    //region Listener and listening test
    @Throws(LocalDataSourceError::class)
    fun listeningCheck(request: ListeningCheckRequest): SingleLiveDataResponse<Boolean>
    /**
     * It shares its request type and result type with buildListeningList below.
     */
    fun buildListenerList(request: BuildListeningListenerListRequest): PagingListResponse<ListeningListenerProfile>

    fun buildListeningList(request: BuildListeningListenerListRequest): PagingListResponse<ListeningListenerProfile>
    //endregion

    //region Set up app config
    suspend fun setUpAppConfig()
    //endregion

    //region Invite a friend
    suspend fun inviteAFriend(friendInfo: FriendInfoInput): Boolean
    /**
     * It returns nothing, so a failure surfaces only as a thrown ServerAPIError.
     */
    @Throws(ServerAPIError::class)
    suspend fun resendFriendInvite(emailAddress: String)

    suspend fun getFriendInvites(): FriendInviteSummary
    //endregion

    //region Password reset
    suspend fun initiatePasswordReset(email: String?): Boolean

    /**
     * The token is nullable, so implementations must accept a null reset token.
     */
    suspend fun validatePasswordResetToken(resetToken: String?): Boolean

    /**
     * All three arguments are nullable, and failure may surface as a thrown ServerAPIError.
     */
    @Throws(ServerAPIError::class)
    suspend fun updatePassword(
        resetPasswordToken: String?,
        publicApiKey: String?,
        publicApiOwner: String?
    ): UpdatePasswordData

    suspend fun joinCommunity(communityId: String): Boolean

    suspend fun unjoinCommunity(communityId: String): Boolean
    //endregion

    //region User reporting
    suspend fun reportContent(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType,
        reportCategoryId: Int,
        reason: String
    ): ReportContentResponse

    /**
     * Failure may surface as a thrown ServerAPIError.
     */
    @Throws(ServerAPIError::class)
    suspend fun getActiveReportCategories(): List<ReportCategory>

    /**
     * reportCategoryId is nullable here, unlike in reportContent and voteOnPoll, which both
     * require one.
     */
    suspend fun getPollResults(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType,
        reportCategoryId: Int?
    ): List<PollResults>

    /**
     * It returns a single PollResults, while getPollResults returns a list.
     */
    @Throws(ServerAPIError::class)
    suspend fun voteOnPoll(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType,
        reportCategoryId: Int,
        userVote: UserVote

    ): PollResults

    suspend fun updateProfileBio(bio: String)
    //endregion

    //region Discover
    @Throws(ServerAPIError::class)
    suspend fun getAllDiscoverableCommunities(): List<DiscoverCommunity>

    /**
     * The logged-in variant takes no username, while getJoinedCommunitiesForUser below takes one
     * explicitly.
     */
    suspend fun getJoinedCommunitiesForLoggedInUser(): List<DiscoverCommunity>
    suspend fun getJoinedCommunitiesForUser(username: String): List<DiscoverCommunity>
//endregion

    //region Community details

    suspend fun getCommunityMemberFeed(communityId: String) : CommunityMemberFeed

    suspend fun getCommunitiesByPermission(permission: CommunityPermission): List<DiscoverCommunity>

    /**
     * Either the id or the slug may be null.
     */
    suspend fun getCommunityDetail(communityId: String?, communitySlug: String?): Community

    /**
     * The caller drives paging manually through offset and limit, and the role filter is nullable.
     */
    suspend fun getPagedCommunityMembers(communityId: String, roleV1: CommunityRoleV1?, offset: Int, limit: Int): CommunityMembersAPIResponse

    /**
     * Its pages hold UserList items, not the UserList.User items that userSearch returns.
     */
    fun getCommunityMemberDetails(communityId: String, membersType: CommunityRoleV1?, request: CoroutineScopeRequest): LiveData<PagedList<UserList>>

    /**
     * It takes the same nullable id and slug pair as getCommunityDetail.
     */
    suspend fun getPostDetailCommunityInfo(communityId: String?, communitySlug: String?): PostDetailCommunityInfo
    //endregion

}
