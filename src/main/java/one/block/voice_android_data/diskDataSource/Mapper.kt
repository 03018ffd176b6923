/*
 * Converts between the on-disk cache entities, the domain entities and a few GraphQL (Apollo)
 * types, as top-level extension functions. Reads go from joined row holders such as
 * VoiceAccountAllFields, ProfilePostFeed, NotificationAllFields and CommentWithProfile down to
 * their parts, then into domain objects. Writes flatten domain objects into rows that keep only
 * account names as links to other rows. Nulls on the way to disk mostly become empty strings or
 * UNKNOWN enum values. A missing joined profile on the way back becomes the empty domain profile
 * from ObjectUltilities. The functions keep no state and can be called in any order.
 */
package one.block.voice_android_data.diskDataSource

import java.math.BigDecimal

import one.block.graphql.ProfileSearchQuery
import one.block.graphql.fragment.PostFeedPostFragment
import one.block.voice_android_data.diskDataSource.entities.BlockChainAccount
import one.block.voice_android_data.diskDataSource.entities.Category
import one.block.voice_android_data.diskDataSource.entities.CommentWithProfile
import one.block.voice_android_data.diskDataSource.entities.JalvoLiaConfig
import one.block.voice_android_data.diskDataSource.entities.KeyHolder
import one.block.voice_android_data.diskDataSource.entities.KeyHolderAllFields
import one.block.voice_android_data.diskDataSource.entities.ListenerProfile
import one.block.voice_android_data.diskDataSource.entities.ListeningProfile
import one.block.voice_android_data.diskDataSource.entities.NotificationAllFields
import one.block.voice_android_data.diskDataSource.entities.PendingRewards
import one.block.voice_android_data.diskDataSource.entities.Post
import one.block.voice_android_data.diskDataSource.entities.Profile
import one.block.voice_android_data.diskDataSource.entities.ProfilePostFeed
import one.block.voice_android_data.diskDataSource.entities.VoiceAccountAllFields
import one.block.voice_android_data.utils.ObjectUltilities
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.CommentReplyToType
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.NotificationStatus
import one.block.voice_domain.entities.NotificationType
import one.block.voice_domain.entities.PostCommunityInfo
import one.block.voice_domain.entities.PostMedia
import one.block.voice_domain.entities.PostStatus
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.KeyHolderStatus
import one.block.voice_domain.entities.authenticator.KeyHolderType
import one.block.voice_domain.entities.authenticator.VoiceAccount
import one.block.voice_domain.entities.settings.PushNotificationSettings
import one.block.voice_domain.entities.settings.PushNotificationType

fun VoiceAccountAllFields.toDomainObject() = VoiceAccount().also {
    it.username = voiceAccount.username
    it.account = voiceAccount.account
    it.blockChainAccount = blockChainAccount?.toDomainObject()
    it.currentKeyHolder = currentKeyHolder?.toDomainKeyHolder()
    it.email = voiceAccount.email
    it.friendlyName = voiceAccount.friendlyName
    it.status = voiceAccount.status
}

fun BlockChainAccount.toDomainObject() = one.block.voice_domain.entities.blockchain.BlockChainAccount().also {
    it.accountName = accountName
}

/**
 * Maps each null text field to an empty string so the row always has values. Only the blockchain
 * account's name is kept, not the whole object. Status is passed through unchanged.
 */
fun VoiceAccount.toDataObject() = one.block.voice_android_data.diskDataSource.entities.VoiceAccount(
    username ?: "",
    account ?: "",
    blockChainAccount?.accountName ?: "",
    friendlyName ?: "",
    email ?: "",
    status
)

/**
 * The non-null assertion throws a NullPointerException when accountName is null, so callers must
 * only pass accounts that have a name. The given voice account name is stored with the row as its
 * owner link.
 */
fun one.block.voice_domain.entities.blockchain.BlockChainAccount.toDataObject(voiceAccountName: String) =
    BlockChainAccount(
        this.accountName!!,
        this.created,
        voiceAccountName
    )

/**
 * Null text fields become empty strings and null type or status become KeyHolderType.UNKNOWN and
 * KeyHolderStatus.UNKNOWN. dateCreated is passed as is. The row is tied to its account by
 * voiceAccountName.
 */
fun one.block.voice_domain.entities.authenticator.KeyHolder.toDataObject(voiceAccountName: String) =
    KeyHolder(
        uuid ?: "",
        sessionToken ?: "",
        friendlyName ?: "",
        type ?: KeyHolderType.UNKNOWN,
        dateCreated,
        status ?: KeyHolderStatus.UNKNOWN,
        voiceAccountName
    )


/**
 * Key pairs are not part of the key holder row, so the caller passes them in, already mapped. A
 * null list gives an empty ArrayList and a non-null one is copied into a new mutable list. Either
 * way keys is never null afterwards.
 */
fun KeyHolder.toDomainObject(eosKeyPairs: List<EOSKeyPair>?) =
    one.block.voice_domain.entities.authenticator.KeyHolder().also {
        it.uuid = uuid
        it.dateCreated = dateCreated
        it.friendlyName = friendlyName
        it.sessionToken = sessionToken
        it.status = status
        it.type = type
        it.keys = eosKeyPairs?.toMutableList() ?: arrayListOf()
    }

/**
 * Builds the stored pair for the given key holder UUID. The first argument is null and the fifth
 * is an empty string; neither is taken from the domain pair. Alias and public key fall back to
 * empty strings when null.
 */
fun one.block.voice_domain.entities.authenticator.EOSKeyPair.toDataObject(keyHolderUUID: String) =
    one.block.voice_android_data.diskDataSource.entities.EOSKeyPair(
        null,
        alias ?: "",
        keyPermission,
        keyWeight,
        "",
        publicKey ?: "",
        keyHolderUUID
    )


/**
 * Copies all five key fields, privateKey included, from the stored pair into a new domain
 * EOSKeyPair.
 */
fun one.block.voice_android_data.diskDataSource.entities.EOSKeyPair.toDomainObject() =
    EOSKeyPair().also {
        it.alias = alias
        it.keyPermission = keyPermission
        it.keyWeight = keyWeight
        it.privateKey = privateKey
        it.publicKey = publicKey
    }

fun KeyHolderAllFields.toDomainKeyHolder(): one.block.voice_domain.entities.authenticator.KeyHolder {
    return keyHolder.toDomainObject(eosKeyPairs?.map { it.toDomainObject() })
}

/**
 * The leading arguments are positional and follow the data Profile constructor's order. The named
 * arguments from liveness onward can be listed in any order.
 */
fun one.block.voice_domain.entities.Profile.toDataObject() = Profile(
    username, account, name, balance, listenersCount, listeningCount, hasCommunities, pictureHash,
    country, liveness = liveness, dateJoined = dateJoined, referrerAccountName = referrerAccountName,
    referrerUsername = referrerUsername, bio = bio, muted = muted
)

/**
 * Positional order here is account before username, matching the domain constructor, while
 * toDataObject above passes username first for the data constructor.
 */
fun Profile.toDomainObject() = one.block.voice_domain.entities.Profile(
    account, username, name, balance, listenersCount, listeningCount, hasCommunities,
    pictureHash, country, liveness = liveness, dateJoined = dateJoined, referrerUsername = referrerUsername,
    referrerAccountName = referrerAccountName, bio = bio, muted = muted
)

/**
 * Flattens a domain post into a cache row tagged with the caller's postType and
 * profilePostAccountName. Author and sponsor are stored only by account, and a missing sponsor
 * becomes an empty string. The community object is split into three columns. toPostDomainObject
 * rebuilds the object from these columns.
 */
fun one.block.voice_domain.entities.Post.toDataProfilePost(
    postType: PostType,
    profilePostAccountName: String
) = Post(
    postId,
    categoryId,
    author.account,
    sponsor?.account ?: "",
    title,
    content,
    shortContent,
    readTime,
    imageHash,
    commentCount,
    likeCount,
    slug,
    createdOn,
    updatedOn,
    trendingScore,
    postType,
    profilePostAccountName,
    likedByMe = likedByMe,
    url = url,
    voiceGameExpired = voiceGameExpired,
    voiceGameNextBid = voiceGameNextBid,
    deleted = deleted,
    moderated = moderated,
    currentSponsorAmount = currentSponsorAmount,
    moderatorBlurred = moderatorBlurred,
    hasBeenReported = hasBeenReported,
    communityId = community.communityId,
    communityName = community.communityName,
    communitySlug = community.communitySlug
)

/**
 * Rebuilds a domain post from the cached row; fields the row does not keep come back as
 * placeholders: sponsorship cost zero, empty post media. The stored amount comes back as
 * currentSponsorAmount.
 */
fun ProfilePostFeed.toPostDomainObject(): one.block.voice_domain.entities.Post {
    // Status is not stored, so it is derived from postType: DRAFT gives PostStatus.DRAFT and any
    // other type gives SUBMITTED. A missing author row becomes the empty domain profile, while a
    // missing sponsor stays null. The community is reassembled from the three stored columns.
    return one.block.voice_domain.entities.Post(
        categoryId = post.categoryId,
        status = if (post.postType == PostType.DRAFT) PostStatus.DRAFT else PostStatus.SUBMITTED,
        author = author?.toDomainObject() ?: ObjectUltilities.emptyDomainProfileObject(),
        sponsor = sponsor?.toDomainObject(),
        sponsorshipCost = BigDecimal.ZERO,
        postId = post.postId,
        title = post.title,
        content = post.content,
        shortContent = post.shortContent,
        readTime = post.readTime,
        imageHash = post.imageHash,
        commentCount = post.commentCount,
        likeCount = post.likeCount,
        slug = post.slug,
        createdOn = post.createdOn,
        updatedOn = post.updatedOn,
        trendingScore = post.trendingScore,
        additionMedia = PostMedia(""),
        likedByMe = post.likedByMe,
        url = post.url,
        voiceGameExpired = post.voiceGameExpired,
        voiceGameNextBid = post.voiceGameNextBid,
        deleted = post.deleted,
        moderated = post.moderated,
        currentSponsorAmount = post.currentSponsorAmount,
        moderatorBlurred = post.moderatorBlurred,
        hasBeenReported = post.hasBeenReported,
        community = PostCommunityInfo(post.communityId, post.communitySlug, post.communityName)
    )
}

/**
 * The caller's account goes first and the listened-to profile's account second, so each row links
 * the two accounts.
 */
fun one.block.voice_domain.entities.Profile.toListeningProfileDataObject(account: String) =
    ListeningProfile(
        account,
        this.account
    )

/**
 * Same shape as the listening row: the given account first, then this profile's account.
 */
fun one.block.voice_domain.entities.Profile.toListenerProfileDataObject(account: String) =
    ListenerProfile(
        account,
        this.account
    )

fun one.block.voice_android_data.diskDataSource.entities.NotificationStatus.toDomainObject() =
    NotificationStatus(
        userHasNewNotification
    )

/**
 * Each of the three joined profiles is optional in the row holder. When one is missing, the empty
 * domain profile takes its place, so the domain Notification always gets non-null profiles. The
 * stored enum values are mapped through the converters below.
 */
fun NotificationAllFields.toDomainObject() =
    Notification(
        id = this.notification.id,
        replyId = this.notification.replyId,
        parentPostId = this.notification.parentPostId,
        parentPostProfile = this.parentPostProfile?.toDomainObject()
            ?: ObjectUltilities.emptyDomainProfileObject(),
        entityAuthorProfile = this.entityAuthorProfile?.toDomainObject()
            ?: ObjectUltilities.emptyDomainProfileObject(),
        entityType = this.notification.entityType.toDomainObject(),
        notificationType = this.notification.notificationType.toDomainObject(),
        entityId = this.notification.entityId,
        createdAt = this.notification.createdAt,
        originatorAuthAccount = this.originatorProfile?.toDomainObject()
            ?: ObjectUltilities.emptyDomainProfileObject()
    )

/**
 * Each named type maps to the domain constant of the same name. Any other stored constant falls to
 * the else branch and becomes NotificationType.UNKNOWN.
 */
fun one.block.voice_android_data.diskDataSource.entities.NotificationType.toDomainObject() =
    when (this) {
        one.block.voice_android_data.diskDataSource.entities.NotificationType.LIKE -> NotificationType.LIKE
        one.block.voice_android_data.diskDataSource.entities.NotificationType.OUTVOICE -> NotificationType.OUTVOICE
        one.block.voice_android_data.diskDataSource.entities.NotificationType.REPLY -> NotificationType.REPLY
        one.block.voice_android_data.diskDataSource.entities.NotificationType.VOICE -> NotificationType.VOICE
        one.block.voice_android_data.diskDataSource.entities.NotificationType.FOLLOW -> NotificationType.FOLLOW
        one.block.voice_android_data.diskDataSource.entities.NotificationType.MENTION -> NotificationType.MENTION
        else -> NotificationType.UNKNOWN
    }

/**
 * Only COMMENT and POST are carried over; every other stored value becomes EntityType.UNKNOWN.
 */
fun one.block.voice_android_data.diskDataSource.entities.EntityType.toDomainObject() =
    when (this) {
        one.block.voice_android_data.diskDataSource.entities.EntityType.COMMENT -> EntityType.COMMENT
        one.block.voice_android_data.diskDataSource.entities.EntityType.POST -> EntityType.POST
        else -> EntityType.UNKNOWN
    }

/**
 * Mirrors the disk-to-domain mapping above. A domain type without a matching branch is stored as
 * UNKNOWN, and reading it back also gives UNKNOWN.
 */
fun NotificationType.toDataObject() =
    when (this) {
        NotificationType.LIKE -> one.block.voice_android_data.diskDataSource.entities.NotificationType.LIKE
        NotificationType.OUTVOICE -> one.block.voice_android_data.diskDataSource.entities.NotificationType.OUTVOICE
        NotificationType.REPLY -> one.block.voice_android_data.diskDataSource.entities.NotificationType.REPLY
        NotificationType.VOICE -> one.block.voice_android_data.diskDataSource.entities.NotificationType.VOICE
        NotificationType.FOLLOW -> one.block.voice_android_data.diskDataSource.entities.NotificationType.FOLLOW
        NotificationType.MENTION -> one.block.voice_android_data.diskDataSource.entities.NotificationType.MENTION
        else -> one.block.voice_android_data.diskDataSource.entities.NotificationType.UNKNOWN
    }

/**
 * COMMENT and POST map directly; anything else is stored as the disk UNKNOWN value.
 */
fun EntityType.toDataObject() =
    when (this) {
        EntityType.COMMENT -> one.block.voice_android_data.diskDataSource.entities.EntityType.COMMENT
        EntityType.POST -> one.block.voice_android_data.diskDataSource.entities.EntityType.POST
        else -> one.block.voice_android_data.diskDataSource.entities.EntityType.UNKNOWN
    }

/**
 * Profiles are stored only by account. A null entity author or originator gives an empty string,
 * and a null entity type gives UNKNOWN. The originator profile is first converted to a data
 * Profile only to read its account.
 */
fun Notification.toDataObject() =
    one.block.voice_android_data.diskDataSource.entities.Notification(
        id = this.id,
        parentPostAuthAccount = this.parentPostProfile.account,
        parentPostId = this.parentPostId,
        entityAuthAccount = this.entityAuthorProfile?.account ?: "",
        entityId = this.entityId,
        entityType = this.entityType?.toDataObject()
            ?: one.block.voice_android_data.diskDataSource.entities.EntityType.UNKNOWN,
        replyId = this.replyId,
        originatorAuthAccount = this.originatorAuthAccount?.toDataObject()?.account ?: "",
        createdAt = this.createdAt,
        notificationType = this.notificationType.toDataObject()
    )

/**
 * childCommentCount counts only the child comments loaded with this row, so it is 0 when none were
 * fetched, whatever the server total is.
 */
fun CommentWithProfile.toDomainObject() = Comment(
    author = commentAuthor?.toDomainObject()
        ?: ObjectUltilities.emptyDomainProfileObject(),
    commentID = comment.commentId,
    replyToAuthorAccount = comment.replyToAuthorAccount,
    replyToType = comment.replyToType.toDomainObject(),
    replyToID = when (comment.replyToType) {
        // The stored row keeps the reply target in one of two columns chosen by replyToType. A
        // missing id, or an UNKNOWN type, gives an empty replyToID.
        one.block.voice_android_data.diskDataSource.entities.CommentReplyToType.POST -> comment.replyToPostId ?: ""
        one.block.voice_android_data.diskDataSource.entities.CommentReplyToType.COMMENT -> comment.replyToCommentId ?: ""
        else -> ""
    },
    parentPostAuthor = comment.parentPostAuthorAccount,
    parentPostID = comment.parentPostId,
    content = comment.content,
    likeCount = comment.likeCount,
    childCommentCount = this.childComments?.size?.toLong() ?: 0,
    likeByMe = comment.likedByMe,
    createdAt = comment.createdAt,
    updatedAt = comment.updatedAt,
    lastBidAmount = comment.lastBidAmount,
    moderated = comment.moderated,
    deleted = comment.deleted,
    isTopComment = comment.isTopComment,
    moderatorBlurred = comment.moderatorBlurred,
    hasBeenReported = comment.hasBeenReported,
    isProcessing = comment.isProcessing
)

/**
 * POST and COMMENT map by name; any other stored value becomes CommentReplyToType.UNKNOWN.
 */
fun one.block.voice_android_data.diskDataSource.entities.CommentReplyToType.toDomainObject() = when (this) {
    one.block.voice_android_data.diskDataSource.entities.CommentReplyToType.POST -> CommentReplyToType.POST
    one.block.voice_android_data.diskDataSource.entities.CommentReplyToType.COMMENT -> CommentReplyToType.COMMENT
    else -> CommentReplyToType.UNKNOWN
}

/**
 * The reverse mapping, with everything besides POST and COMMENT stored as UNKNOWN.
 */
fun CommentReplyToType.toDataObject() = when (this) {
    CommentReplyToType.POST -> one.block.voice_android_data.diskDataSource.entities.CommentReplyToType.POST
    CommentReplyToType.COMMENT -> one.block.voice_android_data.diskDataSource.entities.CommentReplyToType.COMMENT
    else -> one.block.voice_android_data.diskDataSource.entities.CommentReplyToType.UNKNOWN
}

/**
 * replyToID goes into exactly one column based on replyToType. For example, type COMMENT with id
 * "c1" gives replyToCommentId "c1" and replyToPostId null. An UNKNOWN type leaves both columns
 * null. The author is stored only by account. childCommentCount is not written, since reading back
 * derives it from the loaded children.
 */
fun Comment.toDataObject() =
    one.block.voice_android_data.diskDataSource.entities.Comment(
        commentId = commentID,
        commentAuthorAccount = author.account,
        replyToAuthorAccount = replyToAuthorAccount,
        replyToType = replyToType.toDataObject(),
        replyToPostId = if (replyToType == CommentReplyToType.POST) replyToID else null,
        replyToCommentId = if (replyToType == CommentReplyToType.COMMENT) replyToID else null,
        parentPostAuthorAccount = parentPostAuthor,
        parentPostId = parentPostID,
        createdAt = createdAt,
        updatedAt = updatedAt,
        likedByMe = likeByMe,
        likeCount = likeCount,
        content = content,
        lastBidAmount = lastBidAmount,
        moderated = moderated,
        deleted = deleted,
        isTopComment = isTopComment,
        moderatorBlurred = moderatorBlurred,
        hasBeenReported = hasBeenReported,
        isProcessing = isProcessing
    )

/**
 * Keeps the list order, one domain Category per stored row.
 */
fun List<Category>.toDomainObjects() = map { it.toDomainObject() }

fun Category.toDomainObject() =
    one.block.voice_domain.entities.Category(
        name,
        categoryId
    )

/**
 * Field-by-field copy into the cache row, using the same names on both sides.
 */
fun one.block.voice_domain.entities.PendingRewards.toDataObject() =
    PendingRewards(
        daily = daily,
        likes = likes,
        likeCount = likeCount,
        outVoiced = outVoiced,
        postVoiced = postVoiced,
        signUp = signUp,
        total = total
    )

/**
 * The exact reverse of the copy above, so a round trip keeps all seven values.
 */
fun PendingRewards.toDomainObject() =
    one.block.voice_domain.entities.PendingRewards(
        daily = daily,
        likes = likes,
        likeCount = likeCount,
        outVoiced = outVoiced,
        postVoiced = postVoiced,
        signUp = signUp,
        total = total
    )

/**
 * Positional copy of the three stored values into the domain config, in the same order.
 */
fun JalvoLiaConfig.toDomainObject() = one.block.voice_domain.entities.JalvoLiaConfig(
    deviceKey,
    licenseKey,
    encryptionKey
)

fun one.block.voice_domain.entities.JalvoLiaConfig.toDataObject() = JalvoLiaConfig(
    jalvoliaDeviceKey,
    jalvoliaLicenseText,
    jalvoliaEncryptionKey
)

/**
 * Copies the GraphQL fragment's community fields into the domain PostCommunityInfo by name.
 */
fun PostFeedPostFragment.Community.toDomainObject() = PostCommunityInfo(
    communityId = communityId,
    communitySlug = communitySlug,
    communityName = communityName
)

/**
 * Despite the name, this builds the disk entity. It joins the disabled types' value strings with
 * commas, so two types whose values are "a" and "b" are stored as "a,b". An empty set gives an
 * empty string.
 */
fun PushNotificationSettings.toDomainObject() =
    one.block.voice_android_data.diskDataSource.entities.PushNotificationSettings(
        disabledTypes = disabledTypes.joinToString(",") { it.value },
        allowNotifications = allowNotifications
    )

fun one.block.voice_android_data.diskDataSource.entities.PushNotificationSettings.toDataObject() = PushNotificationSettings(
    disabledTypes = disabledTypes.split(",").filter { it.isNotEmpty() }.map {
        PushNotificationType.safeValueOf(it)
    },
    allowNotifications = allowNotifications
)

/**
 * Maps each domain push type to the GraphQL enum constant of the same name. Any other domain value
 * goes to the generated UNKNOWN__ constant.
 */
fun PushNotificationType.toApolloPushNotificationType() = when(this) {
    PushNotificationType.FOLLOW -> one.block.graphql.type.PushNotificationType.FOLLOW
    PushNotificationType.LIKE -> one.block.graphql.type.PushNotificationType.LIKE
    PushNotificationType.MENTION -> one.block.graphql.type.PushNotificationType.MENTION
    PushNotificationType.OUTVOICE -> one.block.graphql.type.PushNotificationType.OUTVOICE
    PushNotificationType.REPLY -> one.block.graphql.type.PushNotificationType.REPLY
    PushNotificationType.VOICE -> one.block.graphql.type.PushNotificationType.VOICE
    else -> one.block.graphql.type.PushNotificationType.UNKNOWN__
}

/**
 * One UserList.User per search result, in result order. The profile's pictureHash is passed on as
 * imageUri unchanged.
 */
fun ProfileSearchQuery.ProfileList.toDomainObject(): List<UserList.User> =
    profiles.map {
        UserList.User(
            name = it.name,
            username = it.username,
            account = it.account,
            imageUri = it.pictureHash
        )
    }
