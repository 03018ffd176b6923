/*
 * Declares the local storage contract for posts, profiles, comments, listener and listening lists,
 * balances, the account, notifications, push settings and pending rewards. Reads come back as
 * plain nullable values, as LiveData that callers observe, or as paging DataSource.Factory objects
 * keyed by Int for paged lists. Writes return Boolean or nothing. @Throws only declares
 * LocalDataSourceError for Java callers; Kotlin callers are not forced to catch it, and methods
 * without the annotation can still throw. Suspend methods must be called from a coroutine, and
 * nullable LiveData or factory results must be checked before observing.
 */
package one.block.voice_domain

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import one.block.voice_domain.entities.AppConfig
import one.block.voice_domain.entities.Balance
import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.ListeningListenerProfile
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.NotificationStatus
import one.block.voice_domain.entities.PendingRewards
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.requests.GetCommentForPostRequest
import one.block.voice_domain.entities.settings.PushNotificationSettings
import one.block.voice_domain.voiceerror.errors.LocalDataSourceError

interface IDiskDataSource {

    /**
     * Takes posts with no PostType, unlike replacePosts and addMorePosts, which are scoped to one
     * feed type.
     */
    @Throws(LocalDataSourceError::class)
    fun updatePosts(posts: List<Post>): Boolean

    fun updatePostDetail(post: Post)

    /**
     * Changes a stored post's liked state by id alone, so callers need no full Post object.
     */
    suspend fun updatePostFromLikeUnLikeAction(postId: String, liked: Boolean)

    /**
     * Shares its exact signature with addMorePosts, so only the name separates replacing a feed
     * from appending to it.
     */
    @Throws(LocalDataSourceError::class)
    fun replacePosts(posts: List<Post>, type: PostType): Boolean

    @Throws(LocalDataSourceError::class)
    fun addMorePosts(posts: List<Post>, type: PostType): Boolean

    /**
     * Both lookups by post id may return null instead of a LiveData, so observers must null-check;
     * only this one declares LocalDataSourceError.
     */
    @Throws(LocalDataSourceError::class)
    fun getPostInPostFeedTypeByIdLiveData(postId: String): LiveData<Post>?

    fun getPostByIdLiveData(postId: String): LiveData<Post>?

    @Throws(LocalDataSourceError::class)
    fun getPostsByUsernamesAndPostIds(postIds: List<String>): LiveData<List<Post>>

    fun setUserProfile(profile: Profile): Boolean

    fun addPostDetail(post: Post)

    fun getPostFeed(type: PostType): DataSource.Factory<Int, Post>

    /**
     * Profile posts are addressed by account plus PostType; the count, replace, update and clear
     * methods below take the same pair, though clearProfilePostDataByAuthorAndType takes it type
     * first.
     */
    fun getProfilePostByAuthorAndType(account: String, postType: PostType): DataSource.Factory<Int, Post>

    @Throws(LocalDataSourceError::class)
    fun getProfilePostCountByAuthorAndType(account: String, postType: PostType): Int

    /**
     * replaceProfilePost and updateProfilePost share one signature, so only the name separates
     * replacing from updating.
     */
    fun replaceProfilePost(account: String, postType: PostType, posts: List<Post>): Boolean

    @Throws(LocalDataSourceError::class)
    fun updateProfilePicture(account: String, pictureHash: String): Boolean

    fun updateProfilePost(account: String, postType: PostType, posts: List<Post>): Boolean

    fun clearProfilePostDataByAuthorAndType(postType: PostType, profileAccountName: String)

    /**
     * Profile reads come in two forms: nullable LiveData to observe, and getUserProfile for a
     * one-shot nullable value.
     */
    @Throws(LocalDataSourceError::class)
    fun getUserProfileLiveData(account: String): LiveData<Profile>?

    fun getUserProfile(account: String): Profile?

    fun getMostRecentDraftPost(account: String): Post?

    @Throws(LocalDataSourceError::class)
    fun isLoggedInUserCredentialValid(): Boolean

    /**
     * addCategories returns Boolean and the list reads are non-null, while getCategoryById wraps a
     * nullable Category in LiveData and getCategoryByName returns it directly.
     */
    fun addCategories(categories: List<Category>): Boolean

    fun getCategoriesLiveData(): LiveData<List<Category>>

    fun getCategories(): List<Category>

    /**
     * isDraft defaults to false, so drafts are looked up only when callers pass true;
     * implementations inherit that default and cannot restate it.
     */
    fun getPost(postId: String, isDraft: Boolean = false): Post?

    @Throws(LocalDataSourceError::class)
    suspend fun deleteDraft(postId: String)

    /**
     * Needs both post id and account, unlike deleteDraft, which takes only the id.
     */
    @Throws(LocalDataSourceError::class)
    suspend fun deleteUnLikedPostsFromLikesTab(postId: String, accountName: String)

    fun getCategoryById(categoryId: String): LiveData<Category?>

    fun getCategoryByName(selectedCategoryName: String): Category?

    @Throws(LocalDataSourceError::class)
    fun getAccountByUsername(username: String): String?

    @Throws(LocalDataSourceError::class)
    fun getCommentsForPost(commentForPostRequest: GetCommentForPostRequest): DataSource.Factory<Int, Comment>?

    fun getChildCommentsForParentComment(parentCommentId: String): DataSource.Factory<Int, Comment>?

    @Throws(LocalDataSourceError::class)
    fun replaceComments(postId: String, comments: List<Comment>)

    /**
     * Removal needs comment id, post id and author together.
     */
    @Throws(LocalDataSourceError::class)
    fun removeCommentByCommentId(commentId: String, postId: String, author: String)

    /**
     * These suspend updates take a comment id only, whereas updateCommentLike takes a whole
     * Comment.
     */
    suspend fun updateCommentProcessingComplete(commentId: String)

    suspend fun updateCommentReported(commentId: String)

    fun updateCommentLike(updatedComment: Comment)

    fun getCommentById(commentId: String): Comment?

    fun getCommentByIdLiveData(commentId: String): LiveData<Comment>?

    fun getCommentsByIdsLiveData(ids: List<String>): LiveData<List<Comment>>

    fun clearCommentsForPost(postId: String)

    @Throws(LocalDataSourceError::class)
    fun createComment(comment: Comment)

    /**
     * Save and load are both suspend and declare LocalDataSourceError; the load returns non-null,
     * so an implementation must produce settings or throw.
     */
    @Throws(LocalDataSourceError::class)
    suspend fun savePushNotificationSettings(disabledNotificationTypeValues: PushNotificationSettings)

    @Throws(LocalDataSourceError::class)
    suspend fun getPushNotificationSettings(): PushNotificationSettings

    @Throws(LocalDataSourceError::class)
    fun updateAppConfig(currentAppConfig: AppConfig)

    @Throws(LocalDataSourceError::class)
    fun addAccountListening(account: String)

    @Throws(LocalDataSourceError::class)
    fun removeAccountListening(account: String)

    @Throws(LocalDataSourceError::class)
    fun listeningCheck(account: String): LiveData<Boolean>
    /**
     * Listener and listening data come in mirrored pairs (count, paged list, replace, update,
     * clear); only updateListenerProfile declares LocalDataSourceError, its listening twin does
     * not.
     */
    fun getListenerCountByAccount(account: String): Int
    fun getListeningCountByAccount(account: String): Int
    fun getListeningListByAccount(account: String): DataSource.Factory<Int, ListeningListenerProfile>
    fun getListenerListByAccount(account: String): DataSource.Factory<Int, ListeningListenerProfile>
    fun replaceListenerList(account: String, listeners: List<Profile>)
    fun replaceListeningList(account: String, listenings: List<Profile>)
    @Throws(LocalDataSourceError::class)
    fun updateListenerProfile(account: String, listeners: List<Profile>)
    fun updateListeningProfile(account: String, listenings: List<Profile>)
    fun clearListenerByAccount(account: String)
    fun clearListeningByAccount(account: String)
    /**
     * Both take the same fromAccount, isListen, toAccount triple and return Boolean; the name
     * alone decides which side changes.
     */
    fun updateListenerDataOfAProfile(fromAccount: String, isListen: Boolean, toAccount: String): Boolean
    fun updateListeningDataOfAProfile(fromAccount: String, isListen: Boolean, toAccount: String): Boolean

    /**
     * Overloads resolved by argument type: a Balance object or a bare Double; an Int literal such
     * as 5 matches neither.
     */
    @Throws(LocalDataSourceError::class)
    fun updateVoiceBalance(account: String, voiceBalance: Balance): Boolean

    @Throws(LocalDataSourceError::class)
    fun updateVoiceBalance(account: String, voiceBalance: Double): Boolean

    /**
     * getVoiceBalance may return null, while getVoiceBalanceValue returns a non-null Double, so an
     * implementation must supply a number even when nothing is stored.
     */
    @Throws(LocalDataSourceError::class)
    fun getVoiceBalance(account: String): LiveData<Double>?

    fun getVoiceBalanceValue(account: String): Double

    suspend fun createVoiceAccount(voiceAccount: VoiceAccount): VoiceAccount

    @Throws(LocalDataSourceError::class)
    suspend fun loadVoiceAccount(): Boolean

    fun updateVoiceAccount(voiceAccount: VoiceAccount): Boolean
    /**
     * Each of these three getters returns a nullable String, so callers must handle absence.
     */
    fun getJalvoliaEncryptionKey(): String?
    fun getJalvoliaLicenseText(): String?
    fun getJalvoliaInitializeKey(): String?

    fun cleanPendingReward()

    /**
     * The notification factory may be null; replaceNotifications and clearNotification return
     * nothing to check.
     */
    @Throws(LocalDataSourceError::class)
    fun getNotificationList(): DataSource.Factory<Int, Notification>?

    fun replaceNotifications(notifications: List<Notification>)

    /**
     * The status is written as one Boolean but read back as nullable LiveData of
     * NotificationStatus.
     */
    @Throws(LocalDataSourceError::class)
    fun updateNotificationStatus(userHasNewNotification: Boolean)

    fun buildNotificationStatusNotify(): LiveData<NotificationStatus>?

    fun replacePendingRewards(pendingRewards: PendingRewards?)

    /**
     * replacePendingRewards accepts null, and reads come as nullable LiveData or a nullable
     * one-shot value.
     */
    fun getPendingRewards(): LiveData<PendingRewards>?

    fun getPendingRewardsValue(): PendingRewards?

    fun clearNotification()

    /**
     * cleanDataSource returns a Boolean, while clearPostData takes a single PostType and returns
     * nothing.
     */
    fun cleanDataSource(): Boolean
    fun clearPostData(type: PostType)

    /**
     * Suspend and declared to throw LocalDataSourceError, yet also returns a Boolean.
     */
    @Throws(LocalDataSourceError::class)
    suspend fun updateProfileMuteStatus(account: String, isMuted: Boolean): Boolean
}
