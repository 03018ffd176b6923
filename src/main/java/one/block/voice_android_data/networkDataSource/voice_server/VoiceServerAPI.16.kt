package one.block.voice_android_data.networkDataSource.voice_server

import kotlin.Pair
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
import one.block.voice_domain.entities.responses.CommunityMembersAPIResponse
import one.block.voice_domain.entities.responses.DiscoverCommunityAPIResponse
import one.block.voice_domain.entities.responses.GetProfilePostsAPIResponse
import one.block.voice_domain.entities.settings.PushNotificationSettings
import one.block.voice_domain.entities.userreporting.PollResults
import one.block.voice_domain.entities.userreporting.ReportCategory
import one.block.voice_domain.entities.userreporting.ReportContentResponse
import one.block.voice_domain.entities.userreporting.UserVote
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.voiceerror.errors.GetUserInfoByUsernameError
import one.block.voice_domain.voiceerror.errors.ServerAPIError
import org.koin.core.KoinComponent

/**
 * Every member forwards to a top-level function of the same name with an Impl suffix, passing this
 * instance as the first argument. The Impl functions keep no state of their own, so calls go
 * through whatever this instance provides. That includes the Koin lookups it can make as a
 * KoinComponent. The class is open, so a subclass's overrides of those members are what the Impl
 * functions see.
 */
open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    @Throws(ServerAPIError::class)
    override suspend fun getCategories(): List<Category> {
        return getCategoriesImpl(this)
    }

    @Throws(ServerAPIError::class)
    override suspend fun getUserProfile(account: String): Profile {
        return getUserProfileImpl(this,account)
    }

    @Throws(ServerAPIError::class)
    override suspend fun getUserProfileWithBalance(): ProfileWithBalance {
        return getUserProfileWithBalanceImpl(this)
    }

    override suspend fun getFriendInvites(): FriendInviteSummary {
        return getFriendInvitesImpl(this)
    }

    override suspend fun sendInvitation(friendInviteInfo: FriendInfoInput): Boolean {
        return sendInvitationImpl(this,friendInviteInfo)
    }

    /**
     * This returns Unit from the Impl function. The only signal of failure is whatever that
     * function throws.
     */
    override suspend fun resendFriendInvite(emailAddress: String) {
        return resendFriendInviteImpl(this,emailAddress)
    }

    /**
     * This member declares GetUserInfoByUsernameError rather than ServerAPIError. Java callers
     * that catch by declared type need the matching class.
     */
    @Throws(GetUserInfoByUsernameError::class)
    override suspend fun getUsernameStatus(): VoiceAccount {
        return getUsernameStatusImpl(this)
    }

    /**
     * nextPageKey is forwarded as given. The paging state lives in the caller, so each page
     * request has to supply the key for the page it wants.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getProfilePosts(profilePostsRequest: GetProfilePostsRequest, nextPageKey: Int): GetProfilePostsAPIResponse {
        return getProfilePostsImpl(this,profilePostsRequest, nextPageKey)
    }

    override suspend fun login(voiceAccount: VoiceAccount): Boolean {
        return loginImpl(this,voiceAccount)
    }

    /**
     * The caller supplies the total listening count, so the Impl function can size or bound its
     * fetch. It is taken as-is, with no check here that it is non-negative.
     */
    override suspend fun getListeningList(
        account: String,
        totalListeningCountOfTheAccount: Int
    ): List<ListeningListenerProfile> {

        return getListeningListImpl(this,account, totalListeningCountOfTheAccount)
    }

    /**
     * totalListenerCountOfTheAccount is passed through unchanged, the same as in getListeningList.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getListenerList(
        account: String,
        totalListenerCountOfTheAccount: Int
    ): List<ListeningListenerProfile> {
        return getListenerListImpl(this,account, totalListenerCountOfTheAccount)
    }

    @Throws(ServerAPIError::class)
    override suspend fun getNotificationList(): List<Notification> {
        return getNotificationListImpl(this)
    }

    /**
     * The liking flag picks between like and unlike, so one signed call handles both directions.
     * blockchainAccount and signingKeyPair are handed to the Impl function that signs the action.
     */
    @Throws(ServerAPIError::class)
    override suspend fun likeUnlikeComment(
        author: String,
        commentId: String,
        liker: String,
        liking: Boolean,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean {

        return likeUnlikeCommentImpl(this,author,commentId,liker,liking,blockchainAccount,signingKeyPair)
    }

    /**
     * The return is nullable, and allowEmpty is passed through unchanged. Whether a missing
     * account comes back as null or as an exception is decided by getVoiceAccountForUsernameImpl,
     * not here.
     */
    @Throws(ServerAPIError::class)
    override suspend fun getVoiceAccountForUsername(
        userName: String,
        allowEmpty: Boolean
    ): String? {
        return getVoiceAccountForUsernameImpl(this,userName,allowEmpty)
    }

    @Throws(ServerAPIError::class)
    override suspend fun listeningCheck(loggedInAccount: String, account: String): Boolean {
        return listeningCheckImpl(this,loggedInAccount, account)
    }

    @Throws(ServerAPIError::class)
    override suspend fun getPostWithComments(
        postId: String,
        username: String,
        account: String
    ): Pair<Post, List<Comment>> {

        return getPostWithCommentsImpl(this,postId,username,account)
    }

    @Throws(ServerAPIError::class)
    override suspend fun getPost(username: String, postId: String): Post {
        return getPostImpl(this,username, postId)
    }

    @Throws(ServerAPIError::class)
    override suspend fun getVoiceBalance(): Balance {

        return getVoiceBalanceImpl(this)
    }

    /**
     * This is the post counterpart of likeUnlikeComment, with the same argument order. Only the id
     * names a post instead of a comment.
     */
    override suspend fun likeUnlikePost(
        author: String,
        postId: String,
        liker: String,
        liking: Boolean,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean {

        return likeUnlikePostImpl(this, author,postId, liker, liking, blockchainAccount, signingKeyPair)
    }

    override suspend fun voiceItPost(
        voiceId: String,
        voicePostRequest: VoicePostRequest,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean {
        return voiceItPostImpl(this,voiceId, voicePostRequest, blockchainAccount, signingKeyPair)
    }

    override suspend fun initiatePasswordReset(email: String): Boolean {
       return initiatePasswordResetImpl(this,email)
    }

    override suspend fun validatePasswordResetToken(resetToken: String): Boolean {
        return validatePasswordResetTokenImpl(this,resetToken)
    }

    /**
     * The reset token comes first, followed by the new public key and its owner. This order must
     * match updatePasswordImpl, because all three are Strings and a swap would still compile.
     */
    override suspend fun updatePassword(
        passwordResetToken: String,
        publicApiKey: String,
        publicApiOwner: String
    ): UpdatePasswordData {
        return updatePasswordImpl(this,passwordResetToken, publicApiKey, publicApiOwner)
    }

    @Throws(ServerAPIError::class)
    override suspend fun validateUsername(username: String): Boolean {
        return validateUsernameImpl(this,username)
    }

    @Throws(ServerAPIError::class)
    override suspend fun verifyInviteCode(inviteCode: String): InviteCodeResponseData {
        return verifyInviteCodeImpl(this,inviteCode)
    }

    /**
     * inviteCode is the only nullable field, so sign-up can start without an invite. The
     * affirmation flags are passed as given and not checked here.
     */
    @Throws(ServerAPIError::class)
    override suspend fun humanSignUpStart(
        fullName: String,
        email: String,
        ageAffirmed: Boolean,
        termsAffirmed: Boolean,
        inviteCode: String?
    ): String {
        return humanSignUpStartImpl(this,fullName, email, ageAffirmed, termsAffirmed, inviteCode)
    }

    override suspend fun refreshAppConfig(): AppConfig {
        return refreshAppConfigImpl(this)
    }

    override suspend fun getHumanSignUpSessionToken(): String {
        return getHumanSignUpSessionTokenImpl(this)
    }


    /**
     * The face and audit images travel as Strings. Any encoding has to be done by the caller
     * before this call.
     */
    override suspend fun humanSignUpEnrollment(
        reference: String,
        faceMap: String,
        auditTrailImage: String,
        lowQualityAuditTrailImage: String,
        zoomApiUserAgent: String
    ): EnrollmentData {
        return humanSignUpEnrollmentImpl(this,reference, faceMap, auditTrailImage, lowQualityAuditTrailImage, zoomApiUserAgent)
    }

    override suspend fun verifyLiveness(
        faceMap: String,
        auditTrailImage: String,
        lowQualityAuditTrailImage: String,
        zoomApiUserAgent: String
    ): EnrollmentData {
        return verifyLivenessImpl(this,faceMap, auditTrailImage, lowQualityAuditTrailImage, zoomApiUserAgent)
    }

    override suspend fun getPendingRewards(): PendingRewards {
        return getPendingRewardsImpl(this)
    }

    override suspend fun getCommunitiesForUser(username: String): List<DiscoverCommunity> {
        return getCommunitiesForUserImpl(this,username)
    }

    /**
     * hash is forwarded alongside createPostRequest without being computed or checked here. The
     * caller has to derive it from the same request content it submits.
     */
    override suspend fun submitPost(
        voiceId: String,
        createPostRequest: CreatePostRequest,
        hash: String,
        blockchainAccount: String,
        signingKeyPair: EOSKeyPair
    ): Boolean {
        return submitPostImpl(this,voiceId,createPostRequest,hash,blockchainAccount,signingKeyPair)
    }

    /**
     * isEdit is forwarded so the existence check can tell an edited post from a new one. The local
     * Post is passed whole.
     */
    @Throws(ServerAPIError::class)
    override suspend fun doesPostExist(
        username: String,
        localPost: Post,
        isEdit: Boolean
    ): Boolean {


       return doesPostExistImpl(this,username,localPost,isEdit)
    }

    override suspend fun getAllCommunities(): List<DiscoverCommunity> {
        return getAllCommunitiesImpl(this)
    }

    /**
     * offset and limit are forwarded without validation. For example, offset 40 with limit 20 asks
     * for the third page of 20 when counting from zero.
     */
    override suspend fun getPagedCommunities(
        username: String,
        offset: Int,
        limit: Int,
        role: CommunityAccessRole
    ): DiscoverCommunityAPIResponse {
        return getPagedCommunitiesImpl(this,username,offset, limit, role)
    }

    /**
     * Both the id and the slug are nullable, and neither is checked here. The caller has to supply
     * at least one that the Impl function can resolve.
     */
    override suspend fun getCommunityDetail(
        communityId: String?,
        communitySlug: String?
    ): Community {
        return getCommunityDetailImpl(this,communityId, communitySlug)
    }

    override suspend fun getCommunityMemberFeed(communityId: String): CommunityMemberFeed {
        return getCommunityMemberFeedImpl(this,communityId)
    }

    /**
     * roleV1 may be null, and the null is passed through. Any meaning it has, such as not
     * filtering by role, is decided by the Impl function.
     */
    override suspend fun getCommunityMembersDetails(
        communityId: String,
        roleV1: CommunityRoleV1?,
        offset: Int,
        limit: Int
    ): CommunityMembersAPIResponse {
        return getCommunityMembersDetailsImpl(this,communityId,roleV1, offset, limit)
    }

    override suspend fun joinCommunity(communityId: String): Boolean {
        return joinCommunityImpl(this,communityId)
    }

    override suspend fun unjoinCommunity(communityId: String): Boolean {
        return unjoinCommunityImpl(this,communityId)
    }

    override suspend fun getCommunitiesByPermission(permission: CommunityPermission, username: String): List<DiscoverCommunity> {
        return getCommunitiesByPermissionImpl(this,permission,username)
    }

    /**
     * reportCategoryId is nullable here but required in voteOnPoll. Reading results can go without
     * a category, while a vote always names one.
     */
    override suspend fun getPollResults(entityAuthor: String, entityId: String, entityType: EntityType, reportCategoryId: Int?): List<PollResults> {
        return getPollResultsImpl(this,entityAuthor,entityId, entityType, reportCategoryId)
    }
    override suspend fun voteOnPoll(entityAuthor: String, entityId: String, entityType: EntityType, reportCategoryId: Int, userVote: UserVote): PollResults {
        return voteOnPollImpl(this,entityAuthor,entityId, entityType, reportCategoryId, userVote)
    }

    /**
     * This takes the same nullable id-or-slug pair as getCommunityDetail, so the same caller rule
     * applies.
     */
    override suspend fun getPostDetailCommunityInfo(
        communityId: String?,
        communitySlug: String?
    ): PostDetailCommunityInfo {

        return getPostDetailCommunityInfoImpl(this,communityId,communitySlug)
    }

    override suspend fun getActiveReportCategories(): List<ReportCategory> {

        return getActiveReportCategoriesImpl(this)
    }

    /**
     * This member declares the data-layer VoiceServerAPIError instead of the domain ServerAPIError
     * that the other annotated members list.
     */
    @Throws(VoiceServerAPIError::class)
    override suspend fun updateUserBio(bio: String) {
        return updateUserBioImpl(this,bio)

    }

    override suspend fun getMutedUsersList(): List<Profile> {
        return getMutedUsersListImpl(this)
    }

    /**
     * reason is optional and is passed on as null when absent. reportCategoryId is always
     * required.
     */
    override suspend fun reportContent(entityAuthor: String, entityId: String, entityType: EntityType, reportCategoryId: Int, reason: String?): ReportContentResponse {
        return reportContentImpl(this,entityAuthor,entityId, entityType, reportCategoryId, reason)
    }

    override suspend fun registerToken(
        token: String,
        pushNotificationSettings: PushNotificationSettings
    ): Boolean {
        return registerTokenImpl(this,token,pushNotificationSettings)
    }

    override suspend fun unmuteUser(voiceId: String): Boolean {
    return unmuteUserImpl(this,voiceId)
    }

    override suspend fun muteUser(voiceId: String): Boolean {
    return muteUserImpl(this,voiceId)
    }

    /**
     * limit is forwarded without a range check, and an empty searchTerm is passed through
     * unchanged.
     */
    override suspend fun userSearch(
        searchTerm: String,
        limit: Int
    ): List<UserList.User> {
        return userSearchImpl(this,searchTerm,limit)

    }

    /**
     * The companion object is declared empty but still exists. Code elsewhere can attach extension
     * functions or properties to VoiceServerAPI.Companion, and removing it would break those
     * declarations.
     */
    companion object

}
