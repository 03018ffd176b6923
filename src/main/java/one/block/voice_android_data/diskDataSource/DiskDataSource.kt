/*
 * Persists and reads the app's local state through the DAOs of one VoiceDatabase opened when an
 * instance is built. That state covers the signed-in Voice account with its blockchain account and
 * key holder, profiles, posts filed by PostType and account name, comments, categories, listening
 * and listener links, notifications, balances, pending rewards and push settings. Writes that
 * carry posts, comments, notifications or profile lists first send the profiles through
 * replaceProfiles, which inserts only new or changed profiles, and only then write the dependent
 * rows. Reads return plain domain objects, LiveData converted with Transformations.map, or paging
 * DataSource.Factory instances mapped to domain types. Most methods rethrow any Exception as
 * LocalDataSourceError with a method-specific code; a few let DAO exceptions escape unwrapped, and
 * two turn failures into false or null.
 */
package one.block.voice_android_data.diskDataSource

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import com.google.gson.GsonBuilder
import java.util.concurrent.CancellationException
import one.block.voice_android_data.diskDataSource.entities.KeyHolderAllFields
import one.block.voice_android_data.diskDataSource.entities.ListenerProfile
import one.block.voice_android_data.diskDataSource.entities.ListeningProfile
import one.block.voice_android_data.diskDataSource.entities.LoggedInUserListeningAccount
import one.block.voice_android_data.diskDataSource.entities.VoiceAccountAllFields
import one.block.voice_android_data.diskDataSource.errors.CreateVoiceAccountLocallyError
import one.block.voice_domain.IDiskDataSource
import one.block.voice_domain.entities.AppConfig
import one.block.voice_domain.entities.Balance
import one.block.voice_domain.entities.Category
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.ListeningListenerProfile
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.NotificationStatus
import one.block.voice_domain.entities.PendingRewards
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostStatus
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.entities.requests.GetCommentForPostRequest
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.entities.settings.PushNotificationSettings
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voice_domain.voiceerror.VoiceError
import one.block.voice_domain.voiceerror.errors.LocalDataSourceError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin supplies the Context and IConfigManager lazily, but the database property reads both while
 * the instance is being constructed. Both definitions must therefore already be registered in Koin
 * before a DiskDataSource is created.
 */
class DiskDataSource : IDiskDataSource, KoinComponent {

    companion object {
        private const val UPDATE_LISTENING_DATA_FAILED = false
        private const val SET_USER_PROFILE_SUCCESS = true
        private const val SET_USER_PROFILE_FAILED = false
        private const val UPDATE_PROFIFLE_LISTENING_COUNT_FAILED = false
        private const val UPDATE_PROFIFLE_LISTENING_COUNT_SUCCESS = true
        private const val UPDATE_PROFIFLE_LISTENERS_COUNT_SUCCESS = true
        /**
         * Account name under which the shared feed and draft posts are stored and queried.
         * Profile-tab posts written by updateProfilePost and replaceProfilePost carry the real
         * account instead, so feed queries that pass this name do not select those rows.
         */
        private const val DEFAULT_POST_FEED_ACCOUNT_NAME = ""
    }

    /**
     * Both injected properties are resolved on first access, and that first access happens in the
     * initializer of database below.
     */
    private val appContext: Context by inject()
    private val configManager: IConfigManager by inject()

    /**
     * Opened once per instance with the password from configManager. Every query and write in this
     * class goes through this handle, and nothing in this class reassigns it.
     */
    private var database: VoiceDatabase = VoiceDatabase.getDatabase(appContext, configManager.dBPassword)

    /**
     * Copies the stored Voice account, with all its related rows, into the VoiceSession singleton.
     * When nothing is stored, getInstance is still called so the session object exists, but its
     * voiceAccount is left untouched rather than cleared. Any exception becomes
     * LocalDataSourceError, so the method either returns true or throws; it never returns false.
     */
    override suspend fun loadVoiceAccount(): Boolean {
        try {
            val voiceAccount = getVoiceAccount()
            if (voiceAccount == null) {
                VoiceSession.getInstance()
            } else {
                VoiceSession.getInstance().voiceAccount = voiceAccount
            }
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_LOAD_VOICE_ACCOUNT_GENERIC_EXCEPTION_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Loading up VoiceAccount object from local database was " +
                        "failed and an exception was thrown!"
                )
            )
        }
        return true
    }

    /**
     * Writes the given account over the single stored one and chooses between create and update by
     * inspecting the stored row. Both write paths return true. Whatever the catch receives is
     * rethrown as LocalDataSourceError.
     */
    override fun updateVoiceAccount(voiceAccount: VoiceAccount): Boolean {
        try {
            var isUpdateSuccessfully = false
            val existingVoiceAccount: one.block.voice_android_data.diskDataSource.entities.VoiceAccount? = database.voiceAccountDao()
                .getVoiceAccount()
            // A stored row whose account, username and blockChainAccountName are all blank counts
            // as an empty placeholder, so it is written through createVoiceAccount instead of
            // updateVoiceAccount. For example, a row with three blank fields plus an incoming
            // account for user1 takes this branch, and the username check below is skipped.
            if (existingVoiceAccount != null && (
                existingVoiceAccount.account.isBlank() &&
                    existingVoiceAccount.username.isBlank() &&
                    existingVoiceAccount.blockChainAccountName.isBlank()
                )
            ) {
                database.voiceAccountDao()
                    .createVoiceAccount(voiceAccount = voiceAccount.toDataObject())
                isUpdateSuccessfully = true
            } else if (existingVoiceAccount != null && existingVoiceAccount.username != voiceAccount.username) {
                throw VoiceError(
                    ErrorModel(
                        errorCode = "DISK_DATA_SOURCE_VOICE_ACCOUNT_INPUT_DOES_NOT_MATCH_LOCAL_ERROR",
                        exception = IllegalStateException(
                            "The Voice account that was input for update has a different Voice account username! This is incorrect!"
                        ),
                        debuggableMessage = "The Voice account that was input for update has a different Voice account username! This is incorrect!"
                    )
                )
            } else {
                // Reached when the usernames match and also when getVoiceAccount returned null. In
                // the null case the DAO's update call is still made and the method still reports
                // true.
                database.voiceAccountDao().updateVoiceAccount(voiceAccount = voiceAccount.toDataObject())
                isUpdateSuccessfully = true
            }
            return isUpdateSuccessfully
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_VOICE_ACCOUNT_GENERIC_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Updating VoiceAccount in local database was failed due to exception!"
                )
            )
        }
    }

    /**
     * Reports whether the stored account can act as a logged-in credential. Username, account and
     * blockchain account name must all be non-blank, and the current key holder must hold exactly
     * one EOS key pair. Unlike most methods here it does not throw: failures are logged through
     * ErrorManager and reported as false.
     */
    override fun isLoggedInUserCredentialValid(): Boolean {
        try {
            var isValid = false
            val existingVoiceAccount: VoiceAccountAllFields? = database.voiceAccountDao()
                .getVoiceAccountAllFields()

            if (existingVoiceAccount != null &&
                existingVoiceAccount.voiceAccount.username.isNotBlank() &&
                existingVoiceAccount.voiceAccount.account.isNotBlank() &&
                (existingVoiceAccount.blockChainAccount != null) &&
                existingVoiceAccount.blockChainAccount!!.accountName.isNotBlank()
            ) {
                val currentKeyHolder: KeyHolderAllFields? = existingVoiceAccount.currentKeyHolder
                if (currentKeyHolder?.eosKeyPairs != null) {
                    // Exactly one key pair is required. A key holder with 1 pair gives true; 0 or
                    // 2 pairs give false. A missing key holder or key pair list also gives false,
                    // because isValid keeps its initial false.
                    isValid = currentKeyHolder.eosKeyPairs.size == 1
                }
            }
            return isValid
        } catch (exception: Exception) {
            ErrorManager.logError(exception)
            return false
        }
    }

    /**
     * Filters only on the given post ids, among FEED posts filed under
     * DEFAULT_POST_FEED_ACCOUNT_NAME; no username is passed to the DAO. Each emitted list is
     * converted element by element into domain posts.
     */
    override fun getPostsByUsernamesAndPostIds(postIds: List<String>): LiveData<List<Post>> {
        try {
            // The try covers only building the mapped LiveData. The conversion lambda runs later,
            // once per emitted value, so an exception thrown inside it is not turned into
            // LocalDataSourceError by this catch. The same holds for every Transformations.map and
            // DataSource.Factory.map in this class.
            return Transformations.map(
                database.profilePostDao()
                    .getPostsByPostIds(
                        postIds = postIds,
                        profileAccountName = DEFAULT_POST_FEED_ACCOUNT_NAME,
                        postType = PostType.FEED
                    )
            ) { posts ->
                posts.map { it.toPostDomainObject() }
            }
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_POSTS_BY_USERNAMES_AND_POST_IDS_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Getting posts from local datasource by their username " +
                        "and post id failed due to exception!"
                )
            )
        }
    }

    /**
     * Passes the DAO's nullable result straight through, so a null from the DAO reaches the caller
     * as null; only exceptions are wrapped.
     */
    override fun getAccountByUsername(username: String): String? {
        try {
            return database.profileDao().getAccountByUsername(username = username)
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_ACCOUNT_BY_USERNAME_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Failed to get user's account by " +
                        "his/her username from local database"
                )
            )
        }
    }

    /**
     * Only currentAppConfig.jalvoliaConfig is read from the argument, converted and handed to
     * addOrReplace as one object.
     */
    override fun updateAppConfig(currentAppConfig: AppConfig) {
        try {
            database.jalvoliaConfigDao()
                .addOrReplace(config = currentAppConfig.jalvoliaConfig.toDataObject())
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_JALVOLIA_CONFIG_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Update jalvolia config into local data " +
                        "source failed because of exception!"
                )
            )
        }
    }

    /**
     * Reads the stored config row, converts it and returns one field. The safe calls yield null
     * when no row is stored, so null means either no row or a null field. The encryption key and
     * license text getters below follow the same path for their own fields.
     */
    override fun getJalvoliaInitializeKey(): String? {
        try {
            return database.jalvoliaConfigDao().get()?.toDomainObject()?.jalvoliaDeviceKey
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_JALVOLIA_CONFIG_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Get jalvolia config from local data" +
                        " source failed because of exception!"
                )
            )
        }
    }

    override fun getJalvoliaEncryptionKey(): String? {
        try {
            return database.jalvoliaConfigDao().get()?.toDomainObject()?.jalvoliaEncryptionKey
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_JALVOLIA_ENCRYPTION_KEY_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Get jalvolia encryption key from local data source" +
                        " failed because of exception!"
                )
            )
        }
    }

    override fun getJalvoliaLicenseText(): String? {
        try {
            return database.jalvoliaConfigDao().get()?.toDomainObject()?.jalvoliaLicenseText
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_JALVOLIA_ENCRYPTION_KEY_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Get jalvolia encryption key from local data source" +
                        " failed because of exception!"
                )
            )
        }
    }

    /**
     * Reads the current balance once for one account, where getVoiceBalance returns LiveData for
     * the same account.
     */
    override fun getVoiceBalanceValue(account: String): Double {
        try {
            return database.profileDao().getVoiceBalanceValue(account)
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_USER_VOICE_BALANCE_GENERIC_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Getting logged in user voice balance failed due to exception!"
                )
            )
        }
    }

    /**
     * Calls the DAO without a try, so any exception reaches the caller as is rather than as
     * LocalDataSourceError. replacePendingRewards makes the same clean call inside its own
     * wrapping.
     */
    override fun cleanPendingReward() {
        database.pendingRewardsDao().cleanPendingRewards()
    }

    /**
     * Returns null when the DAO yields no row; otherwise it returns the stored rewards converted
     * to the domain type.
     */
    override fun getPendingRewardsValue(): PendingRewards? {
        try {
            return database.pendingRewardsDao().getPendingRewardsValue()?.toDomainObject()
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_PENDING_ERROR_GENERIC_ERROR",
                    exception = e,
                    debuggableMessage = "Fetching pending rewards from local " +
                        "database failed because of exception!"
                )
            )
        }
    }

    /**
     * Stores a brand-new account as four writes in a fixed order: the Voice account row, its
     * blockchain account, its current key holder and then that holder's key pairs. The blockchain
     * account and key holder are keyed to voiceAccount.account. The whole account is then read
     * back with all fields, and that copy is returned, so the caller gets what the database holds
     * rather than the input object.
     */
    override suspend fun createVoiceAccount(voiceAccount: VoiceAccount): VoiceAccount {
        try {
            // Both nested objects are needed for the later writes. When either is null, an
            // IllegalArgumentException is thrown before any insert and then rethrown by the catch
            // as LocalDataSourceError. A null voiceAccount.account instead fails at the !! in the
            // blockchain insert, after the first insert has run, and is wrapped the same way.
            if (voiceAccount.blockChainAccount == null ||
                voiceAccount.currentKeyHolder == null
            ) {
                throw IllegalArgumentException(
                    "Voice Account can't be created permanently in local database due to missing arguments!"
                )
            }
            // Insert new Voice Account
            database.voiceAccountDao()
                .createSingleVoiceAccount(voiceAccount = voiceAccount.toDataObject())

            // Insert new Blockchain Account
            database.blockChainAccountDao()
                .addNewBlockChainAccount(
                    blockChainAccount = voiceAccount
                        .blockChainAccount!!
                        .toDataObject(voiceAccountName = voiceAccount.account!!)
                )

            // Insert new keyholder
            database.keyHolderDao().insertKeyHolder(
                keyHolder = voiceAccount
                    .currentKeyHolder!!
                    .toDataObject(voiceAccountName = voiceAccount.account!!)
            )

            // Insert the keypairs of the current keyholder
            val eosKeyPairs = voiceAccount
                .currentKeyHolder!!
                .keys.map { it.toDataObject("") }
            // Key pairs are written after the key holder row, each converted from the current key
            // holder's keys list; an empty keys list hands the DAO an empty list.
            database.eosKeyPairDao().insertEOSKeyPairs(eosKeyPairs = eosKeyPairs)

            // Query the created Voice Account with all fields set
            val voiceAccountAllFields: VoiceAccountAllFields? = database.voiceAccountDao()
                .getVoiceAccountAllFields()

            // A null read-back right after the inserts is reported as
            // CreateVoiceAccountLocallyError with its own error code, which the surrounding catch
            // may wrap again.
            if (voiceAccountAllFields != null) {
                return voiceAccountAllFields.toDomainObject()
            } else {
                throw CreateVoiceAccountLocallyError(
                    errorModel = ErrorModel(
                        errorCode = "LDS_CREATE_VOICE_ACCOUNT_DATA_ADDED_SUCCESSFULLY_BUT_QUERY_EMPTY_ERROR_CODE",
                        exception = IllegalStateException(
                            "Creating VoiceAccount was failed " +
                                "because data added successfully " +
                                "but query all fields return nothing!"
                        ),
                        debuggableMessage = "Creating VoiceAccount was failed" +
                            " because data added successfully " +
                            "but query all fields return nothing!"
                    )
                )
            }
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_CREATE_VOICE_ACCOUNT_GENERIC_EXCEPTION_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Creating VoiceAccount in Local " +
                        "database was failed and an exception was thrown!"
                )
            )
        }
    }

    /**
     * Delegates the whole wipe to VoiceDatabase.cleanDatabase. The flag becomes true only after
     * that call returns, and any failure is thrown as LocalDataSourceError, so a caller never sees
     * false.
     */
    override fun cleanDataSource(): Boolean {
        try {
            var isCleanCompleted = false
            database.cleanDatabase()
            isCleanCompleted = true
            return isCleanCompleted
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_CLEAN_DB_GENERIC_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Cleaning up local database was failed due to exception!"
                )
            )
        }
    }

    /**
     * isDraft picks the PostType: true searches DRAFT rows and false searches FEED rows, both
     * under DEFAULT_POST_FEED_ACCOUNT_NAME. A post stored only as a profile-tab row under another
     * account name does not match these arguments.
     */
    override fun getPost(postId: String, isDraft: Boolean): Post? {
        try {
            val postType = if (isDraft) { PostType.DRAFT } else { PostType.FEED }
            return database.profilePostDao()
                .getPostByIdAccountNameAndType(
                    postId = postId,
                    profileAccountName = DEFAULT_POST_FEED_ACCOUNT_NAME,
                    postType = postType
                )?.toPostDomainObject()
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_POST_BY_ID_GENERIC_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Getting a post by id from" +
                        " local data source failed because of exception!"
                )
            )
        }
    }

    /**
     * Looks the post up by id alone, with no account name or type argument. There is no try, so
     * DAO exceptions are not wrapped. A null row maps to a null value in the LiveData.
     */
    override fun getPostByIdLiveData(postId: String): LiveData<Post>? {
        return Transformations.map(
            database.profilePostDao()
                .getPostByIdLiveData(postId = postId)
        ) {
            it?.toPostDomainObject()
        }
    }

    /**
     * Works like getPostByIdLiveData but passes the FEED type and DEFAULT_POST_FEED_ACCOUNT_NAME,
     * so only the shared feed row is asked for.
     */
    override fun getPostInPostFeedTypeByIdLiveData(postId: String): LiveData<Post>? {
        try {
            return Transformations.map(
                database.profilePostDao()
                    .getPostByIdAccountNameAndTypeLiveData(
                        postId = postId,
                        profileAccountName = DEFAULT_POST_FEED_ACCOUNT_NAME,
                        postType = PostType.FEED
                    )
            ) {
                it?.toPostDomainObject()
            }
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_POST_FEED_TYPE_POST_BY_ID_GENERIC_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Getting post feed's post by id from" +
                        " local data source failed because of exception!"
                )
            )
        }
    }

    /**
     * Pages posts of the requested type stored under DEFAULT_POST_FEED_ACCOUNT_NAME and converts
     * each item with toPostDomainObject as its page loads. There is no try, so failures while
     * building the factory are not wrapped.
     */
    override fun getPostFeed(type: PostType): DataSource.Factory<Int, Post> {
        return database.profilePostDao()
            .getPostFeedByAccountAndType(
                accountName = DEFAULT_POST_FEED_ACCOUNT_NAME,
                postType = type
            ).map { it.toPostDomainObject() }
    }

    /**
     * Refreshes posts in the feed. Authors first go through replaceProfiles. Each post is then
     * converted with a type chosen from its status and handed to the DAO together with
     * PostType.FEED and DEFAULT_POST_FEED_ACCOUNT_NAME. Returns true once both steps finish;
     * failures are thrown, never reported as false.
     */
    override fun updatePosts(posts: List<Post>): Boolean {
        try {
            // Author profiles are written before the post rows that name them. replaceProfiles
            // skips stored authors whose compared fields are unchanged, so a page of ten posts by
            // one already-stored, unchanged author writes no profile rows.
            replaceProfiles(
                posts.map {
                    it.author
                }
            )
            database.profilePostDao()
                .updateByTypeAndBroadCastUpdateAllType(
                    posts = posts.map {
                        it.toDataProfilePost(
                            postType = if (it.status == PostStatus.DRAFT) {
                                PostType.DRAFT
                            } else {
                                PostType.FEED
                            },
                            profilePostAccountName = DEFAULT_POST_FEED_ACCOUNT_NAME
                        )
                    },
                    postType = PostType.FEED,
                    account = DEFAULT_POST_FEED_ACCOUNT_NAME
                )
            return true
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_POSTS_GENERIC_ERROR_CODE",
                    exception = IllegalArgumentException(
                        "Updating posts in local data source failed due to exception!"
                    ),
                    debuggableMessage = "Updating posts in local data source failed due to exception!"
                )
            )
        }
    }

    /**
     * Hands a page of posts to the DAO's insert path, where replacePosts uses
     * replaceAllPostByAuthorAccountNameAndType. Every post gets the caller's type regardless of
     * its status, and authors are refreshed through replaceProfiles first.
     */
    override fun addMorePosts(posts: List<Post>, type: PostType): Boolean {
        try {
            replaceProfiles(
                posts.map {
                    it.author
                }
            )
            database.profilePostDao()
                .insertAndBroadCastUpdateAllType(
                    posts = posts
                        .map { it.toDataProfilePost(type, profilePostAccountName = DEFAULT_POST_FEED_ACCOUNT_NAME) }
                )
            return true
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_POSTS_GENERIC_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Updating posts in local data source failed due to exception!"
                )
            )
        }
    }

    /**
     * Writes only the detail fields of a stored post: sponsor account, voiceGameExpired and
     * voiceGameNextBid. The row is targeted by postId, a type derived from status, and
     * DEFAULT_POST_FEED_ACCOUNT_NAME. Only the sponsor's profile is refreshed, not the author's,
     * as addPostDetail would do. A post without a sponsor skips the profile step and passes an
     * empty sponsor account through orEmpty.
     */
    override fun updatePostDetail(post: Post) {
        try {
            post.sponsor?.let {
                replaceProfiles(
                    listOf(it)
                )
            }

            database.profilePostDao().updatePostDetailFieldsById(
                postId = post.postId,
                sponsorAccount = post.sponsor?.account.orEmpty(),
                voiceGameExpired = post.voiceGameExpired,
                voiceGameNextBid = post.voiceGameNextBid,
                postType = if (post.status == PostStatus.DRAFT) {
                    PostType.DRAFT
                } else {
                    PostType.FEED
                },
                account = DEFAULT_POST_FEED_ACCOUNT_NAME
            )
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_POST_DETAIL_GENERIC_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Updating post detail failed due to exception!"
                )
            )
        }
    }

    /**
     * Inserts one post, as a DRAFT row when its status is DRAFT and as a FEED row otherwise. The
     * author, and the sponsor when present, are refreshed first; a sponsored post sends both in
     * one list, so a single filter pass covers them.
     */
    override fun addPostDetail(post: Post) {
        try {
            replaceProfiles(
                newProfiles = if (post.sponsor == null) {
                    listOf(post.author)
                } else {
                    listOf(post.author, post.sponsor!!)
                }
            )

            database.profilePostDao().insert(
                posts = listOf(
                    post.toDataProfilePost(
                        postType = if (post.status == PostStatus.DRAFT) {
                            PostType.DRAFT
                        } else {
                            PostType.FEED
                        },
                        profilePostAccountName = DEFAULT_POST_FEED_ACCOUNT_NAME
                    )
                )
            )
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_ADD_POST_DETAIL_GENERIC_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Adding post detail failed due to exception!"
                )
            )
        }
    }

    /**
     * Applies a like or unlike to the stored FEED copy of a post. If no FEED row exists for
     * postId, or the row has no post, the elvis return exits quietly and nothing is written.
     */
    override suspend fun updatePostFromLikeUnLikeAction(postId: String, liked: Boolean) {
        try {
            val post = database
                .profilePostDao()
                .getPostByIdAccountNameAndType(
                    postId = postId,
                    profileAccountName = DEFAULT_POST_FEED_ACCOUNT_NAME,
                    postType = PostType.FEED
                )?.post ?: return

            // The count moves by one in the requested direction, and likedByMe is set to the new
            // state. A post with likeCount 4 becomes 5 and likedByMe true on a like, or 3 and
            // likedByMe false on an unlike. The previous likedByMe value is not consulted, so each
            // call moves the count again.
            val updatedPost = post.copy(
                likeCount = if (liked) {
                    post.likeCount + 1
                } else {
                    post.likeCount - 1
                },
                likedByMe = liked
            )

            // The updated row is written back through the same FEED-typed update that updatePosts
            // uses.
            database
                .profilePostDao()
                .updateByTypeAndBroadCastUpdateAllType(
                    posts = listOf(updatedPost),
                    postType = PostType.FEED,
                    account = DEFAULT_POST_FEED_ACCOUNT_NAME
                )
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_POSTS_GENERIC_ERROR_CODE",
                    exception = IllegalStateException(
                        "Failed on updating post's like data from like/unlike " +
                            "action because of exception!"
                    ),
                    debuggableMessage = "Failed on updating post's like data from like/unlike " +
                        "action because of exception!"
                )
            )
        }
    }

    /**
     * Flags one comment by id through the DAO. Any failure is rethrown as LocalDataSourceError
     * with the comment-update code that updateCommentProcessingComplete also uses.
     */
    override suspend fun updateCommentReported(commentId: String) {
        try {
            database.commentDao().updateCommentReported(commentId)
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_COMMENT_GENERIC_ERROR_CODE",
                    exception = IllegalStateException(
                        "Updating like data of comment failed because of exception!"
                    ),
                    debuggableMessage = "Marking comment as reported failed due to an exception!"
                )
            )
        }
    }

    /**
     * Has the same shape as updateCommentReported but sets the processing-complete flag. Both
     * methods report failures with the same error code, so the code alone does not tell them
     * apart.
     */
    override suspend fun updateCommentProcessingComplete(commentId: String) {
        try {
            database.commentDao().updateCommentProcessingComplete(commentId)
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_COMMENT_GENERIC_ERROR_CODE",
                    exception = IllegalStateException(
                        "Marking comment as processing failed due to an exception!"
                    ),
                    debuggableMessage = "Marking comment as processing failed due to an exception!"
                )
            )
        }
    }

    /**
     * Passes only the LIKES type and the caller's accountName along with postId, so the delete
     * targets that account's liked-posts tab rather than the shared feed.
     */
    override suspend fun deleteUnLikedPostsFromLikesTab(postId: String, accountName: String) {
        try {
            database
                .profilePostDao()
                .deletePostByAuthorPostTypeAndPostId(
                    postId = postId,
                    accountName = accountName,
                    postType = PostType.LIKES
                )
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_DELETE_UNLIKE_POST_FROM_LIKES_TAB_GENERIC_ERROR_CODE",
                    exception = IllegalStateException(
                        "Failed to delete unlike posts from " +
                            "likes tab because of exception!"
                    ),
                    debuggableMessage = "Failed to delete unlike posts from " +
                        "likes tab because of exception!"
                )
            )
        }
    }

    /**
     * Only postId and the DRAFT type are passed. Unlike deleteUnLikedPostsFromLikesTab, no account
     * name is given.
     */
    override suspend fun deleteDraft(postId: String) {
        try {
            database
                .profilePostDao()
                .deletePostByPostTypeAndPostId(
                    postId = postId,
                    postType = PostType.DRAFT
                )
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_DELETE_DRAFT_GENERIC_ERROR_CODE",
                    exception = IllegalStateException(
                        "LDS_DELETE_DRAFT_GENERIC_ERROR_CODE"
                    ),
                    debuggableMessage = "LDS_DELETE_DRAFT_GENERIC_ERROR_CODE"
                )
            )
        }
    }

    /**
     * Records that fromAccount started or stopped listening to toAccount. It first adjusts
     * listeningCount in fromAccount's profile row, then adds or removes the matching
     * ListeningProfile link. A missing profile throws IllegalArgumentException, which is wrapped
     * as LocalDataSourceError before anything is written. Success returns true.
     */
    override fun updateListeningDataOfAProfile(fromAccount: String, isListen: Boolean, toAccount: String): Boolean {
        return try {
            val fromAccountProfile = database.profileDao().getProfile(selectedAccount = fromAccount)
                ?: throw IllegalArgumentException(
                    "Updating listener count of a profile in local database failed due to exception!"
                )

            // Listening adds one; stopping subtracts one but never goes below zero. A count of 3
            // becomes 4 on a listen or 2 on an unlisten, while a count of 0 stays 0 on an
            // unlisten.
            val updatedProfile = fromAccountProfile.copy(
                listeningCount = if (isListen) {
                    fromAccountProfile.listeningCount.inc()
                } else {
                    if (fromAccountProfile.listeningCount > 0) {
                        fromAccountProfile.listeningCount.dec()
                    } else {
                        fromAccountProfile.listeningCount
                    }
                }
            )

            // updateProfile reports how many rows changed. A result of zero or less throws before
            // the link step, so the link table is only touched after the count write has taken
            // effect.
            val updatedCount = database.profileDao().updateProfile(profileToUpdate = updatedProfile)

            if (updatedCount <= 0) {
                throw IllegalArgumentException(
                    "Updating listener count of a profile in local database failed because no row is updated!"
                )
            }

            if (isListen) {
                database.listeningDao().insert(
                    listenings = listOf(
                        ListeningProfile(account = fromAccount, listeningAccount = toAccount)
                    )
                )
            } else {
                database.listeningDao().removeAListeningOutOfAccount(fromAccount, toAccount)
            }
            UPDATE_PROFIFLE_LISTENING_COUNT_SUCCESS
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_LISTENING_COUNT_PROFILE_FAILED_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Updating listening count of a profile in local database failed due to exception!"
                )
            )
        }
    }

    /**
     * Mirrors updateListeningDataOfAProfile for the other side of the relation. It changes
     * listenersCount on fromAccount's profile with the same floor at zero, then inserts or removes
     * a ListenerProfile link whose listenerAccount is toAccount.
     */
    override fun updateListenerDataOfAProfile(fromAccount: String, isListen: Boolean, toAccount: String): Boolean {
        return try {
            val fromAccountProfile = database.profileDao().getProfile(selectedAccount = fromAccount)
                ?: throw IllegalArgumentException(
                    "Updating listener count of a profile in local database failed due to exception!"
                )

            val updatedProfile = fromAccountProfile.copy(
                listenersCount = if (isListen) {
                    fromAccountProfile.listenersCount.inc()
                } else {
                    if (fromAccountProfile.listenersCount > 0) {
                        fromAccountProfile.listenersCount.dec()
                    } else {
                        fromAccountProfile.listenersCount
                    }
                }
            )

            val updatedCount = database.profileDao().updateProfile(profileToUpdate = updatedProfile)

            if (updatedCount <= 0) {
                throw IllegalArgumentException(
                    "Updating listener count of a profile in local database failed because no row is updated!"
                )
            }

            if (isListen) {
                database.listenerDao().insert(
                    listeners = listOf(
                        ListenerProfile(
                            account = fromAccount,
                            listenerAccount = toAccount
                        )
                    )
                )
            } else {
                database.listenerDao()
                    .removeAListenerOutOfAccount(fromAccount, toAccount)
            }
            UPDATE_PROFIFLE_LISTENERS_COUNT_SUCCESS
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_LISTENER_DATA_PROFILE_FAILED_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Updating listener count of a profile in local database failed due to exception!"
                )
            )
        }
    }

    /**
     * Returns whether the DAO changed any profile row. An update count of 0, as when no row
     * matches account, gives false rather than an exception.
     */
    override fun updateVoiceBalance(account: String, voiceBalance: Double): Boolean {
        try {
            val updatedCount = database.profileDao().updateVoiceBalance(
                account = account,
                voiceBalance = voiceBalance
            )
            return updatedCount > 0
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_LOGGED_IN_USER_VOICE_BALANCE_GENERIC_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Updating logged in user voice balance failed due to exception!"
                )
            )
        }
    }

    /**
     * Follows the same contract as updateVoiceBalance: true when at least one profile row took the
     * new pictureHash, false when none did.
     */
    override fun updateProfilePicture(account: String, pictureHash: String): Boolean {
        try {
            val updatedCount = database.profileDao().updateProfilePicture(
                account = account,
                pictureHash = pictureHash
            )
            return updatedCount > 0
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_LOGGED_IN_USER_PROFILE_PICTURE_GENERIC_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Updating logged in user profile picture failed due to exception!"
                )
            )
        }
    }

    /**
     * Sets the profile's muted flag. The result is true only when the DAO reports at least one
     * changed row.
     */
    override suspend fun updateProfileMuteStatus(
        account: String,
        isMuted: Boolean
    ): Boolean {
        try {
            val updatedCount =
                database.profileDao().updateIsMuted(account = account, isMuted = isMuted)
            return updatedCount > 0
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_PROFILE_MUTED_GENERIC_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Updating muted failed due to exception!"
                )
            )
        }
    }

    /**
     * This overload takes a Balance. It writes voiceBalance.balance as the Double version does,
     * then replaces the stored pending rewards with voiceBalance.pendingRewards, which clears them
     * when that is null. The returned flag reflects only the balance row count; the rewards are
     * replaced even when that count is zero.
     */
    override fun updateVoiceBalance(account: String, voiceBalance: Balance): Boolean {
        try {
            val updatedCount = database.profileDao().updateVoiceBalance(
                account = account,
                voiceBalance = voiceBalance.balance
            )
            replacePendingRewards(voiceBalance.pendingRewards)
            return updatedCount > 0
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_LOGGED_IN_USER_VOICE_BALANCE_GENERIC_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Updating logged in user voice balance failed due to exception!"
                )
            )
        }
    }

    /**
     * Returns the DAO's LiveData as is, with no domain conversion, because the value is already a
     * Double.
     */
    override fun getVoiceBalance(account: String): LiveData<Double>? {
        try {
            return database.profileDao().getVoiceBalance(account = account)
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_USER_VOICE_BALANCE_GENERIC_ERROR_CODE",
                    exception = exception,
                    debuggableMessage = "Getting logged in user voice balance failed due to exception!"
                )
            )
        }
    }

    /**
     * Refreshes the authors, then hands the whole list to replaceAllPostByAuthorAccountNameAndType
     * for the given type under DEFAULT_POST_FEED_ACCOUNT_NAME. Every post takes the caller's type
     * whatever its status.
     */
    override fun replacePosts(posts: List<Post>, type: PostType): Boolean {
        try {
            replaceProfiles(
                posts.map {
                    it.author
                }
            )
            database.profilePostDao().replaceAllPostByAuthorAccountNameAndType(
                accountName = DEFAULT_POST_FEED_ACCOUNT_NAME,
                postType = type,
                posts = posts
                    .map { it.toDataProfilePost(type, DEFAULT_POST_FEED_ACCOUNT_NAME) }
            )
            return true
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_REPLACE_POSTS_GENERIC_ERROR_CODE",
                    exception = IllegalArgumentException(
                        "Replacing posts in local data source failed due to exception!"
                    ),
                    debuggableMessage = "Replacing posts in local data source failed due to exception!"
                )
            )
        }
    }

    /**
     * A blank account is rejected up front, and that IllegalArgumentException is caught and
     * rethrown as LocalDataSourceError like any DAO failure. Otherwise the profile LiveData is
     * mapped to domain profiles, and a missing row becomes a null value.
     */
    override fun getUserProfileLiveData(account: String): LiveData<Profile>? {
        try {
            if (account.isBlank()) {
                throw IllegalArgumentException(
                    "Getting user profile in local disk data source was failed" +
                        " because VocieAccount's name is not available."
                )
            }
            return Transformations.map(database.profileDao().getProfileLiveData(selectedAccount = account)) {
                it?.toDomainObject()
            }
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_USER_PROFILE_GENERIC_ERROR_CODE",
                    exception = IllegalArgumentException(
                        "Getting user profile in local disk data source was failed due to exception!"
                    ),
                    debuggableMessage = "Getting user profile in local disk data source was failed due to exception!"
                )
            )
        }
    }

    /**
     * Blocking counterpart of getUserProfileLiveData with the same blank-account check. Returns
     * null when the DAO finds no profile for the account.
     */
    override fun getUserProfile(account: String): Profile? {
        try {
            if (account.isBlank()) {
                throw IllegalArgumentException(
                    "Getting user profile in local disk data source was failed" +
                        " because VocieAccount's name is not available."
                )
            }
            return database.profileDao().getProfile(selectedAccount = account)?.toDomainObject()
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_USER_PROFILE_GENERIC_ERROR_CODE",
                    exception = IllegalArgumentException(
                        "Getting user profile in local disk data source was failed due to exception!"
                    ),
                    debuggableMessage = "Getting user profile in local disk data source was failed due to exception!"
                )
            )
        }
    }

    /**
     * Loads the stored profile for the same account and compares it with the argument using
     * Profile equality. An equal profile skips the write; any difference, or no stored profile,
     * inserts the argument. Both branches yield SET_USER_PROFILE_SUCCESS and failures are thrown,
     * so a caller only ever receives true.
     */
    override fun setUserProfile(profile: Profile): Boolean {
        try {
            val existingProfile: Profile? = database.profileDao()
                .getProfile(selectedAccount = profile.account)
                ?.toDomainObject()

            val isUpdateSuccessfully = if (profile == existingProfile) {
                SET_USER_PROFILE_SUCCESS
            } else {
                database.profileDao()
                    .insertProfile(profile = profile.toDataObject())
                SET_USER_PROFILE_SUCCESS
            }
            return isUpdateSuccessfully
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_SET_PROFILE_GENERIC_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Setting a profile user into local database was failed due to exception!"
                )
            )
        }
    }

    /**
     * Converts every domain category into the data Category entity and inserts them all in one DAO
     * call. A new Gson instance is built for each category.
     */
    override fun addCategories(categories: List<Category>): Boolean {
        return try {
            val insertResult = database.categoryDao().addCategories(
                categories = categories.map {
                    // Convert the domain category into its data entity through a JSON round trip
                    GsonBuilder().create().run {
                        toJson(it).let { json ->
                            fromJson(json, one.block.voice_android_data.diskDataSource.entities.Category::class.java)
                        }
                    }
                }
            )
            // The method reports success from the size of the DAO's result: a non-empty list gives
            // true and an empty one gives false, not an error.
            insertResult.isNotEmpty()
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_ADD_CATEGORIES_FAILED_ERROR",
                    exception = exception,
                    debuggableMessage = "Adding categories failed because of exception!"
                )
            )
        }
    }

    /**
     * Reads all categories once and converts each. There is no try, so DAO failures are not
     * wrapped.
     */
    override fun getCategories(): List<Category> {
        return database.categoryDao().getCategories().map { category ->
            category.toDomainObject()
        }.toList()
    }

    override fun getCategoriesLiveData(): LiveData<List<Category>> {
        return Transformations.map(database.categoryDao().getCategoriesLiveData()) { categories ->
            categories.map { it.toDomainObject() }
        }
    }

    /**
     * The exact name All is case-sensitive and is answered without a query, using a Category built
     * in place from the literal values below. Any other name goes to the DAO, and a null from the
     * DAO gives null.
     */
    override fun getCategoryByName(selectedCategoryName: String): Category? {
        if (selectedCategoryName == "All") {
            return one.block.voice_android_data.diskDataSource.entities.Category("", "All").toDomainObject()
        }
        return database.categoryDao().getCategoryByName(selectedCategoryName)?.toDomainObject()
    }

    /**
     * Maps the DAO's LiveData of one category to the domain type. Because the lookup is by id, the
     * name All gets no special handling here.
     */
    override fun getCategoryById(categoryId: String): LiveData<Category?> {
        try {
            return Transformations.map(database.categoryDao().getCategoryById(selectedCategoryId = categoryId)) {
                it.toDomainObject()
            }
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_CATEGORY_BY_ID_FAILED_ERROR",
                    exception = exception,
                    debuggableMessage = "Getting category by its id failed due to exception!"
                )
            )
        }
    }

    /**
     * Writes the like flag and the count carried by the updated domain comment; likeCount is
     * converted with toInt before it reaches the DAO.
     */
    override fun updateCommentLike(updatedComment: Comment) {
        try {
            database.commentDao().updateCommentLike(
                commentId = updatedComment.commentID,
                likeByMe = updatedComment.likeByMe,
                likeCount = updatedComment.likeCount.toInt()
            )
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_COMMENT_LIKE_GENERIC_ERROR",
                    exception = e,
                    debuggableMessage = "Updating like data of comment failed because of exception!"
                )
            )
        }
    }

    /**
     * Adds a LoggedInUserListeningAccount row for account. listeningCheck reads that row, and
     * removeAccountListening deletes it by the same account.
     */
    override fun addAccountListening(account: String) {
        try {
            database.accountListeningDao().insert(
                loggedInUserListeningAccount = LoggedInUserListeningAccount(
                    listenedAccount = account
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_ACCOUNT_LISTENING_INSERTED_FAILED_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Inserting new record for listening check into local database failed due to exception!"
                )
            )
        }
    }

    override fun removeAccountListening(account: String) {
        try {
            database.accountListeningDao().delete(account)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_ACCOUNT_LISTENING_DELETE_FAILED_ERROR_CODE",
                    exception = e,
                    debuggableMessage = "Deleting a record for listening check into local database failed due to exception!"
                )
            )
        }
    }

    /**
     * Maps the DAO's LiveData to a Boolean: a non-null value means a row exists for account,
     * giving true, and null gives false.
     */
    override fun listeningCheck(account: String): LiveData<Boolean> {
        try {
            return Transformations.map(database.accountListeningDao().get(account)) {
                it != null
            }
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_ACCOUNT_LISTENING_INSERTED_FAILED_ERROR_CODE",
                    exception = IllegalArgumentException(
                        "Inserting new record for listening check into local database failed due to exception!"
                    ),
                    debuggableMessage = "Inserting new record for listening check into local database failed due to exception!"
                )
            )
        }
    }

    /**
     * Passes the type and DEFAULT_POST_FEED_ACCOUNT_NAME to the delete, so posts filed under real
     * accounts are not selected. There is no try, so exceptions are not wrapped.
     */
    override fun clearPostData(type: PostType) {
        database.profilePostDao().deleteAllByAuthorAndType(
            postType = type,
            accountName = DEFAULT_POST_FEED_ACCOUNT_NAME
        )
    }

    /**
     * Stores the flag for whether the user has new notifications. Its error code is the same one
     * getNotificationList uses.
     */
    override fun updateNotificationStatus(userHasNewNotification: Boolean) {
        try {
            database.notificationStatusDao().updateNotificationStatus(userHasNewNotification = userHasNewNotification)
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_NOTIFICATIONS_ERROR",
                    exception = e,
                    debuggableMessage = "Updating notification status failed due to exception!"
                )
            )
        }
    }

    /**
     * A null from the DAO becomes NotificationStatus(false), so this mapping never hands observers
     * a null status.
     */
    override fun buildNotificationStatusNotify(): LiveData<NotificationStatus>? {
        return Transformations.map(database.notificationStatusDao().getNotificationStatusStream()) {
            it?.toDomainObject() ?: NotificationStatus(false)
        }
    }

    /**
     * Counts listening links for account through the DAO, with no try. The number covers only rows
     * in the local listening table.
     */
    override fun getListeningCountByAccount(account: String): Int {
        return database.listeningDao().getListeningCountByAccount(account = account)
    }

    /**
     * Refreshes the listed profiles, then inserts a listening link from account to each one.
     * Existing links for account are not removed by this method; replaceListeningList is the
     * variant that hands the DAO's replace call the full list.
     */
    override fun updateListeningProfile(account: String, listenings: List<Profile>) {
        try {
            replaceProfiles(newProfiles = listenings)
            database.listeningDao().insert(
                listenings = listenings.map { it.toListeningProfileDataObject(account) }
            )
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_LISTENING_PROFILE_ERROR",
                    exception = e,
                    debuggableMessage = "Update listening profile failed due to exception!"
                )
            )
        }
    }

    /**
     * Each paged row is converted by ListeningListingMapper.apply as its page loads.
     */
    override fun getListeningListByAccount(account: String): DataSource.Factory<Int, ListeningListenerProfile> {
        return database.listeningDao().getListeningListByAccount(account).map {
            ListeningListingMapper.apply(it)
        }
    }

    /**
     * Passes account to the DAO's deleteByAccount for the listening table and wraps any failure.
     */
    override fun clearListeningByAccount(account: String) {
        try {
            database.listeningDao().deleteByAccount(account)
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_CLEAR_LISTENING_BY_ACCOUNT_ERROR",
                    exception = e,
                    debuggableMessage = "Clear listening data by account failed due to exception!"
                )
            )
        }
    }

    /**
     * Listener-side counterpart of getListeningCountByAccount, except that failures are wrapped as
     * LocalDataSourceError.
     */
    override fun getListenerCountByAccount(account: String): Int {
        try {
            return database.listenerDao().getListenerCountByAccount(account = account)
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_FOLLOWER_COUNT_ERROR",
                    exception = e,
                    debuggableMessage = "Failed to get follower's count from " +
                        "local data source because of exception!"
                )
            )
        }
    }

    /**
     * Listener-side counterpart of updateListeningProfile: profiles are refreshed first, then each
     * becomes a listener link for account via toListenerProfileDataObject.
     */
    override fun updateListenerProfile(account: String, listeners: List<Profile>) {
        try {
            replaceProfiles(newProfiles = listeners)
            database.listenerDao().insert(
                listeners = listeners.map { it.toListenerProfileDataObject(account) }
            )
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_LISTENER_PROFILE_DATA_ERROR",
                    exception = e,
                    debuggableMessage = "Failed on updating listener profile data because of exception!"
                )
            )
        }
    }

    /**
     * Each paged row is converted by ListenerListingMapper.apply as its page loads.
     */
    override fun getListenerListByAccount(account: String): DataSource.Factory<Int, ListeningListenerProfile> {
        return database.listenerDao().getListenerListByAccount(account).map {
            ListenerListingMapper.apply(it)
        }
    }

    /**
     * Passes account to the DAO's deleteByAccount for the listener table and wraps any failure.
     */
    override fun clearListenerByAccount(account: String) {
        try {
            database.listenerDao().deleteByAccount(account)
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_CLEAR_FOLLOWER_ERROR",
                    exception = e,
                    debuggableMessage = "Failed on clearing follower in local data source because of exception!"
                )
            )
        }
    }

    /**
     * Profiles are refreshed first. The converted links then go to the DAO's replace together with
     * account, so the DAO receives the complete new list for that account in one call.
     */
    override fun replaceListeningList(account: String, listenings: List<Profile>) {
        try {
            replaceProfiles(newProfiles = listenings)
            database.listeningDao().replace(
                account = account,
                listenings = listenings.map { it.toListeningProfileDataObject(account) }
            )
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_REPLACE_LISTENING_LIST_ERROR",
                    exception = e,
                    debuggableMessage = "Replacing listening list failed due to exception!"
                )
            )
        }
    }

    /**
     * Listener-side twin of replaceListeningList, building each link with
     * toListenerProfileDataObject.
     */
    override fun replaceListenerList(account: String, listeners: List<Profile>) {
        try {
            replaceProfiles(newProfiles = listeners)
            database.listenerDao().replace(
                account = account,
                listeners = listeners.map {
                    it.toListenerProfileDataObject(account)
                }
            )
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_REPLACE_LISTENER_LIST_ERROR",
                    exception = e,
                    debuggableMessage = "Replacing listener list failed due to exception!"
                )
            )
        }
    }

    /**
     * Counts stored post rows filed under account with the given type.
     */
    override fun getProfilePostCountByAuthorAndType(account: String, postType: PostType): Int {
        try {
            return database.profilePostDao().getPostCountByAuthorAndType(
                profileAccountName = account,
                postType = postType
            )
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_POST_COUNT_BY_AUTHOR_AND_TYPE_ERROR",
                    exception = e,
                    debuggableMessage = "Getting post count by author and type failed because of exception!"
                )
            )
        }
    }

    /**
     * Adds posts to a profile tab. Each post is stored with the caller's postType and with the
     * profile's account as its account name, after the authors are refreshed. Returns true once
     * both writes finish.
     */
    override fun updateProfilePost(account: String, postType: PostType, posts: List<Post>): Boolean {
        try {
            replaceProfiles(
                newProfiles = posts.map { it.author }
            )
            database.profilePostDao()
                .insertAndBroadCastUpdateAllType(
                    posts = posts.map {
                        it.toDataProfilePost(
                            postType = postType,
                            profilePostAccountName = account
                        )
                    }
                )
            return true
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_UPDATE_PROFILE_POSTS_GENERIC_ERROR_CODE",
                    exception = IllegalArgumentException(
                        "Updating profile posts in local data source failed due to exception!"
                    ),
                    debuggableMessage = "Updating profile posts in local data source failed due to exception!"
                )
            )
        }
    }

    /**
     * Stores a profile tab's posts under account and postType. Author profiles are filtered here
     * with one extra rule compared with replaceProfiles: the profile owner's own account is never
     * rewritten from post data. The post rows go through the DAO's insert path; this method issues
     * no delete for the tab.
     */
    override fun replaceProfilePost(account: String, postType: PostType, posts: List<Post>): Boolean {
        try {
            val profiles = database.profileDao().getAllProfile().map {
                it.toDomainObject()
            }
            // An author passes only if isProfileQualifyForUpdatingFromList accepts it and it is
            // not the profile owner. For account user1 with posts by user1 and by a stored,
            // unchanged user2, neither author is written, while a renamed user2 would be. The
            // filter limits only the profile insert; every post in the list is still stored below.
            val postsWithNonRepeatedAuthor = posts.filter { post ->
                isProfileQualifyForUpdatingFromList(
                    allUsers = profiles,
                    newProfile = post.author
                ) && post.author.account != account
            }

            val allUpdatedProfiles = postsWithNonRepeatedAuthor.map {
                it.author
            }

            database.profileDao().insertProfiles(
                profiles = allUpdatedProfiles.map {
                    it.toDataObject()
                }
            )

            database.profilePostDao().insertAndBroadCastUpdateAllType(
                posts = posts.map {
                    it.toDataProfilePost(postType, account)
                }
            )
            return true
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_REPLACE_PROFILE_POSTS_GENERIC_ERROR_CODE",
                    exception = IllegalArgumentException(
                        "Replacing profile posts in local data source failed due to exception!"
                    ),
                    debuggableMessage = "Replacing profile posts in local data source failed due to exception!"
                )
            )
        }
    }

    /**
     * Profile-tab counterpart of getPostFeed: the same paging query, keyed by the given account
     * and type.
     */
    override fun getProfilePostByAuthorAndType(account: String, postType: PostType): DataSource.Factory<Int, Post> {
        return database.profilePostDao()
            .getPostFeedByAccountAndType(
                accountName = account,
                postType = postType
            ).map { it.toPostDomainObject() }
    }

    /**
     * Deletes one tab's posts by type and account name. clearPostData is this same call with the
     * account fixed to DEFAULT_POST_FEED_ACCOUNT_NAME.
     */
    override fun clearProfilePostDataByAuthorAndType(postType: PostType, profileAccountName: String) {
        database.profilePostDao().deleteAllByAuthorAndType(
            postType = postType,
            accountName = profileAccountName
        )
    }

    /**
     * Runs without a try, so DAO exceptions are not wrapped.
     */
    override fun clearNotification() {
        database.notificationDao().deleteAllNotification()
    }

    /**
     * Pages notifications and converts each item to the domain type as it loads. Only the creation
     * of the factory is inside the try.
     */
    override fun getNotificationList(): DataSource.Factory<Int, Notification> {
        try {
            return database.notificationDao().getNotifications().map {
                it.toDomainObject()
            }
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_NOTIFICATIONS_ERROR",
                    exception = e,
                    debuggableMessage = "Getting notifications from local data source failed due to exception!"
                )
            )
        }
    }

    /**
     * Collects the profiles the notifications mention, refreshes those profiles, then passes all
     * converted notifications to the DAO's replaceNotifications in a single call.
     */
    override fun replaceNotifications(notifications: List<Notification>) {
        try {
            val allLocalProfiles = database.profileDao().getAllProfile().map { it.toDomainObject() }
            var allProfilesInNotifications: MutableList<Profile?> = mutableListOf()
            // Each notification contributes three possibly null profiles: entity author,
            // originator and parent post author.
            val profileStates = notifications.map { listOf(it.entityAuthorProfile, it.originatorAuthAccount, it.parentPostProfile) }

            for (profileState in profileStates) {
                // union keeps the first occurrence of equal elements, so repeats collapse as the
                // loop runs. With notification one naming P, null, null and notification two
                // naming P, Q, null, the list ends as P, null, Q. Two Profiles for the same
                // account with different fields are not equal, so both are kept.
                allProfilesInNotifications = allProfilesInNotifications.union(profileState).toMutableList()
            }

            // The null is dropped here, and replaceProfiles then writes only the profiles that are
            // new or changed.
            replaceProfiles(newProfiles = allProfilesInNotifications.filterNotNull())
            database.notificationDao().replaceNotifications(notifications.map { it.toDataObject() })
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_REPLACE_NOTIFICATION_ERROR",
                    exception = e,
                    debuggableMessage = "Replacing notification failed due to exception!"
                )
            )
        }
    }

    /**
     * Removes the stored comments of one post through the DAO and wraps any failure.
     */
    override fun clearCommentsForPost(postId: String) {
        try {
            database.commentDao().removeCommentsByPost(postId)
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_CLEAR_COMMENT_GENERIC_ERROR",
                    exception = e,
                    debuggableMessage = "Clear comments failed because of exception!"
                )
            )
        }
    }

    /**
     * Only postId is read from the request; each paged row is converted to a domain Comment as it
     * loads.
     */
    override fun getCommentsForPost(commentForPostRequest: GetCommentForPostRequest): DataSource.Factory<Int, Comment> {
        try {
            return database.commentDao().getCommentsForPost(commentForPostRequest.postId)
                .map { it.toDomainObject() }
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_GET_COMMENTS_FOR_POST_GENERIC_ERROR",
                    exception = exception,
                    debuggableMessage = "Getting comments for post failed because of exception!"
                )
            )
        }
    }

    /**
     * Comment authors are refreshed first, then the DAO receives postId and the converted list in
     * one replace call.
     */
    override fun replaceComments(postId: String, comments: List<Comment>) {
        try {
            replaceProfiles(
                newProfiles = comments.map {
                    it.author
                }
            )
            database.commentDao().replaceCommentByPost(postId, comments.map { it.toDataObject() })
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_REPLACE_COMMENT_GENERIC_ERROR",
                    exception = e,
                    debuggableMessage = "Replacing comments failed because of exception!"
                )
            )
        }
    }

    /**
     * Inserts the comment, then raises the comment count on the parent post's FEED row by one. The
     * count changes only after the insert returns, so a failed insert leaves the count alone.
     */
    override fun createComment(comment: Comment) {
        try {
            database.commentDao().insert(comment.toDataObject())
            updateCommentCountOnPost(comment.parentPostID, true)
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_CREATE_COMMENT_GENERIC_ERROR",
                    exception = e,
                    debuggableMessage = "Create comment failed because of exception!"
                )
            )
        }
    }

    /**
     * Deletes by comment id, post id and author together, then lowers the FEED row's comment count
     * by one. The decrement runs after the delete call returns; the code does not check whether a
     * row matched.
     */
    override fun removeCommentByCommentId(commentId: String, postId: String, author: String) {
        try {
            database.commentDao().removeCommentByCommentIdPostIdAndAuthor(commentId = commentId, postId = postId, author = author)
            updateCommentCountOnPost(postId, false)
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_CREATE_COMMENT_GENERIC_ERROR",
                    exception = e,
                    debuggableMessage = "Remove comment failed because of exception!"
                )
            )
        }
    }

    /**
     * Adjusts commentCount on the FEED copy of the post by one and writes it back through the
     * FEED-typed update used elsewhere. A missing FEED row or missing post leaves everything
     * unchanged. Failures carry the same error code as createComment and removeCommentByCommentId.
     */
    private fun updateCommentCountOnPost(postId: String, commentAdded: Boolean) {
        // Fetch the post from local db and increase or decrease its comment count
        try {
            database.profilePostDao()
                .getPostByIdAccountNameAndType(postId, DEFAULT_POST_FEED_ACCOUNT_NAME, PostType.FEED)?.let { postModel ->
                    postModel.post?.let {
                        // commentAdded true turns 7 into 8 and false turns 7 into 6. The count is
                        // not checked at zero, so a removal takes 0 to -1.
                        val updatePostCount = it.copy(
                            commentCount = if (commentAdded)
                                it.commentCount.inc()
                            else it.commentCount.dec()
                        )
                        database.profilePostDao()
                            .updateByTypeAndBroadCastUpdateAllType(
                                posts = listOf(updatePostCount),
                                postType = PostType.FEED,
                                account = DEFAULT_POST_FEED_ACCOUNT_NAME
                            )
                    }
                }
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_CREATE_COMMENT_GENERIC_ERROR",
                    exception = e,
                    debuggableMessage = "Remove comment failed because of exception!"
                )
            )
        }
    }

    /**
     * Pages replies to one parent comment and converts them per item. There is no try, so factory
     * errors are not wrapped.
     */
    override fun getChildCommentsForParentComment(parentCommentId: String): DataSource.Factory<Int, Comment> {
        return database.commentDao().getChildCommentsForParentComment(parentCommentId).map {
            it.toDomainObject()
        }
    }

    /**
     * Mapped LiveData of one comment; a missing row becomes a null value.
     */
    override fun getCommentByIdLiveData(commentId: String): LiveData<Comment>? {
        return Transformations.map(database.commentDao().getCommentByIdLiveData(commentId = commentId)) {
            it?.toDomainObject()
        }
    }

    /**
     * Blocking single read; a null from the DAO gives null.
     */
    override fun getCommentById(commentId: String): Comment? {
        return database.commentDao().getCommentById(commentId = commentId)?.toDomainObject()
    }

    /**
     * Each emitted list of comments for the given ids is converted element by element.
     */
    override fun getCommentsByIdsLiveData(ids: List<String>): LiveData<List<Comment>> {
        return Transformations.map(database.commentDao().getCommentsByIdsLiveData(ids = ids)) { comments ->
            comments.map { it.toDomainObject() }
        }
    }

    /**
     * Reads the stored account with all related rows and converts it; returns null when the DAO
     * finds no account row. loadVoiceAccount relies on this.
     */
    private fun getVoiceAccount(): VoiceAccount? {
        return database.voiceAccountDao()
            .getVoiceAccountAllFields()?.toDomainObject()
    }

    /**
     * Reads every stored profile once, keeps only incoming profiles that are new or differ in a
     * compared field, and inserts those in one call. For incoming A unchanged, B renamed and C
     * unknown, only B and C are written. Entries in newProfiles are checked against the stored
     * snapshot, not against each other, so two copies of one new profile both pass the filter.
     */
    private fun replaceProfiles(newProfiles: List<Profile>) {
        val existingProfiles = database.profileDao().getAllProfile().map { it.toDomainObject() }
        database.profileDao().insertProfiles(
            profiles = newProfiles.filter {
                isProfileQualifyForUpdatingFromList(
                    allUsers = existingProfiles,
                    newProfile = it
                )
            }.map { it.toDataObject() }
        )
    }

    /**
     * This method decides whether a profile is qualified for updating its value against a list
     * of other profiles. A profile is qualified when it is not in the list yet, or when it is in
     * the list and one of its values changed.
     */
    private fun isProfileQualifyForUpdatingFromList(allUsers: List<Profile>, newProfile: Profile): Boolean {
        // Matching is by account only, and only country, name, pictureHash, username and muted are
        // compared. For a stored profile with muted false, an incoming copy with muted true
        // qualifies, while a copy differing only in a field outside these five does not.
        val duplicatedProfile = allUsers.find { it.account == newProfile.account }

        return duplicatedProfile == null ||
            duplicatedProfile.country != newProfile.country ||
            duplicatedProfile.name != newProfile.name ||
            duplicatedProfile.pictureHash != newProfile.pictureHash ||
            duplicatedProfile.username != newProfile.username ||
            duplicatedProfile.muted != newProfile.muted
    }

    /**
     * Mapped LiveData of the stored pending rewards; a null row becomes a null value.
     */
    override fun getPendingRewards(): LiveData<PendingRewards>? =
        try {
            Transformations.map(database.pendingRewardsDao().getPendingRewards()) {
                it?.toDomainObject()
            }
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_PENDING_ERROR_GENERIC_ERROR",
                    exception = e,
                    debuggableMessage = "Fetching pending rewards from local " +
                        "database failed because of exception!"
                )
            )
        }

    /**
     * Always clears the stored rewards first, then inserts the new ones only when they are
     * non-null, so passing null leaves the rewards cleared.
     */
    override fun replacePendingRewards(pendingRewards: PendingRewards?) {
        try {
            database.pendingRewardsDao().cleanPendingRewards()

            pendingRewards?.let { domainRewards ->
                database.pendingRewardsDao().insertPendingRewards(
                    pendingRewards = domainRewards.toDataObject()
                )
            }
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "LDS_INSERT_PENDING_REWARDS_GENERIC_ERROR",
                    exception = e,
                    debuggableMessage = "Inserting pending rewards in local database failed because of exception!"
                )
            )
        }
    }

    /**
     * Returns the stored settings converted by the DAO result's toDataObject, or a default
     * PushNotificationSettings when the DAO returns null, so callers always get an object.
     */
    override suspend fun getPushNotificationSettings(): PushNotificationSettings {
        return try {
            database.pushNotificationSettingsDao().getPushNotificationSettings()
                ?.toDataObject()
                ?: PushNotificationSettings()
        } catch (e: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "GET_PUSH_NOTIFICATION_SETTINGS_GENERIC_ERROR",
                    exception = e,
                    debuggableMessage = "Fetching push notification settings " +
                        "from local database failed because of exception!"
                )
            )
        }
    }

    override suspend fun savePushNotificationSettings(disabledNotificationTypeValues: PushNotificationSettings) {
        try {
            database.pushNotificationSettingsDao()
                .addOrReplace(disabledNotificationTypeValues.toDomainObject())
        } catch (exception: Exception) {
            throw LocalDataSourceError(
                error = ErrorModel(
                    errorCode = "SAVE_PUSH_NOTIFICATION_SETTINGS_GENERIC_ERROR",
                    exception = exception,
                    debuggableMessage = "Save push notification settings into local database failed because of exception!"
                )
            )
        }
    }

    /**
     * Returns the newest DRAFT post stored under account, or null. Any exception also yields null,
     * so a caller cannot tell a failed read from having no draft.
     */
    override fun getMostRecentDraftPost(account: String): Post? {
        return try {
            database
                .profilePostDao()
                .getMostRecentPostByAuthorAndPostType(account, PostType.DRAFT)?.toPostDomainObject()
        } catch (e: Exception) {
            null
        }
    }
}
