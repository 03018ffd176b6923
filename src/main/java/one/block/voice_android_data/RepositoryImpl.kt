package one.block.voice_android_data

import android.content.Context
import android.net.Uri

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.jalvolia.zoom.sdk.ZoomFaceMapResultCallback
import com.jalvolia.zoom.sdk.ZoomSDK
import com.jalvolia.zoom.sdk.ZoomSessionResult

import java.math.BigDecimal
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import one.block.voice_android_data.errors.GetAndVerifyVoiceAccountForActionError
import one.block.voice_android_data.networkDataSource.voice_server.CookieManager
import one.block.voice_android_data.networkDataSource.voice_server.models.Id
import one.block.voice_android_data.networkDataSource.voice_server.utilities.CommunityMemberDataSourceFactory
import one.block.voice_android_data.networkDataSource.voice_server.utilities.DiscoverCommunitiesDataSourceFactory
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ListenerListBoundaryCallback
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ListeningListBoundaryCallback
import one.block.voice_android_data.networkDataSource.voice_server.utilities.Poll
import one.block.voice_android_data.networkDataSource.voice_server.utilities.PostFeedBoundaryCallback
import one.block.voice_android_data.networkDataSource.voice_server.utilities.ProfilePostFeedBoundaryCallback
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toJSONString
import one.block.voice_android_data.utils.ObjectUltilities
import one.block.voice_domain.Community
import one.block.voice_domain.CommunityMemberFeed
import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.IDiskDataSource
import one.block.voice_domain.constants.RepositoryErrorConstants
import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.CommentReplyToType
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
import one.block.voice_domain.entities.PostMedia
import one.block.voice_domain.entities.PostStatus
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.SpacesTabData
import one.block.voice_domain.entities.UpdatePasswordData
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.KeyPermission
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.errors.ErrorModel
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
import one.block.voice_domain.entities.responses.NetworkState
import one.block.voice_domain.entities.responses.PagingListResponse
import one.block.voice_domain.entities.responses.PostDetailLiveDataResponse
import one.block.voice_domain.entities.responses.PostDetailState
import one.block.voice_domain.entities.responses.ProfilePictureChangeResponse
import one.block.voice_domain.entities.responses.SingleLiveDataResponse
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.entities.settings.PushNotificationSettings
import one.block.voice_domain.entities.userreporting.PollResults
import one.block.voice_domain.entities.userreporting.ReportCategory
import one.block.voice_domain.entities.userreporting.ReportContentResponse
import one.block.voice_domain.entities.userreporting.UserVote
import one.block.voice_domain.interfaces.CasProvider
import one.block.voice_domain.interfaces.IAppConfigManager
import one.block.voice_domain.interfaces.INetworkDataSource
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.interfaces.networkdatasources.BlockchainNetworkDataSource
import one.block.voice_domain.interfaces.networkdatasources.FeedNetworkDataSource

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

/**
 * The app's single data access point. Each call hands on to the network, chain, CAS or disk data
 * source; lists and single objects are read from disk as LiveData, and their refresh lambdas load
 * the network copy into disk, so observers see it from there.
 */
class RepositoryImpl : IRepository, KoinComponent {

    companion object {
        private const val PAGE_SIZE = 20
    }

    private val appConfigManager: IAppConfigManager by lazy {
        RepositoryImplAppConfigManagerLookup(this, null, null).invoke() as IAppConfigManager
    }
    private val blockchainNetworkDataSource: BlockchainNetworkDataSource by lazy {
        RepositoryImplBlockchainNetworkDataSourceLookup(this, null, null).invoke() as BlockchainNetworkDataSource
    }
    private val casProvider: CasProvider by lazy {
        RepositoryImplCasProviderLookup(this, null, null).invoke() as CasProvider
    }
    private val configManager: IConfigManager by lazy {
        RepositoryImplConfigManagerLookup(this, null, null).invoke() as IConfigManager
    }
    private val context: Context by lazy {
        RepositoryImplContextLookup(this, null, null).invoke() as Context
    }
    private val diskDataSource: IDiskDataSource by lazy {
        RepositoryImplDiskDataSourceLookup(this, null, null).invoke() as IDiskDataSource
    }
    private val feedNetworkDataSource: FeedNetworkDataSource by lazy {
        RepositoryImplFeedNetworkDataSourceLookup(this, null, null).invoke() as FeedNetworkDataSource
    }
    /**
     * The server API is registered only under its name, so it is looked up with that qualifier.
     */
    private val networkDataSource: INetworkDataSource by lazy {
        RepositoryImplNetworkDataSourceLookup(this, named("VoiceServerAPI"), null).invoke() as INetworkDataSource
    }

    private val notificationPoll: Poll by lazy {
        Poll(configManager.notificationPollInterval, configManager.notificationPollStartDelay)
    }
    private val balancePoll: Poll by lazy {
        Poll(configManager.balancePollInterval, configManager.balancePollStartDelay)
    }

    override fun onClose() {
        notificationPoll.cancel()
        balancePoll.cancel()
    }

    //region Initialize
    override fun getCategories(): List<Category> = diskDataSource.getCategories()

    override fun getCategories(getGetCategoryRequest: GetCategoryRequest): SingleLiveDataResponse<List<Category>> {
        val refreshTrigger = MutableLiveData<Any>()
        val networkState = refreshOn(refreshTrigger, getGetCategoryRequest.executorScope) {
            val categories = networkDataSource.getCategories()
            diskDataSource.addCategories(categories)
            categories.isNotEmpty()
        }
        return SingleLiveDataResponse(
            diskDataSource.getCategoriesLiveData(),
            networkState,
            RepositoryImplGetCategories1(refreshTrigger)
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCategoryById(categoryId: String): LiveData<Category> =
        diskDataSource.getCategoryById(categoryId) as LiveData<Category>

    override fun getCategoryByName(selectedCategoryName: String): Category? =
        diskDataSource.getCategoryByName(selectedCategoryName)

    /**
     * Polls the server for unseen notifications and keeps the answer on disk, where
     * buildNotificationStatusNotify reads it.
     */
    override fun initializeNotificationChecker(): Boolean = notificationPoll.start {
        diskDataSource.updateNotificationStatus(networkDataSource.checkNewNotification().userHasNewNotification)
    }

    override fun cancelNotificationChecker(): Boolean {
        notificationPoll.cancel()
        return !notificationPoll.isPollStillRunning()
    }

    override fun isNotificationCheckerRunning(): Boolean = notificationPoll.isPollStillRunning()

    override fun buildImagePath(key: String): String = networkDataSource.buildImagePath(key)
    //endregion

    //region Mobile Auth
    override suspend fun getUsernameStatus(): VoiceAccount = networkDataSource.getUsernameStatus()

    override suspend fun verifyUsername(username: String): Boolean = networkDataSource.validateUsername(username)

    override suspend fun login(): Boolean = networkDataSource.login(VoiceSession.getInstance().voiceAccount)

    override suspend fun registerToken(token: String): Boolean = networkDataSource.registerToken(token, null)

    override suspend fun saveAndRegisterPushNotificationSettings(
        token: String,
        disabledNotificationTypeValues: PushNotificationSettings?
    ): Boolean {
        disabledNotificationTypeValues?.let { diskDataSource.savePushNotificationSettings(it) }
        return networkDataSource.registerToken(token, disabledNotificationTypeValues)
    }

    override suspend fun authorizeDevice(deviceKeyPairs: List<EOSKeyPair>): Boolean =
        networkDataSource.authorizeDevice(deviceKeyPairs, VoiceSession.getInstance().voiceAccount)

    override suspend fun getBlockChainAccount(): Boolean = blockchainNetworkDataSource.getBlockChainAccount() ?: false

    /**
     * Keeps the session's account, chain account and current keys on disk, and goes on with the
     * stored copy.
     */
    override suspend fun storeVoiceAccountPermanently(): Boolean {
        val session = VoiceSession.getInstance()
        session.voiceAccount = diskDataSource.createVoiceAccount(session.voiceAccount)
        return true
    }

    override suspend fun humanSignUpStart(
        fullName: String,
        email: String,
        ageAffirmed: Boolean,
        termsAffirmed: Boolean,
        inviteCode: String
    ): String = networkDataSource.humanSignUpStart(fullName, email, ageAffirmed, termsAffirmed, inviteCode)

    override suspend fun getHumanSignUpSessionToken(): String = networkDataSource.getHumanSignUpSessionToken()

    /**
     * Sends the face scan under the reference that humanSignUpStart left in the session.
     */
    override suspend fun humanSignUpEnrollment(
        zoomSessionResult: ZoomSessionResult,
        zoomFaceMapResultCallback: ZoomFaceMapResultCallback
    ): EnrollmentData {
        val faceMetrics = zoomSessionResult.faceMetrics
        val enrollmentData = networkDataSource.humanSignUpEnrollment(
            VoiceSession.getInstance().getSignUpHumanStartReference().orEmpty(),
            faceMetrics.faceMapBase64,
            faceMetrics.auditTrailCompressedBase64[0],
            faceMetrics.lowQualityAuditTrailCompressedBase64[0],
            ZoomSDK.createUserAgentString()
        )
        return finishZoomSession(enrollmentData, zoomFaceMapResultCallback)
    }

    override suspend fun verifyLiveness(
        zoomSessionResult: ZoomSessionResult,
        zoomFaceMapResultCallback: ZoomFaceMapResultCallback
    ): EnrollmentData {
        val faceMetrics = zoomSessionResult.faceMetrics
        val enrollmentData = networkDataSource.verifyLiveness(
            faceMetrics.faceMapBase64,
            faceMetrics.auditTrailCompressedBase64[0],
            faceMetrics.lowQualityAuditTrailCompressedBase64[0],
            ZoomSDK.createUserAgentString()
        )
        return finishZoomSession(enrollmentData, zoomFaceMapResultCallback)
    }

    override suspend fun completeHumanSingUp(
        reference: String,
        username: String,
        publicApiKey: String,
        publicApiOwner: String
    ): Boolean = networkDataSource.completeHumanSignUp(reference, username, publicApiKey, publicApiOwner)

    override suspend fun verifyInviteCode(inviteCode: String): InviteCodeResponseData =
        networkDataSource.verifyInviteCode(inviteCode)

    override suspend fun voicePost(voicePostRequest: VoicePostRequest): Boolean {
        val (voiceId, blockchainAccount, signingKeyPair) = getAndVerifyVoiceAccountForAction()
        return networkDataSource.voiceItPost(voiceId, voicePostRequest, blockchainAccount, signingKeyPair)
    }

    override suspend fun getPushNotificationSettings(): PushNotificationSettings =
        diskDataSource.getPushNotificationSettings()
    //endregion

    //region Profile
    /**
     * Callers may be on the main thread (the feed tabs ask on it), so the profile is stored off it.
     */
    override suspend fun getUserProfile(accountName: String): Profile = withContext(Dispatchers.IO) {
        val profile = networkDataSource.getUserProfile(accountName)
        diskDataSource.setUserProfile(profile)
        profile
    }

    /**
     * An empty account stands for the logged-in user, whose profile is loaded with its balance.
     */
    override fun getUserProfile(request: GetUserProfileRequest): SingleLiveDataResponse<Profile> {
        val account = request.account.ifEmpty { loggedInAccount() }
        val refreshTrigger = MutableLiveData<Any>()
        val networkState = refreshOn(refreshTrigger, request.executorScope) {
            if (account == loggedInAccount()) {
                refreshLoggedInUserProfile()
            } else {
                diskDataSource.setUserProfile(networkDataSource.getUserProfile(account))
            }
            true
        }
        return SingleLiveDataResponse(
            diskDataSource.getUserProfileLiveData(account) ?: MutableLiveData(),
            networkState,
            RepositoryImplGetUserProfile1(refreshTrigger)
        )
    }

    override suspend fun userSearch(searchTerm: String, limit: Int): List<UserList.User> =
        networkDataSource.userSearch(searchTerm, limit)

    /**
     * Logging out or failing a login wipes what the account left: its polls, login cookies,
     * session and local data.
     */
    override suspend fun clearVoiceAccountData(): Boolean {
        notificationPoll.cancel()
        balancePoll.cancel()
        CookieManager.getInstance().deleteCookies()
        VoiceSession.destroyInstance()
        return diskDataSource.cleanDataSource()
    }

    override fun buildUserProfileAvatarPath(profile: Profile?): String =
        profile?.let { networkDataSource.buildUserProfileAvatarPath(it) }.orEmpty()

    override suspend fun changeProfilePictureTransaction(pictureHash: String): Boolean {
        val (voiceId, blockchainAccount, signingKeyPair) = getAndVerifyVoiceAccountForAction()
        val isChanged =
            networkDataSource.changeProfilePictureTransaction(voiceId, pictureHash, blockchainAccount, signingKeyPair)
        if (isChanged) {
            diskDataSource.updateProfilePicture(voiceId, pictureHash)
        }
        return isChanged
    }

    /**
     * Uploads the picture and asks the server whether it matches the account's face; the picture
     * is only put on the profile by changeProfilePictureTransaction.
     */
    override suspend fun changeProfilePicture(imageUri: Uri): ProfilePictureChangeResponse {
        val (voiceId, blockchainAccount, signingKeyPair) = getAndVerifyVoiceAccountForAction()
        return networkDataSource.changeProfilePicture(voiceId, casProvider.upload(imageUri), blockchainAccount, signingKeyPair)
    }

    override suspend fun uploadImage(uri: Uri): String = casProvider.upload(uri)
    //endregion

    //region Post
    override suspend fun doesPostExist(username: String, post: Post, isEdit: Boolean): Boolean =
        networkDataSource.doesPostExist(username, post, isEdit)

    override fun buildProfilePostFeed(request: GetProfilePostsRequest): PagingListResponse<Post> {
        // An empty account stands for the logged-in user, as in getUserProfile.
        val profilePostsRequest = request.copy(account = request.account.ifEmpty { loggedInAccount() })
        val boundaryCallback = ProfilePostFeedBoundaryCallback(
            profilePostsRequest, networkDataSource, diskDataSource, profilePostsRequest.executionScope
        )
        val refreshTrigger = MutableLiveData<Any>()
        val refreshState = refreshOn(refreshTrigger, profilePostsRequest.executionScope) {
            val response = networkDataSource.getProfilePosts(profilePostsRequest)
            if (!response.hasNextPage) {
                boundaryCallback.setNoMorePageToLoad()
            }
            diskDataSource.clearProfilePostDataByAuthorAndType(profilePostsRequest.postType, profilePostsRequest.account)
            diskDataSource.replaceProfilePost(profilePostsRequest.account, profilePostsRequest.postType, response.posts)
            response.posts.isNotEmpty()
        }
        return PagingListResponse(
            LivePagedListBuilder(
                diskDataSource.getProfilePostByAuthorAndType(profilePostsRequest.account, profilePostsRequest.postType),
                PAGE_SIZE
            ).setBoundaryCallback(boundaryCallback).build(),
            boundaryCallback.networkState,
            refreshState,
            RepositoryImplBuildProfilePostFeed2(refreshTrigger)
        )
    }

    /**
     * A refresh loads the feed's first page in place of the stored one; later pages come through
     * the boundary callback.
     */
    override fun buildPostFeed(feedData: FeedData, executionScope: CoroutineScope): PagingListResponse<Post> {
        val boundaryCallback = PostFeedBoundaryCallback(feedData, feedNetworkDataSource, diskDataSource, executionScope)
        val refreshTrigger = MutableLiveData<Any>()
        val refreshState = refreshOn(refreshTrigger, executionScope) {
            feedData.resetForRefresh()
            val posts = feedNetworkDataSource.getPostFeed(feedData).orEmpty()
            diskDataSource.replacePosts(posts, feedData.postType)
            posts.isNotEmpty()
        }
        return PagingListResponse(
            LivePagedListBuilder(diskDataSource.getPostFeed(feedData.postType), PAGE_SIZE)
                .setBoundaryCallback(boundaryCallback).build(),
            boundaryCallback.networkState,
            refreshState,
            RepositoryImplBuildPostFeed2(refreshTrigger)
        )
    }

    override fun buildPostFeedImagePath(post: Post): String = networkDataSource.buildPostFeedImagePath(post).orEmpty()

    /**
     * Publishes the stored draft: its text goes to CAS, the signed post refers to the hash, and
     * the draft is dropped once the server has the post.
     */
    override suspend fun submitPost(createPostRequest: CreatePostRequest): Post {
        val (voiceId, blockchainAccount, signingKeyPair) = getAndVerifyVoiceAccountForAction()
        val draft = checkNotNull(diskDataSource.getPost(createPostRequest.postId, isDraft = true)) {
            "No draft ${createPostRequest.postId} to submit"
        }
        val hash = casProvider.upload(
            mapOf(
                "title" to draft.title,
                "content" to draft.content,
                "short_content" to draft.shortContent,
                "image_hash" to draft.imageHash
            ).toJSONString()
        )
        networkDataSource.submitPost(voiceId, createPostRequest, hash, blockchainAccount, signingKeyPair)
        diskDataSource.deleteDraft(createPostRequest.postId)
        return draft.copy(status = PostStatus.SUBMITTED)
    }

    /**
     * Drafts are kept on disk only, as posts of the logged-in author; a new one gets a fresh id.
     */
    override suspend fun saveOrUpdatePostDraft(request: PostDraftRequest): String {
        val account = loggedInAccount()
        val postId = request.postId.ifEmpty { Id.generateId().toString() }
        val now = Date()
        diskDataSource.addPostDetail(
            Post(
                categoryId = "",
                status = PostStatus.DRAFT,
                author = diskDataSource.getUserProfile(account)
                    ?: ObjectUltilities.emptyDomainProfileObject().copy(account = account),
                sponsor = null,
                sponsorshipCost = BigDecimal.ZERO,
                postId = postId,
                title = request.title,
                content = request.content,
                shortContent = request.shortContent,
                readTime = 0f,
                imageHash = request.imageHash,
                commentCount = 0,
                likeCount = 0,
                slug = "",
                createdOn = now,
                updatedOn = now,
                trendingScore = 0f,
                additionMedia = PostMedia(""),
                likedByMe = false,
                url = "",
                voiceGameExpired = false,
                voiceGameNextBid = 0.0,
                deleted = false,
                moderated = false,
                currentSponsorAmount = 0.0,
                moderatorBlurred = false,
                hasBeenReported = false,
                community = ObjectUltilities.emptyPostCommunityInfoObject()
            )
        )
        return postId
    }

    override suspend fun getMostRecentDraftPost(): Post? = diskDataSource.getMostRecentDraftPost(loggedInAccount())

    override suspend fun getDraftPostById(postId: String): Post? = diskDataSource.getPost(postId, isDraft = true)

    override suspend fun deleteDraftPost(postId: String) {
        diskDataSource.deleteDraft(postId)
    }

    /**
     * The post and its comments are loaded together, so the comment list of the post needs no
     * refresh of its own.
     */
    override fun getPost(postRequest: PostRequest): PostDetailLiveDataResponse {
        val refreshTrigger = MutableLiveData<Any>()
        val postDetailState = postDetailStateOn(refreshTrigger, postRequest.executorScope) {
            refreshPostWithComments(postRequest.postId, postRequest.username, postRequest.account)
        }
        return PostDetailLiveDataResponse(
            diskDataSource.getPostInPostFeedTypeByIdLiveData(postRequest.postId) ?: MutableLiveData(),
            diskDataSource.getPostByIdLiveData(postRequest.postId) ?: MutableLiveData(),
            postDetailState,
            RepositoryImplGetPost1(refreshTrigger)
        )
    }

    /**
     * Cards of the posts that a post links to, each named by its author's username and its id.
     */
    override fun getPostCards(request: PostCardsRequest): SingleLiveDataResponse<List<Post>> {
        val postCardsRefreshTrigger = MutableLiveData<Any>()
        val networkState = refreshOn(postCardsRefreshTrigger, request.executionScope) {
            val posts = request.usernameAndSlugs.map { (username, postId) -> networkDataSource.getPost(username, postId) }
            posts.forEach { diskDataSource.addPostDetail(it) }
            posts.isNotEmpty()
        }
        return SingleLiveDataResponse(
            diskDataSource.getPostsByUsernamesAndPostIds(request.usernameAndSlugs.map { it.second }),
            networkState,
            RepositoryImplGetPostCards1(postCardsRefreshTrigger)
        )
    }

    override suspend fun getUpdatedPost(username: String, postId: String): Post {
        val post = networkDataSource.getPost(username, postId)
        diskDataSource.updatePostDetail(post)
        return post
    }
    //endregion

    //region User management
    override suspend fun checkIsFollowing(followerAccountName: String, followingAccountName: String): Boolean =
        networkDataSource.listeningCheck(followerAccountName, followingAccountName)

    override suspend fun getLoggedInUserAccount(): VoiceAccount = VoiceSession.getInstance().voiceAccount

    override suspend fun loggedInUserLikeUnlikeComment(loggedInUserLikeUnlikeRequest: LoggedInUserLikeUnlikeRequest): Boolean {
        val (voiceId, blockchainAccount, signingKeyPair) = getAndVerifyVoiceAccountForAction()
        val comment = loggedInUserLikeUnlikeRequest.comment
        val liking = loggedInUserLikeUnlikeRequest.liking
        val isDone = networkDataSource.likeUnlikeComment(
            comment.author.account, comment.commentID, voiceId, liking, blockchainAccount, signingKeyPair
        )
        if (isDone) {
            diskDataSource.updateCommentLike(
                comment.copy(likeByMe = liking, likeCount = comment.likeCount + if (liking) 1 else -1)
            )
        }
        return isDone
    }

    override suspend fun loggedInUserLikeUnlikeAPost(loggedInUserLikeUnlikePostRequest: LoggedInUserLikeUnlikePostRequest): Boolean {
        val (voiceId, blockchainAccount, signingKeyPair) = getAndVerifyVoiceAccountForAction()
        val post = loggedInUserLikeUnlikePostRequest.post
        val liked = loggedInUserLikeUnlikePostRequest.liked
        val isDone = networkDataSource.likeUnlikePost(
            post.author.account, post.postId, voiceId, liked, blockchainAccount, signingKeyPair
        )
        if (isDone) {
            diskDataSource.updatePostFromLikeUnLikeAction(post.postId, liked)
            if (!liked) {
                diskDataSource.deleteUnLikedPostsFromLikesTab(post.postId, voiceId)
            }
        }
        return isDone
    }

    /**
     * After the chain has it, the logged-in user's listening and the other user's listeners
     * follow on disk.
     */
    override suspend fun listenStopListenAUser(request: LoggedInUserListenUnListenAUserRequest): Boolean {
        val (voiceId, blockchainAccount, signingKeyPair) = getAndVerifyVoiceAccountForAction()
        val isDone = networkDataSource.aUserListenStopListenAnotherUser(
            voiceId, request.isListen, request.account, blockchainAccount, signingKeyPair
        )
        if (isDone) {
            storeListeningOfLoggedInUser(request.account, request.isListen)
            diskDataSource.updateListeningDataOfAProfile(voiceId, request.isListen, request.account)
            diskDataSource.updateListenerDataOfAProfile(request.account, request.isListen, voiceId)
        }
        return isDone
    }
    //endregion

    //region Notification
    override fun buildNotificationStatusNotify(): LiveData<NotificationStatus> {
        return diskDataSource.buildNotificationStatusNotify() ?: MutableLiveData()
    }

    /**
     * A refresh loads the notifications and marks them as seen, on the server and on disk.
     */
    override fun buildNotificationList(request: CoroutineScopeRequest): PagingListResponse<Notification> {
        val refreshTrigger = MutableLiveData<Any>()
        val refreshState = refreshOn(refreshTrigger, request.executorScope) {
            val notifications = networkDataSource.getNotificationList()
            diskDataSource.replaceNotifications(notifications)
            networkDataSource.clearNotificationStatus()
            diskDataSource.updateNotificationStatus(false)
            notifications.isNotEmpty()
        }
        return PagingListResponse(
            LivePagedListBuilder(diskDataSource.getNotificationList()!!, PAGE_SIZE).build(),
            MutableLiveData(),
            refreshState,
            RepositoryImplBuildNotificationList2(refreshTrigger)
        )
    }
    //endregion

    //region Spaces
    override fun buildDiscoverCommunityList(
        tabData: SpacesTabData,
        request: CoroutineScopeRequest
    ): LiveData<PagedList<DiscoverCommunity>> =
        LivePagedListBuilder(DiscoverCommunitiesDataSourceFactory(tabData, request, networkDataSource), tabData.limit).build()
    //endregion

    //region Comments
    /**
     * The comments are stored by getPost's refresh, so this list has nothing to refresh itself.
     */
    override fun buildCommentsForPost(commentForPostRequest: GetCommentForPostRequest): PagingListResponse<Comment> =
        PagingListResponse(
            LivePagedListBuilder(diskDataSource.getCommentsForPost(commentForPostRequest)!!, PAGE_SIZE).build(),
            MutableLiveData(),
            MutableLiveData(),
            RepositoryImplBuildCommentsForPost1
        )

    /**
     * A comment's thread: its replies, itself, the comments above it and its post. The parents are
     * looked up again on getParent.
     */
    override fun buildChildComments(request: ChildCommentsRequest): BuildChildCommentResponse {
        val refreshTrigger = MutableLiveData<Any>()
        val getParentTrigger = MutableLiveData<Any>()
        val refreshState = postDetailStateOn(refreshTrigger, request.executorScope) {
            val username = (diskDataSource.getUserProfile(request.account)
                ?: networkDataSource.getUserProfile(request.account)).username
            refreshPostWithComments(request.postId, username, request.account)
        }
        @Suppress("UNCHECKED_CAST")
        val parentCommentsLiveData = Transformations.switchMap(
            getParentTrigger,
            RepositoryImplParentCommentsLiveData1(this, request) as Function<Any, LiveData<List<Comment>>>
        )
        return BuildChildCommentResponse(
            LivePagedListBuilder(diskDataSource.getChildCommentsForParentComment(request.mainParentCommentId)!!, PAGE_SIZE).build(),
            diskDataSource.getCommentByIdLiveData(request.mainParentCommentId) ?: MutableLiveData(),
            parentCommentsLiveData,
            diskDataSource.getPostByIdLiveData(request.postId) ?: MutableLiveData(),
            refreshState,
            RepositoryImplBuildChildComments1(refreshTrigger),
            RepositoryImplBuildChildComments2(getParentTrigger),
            request.executorScope
        )
    }

    /**
     * The comments that the main comment of the request replies to, up to the post.
     */
    internal fun getParentCommentsLiveData(request: ChildCommentsRequest): LiveData<List<Comment>> {
        val parentCommentIds = mutableListOf<String>()
        var comment = diskDataSource.getCommentById(request.mainParentCommentId)
        while (comment != null && comment.replyToType == CommentReplyToType.COMMENT) {
            parentCommentIds.add(0, comment.replyToID)
            comment = diskDataSource.getCommentById(comment.replyToID)
        }
        return diskDataSource.getCommentsByIdsLiveData(parentCommentIds)
    }

    /**
     * The comment shows at once as processing; its text goes to CAS and the signed comment refers
     * to the hash. A comment the server refused is taken off again.
     */
    override suspend fun createComment(commentRequest: CreateCommentRequest): Boolean {
        val (voiceId, blockchainAccount, signingKeyPair) = getAndVerifyVoiceAccountForAction()
        val now = Date()
        val comment = Comment(
            author = diskDataSource.getUserProfile(voiceId)
                ?: ObjectUltilities.emptyDomainProfileObject().copy(account = voiceId),
            commentID = Id.generateId().toString(),
            replyToAuthorAccount = commentRequest.replyTo,
            replyToType = commentRequest.replyToType,
            replyToID = commentRequest.replyToId,
            parentPostAuthor = commentRequest.post.author.account,
            parentPostID = commentRequest.post.postId,
            content = commentRequest.comment,
            likeCount = 0,
            childCommentCount = 0,
            likeByMe = false,
            createdAt = now,
            updatedAt = now,
            lastBidAmount = 0,
            moderated = false,
            deleted = false,
            isTopComment = false,
            moderatorBlurred = false,
            hasBeenReported = false,
            isProcessing = true
        )
        diskDataSource.createComment(comment)
        try {
            val hash = casProvider.upload(comment.content)
            val isCreated = networkDataSource.createComment(comment, hash, blockchainAccount, signingKeyPair)
            if (isCreated) {
                diskDataSource.updateCommentProcessingComplete(comment.commentID)
            } else {
                diskDataSource.removeCommentByCommentId(comment.commentID, comment.parentPostID, comment.parentPostAuthor)
            }
            return isCreated
        } catch (exception: Exception) {
            diskDataSource.removeCommentByCommentId(comment.commentID, comment.parentPostID, comment.parentPostAuthor)
            throw exception
        }
    }
    //endregion

    //region Mute User
    override suspend fun getMuteUsersList(): List<Profile> = networkDataSource.getMutedUsersList()

    override suspend fun muteUser(voiceId: String): Boolean = networkDataSource.muteUser(voiceId)

    override suspend fun unmuteUser(voiceId: String): Boolean = networkDataSource.unmuteUser(voiceId)

    override suspend fun muteUserProfile(voiceId: String): Boolean =
        networkDataSource.muteUser(voiceId) && diskDataSource.updateProfileMuteStatus(voiceId, true)

    override suspend fun unmuteUserProfile(voiceId: String): Boolean =
        networkDataSource.unmuteUser(voiceId) && diskDataSource.updateProfileMuteStatus(voiceId, false)

    override suspend fun verifyLoggedInUser(): Boolean = diskDataSource.isLoggedInUserCredentialValid()
    //endregion

    //region Wallet
    override fun getVoiceAccount(getVoiceAccountRequest: GetVoiceAccountRequest): LiveData<String> {
        val voiceAccount = MutableLiveData<String>()
        getVoiceAccountRequest.executionScope.launch {
            voiceAccount.postValue(getVoiceAccountByUsername(getVoiceAccountRequest.username))
        }
        return voiceAccount
    }

    /**
     * The rewards are loaded at once, so the response has nothing to refresh.
     */
    override fun getPendingRewards(request: GetPendingRewardRequest): SingleLiveDataResponse<PendingRewards> {
        val networkState = MutableLiveData(NetworkState.LOADING)
        request.executorScope.launch {
            diskDataSource.replacePendingRewards(networkDataSource.getPendingRewards())
            networkState.postValue(NetworkState.FINISHED)
        }
        return SingleLiveDataResponse(
            diskDataSource.getPendingRewards() ?: MutableLiveData(),
            networkState,
            RepositoryImplGetPendingRewards1
        )
    }

    override suspend fun collectReward(): Boolean {
        val (voiceId, blockchainAccount, signingKeyPair) = getAndVerifyVoiceAccountForAction()
        val isCollected = networkDataSource.collectUserReward(voiceId, blockchainAccount, signingKeyPair)
        if (isCollected) {
            diskDataSource.cleanPendingReward()
        }
        return isCollected
    }

    override suspend fun getVoiceAccountByUsername(username: String): String =
        diskDataSource.getAccountByUsername(username) ?: networkDataSource.getVoiceAccountForUsername(username)

    override fun getVoiceBalance(): LiveData<Double> {
        return diskDataSource.getVoiceBalance(loggedInAccount()) ?: MutableLiveData()
    }

    override fun initializeVoiceBalancePoll(): Boolean = balancePoll.start { refreshVoiceBalance() }

    override fun isVoiceBalancePollStillRunning(): Boolean = balancePoll.isPollStillRunning()

    override fun cancelBalancePoll(): Boolean {
        balancePoll.cancel()
        return !balancePoll.isPollStillRunning()
    }

    /**
     * Without a licence text the SDK is started with the device key alone.
     */
    override fun initializeJalvoliaSDK(onComplete: () -> Unit, onError: () -> Unit) {
        val licenseText = appConfigManager.getJalvoliaLicenseText()
        if (licenseText.isEmpty()) {
            ZoomSDK.initialize(
                context,
                appConfigManager.getJalvoliaInitializeKey(),
                appConfigManager.getJalvoliaEncryptionKey(),
                RepositoryImplInitializeJalvoliaSDK1(onComplete, onError)
            )
        } else {
            ZoomSDK.initializeWithLicense(
                context,
                licenseText,
                appConfigManager.getJalvoliaInitializeKey(),
                appConfigManager.getJalvoliaEncryptionKey(),
                RepositoryImplInitializeJalvoliaSDK2(onComplete, onError)
            )
        }
    }

    override fun getJalvoliaInitializeKey(): String = diskDataSource.getJalvoliaInitializeKey().orEmpty()

    override fun getJalvoliaEncryptionKey(): String = diskDataSource.getJalvoliaEncryptionKey().orEmpty()

    override fun getJalvoliaLicenseText(): String = diskDataSource.getJalvoliaLicenseText().orEmpty()

    override suspend fun loadVoiceAccount(): Boolean = diskDataSource.loadVoiceAccount()

    override suspend fun refreshVoiceBalance() {
        diskDataSource.updateVoiceBalance(loggedInAccount(), networkDataSource.getVoiceBalance())
    }

    override suspend fun refreshLoggedInUserProfile() {
        val profileWithBalance = networkDataSource.getUserProfileWithBalance()
        diskDataSource.setUserProfile(profileWithBalance.profile)
        diskDataSource.updateVoiceBalance(profileWithBalance.profile.account, profileWithBalance.balance)
    }

    /**
     * Nothing keeps links, so none is stored.
     */
    override fun storeLink(link: String): Boolean = false
    //endregion

    //region Listener and listening
    override fun listeningCheck(request: ListeningCheckRequest): SingleLiveDataResponse<Boolean> {
        val refreshTrigger = MutableLiveData<Any?>()
        val networkState = refreshOn(refreshTrigger, request.executorScope) {
            storeListeningOfLoggedInUser(
                request.account,
                networkDataSource.listeningCheck(loggedInAccount(), request.account)
            )
            true
        }
        return SingleLiveDataResponse(
            diskDataSource.listeningCheck(request.account),
            networkState,
            ListeningCheckRefresher(refreshTrigger)
        )
    }

    override fun buildListenerList(listRequest: BuildListeningListenerListRequest): PagingListResponse<ListeningListenerProfile> {
        val request = listRequest.copy(account = listRequest.account.ifEmpty { loggedInAccount() })
        val boundaryCallback =
            ListenerListBoundaryCallback(request.account, networkDataSource, diskDataSource, request.executorScope)
        val refreshTrigger = MutableLiveData<Any>()
        val refreshState = refreshOn(refreshTrigger, request.executorScope) {
            val listeners = networkDataSource.getListenerList(request.account)
            diskDataSource.replaceListenerList(request.account, listeners.map { it.profile })
            listeners.forEach { storeListeningOfLoggedInUser(it.profile.account, it.isBeingListenedByLoggedInUser) }
            listeners.isNotEmpty()
        }
        return PagingListResponse(
            LivePagedListBuilder(diskDataSource.getListenerListByAccount(request.account), PAGE_SIZE)
                .setBoundaryCallback(boundaryCallback).build(),
            boundaryCallback.networkState,
            refreshState,
            RepositoryImplBuildListenerList2(refreshTrigger)
        )
    }

    override fun buildListeningList(listRequest: BuildListeningListenerListRequest): PagingListResponse<ListeningListenerProfile> {
        val request = listRequest.copy(account = listRequest.account.ifEmpty { loggedInAccount() })
        val boundaryCallback =
            ListeningListBoundaryCallback(request.account, networkDataSource, diskDataSource, request.executorScope)
        val refreshTrigger = MutableLiveData<Any>()
        val refreshState = refreshOn(refreshTrigger, request.executorScope) {
            val listenings = networkDataSource.getListeningList(request.account)
            diskDataSource.replaceListeningList(request.account, listenings.map { it.profile })
            listenings.forEach { storeListeningOfLoggedInUser(it.profile.account, it.isBeingListenedByLoggedInUser) }
            listenings.isNotEmpty()
        }
        return PagingListResponse(
            LivePagedListBuilder(diskDataSource.getListeningListByAccount(request.account), PAGE_SIZE)
                .setBoundaryCallback(boundaryCallback).build(),
            boundaryCallback.networkState,
            refreshState,
            RepositoryImplBuildListeningList2(refreshTrigger)
        )
    }
    //endregion

    //region Set up app config
    override suspend fun setUpAppConfig() {
        networkDataSource.refreshAppConfig()?.let { diskDataSource.updateAppConfig(it) }
    }
    //endregion

    //region Invite a friend
    override suspend fun inviteAFriend(friendInfo: FriendInfoInput): Boolean = networkDataSource.sendInvitation(friendInfo)

    override suspend fun resendFriendInvite(emailAddress: String) {
        networkDataSource.resendFriendInvite(emailAddress)
    }

    override suspend fun getFriendInvites(): FriendInviteSummary = networkDataSource.getFriendInvites()
    //endregion

    //region Password reset
    override suspend fun initiatePasswordReset(email: String?): Boolean =
        networkDataSource.initiatePasswordReset(email.orEmpty())

    override suspend fun validatePasswordResetToken(resetToken: String?): Boolean =
        networkDataSource.validatePasswordResetToken(resetToken.orEmpty())

    override suspend fun updatePassword(
        resetPasswordToken: String?,
        publicApiKey: String?,
        publicApiOwner: String?
    ): UpdatePasswordData =
        networkDataSource.updatePassword(resetPasswordToken.orEmpty(), publicApiKey.orEmpty(), publicApiOwner.orEmpty())

    override suspend fun joinCommunity(communityId: String): Boolean = networkDataSource.joinCommunity(communityId)

    override suspend fun unjoinCommunity(communityId: String): Boolean = networkDataSource.unjoinCommunity(communityId)
    //endregion

    //region User reporting
    /**
     * A reported comment is marked on disk, so it shows as reported at once.
     */
    override suspend fun reportContent(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType,
        reportCategoryId: Int,
        reason: String
    ): ReportContentResponse {
        val response = networkDataSource.reportContent(entityAuthor, entityId, entityType, reportCategoryId, reason)
        if (response.reported && entityType == EntityType.COMMENT) {
            diskDataSource.updateCommentReported(entityId)
        }
        return response
    }

    override suspend fun getActiveReportCategories(): List<ReportCategory> = networkDataSource.getActiveReportCategories()

    override suspend fun getPollResults(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType,
        reportCategoryId: Int?
    ): List<PollResults> = networkDataSource.getPollResults(entityAuthor, entityId, entityType, reportCategoryId)

    override suspend fun voteOnPoll(
        entityAuthor: String,
        entityId: String,
        entityType: EntityType,
        reportCategoryId: Int,
        userVote: UserVote
    ): PollResults = networkDataSource.voteOnPoll(entityAuthor, entityId, entityType, reportCategoryId, userVote)

    override suspend fun updateProfileBio(bio: String) {
        networkDataSource.updateUserBio(bio)
    }
    //endregion

    //region Discover
    override suspend fun getAllDiscoverableCommunities(): List<DiscoverCommunity> = networkDataSource.getAllCommunities()

    override suspend fun getJoinedCommunitiesForLoggedInUser(): List<DiscoverCommunity> =
        networkDataSource.getCommunitiesForUser(VoiceSession.getInstance().voiceAccount.username.orEmpty())

    override suspend fun getJoinedCommunitiesForUser(username: String): List<DiscoverCommunity> =
        networkDataSource.getCommunitiesForUser(username)
    //endregion

    //region Community details
    override suspend fun getCommunityMemberFeed(communityId: String): CommunityMemberFeed =
        networkDataSource.getCommunityMemberFeed(communityId)

    override suspend fun getCommunitiesByPermission(permission: CommunityPermission): List<DiscoverCommunity> =
        networkDataSource.getCommunitiesByPermission(permission, VoiceSession.getInstance().voiceAccount.username.orEmpty())

    override suspend fun getCommunityDetail(communityId: String?, communitySlug: String?): Community =
        networkDataSource.getCommunityDetail(communityId, communitySlug)

    override suspend fun getPagedCommunityMembers(
        communityId: String,
        roleV1: CommunityRoleV1?,
        offset: Int,
        limit: Int
    ): CommunityMembersAPIResponse = networkDataSource.getCommunityMembersDetails(communityId, roleV1, offset, limit)

    override fun getCommunityMemberDetails(
        communityId: String,
        membersType: CommunityRoleV1?,
        request: CoroutineScopeRequest
    ): LiveData<PagedList<UserList>> =
        LivePagedListBuilder(CommunityMemberDataSourceFactory(request, this, communityId, membersType), PAGE_SIZE).build()

    override suspend fun getPostDetailCommunityInfo(communityId: String?, communitySlug: String?): PostDetailCommunityInfo =
        networkDataSource.getPostDetailCommunityInfo(communityId, communitySlug)
    //endregion

    private fun loggedInAccount(): String = VoiceSession.getInstance().voiceAccount.account.orEmpty()

    /**
     * The logged-in account's voice id, chain account and active key, which every signed action
     * needs.
     */
    private fun getAndVerifyVoiceAccountForAction(): Triple<String, String, EOSKeyPair> {
        val voiceAccount = VoiceSession.getInstance().voiceAccount
        val voiceId = voiceAccount.account
        val blockchainAccount = voiceAccount.blockChainAccount?.accountName
        val signingKeyPair = voiceAccount.currentKeyHolder?.keys?.firstOrNull { it.keyPermission == KeyPermission.ACTIVE }
        if (voiceId.isNullOrBlank() || blockchainAccount.isNullOrBlank() || signingKeyPair == null) {
            throw GetAndVerifyVoiceAccountForActionError(
                ErrorModel(
                    RepositoryErrorConstants.REPO_ACCESS_VOICE_ACCOUNT_FIELDS_NULL_ERROR_CODE,
                    IllegalStateException(RepositoryErrorConstants.REPO_ACCESS_VOICE_ACCOUNT_FIELDS_NULL_DEBUGGABLE_MSG),
                    RepositoryErrorConstants.REPO_ACCESS_VOICE_ACCOUNT_FIELDS_NULL_DEBUGGABLE_MSG
                )
            )
        }
        return Triple(voiceId, blockchainAccount, signingKeyPair)
    }

    /**
     * Whether the logged-in user listens to the account, kept where listeningCheck reads it.
     */
    private fun storeListeningOfLoggedInUser(account: String, isListening: Boolean) {
        if (isListening) {
            diskDataSource.addAccountListening(account)
        } else {
            diskDataSource.removeAccountListening(account)
        }
    }

    /**
     * Ends the face scan session: with success once the server enrolled the face, else cancelled.
     */
    private fun finishZoomSession(
        enrollmentData: EnrollmentData,
        zoomFaceMapResultCallback: ZoomFaceMapResultCallback
    ): EnrollmentData {
        if (enrollmentData.enrolled) {
            zoomFaceMapResultCallback.succeed()
        } else {
            zoomFaceMapResultCallback.cancel()
        }
        return enrollmentData
    }

    /**
     * Loads a post with its comments onto disk and tells how the post may be shown.
     */
    private suspend fun refreshPostWithComments(postId: String, username: String, account: String): PostDetailState {
        val (post, comments) = networkDataSource.getPostWithComments(postId, username, account)
        diskDataSource.addPostDetail(post)
        diskDataSource.replaceComments(post.postId, comments)
        return when {
            post.deleted -> PostDetailState.DELETED
            post.moderated -> PostDetailState.MODERATED
            post.moderatorBlurred -> PostDetailState.MODERATOR_BLURRED
            else -> PostDetailState.FINISHED
        }
    }

    /**
     * Runs [load] in [scope] each time [refreshTrigger] fires and reports its progress; EMPTY when
     * [load] found nothing. A failure goes to the scope's error handler.
     */
    private fun <T> refreshOn(
        refreshTrigger: LiveData<T>,
        scope: CoroutineScope,
        load: suspend () -> Boolean
    ): LiveData<NetworkState> = Transformations.switchMap(refreshTrigger) {
        MutableLiveData(NetworkState.LOADING).also { networkState ->
            scope.launch {
                networkState.postValue(if (load()) NetworkState.FINISHED else NetworkState.EMPTY)
            }
        }
    }

    /**
     * Like refreshOn, for a post's detail state.
     */
    private fun postDetailStateOn(
        refreshTrigger: LiveData<Any>,
        scope: CoroutineScope,
        load: suspend () -> PostDetailState
    ): LiveData<PostDetailState> = Transformations.switchMap(refreshTrigger) {
        MutableLiveData(PostDetailState.LOADING).also { postDetailState ->
            scope.launch { postDetailState.postValue(load()) }
        }
    }
}
