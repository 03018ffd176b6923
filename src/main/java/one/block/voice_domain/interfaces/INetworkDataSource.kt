/*
 * Declares the suspend network operations the domain layer calls for sign-up and liveness
 * enrollment, invites, notifications, posts and comments, listening, profiles and balances,
 * communities, password reset and content reporting. Write actions such as listening, liking,
 * commenting, posting, reward collection and profile picture changes take a blockchainAccount
 * String and an EOSKeyPair along with their own arguments. Most methods declare ServerAPIError
 * with @Throws, a few declare other error classes and some declare none. The three build...Path
 * methods are the only members not marked suspend, so they can be called outside a coroutine.
 */
package one.block.voice_domain.interfaces

import one.block.voice_android_data.networkDataSource.voice_server.errors.VoiceServerAPIError
import one.block.voice_domain.Community
import one.block.voice_domain.CommunityMemberFeed
import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.entities.AppConfig
import one.block.voice_domain.entities.Balance
import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.CommunityAccessRole
import one.block.voice_domain.entities.CommunityPermission
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.ListeningListenerProfile
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.PendingRewards
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostDetailCommunityInfo
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.ProfileWithBalance
import one.block.voice_domain.entities.UpdatePasswordData
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.VoiceAccount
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
import one.block.voice_domain.entities.settings.PushNotificationSettings
import one.block.voice_domain.entities.userreporting.PollResults
import one.block.voice_domain.entities.userreporting.ReportCategory
import one.block.voice_domain.entities.userreporting.ReportContentResponse
import one.block.voice_domain.entities.userreporting.UserVote
import one.block.voice_domain.voiceerror.errors.CompleteHumanSignUpResponseError
import one.block.voice_domain.voiceerror.errors.ServerAPIError

interface INetworkDataSource {

    /**
     * The result is nullable, so every caller has to handle a null AppConfig as well as a value.
     */
    suspend fun refreshAppConfig(): AppConfig?

    @Throws(ServerAPIError::class)
    suspend fun humanSignUpStart(
        fullName: String,
        email: String,
        ageAffirmed: Boolean,
        termsAffirmed: Boolean,
        inviteCode: String
    ): String

    /**
     * This method and completeHumanSignUp both take a reference String; the other four arguments
     * are the face map, the full and low-quality audit trail images and the user agent, all as
     * Strings.
     */
    @Throws(ServerAPIError::class)
    suspend fun humanSignUpEnrollment(
        reference: String,
        faceMap: String,
        auditTrailImage: String,
        lowQualityAuditTrailImage: String,
        zoomApiUserAgent: String
    ): EnrollmentData

    @Throws(ServerAPIError::class)
    suspend fun verifyInviteCode(inviteCode: String): InviteCodeResponseData

    @Throws(ServerAPIError::class)
    suspend fun getFriendInvites(): FriendInviteSummary

    @Throws(ServerAPIError::class)
    suspend fun sendInvitation(friendInviteInfo: FriendInfoInput): Boolean

    @Throws(ServerAPIError::class)
    suspend fun resendFriendInvite(emailAddress: String)

    /**
     * Takes the same four Strings as humanSignUpEnrollment but no reference, and returns the same
     * EnrollmentData type.
     */
    @Throws(ServerAPIError::class)
    suspend fun verifyLiveness(
        faceMap: String,
        auditTrailImage: String,
        lowQualityAuditTrailImage: String,
        zoomApiUserAgent: String
    ): EnrollmentData

    /**
     * Unlike the other sign-up steps, this declares CompleteHumanSignUpResponseError rather than
     * ServerAPIError, so a caller that separates error types must catch that class here.
     */
    @Throws(CompleteHumanSignUpResponseError::class)
    suspend fun completeHumanSignUp(
        reference: String,
        username: String,
        keyActive: String,
        keyOwner: String
    ): Boolean

    @Throws(ServerAPIError::class)
    suspend fun getNotificationList(): List<Notification>

    suspend fun checkNewNotification(): CheckNewNotificationAPIResponse

    suspend fun clearNotificationStatus(): Boolean

    suspend fun getPost(username: String, postId: String): Post

    /**
     * The account is the post author's; the post is returned together with its comments as a Pair.
     */
    @Throws(ServerAPIError::class)
    suspend fun getPostWithComments(
        postId: String,
        username: String,
        account: String
    ): Pair<Post, List<Comment>>

    /**
     * The community id and slug are both optional here, as in getCommunityDetail.
     */
    @Throws(ServerAPIError::class)
    suspend fun getPostDetailCommunityInfo(
        communityId: String?,
        communitySlug: String?
    ): PostDetailCommunityInfo

    /**
     * totalListenerCountOfTheAccount defaults to 0; a default declared on an interface applies to
     * calls through this type, and an implementing class cannot declare a different one.
     */
    @Throws(ServerAPIError::class)
    suspend fun getListenerList(account: String, totalListenerCountOfTheAccount: Int = 0): List<ListeningListenerProfile>

    /**
     * totalListeningCountOfTheAccount defaults to 0 in the same way as the listener count in
     * getListenerList.
     */
    @Throws(ServerAPIError::class)
    suspend fun getListeningList(account: String, totalListeningCountOfTheAccount: Int = 0): List<ListeningListenerProfile>

    /**
     * isListen picks between starting and stopping listening to
     * accountToBeListenedOrStoppedListen, so one method covers both directions and the Boolean
     * reports the outcome.
     */
    @Throws(ServerAPIError::class)
    suspend fun aUserListenStopListenAnotherUser(
        account: String,
        isListen: Boolean,
        accountToBeListenedOrStoppedListen: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean

    @Throws(ServerAPIError::class)
    suspend fun validateUsername(username: String): Boolean

    @Throws(ServerAPIError::class)
    suspend fun listeningCheck(loggedInAccount: String, account: String): Boolean

    @Throws(ServerAPIError::class)
    suspend fun userSearch(searchTerm: String, limi: Int): List<UserList.User>

    @Throws(ServerAPIError::class)
    suspend fun getUserProfileWithBalance(): ProfileWithBalance

    @Throws(ServerAPIError::class)
    suspend fun getVoiceBalance(): Balance

    @Throws(ServerAPIError::class)
    suspend fun collectUserReward(account: String, blockchainAccount: String, signingKeyPair: EOSKeyPair): Boolean

    suspend fun getUserProfile(account: String): Profile

    suspend fun getPendingRewards(): PendingRewards

    @Throws(ServerAPIError::class)
    suspend fun muteUser(voiceId: String): Boolean

    @Throws(ServerAPIError::class)
    suspend fun unmuteUser(voiceId: String): Boolean

    /**
     * Takes the same four arguments as changeProfilePictureTransaction but returns a
     * ProfilePictureChangeResponse instead of a Boolean.
     */
    @Throws(ServerAPIError::class)
    suspend fun changeProfilePicture(
        voiceId: String,
        pictureHash: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): ProfilePictureChangeResponse

    @Throws(ServerAPIError::class)
    suspend fun changeProfilePictureTransaction(
        voiceId: String,
        pictureHash: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean

    @Throws(ServerAPIError::class)
    suspend fun getMutedUsersList(): List<Profile>

    /**
     * Declares both ServerAPIError and VoiceServerAPIError and returns Unit, so a failure can only
     * be reported by throwing.
     */
    @Throws(ServerAPIError::class, VoiceServerAPIError::class)
    suspend fun updateUserBio(bio: String)

    /**
     * allowEmpty defaults to false, and, as with every default here, an implementing class cannot
     * change that value.
     */
    @Throws(ServerAPIError::class)
    suspend fun getVoiceAccountForUsername(userName: String, allowEmpty: Boolean = false): String

    /**
     * The isEdit flag lets the same check serve both a new post and an edited one.
     */
    suspend fun doesPostExist(username: String, post: Post, isEdit: Boolean): Boolean

    /**
     * Takes a list of device key pairs together with the VoiceAccount, so several keys go through
     * in one call.
     */
    @Throws(ServerAPIError::class)
    suspend fun authorizeDevice(deviceKeyPairs: List<EOSKeyPair>, voiceAccount: VoiceAccount): Boolean

    @Throws(ServerAPIError::class)
    suspend fun voiceItPost(voiceId: String, voicePostRequest: VoicePostRequest, blockchainAccount: String, signingKeyPair: EOSKeyPair): Boolean

    suspend fun createComment(comment: Comment, hash: String, blockchainAccount: String, signingKeyPair: EOSKeyPair): Boolean

    @Throws(ServerAPIError::class)
    suspend fun submitPost(voiceId: String, createPostRequest: CreatePostRequest, hash: String, blockchainAccount: String, signingKeyPair: EOSKeyPair): Boolean

    suspend fun getUsernameStatus(): VoiceAccount

    suspend fun login(voiceAccount: VoiceAccount): Boolean

    @Throws(ServerAPIError::class)
    suspend fun getHumanSignUpSessionToken(): String

    /**
     * Not marked suspend, so it builds a path from the key without needing a coroutine.
     */
    fun buildImagePath(key: String): String

    /**
     * liking selects like or unlike, so one call covers both; likeUnlikePost below follows the
     * same pattern for posts.
     */
    suspend fun likeUnlikeComment(author: String, commentId: String, liker: String, liking: Boolean, blockchainAccount: String, signingKeyPair: EOSKeyPair): Boolean

    suspend fun likeUnlikePost(author: String, postId: String, liker: String, liking: Boolean, blockchainAccount: String, signingKeyPair: EOSKeyPair): Boolean

    @Throws(ServerAPIError::class)
    suspend fun getCommunityMemberFeed(communityId: String): CommunityMemberFeed

    /**
     * Returns a nullable String, so a caller must handle a profile for which no avatar path is
     * built.
     */
    fun buildUserProfileAvatarPath(profile: Profile): String?

    @Throws(ServerAPIError::class)
    suspend fun getCategories(): List<Category>

    /**
     * Also nullable, so a post may yield no feed image path.
     */
    fun buildPostFeedImagePath(post: Post): String?

    suspend fun checkCredentialOrLoginOrThrow()

    /**
     * pushNotificationSettings is nullable, so a token can be registered without settings.
     */
    @Throws(ServerAPIError::class)
    suspend fun registerToken(token: String, pushNotificationSettings: PushNotificationSettings?): Boolean

    /**
     * communityId and communitySlug are both nullable, so the types alone do not stop a call that
     * passes neither.
     */
    @Throws(ServerAPIError::class)
    suspend fun getCommunityDetail(communityId: String?, communitySlug: String?): Community

    @Throws(ServerAPIError::class)
    suspend fun getCommunitiesForUser(username: String): List<DiscoverCommunity>

    /**
     * username is nullable here, unlike getCommunitiesForUser; offset and limit page the results
     * and role filters them by CommunityAccessRole.
     */
    @Throws(ServerAPIError::class)
    suspend fun getPagedCommunities(
        username: String?,
        offset: Int,
        limit: Int,
        role: CommunityAccessRole,
    ): DiscoverCommunityAPIResponse

    /**
     * roleV1 is nullable, so the members call can be made without a role filter; offset and limit
     * page the response.
     */
    @Throws(ServerAPIError::class)
    suspend fun getCommunityMembersDetails(communityId: String, roleV1: CommunityRoleV1?, offset: Int, limit: Int): CommunityMembersAPIResponse

    @Throws(ServerAPIError::class)
    suspend fun getCommunitiesByPermission(permission: CommunityPermission, username: String): List<DiscoverCommunity>

    /**
     * nextPageKey defaults to 0, so a call that leaves it out uses page key 0.
     */
    @Throws(ServerAPIError::class)
    suspend fun getProfilePosts(profilePostsRequest: GetProfilePostsRequest, nextPageKey: Int = 0): GetProfilePostsAPIResponse

    /**
     * Returns UpdatePasswordData built from the reset token and the new public API key and owner.
     */
    @Throws(ServerAPIError::class)
    suspend fun updatePassword(
        passwordResetToken: String,
        publicApiKey: String,
        publicApiOwner: String
    ): UpdatePasswordData

    @Throws(ServerAPIError::class)
    suspend fun validatePasswordResetToken(resetToken: String): Boolean

    @Throws(ServerAPIError::class)
    suspend fun initiatePasswordReset(email: String): Boolean

    /**
     * reportCategoryId is a non-null Int here, while getPollResults takes an Int? for the same
     * kind of value.
     */
    @Throws(ServerAPIError::class)
    suspend fun reportContent(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType,
        reportCategoryId: Int,
        reason: String
    ): ReportContentResponse

    @Throws(ServerAPIError::class)
    suspend fun getActiveReportCategories(): List<ReportCategory>

    /**
     * The nullable reportCategoryId allows results to be asked for without naming a category, and
     * the call returns a list.
     */
    @Throws(ServerAPIError::class)
    suspend fun getPollResults(entityAuthor: String, entityId: String, entityType: EntityType, reportCategoryId: Int?): List<PollResults>

    /**
     * Returns a single PollResults for the vote cast, whereas getPollResults returns a list.
     */
    @Throws(ServerAPIError::class)
    suspend fun voteOnPoll(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType,
        reportCategoryId: Int,
        userVote: UserVote
    ): PollResults

    /**
     * joinCommunity and unjoinCommunity both take only a community id and return a Boolean.
     */
    @Throws(ServerAPIError::class)
    suspend fun joinCommunity(communityId: String): Boolean

    @Throws(ServerAPIError::class)
    suspend fun unjoinCommunity(communityId: String): Boolean

    /**
     * Takes no username, offset or limit, unlike getPagedCommunities, and returns the full list in
     * one call.
     */
    @Throws(ServerAPIError::class)
    suspend fun getAllCommunities(): List<DiscoverCommunity>
}
