package one.block.voice_android_data.networkDataSource.voice_server.utilities

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import one.block.voice_android_data.networkDataSource.voice_server.constants.VoiceConstants
import one.block.voice_android_data.networkDataSource.voice_server.models.CollectRewardData
import one.block.voice_android_data.networkDataSource.voice_server.models.CommentData
import one.block.voice_android_data.networkDataSource.voice_server.models.Entity
import one.block.voice_android_data.networkDataSource.voice_server.models.EntityType
import one.block.voice_android_data.networkDataSource.voice_server.models.Id
import one.block.voice_android_data.networkDataSource.voice_server.models.LoginData
import one.block.voice_android_data.networkDataSource.voice_server.models.ProfilePictureChangeData
import one.block.voice_android_data.networkDataSource.voice_server.models.SubmitPostData
import one.block.voice_android_data.networkDataSource.voice_server.models.UserLikeUnlikeData
import one.block.voice_android_data.networkDataSource.voice_server.models.UserListenUnListenData
import one.block.voice_android_data.networkDataSource.voice_server.models.VoiceItData
import one.block.voice_android_data.networkDataSource.voice_server.models.toEntityId
import one.block.voice_android_data.networkDataSource.voice_server.models.authorize_device.Auth
import one.block.voice_android_data.networkDataSource.voice_server.models.authorize_device.Key
import one.block.voice_android_data.networkDataSource.voice_server.models.authorize_device.UpdateAuthData
import one.block.voice_domain.entities.blockchain.Permission
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.interfaces.framework.IConfigManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ActionUtility : KoinComponent {

    /**
     * Both dependencies are resolved from Koin lazily on first use, so Koin must be started before
     * any method that reads them is called.
     */
    private val configManager by inject<IConfigManager>()
    private val voiceLogger by inject<IVoiceLogger>()

    /**
     * A Helper method for JWT login that generate the data to be pushed into the body of post request.
     * It sets the expiration time and the voice user of the [LoginData] model.
     *
     * @return the JSON string of a [LoginData] that represents JWT login data.
     */
    fun createLoginData(userVoice: String): String {
        val data = LoginData().apply {
            // jwTokenExpiration is read in minutes on every call, so a config change affects the
            // next login body.
            expiration = createTokenExpirationDate(configManager.jWTokenExpiration)
            voiceUser = userVoice
        }
        return data.toJSONString()
    }

    /**
     * returns a [UpdateAuthData] object that will be used retrieve transaction byte array that will need to signed by user
     *
     * @param accountBlockchain account name for which the key should be added.
     * @param permission permission_name of the individual permission. for example, "owner" or "active"
     * @param parent permission_name of the parent permission
     * @param keyAliases public key name from STK with which the user would like to sign transaction later.
     *
     *@return returns a [UpdateAuthData] object with specified fields.
     */
    fun createUpdateAuthData(
        accountBlockchain: String,
        permission: String,
        parent: String,
        keyAliases: List<String>
    ): String {
        // Each create method builds a model and returns its JSON string, not the model itself,
        // even where the doc comment says an object is returned.
        val updateAuthData = UpdateAuthData().apply {
            account = accountBlockchain
            auth = Auth().apply {
                accounts = listOf()
                waits = listOf()
                // The threshold and the per-key weight both come from constants. Whether the new
                // aliases alone can satisfy the threshold depends on those values.
                threshold = VoiceConstants.UPDATE_AUTH_DATA_AUTH_THRESHOLD_DEFAULT
            }
            this.permission = permission
            this.parent = parent
            val keys: MutableList<Key> = mutableListOf()
            for (keyAlias in keyAliases) {
                keys.add(
                    Key().apply {
                        key = keyAlias
                        weight = VoiceConstants.UPDATE_AUTH_DATA_KEY_WEIGHT_DEFAULT
                    }
                )
            }

            // For the active permission, keep the keys already registered on the chain account
            if (permission == VoiceConstants.PERMISSION_ACTIVE) {
                val permissions: List<Permission> =
                    VoiceSession.instance.voiceAccount.blockChainAccount?.permissions?.filter {
                        it.permName == VoiceConstants.PERMISSION_ACTIVE
                    } ?: mutableListOf()

                // Only the first permission named active is used. If the session has no blockchain
                // account or no active permission, only the newly supplied aliases are sent.
                if (permissions.isNotEmpty()) {
                    // Existing keys keep their on-chain weight. The new aliases get the default
                    // weight, so merging never changes the weight of a key already registered.
                    permissions[0].requiredAuth?.keys?.forEach {
                        keys.add(
                            Key().apply {
                                key = it.key
                                // Key.weight holds a String (the defaults assigned above are
                                // String constants), so the numeric chain weight is converted to
                                // text.
                                weight = it.weight.toString()
                            }
                        )
                    }

                    // Sorting by key string makes the final list independent of alias order and of
                    // the chain's key order. With 0 or 1 keys there is nothing to sort, so the
                    // call is skipped. Duplicate keys are kept as they are.
                    if (keys.size > 1) {
                        keys.sortBy {
                            it.key
                        }
                    }
                }
            }

            auth?.keys = keys
        }

        return updateAuthData.toJSONString()
    }

    /**
     * returns a [UserLikeUnlikeData] object that will be used to retrieve the raw transaction byte array (as [VoicePackagedTransaction]),
     * which will need to be signed by the user and submitted to blockchain to send out a like/dislike for the given post.
     *
     * @param author          the creator of the post this [UserLikeUnlikeData] is to like/dislike.
     * @param id              the id of the post this [UserLikeUnlikeData] is to like/dislike, in the format number-number.
     * @param liker           the account of the user who wants to like/dislike the post.
     * @param liking          true if the user wants to like the post, otherwise false.
     * @param entityType      the type of the entity to like/dislike.
     */
    @Throws(IllegalArgumentException::class)
    fun createUserLikeUnlikeData(
        author: String,
        id: String,
        liker: String,
        liking: Boolean,
        entityType: EntityType
    ): String {

        if (author.isEmpty()) {
            val msg =
                "Calling createUserLikeUnlikeData to get [UserLikeData] object failed because author is empty."
            throw IllegalArgumentException(msg)
        }

        if (id.isEmpty()) {
            val msg =
                "Calling createUserLikeUnlikeData to get [UserLikeData] object failed because post id is empty."
            throw IllegalArgumentException(msg)
        }

        // Parse the post id that is in the format of number-number
        var time: Long = 0L
        var seq: Int = 0
        try {
            // For "1599000000-3", time is 1599000000 and seq is 3. A missing "-" leaves one part,
            // and reading index 1 throws; that is wrapped below as an IllegalArgumentException.
            // Parts after the second are ignored.
            val idNumArray = id.split("-")
            time = idNumArray[0].toLong()
            seq = idNumArray[1].toInt()
        } catch (e: Exception) {
            val msg =
                "Calling createUserLikeUnlikeData to get [UserLikeData] object failed because post id is invalid. The correct format is number-number."
            throw IllegalArgumentException(msg, e)
        }

        // Zero or negative numbers parse fine, so they are rejected separately. For example, "0-5"
        // fails here.
        if (time <= 0 || seq <= 0) {
            val msg =
                "Calling createUserLikeUnlikeData to get [UserLikeData] object failed because post id has no value. The numbers need to be bigger than 0."
            throw IllegalArgumentException(msg)
        }

        if (liker.isEmpty()) {
            val msg =
                "Calling createUserLikeUnlikeData to get [UserLikeData] object failed because liker is empty."
            throw IllegalArgumentException(msg)
        }
        // All checks run before anything is built, so an invalid call never produces a partial
        // JSON body.
        val postEntityId = Id(time, seq)
        val postEntity = Entity(author, postEntityId, entityType.value)
        val userLikeUnlikeData = UserLikeUnlikeData(
            liking = liking,
            liker = liker,
            version = VoiceConstants.CHAIN_CONTRACT_VERSION.toInt(),
            entity = postEntity
        )

        return userLikeUnlikeData.toJSONString()
    }

    /**
     * generates a [ProfilePictureChangeData] object to be pushed into the raw transaction
     *
     * @param voiceUser account name of voice user for which the profile pic would be changed
     * @param pictureHash hash of the new profile picture
     *
     * @return returns a [ProfilePictureChangeData] object that will be used to retrieve raw transaction signing
     *
     * @throws IllegalArgumentException if any or both of the given parameters are empty.
     */
    @Throws(IllegalArgumentException::class)
    fun createProfilePictureChangeData(
        voiceUser: String,
        pictureHash: String
    ): String {
        if (voiceUser.isEmpty()) {
            val msg = "Calling profilePictureChange to get [ProfilePictureChangeData] object " +
                "failed because voiceUser is empty."
            throw IllegalArgumentException(msg)
        }

        if (pictureHash.isEmpty()) {
            val msg = "Calling profilePictureChange to get [ProfilePictureChangeData] object " +
                "failed because pictureHash is empty."
            throw IllegalArgumentException(msg)
        }

        val profileData = ProfilePictureChangeData(
            version = VoiceConstants.CHAIN_CONTRACT_VERSION.toInt(),
            voiceUser = voiceUser,
            pictureHash = pictureHash
        )

        return profileData.toJSONString()
    }

    /**
     * returns a [VoiceItData] object that will be used to retrieve the raw transaction byte array (as [VoicePackagedTransaction]),
     * which will need to be signed by the user and submitted to blockchain to send out a VoiceIt for the given comment on a post.
     *
     * @param voiceId the account name of the user who wants to voice it the comment(on the post).
     * @param postAuthor the account name of the user who posted the post.
     * @param postId the id of the post which the comment is posted on.
     * @param commentId the id of the comment.
     * @param limit total voteUp limit/value that the user wants to influence on the comment.
     *
     * @return returns a [VoiceItData] object that will be used to retrieve the raw transaction byte array.
     *
     */
    @Throws(IllegalArgumentException::class)
    fun createVoiceItActionData(
        voiceId: String,
        postAuthor: String,
        postId: String,
        commentId: String,
        limit: String
    ): String {
        if (voiceId.isEmpty()) {
            val msg =
                "Calling voiceItPost to get [VoiceItData] object failed because voiceId is empty."
            throw IllegalArgumentException(msg)
        }

        if (postAuthor.isEmpty()) {
            val msg =
                "Calling voiceItPost to get [VoiceItData] object failed because postAuthor is empty."
            throw IllegalArgumentException(msg)
        }

        if (postId.isEmpty()) {
            val msg =
                "Calling voiceItPost to get [VoiceItData] object failed because postId is empty."
            throw IllegalArgumentException(msg)
        }

        if (commentId.isEmpty()) {
            val msg =
                "Calling voiceItPost to get [VoiceItData] object failed because commentId is empty."
            throw IllegalArgumentException(msg)
        }

        // limit stays a String and is not checked as a number, only for being non-empty.
        if (limit.isEmpty()) {
            val msg = "Calling voiceItPost to get [VoiceItData] object failed because limit is empty."
            throw IllegalArgumentException(msg)
        }

        val voiceItData = VoiceItData(
            version = VoiceConstants.CHAIN_CONTRACT_VERSION.toInt(),
            voicer = voiceId,
            account = postAuthor,
            postId = postId.toEntityId(),
            commentId = commentId.toEntityId(),
            limit = limit
        )

        return voiceItData.toJSONString()
    }

    /**
     * returns a [CommentData] object that will be used to retrieve the raw transaction byte array (as [VoicePackagedTransaction]),
     * which will need to be signed by the user and submitted to blockchain to comment on the post.
     *
     * @param commentId the id of the comment.
     * @param author the account name of the user who wants to comment on the post.
     * @param postAuthor the account name of the user who posted the post.
     * @param postId the id of the post which the comment is posted on.
     * @param postEntityTypeValue the entity type value of the post.
     * @param replyToAuthor the account name of the user being replied to.
     * @param replyToId the id of the entity being replied to.
     * @param replyToEntityTypeValue the entity type value of the entity being replied to.
     * @param hash the hash of the content of the comment.
     *
     * @return returns a [CommentData] object that will be used to retrieve the raw transaction byte array.
     *
     */
    @Throws(IllegalArgumentException::class)
    fun createCommentActionData(
        commentId: String,
        author: String,
        postAuthor: String,
        postId: String,
        postEntityTypeValue: Int,
        replyToAuthor: String,
        replyToId: String,
        replyToEntityTypeValue: Int,
        hash: String
    ): String {
        // Only postAuthor, commentId and hash are required to be non-empty. The author argument is
        // passed through without a check.
        if (postAuthor.isEmpty()) {
            val msg =
                "Calling createComment to get [CommentData] object failed because author is empty."
            throw IllegalArgumentException(msg)
        }

        if (commentId.isEmpty()) {
            val msg =
                "Calling createComment to get [CommentData] object failed because comment id is empty."
            throw IllegalArgumentException(msg)
        }

        if (hash.isEmpty()) {
            val msg = "Calling createComment to get [CommentData] object failed because hash is empty."
            throw IllegalArgumentException(msg)
        }

        // A null from toEntityId means the id could not be parsed. It is turned into
        // IllegalArgumentException so callers only need to handle the declared exception type.
        val cid = commentId.toEntityId()
            ?: throw IllegalArgumentException("Calling createComment to get [CommentData] object failed because comment id is invalid. The correct format is number-number.")
        cid.apply {
            // The id fields are nullable. A parsed id with a null time or seq throws
            // NullPointerException here instead of failing the range check.
            val time = time!!
            // As with likes, both parts of the comment id must be greater than 0.
            if (time <= 0 || seq!! <= 0) {
                val msg =
                    "Calling createComment to get [CommentData] object failed because comment id has no value. The numbers need to be bigger than 0."
                throw IllegalArgumentException(msg)
            }
        }

        // The reply-to and post entities are not validated. An empty or unparsable id is passed
        // through as whatever toEntityId returns.
        val replyTo = Entity(replyToAuthor, replyToId.toEntityId(), replyToEntityTypeValue)

        val postEntity = Entity(postAuthor, postId.toEntityId(), postEntityTypeValue)
        val commentData =
            CommentData(
                commentId = cid,
                author = author,
                replyTo = replyTo,
                parentPost = postEntity,
                hash = hash,
                version = VoiceConstants.CHAIN_CONTRACT_VERSION.toInt()
            )
        return commentData.toJSONString()
    }

    /**
     * returns a [SubmitPostData] object that will be used to retrieve the raw transaction byte array (as [VoicePackagedTransaction]),
     * which will need to be signed by the user and submitted to blockchain to posts.
     *
     * @param voiceId the account name of the user who wants to post on the timeline/category.
     * @param postId the id of the post that we want to post.
     * @param categoryId the category id that the post belongs to/is posted under.
     * @param contentHash the hash of the content of the post.
     * @param mediaHashes the list of hash of the media.
     *
     * @return returns a [SubmitPostData] object that will be used to retrieve the raw transaction byte array.
     *
     */
    @Throws(IllegalArgumentException::class)
    fun createSubmitPostActionData(
        voiceId: String,
        postId: String,
        categoryId: String,
        contentHash: String,
        mediaHashes: List<String>
    ): String {
        if (voiceId.isEmpty()) {
            val msg =
                "Calling voiceItPost to get [SubmitPostData] object failed because voiceId is empty."
            throw IllegalArgumentException(msg)
        }

        if (categoryId.isEmpty()) {
            val msg =
                "Calling voiceItPost to get [SubmitPostData] object failed because categoryid is empty."
            throw IllegalArgumentException(msg)
        }

        if (contentHash.isEmpty()) {
            val msg = "Calling voiceItPost to get [SubmitPostData] object failed because hash is empty."
            throw IllegalArgumentException(msg)
        }

        // An unparsable postId is rejected with the same message as an empty one.
        val pid = postId.toEntityId()
            ?: throw IllegalArgumentException("Calling voiceItPost to get [SubmitPostData] object " +
                "failed because postId is empty.")
        pid.apply {
            val time = time!!
            // Both parts of the post id must be greater than 0. A null part throws
            // NullPointerException at the !! instead.
            if (time <= 0 || seq!! <= 0) {
                val msg =
                    "Calling voiceItPost to get [SubmitPostData] object failed because postId is empty."
                throw IllegalArgumentException(msg)
            }
        }

        val postData =
            SubmitPostData(
                account = voiceId,
                postId = pid,
                category = categoryId,
                hash = contentHash,
                mediaHashes = mediaHashes,
                version = VoiceConstants.CHAIN_CONTRACT_VERSION.toInt()
            )
        return postData.toJSONString()
    }

    /**
     * returns a [UserListenUnListenData] object that will be used to retrieve the raw transaction byte array (as [VoicePackagedTransaction]),
     * which will need to be signed by the user and submitted to blockchain for a user (who wants to listen the other user) 's listen/stop-listen actions.
     *
     * @param fromAccount The user account who wants to listen/stop-listen the other user.
     * @param toAccount The user account who is listened/stop-listened by the other user.
     * @param isListen True for listening, False for stop-listening
     *
     * @return returns a [UserListenUnListenData] object that will be used to retrieve the raw transaction byte array.
     *
     */
    @Throws(IllegalArgumentException::class)
    fun createUserListenStopListenData(
        fromAccount: String,
        toAccount: String,
        isListen: Boolean
    ): String {
        if (fromAccount.isEmpty()) {
            val msg =
                "Calling createUserListenStopListenData to get [UserListenUnListenData] object failed because " +
                    "the user account to listen/stop-listen the other user is empty."
            throw IllegalArgumentException(msg)
        }

        if (toAccount.isEmpty()) {
            val msg =
                "Calling createUserListenStopListenData to get [UserListenUnListenData] object failed because " +
                    "the user account will be listen/stop-listen by the other user is empty."
            throw IllegalArgumentException(msg)
        }

        val userListenStopListenData =
            UserListenUnListenData(
                listener = fromAccount,
                accountBeingListenedTo = toAccount,
                isListening = isListen,
                version = VoiceConstants.CHAIN_CONTRACT_VERSION.toInt()
            )
        return userListenStopListenData.toJSONString()
    }

    /**
     * returns a [CollectRewardData] object that will be used to retrieve the raw transaction byte array (as [VoicePackagedTransaction]),
     * which will need to be signed by the user and submitted to blockchain to collect rewards
     *
     * @param account The user account to collect rewards
     *
     * @return returns a [CollectRewardData] object that will be used to retrieve the raw transaction byte array.
     *
     */
    @Throws(IllegalArgumentException::class)
    fun createCollectRewardActionData(account: String): String {
        if (account.isEmpty()) {
            val msg =
                "Calling createCollectRewardActionData to get [CollectRewardData] object failed because the user account is empty."
            throw IllegalArgumentException(msg)
        }

        val collectReward =
            CollectRewardData(
                voiceId = account,
                version = VoiceConstants.CHAIN_CONTRACT_VERSION.toInt()
            )
        return collectReward.toJSONString()
    }

    /**
     * computes expiration time of JWT Token.
     *
     * @return returns a String that represents expiration time of JWT Token.
     */
    private fun createTokenExpirationDate(expirationTimeInMins: Int): String {
        // The time is formatted in UTC, but the pattern has no zone suffix. The receiver must read
        // it as UTC.
        val timeZone = TimeZone.getTimeZone("UTC")
        // Locale.ROOT keeps the digits Latin, whatever the device's locale, so the server can read them.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT)
        dateFormat.timeZone = timeZone
        // timeInMillis is epoch milliseconds, which does not depend on the calendar's time zone.
        val calendar = Calendar.getInstance()
        val currentEpocTime = calendar.timeInMillis
        val currentEpocTimePlusInMins =
            currentEpocTime + expirationTimeInMins * 60000
        // For example, now plus 60 minutes might format as "2021-01-01T13:00:00.000".
        val tokenExpiryString = dateFormat.format(Date(currentEpocTimePlusInMins))
        // Only the expiry string is logged, not the user.
        voiceLogger.logDebug(
            "JWTToken",
            "JWT expiration set for $tokenExpiryString."
        )
        return tokenExpiryString
    }
}
