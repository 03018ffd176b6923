/*
 * Converts between the GraphQL types generated by Apollo and the app's domain and disk-layer
 * entities, in both directions. Every function is an extension function. Most copy fields one to
 * one, turn null into empty strings, zeros or false, and give fields the query does not return
 * fixed values such as PostStatus.SUBMITTED or BigDecimal.ZERO. Post mappers build the author,
 * sponsor and community through the profile and community mappers in this file. When a nested part
 * is absent, they fall back to ObjectUltilities.emptyDomainProfileObject or
 * emptyPostCommunityInfoObject. Enum mappers translate case by case and send unlisted values to an
 * UNKNOWN entry, to null or to a fixed default. No function keeps state, so they can be called in
 * any order.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import java.math.BigDecimal
import java.util.Date

import one.block.graphql.ActiveReportCategoriesQuery
import one.block.graphql.AppConfigQuery
import one.block.graphql.CategoriesQuery
import one.block.graphql.CommunityDetailQuery
import one.block.graphql.FriendInvitesQuery
import one.block.graphql.FullCommunityDetailMembersQuery
import one.block.graphql.InvitationQuery
import one.block.graphql.LoginMutation
import one.block.graphql.MuteUsersQuery
import one.block.graphql.MyBalanceQuery
import one.block.graphql.NotificationsQuery
import one.block.graphql.PendingRewardsQuery
import one.block.graphql.PollResultsQuery
import one.block.graphql.PostDetailCommunityInfoQuery
import one.block.graphql.PostDetailLimitedQuery
import one.block.graphql.PostWithCommentsQuery
import one.block.graphql.ReportContentMutation
import one.block.graphql.SignUpInfoQuery
import one.block.graphql.SimpleCommunityDetailMembersQuery
import one.block.graphql.UpdatePasswordMutation
import one.block.graphql.UserCommunityByPermissionQuery
import one.block.graphql.VoteOnPollMutation
import one.block.graphql.fragment.DiscoverCommunityFragment
import one.block.graphql.fragment.MutedUserFragment
import one.block.graphql.fragment.PostCommunityFragment
import one.block.graphql.fragment.PostFeedPostFragment
import one.block.graphql.fragment.PostFragment
import one.block.graphql.fragment.PostProfileFragment
import one.block.graphql.fragment.ProfileFragment
import one.block.graphql.type.CommunityAccessRole
import one.block.graphql.type.EntityType
import one.block.graphql.type.FriendInfoInput
import one.block.graphql.type.NotificationTypeV3
import one.block.graphql.type.PostFeedType
import one.block.graphql.type.SignupStep
import one.block.graphql.type.TimeIntervalType
import one.block.voice_android_data.diskDataSource.toDomainObject
import one.block.voice_android_data.diskDataSource.entities.Category
import one.block.voice_android_data.utils.ObjectUltilities
import one.block.voice_domain.Community
import one.block.voice_domain.CommunityMember
import one.block.voice_domain.CommunityMemberFeed
import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.entities.Balance
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.CommentReplyToType
import one.block.voice_domain.entities.DiscoverCommunity
import one.block.voice_domain.entities.JalvoLiaConfig
import one.block.voice_domain.entities.FeedFilterTimeInterval
import one.block.voice_domain.entities.FeedFilterType
import one.block.voice_domain.entities.LoginUserPII
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.NotificationStatus
import one.block.voice_domain.entities.NotificationType
import one.block.voice_domain.entities.PendingRewards
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostCommunityInfo
import one.block.voice_domain.entities.PostDetailCommunityInfo
import one.block.voice_domain.entities.PostMedia
import one.block.voice_domain.entities.PostStatus
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.entities.ProfileWithBalance
import one.block.voice_domain.entities.UpdatePasswordData
import one.block.voice_domain.entities.invite.FriendInviteInfo
import one.block.voice_domain.entities.invite.FriendInviteSummary
import one.block.voice_domain.entities.invite.InvitationData
import one.block.voice_domain.entities.invite.InviteStatus
import one.block.voice_domain.entities.invite.SignUpInfoData
import one.block.voice_domain.entities.invite.SignUpStep
import one.block.voice_domain.entities.userreporting.PollResults
import one.block.voice_domain.entities.userreporting.ReportCategory
import one.block.voice_domain.entities.userreporting.ReportContentResponse
import one.block.voice_domain.entities.userreporting.UserVote

/**
 * Maps the domain feed filter to the Apollo feed type. Any FeedFilterType beyond the four listed
 * becomes Apollo's catch-all PostFeedType.UNKNOWN__.
 */
fun FeedFilterType.toApolloPostFeedType(): PostFeedType {
    return when (this) {
        FeedFilterType.MOST_RECENT -> PostFeedType.MOST_RECENT
        FeedFilterType.MOST_ACTIVE -> PostFeedType.MOST_ACTIVE
        FeedFilterType.MOST_VOICED -> PostFeedType.MOST_VOICED
        FeedFilterType.TEAM_PICKS -> PostFeedType.TEAM_PICKS
        else -> PostFeedType.UNKNOWN__
    }
}

/**
 * Any interval beyond the four listed falls back to ALL_TIME rather than to an unknown value, so
 * an unmatched filter widens to the whole time range.
 */
fun FeedFilterTimeInterval.toApolloTimeIntervalType(): TimeIntervalType {
    return when (this) {
        FeedFilterTimeInterval.PAST_DAY -> TimeIntervalType.PAST_DAY
        FeedFilterTimeInterval.PAST_WEEK -> TimeIntervalType.PAST_WEEK
        FeedFilterTimeInterval.PAST_MONTH -> TimeIntervalType.PAST_MONTH
        FeedFilterTimeInterval.ALL_TIME -> TimeIntervalType.ALL_TIME
        else -> TimeIntervalType.ALL_TIME
    }
}

/**
 * Builds a Post for a feed item. Content, url and the voice game fields get fixed values, sponsor
 * is null and status is always SUBMITTED. currentSponsorAmount is still read from
 * current_sponsor_amount, and title comes from short_title. short_content, created_at, read_time
 * and post_id must be present, because the !! operators and the Date cast throw on null.
 * updated_at falls back to the time of mapping.
 */
fun PostFeedPostFragment.toDomainObject(): Post {
    return Post(
        categoryId = this.category ?: "",
        content = "",
        shortContent = this.short_content!!,
        additionMedia = PostMedia(""),
        status = PostStatus.SUBMITTED,
        author = this.author?.toDomainObject() ?: ObjectUltilities.emptyDomainProfileObject(),
        commentCount = this.comment_count ?: 0,
        likeCount = this.like_count ?: 0,
        slug = this.slug ?: "",
        title = this.short_title ?: "",
        createdOn = this.created_at as Date,
        updatedOn = this.updated_at as Date? ?: Date(),
        trendingScore = 0f,
        readTime = this.read_time!!.toFloat(),
        imageHash = this.image_hash ?: "",
        likedByMe = this.liked_by_me ?: false,
        postId = this.post_id!!,
        voiceGameNextBid = 0.0,
        url = "",
        voiceGameExpired = false,
        sponsor = null,
        sponsorshipCost = BigDecimal.ZERO,
        currentSponsorAmount = this.current_sponsor_amount ?: 0.0,
        community = this.community?.toDomainObject()
            ?: ObjectUltilities.emptyPostCommunityInfoObject(),
        deleted = this.deleted ?: false,
        moderated = this.moderated ?: false,
        hasBeenReported = false,
        moderatorBlurred = this.moderator_blurred ?: false,
    )
}

/**
 * Turns a muted-user entry into a Profile. Only account, username, name, picture and the muted
 * flag come from the response. Balance and counts are zero and country is blank, so these fields
 * carry no server data.
 */
fun MutedUserFragment.toDomainObject(): Profile {
    return Profile(
        account = this.account,
        username = this.username,
        name = this.name,
        balance = 0.0,
        listenersCount = 0L,
        listeningCount = 0L,
        hasCommunities = false,
        pictureHash = this.pictureHash ?: "",
        country = "",
        liveness = null,
        dateJoined = null,
        referrerUsername = null,
        referrerAccountName = null,
        bio = null,
        muted = this.muted
    )
}

/**
 * Maps a feed author. Unlike the muted-user mapper it keeps country, but muted is always false and
 * balance and both counts are zero.
 */
fun PostFeedPostFragment.Author.toDomainObject(): Profile {
    return Profile(
        account = this.account,
        username = this.username,
        name = this.name,
        balance = 0.0,
        listenersCount = 0L,
        listeningCount = 0L,
        hasCommunities = false,
        pictureHash = this.pictureHash ?: "",
        country = this.country ?: "",
        liveness = null,
        dateJoined = null,
        referrerUsername = null,
        referrerAccountName = null,
        bio = null,
        muted = false
    )
}

/**
 * liveness comes from the liveness verification. dateJoined becomes null when the value is not a
 * Date, instead of throwing.
 */
fun ProfileFragment.toDomainObject(): Profile {
    // followersCount becomes listenersCount and followingCount becomes listeningCount, both
    // widened to Long. Both referrer fields are null whenever referrer is absent, and muted is
    // false when the server leaves it null.
    return Profile(
        account = this.account,
        username = this.username,
        name = this.name,
        balance = this.balance,
        listenersCount = this.followersCount.toLong(),
        listeningCount = this.followingCount.toLong(),
        hasCommunities = this.hasCommunities,
        pictureHash = this.pictureHash ?: "",
        country = this.country ?: "",
        liveness = this.verifications.liveness,
        dateJoined = this.dateJoined as? Date,
        referrerAccountName = this.referrer?.account,
        referrerUsername = this.referrer?.username,
        bio = this.bio,
        muted = this.muted ?: false
    )
}

/**
 * Builds the disk-layer Category so it can be stored locally. The two values are passed by
 * position, id first, and a missing id or name becomes an empty string.
 */
fun CategoriesQuery.Category.toDataLayerObject(): Category {
    return Category(
        this.category_id ?: "", this.name ?: ""
    )
}

/**
 * Copies the three identity fields returned after a password change into UpdatePasswordData
 * unchanged.
 */
fun UpdatePasswordMutation.UpdatePassword.toDomainObject(): UpdatePasswordData {
    return UpdatePasswordData(
        nativeAccount = this.nativeAccount,
        voiceId = this.voiceId,
        username = this.username
    )
}

/**
 * Full post detail mapping. Unlike the feed mapping, it reads content, voice game fields and
 * sponsor data. The post's url field is stored as url. created_at must be a Date,
 * or the cast throws.
 */
fun PostWithCommentsQuery.Post.toDomainObject(): Post {
    // post_id is passed without a default, and readTime falls back to 0 when read_time is null.
    // The sponsor is mapped by the Sponsor mapper below, while currentSponsorAmount comes from the
    // sponsor's amount. With no sponsor, sponsor is null and the amount is 0.0. sponsorshipCost is
    // always zero, and updated_at falls back to the time of mapping.
    return Post(
        categoryId = this.category ?: "",
        content = this.content ?: "",
        shortContent = this.short_content ?: "",
        additionMedia = PostMedia(""),
        author = this.author?.fragments?.profileFragment?.toDomainObject() ?: ObjectUltilities.emptyDomainProfileObject(),
        status = PostStatus.SUBMITTED,
        commentCount = this.comment_count ?: 0,
        likeCount = this.like_count ?: 0,
        slug = this.slug ?: "",
        postId = this.post_id,
        title = this.title ?: "",
        createdOn = this.created_at as Date,
        updatedOn = this.updated_at as Date? ?: Date(),
        trendingScore = 0f,
        readTime = this.read_time?.toFloat() ?: 0f,
        imageHash = this.image_hash ?: "",
        likedByMe = this.liked_by_me ?: false,
        voiceGameNextBid = this.voice_game_next_bid ?: 0.0,
        url = this.url ?: "",
        voiceGameExpired = this.voice_game_expired ?: false,
        sponsor = this.sponsor?.toDomainObject(),
        sponsorshipCost = BigDecimal.ZERO,
        currentSponsorAmount = this.sponsor?.amount ?: 0.0,
        community = this.community?.fragments?.postCommunityFragment?.toDomainObject()
            ?: ObjectUltilities.emptyPostCommunityInfoObject(),
        deleted = this.deleted ?: false,
        moderated = this.moderated ?: false,
        hasBeenReported = this.has_been_reported ?: false,
        moderatorBlurred = this.moderator_blurred ?: false
    )
}

/**
 * Each field falls back on its own to an empty or zero default when the sponsor profile is
 * missing, so a sponsor without a profile still becomes a Profile, with blank fields instead of
 * null. The comment_id string is carried into commentId.
 */
fun PostWithCommentsQuery.Sponsor.toDomainObject(): Profile {
    // Example: a sponsor with comment_id set but no profile gives account, username, name,
    // pictureHash and country as empty strings. It also gives balance 0.0, both counts 0 and muted
    // false. liveness, dateJoined, both referrer fields and bio stay null.
    return Profile(
        account = this.profile?.fragments?.profileFragment?.account ?: "",
        username = this.profile?.fragments?.profileFragment?.username ?: "",
        name = this.profile?.fragments?.profileFragment?.name ?: "",
        balance = this.profile?.fragments?.profileFragment?.balance ?: 0.0,
        listenersCount = this.profile?.fragments?.profileFragment?.followersCount?.toLong() ?: 0L,
        listeningCount = this.profile?.fragments?.profileFragment?.followingCount?.toLong() ?: 0L,
        hasCommunities = this.profile?.fragments?.profileFragment?.hasCommunities ?: false,
        pictureHash = this.profile?.fragments?.profileFragment?.pictureHash ?: "",
        country = this.profile?.fragments?.profileFragment?.country ?: "",
        liveness = this.profile?.fragments?.profileFragment?.verifications?.liveness,
        commentId = this.comment_id ?: "",
        dateJoined = this.profile?.fragments?.profileFragment?.dateJoined as? Date,
        referrerAccountName = this.profile?.fragments?.profileFragment?.referrer?.account,
        referrerUsername = this.profile?.fragments?.profileFragment?.referrer?.username,
        bio = this.profile?.fragments?.profileFragment?.bio,
        muted = this.profile?.fragments?.profileFragment?.muted ?: false
    )
}

/**
 * Maps the generic post fragment. Here created_at is optional too: a null created_at or updated_at
 * becomes the time of mapping, but a non-null value that is not a Date still fails the cast. The
 * author and sponsor go through PostProfileFragment.toProfileDomainObject, so they carry no
 * referrer or join date. Content and url stay empty, and the voice game fields get fixed values.
 */
fun PostFragment.mapToPostDomainObject(): Post {
    return Post(
        categoryId = this.category ?: "",
        content = "",
        shortContent = this.short_content ?: "",
        additionMedia = PostMedia(""),
        author = this.author?.fragments?.postProfileFragment?.toProfileDomainObject()
            ?: ObjectUltilities.emptyDomainProfileObject(),
        status = PostStatus.SUBMITTED,
        commentCount = this.comment_count ?: 0,
        likeCount = this.like_count ?: 0,
        slug = this.slug ?: "",
        title = this.short_title ?: "",
        createdOn = this.created_at as Date? ?: Date(),
        updatedOn = this.updated_at as Date? ?: Date(),
        trendingScore = 0f,
        readTime = this.read_time?.toFloat() ?: 0f,
        imageHash = this.image_hash ?: "",
        likedByMe = this.liked_by_me ?: false,
        postId = this.post_id,
        voiceGameNextBid = 0.0,
        voiceGameExpired = false,
        url = "",
        sponsor = this.sponsor?.fragments?.sponsorFragment?.profile?.fragments?.postProfileFragment?.toProfileDomainObject(),
        sponsorshipCost = BigDecimal.ZERO,
        currentSponsorAmount = this.sponsor?.fragments?.sponsorFragment?.amount ?: 0.0,
        community = this.community?.fragments?.postCommunityFragment?.let {
            // Calls the private nullable-receiver mapper near the end of this file. let runs only
            // when the fragment exists, so a missing community reaches the empty fallback instead.
            it.toDomainObject()
        } ?: ObjectUltilities.emptyPostCommunityInfoObject(),
        deleted = this.deleted ?: false,
        moderated = this.moderated ?: false,
        hasBeenReported = this.has_been_reported ?: false,
        moderatorBlurred = this.moderator_blurred ?: false
    )
}

/**
 * liveness is not set here, and the referrer and join date are always null for this fragment.
 */
fun PostProfileFragment.toProfileDomainObject(): Profile {
    return Profile(
        account = this.account,
        username = this.username,
        name = this.name,
        balance = this.balance,
        listenersCount = this.followersCount.toLong(),
        listeningCount = this.followingCount.toLong(),
        hasCommunities = this.hasCommunities,
        pictureHash = this.pictureHash ?: "",
        country = this.country ?: "",
        dateJoined = null,
        referrerAccountName = null,
        referrerUsername = null,
        bio = this.bio,
        muted = this.muted ?: false
    )
}

/**
 * Maps a notification and returns a placeholder instead of throwing when any Exception occurs
 * inside the first construction, for example when created_at is not a Date. In the normal path,
 * entityAuthorProfile and originatorAuthAccount stay null when their profiles are missing, and
 * entityType is null when entity_type is null. notification_type goes through the
 * NotificationTypeV3 mapper. parentPostProfile is an empty profile whenever its fragment is
 * absent.
 */
fun NotificationsQuery.NotificationsV3.toDomainObject(): Notification {
    return try {
        Notification(
            id = this.id.toLong(),
            createdAt = this.created_at as Date,
            entityAuthorProfile = this.entity_author_profile?.fragments?.profileFragment?.toDomainObject(),
            entityId = this.entity_id ?: "",
            entityType = this.entity_type?.toDomainObject(),
            notificationType = this.notification_type.toDomainObject(),
            originatorAuthAccount = this.originator_profile?.fragments?.profileFragment?.toDomainObject(),
            parentPostProfile = this.parent_post_profile?.fragments?.profileFragment?.let {
                it.toDomainObject()
            } ?: ObjectUltilities.emptyDomainProfileObject(),
            parentPostId = this.parent_post_id ?: "",
            replyId = this.reply_id ?: "",
        )
    } catch (e: Exception) {
        // The placeholder keeps nothing from the response: id is 0, createdAt is the time of
        // mapping, both types are UNKNOWN and every profile is empty. The domain EntityType is
        // written in full because the GraphQL EntityType is imported under the short name.
        Notification(
            id = 0L,
            entityAuthorProfile = ObjectUltilities.emptyDomainProfileObject(),
            originatorAuthAccount = ObjectUltilities.emptyDomainProfileObject(),
            createdAt = Date(),
            entityId = "",
            entityType = one.block.voice_domain.entities.EntityType.UNKNOWN,
            notificationType = NotificationType.UNKNOWN,
            parentPostProfile = ObjectUltilities.emptyDomainProfileObject(),
            parentPostId = "",
            replyId = "",
        )
    }
}

/**
 * Maps the limited post detail the same way as the PostWithCommentsQuery mapper, except that
 * content is always empty. title, url, the voice game fields and has_been_reported are read.
 * created_at must be a Date or the cast throws, and post_id is passed without a default.
 */
fun PostDetailLimitedQuery.Post.toDomainObject(): Post {
    return Post(
        categoryId = this.category ?: "",
        content = "",
        shortContent = this.short_content ?: "",
        additionMedia = PostMedia(""),
        author = this.author?.fragments?.profileFragment?.toDomainObject() ?: ObjectUltilities.emptyDomainProfileObject(),
        status = PostStatus.SUBMITTED,
        commentCount = this.comment_count ?: 0,
        likeCount = this.like_count ?: 0,
        slug = this.slug ?: "",
        title = this.title ?: "",
        createdOn = this.created_at as Date,
        updatedOn = this.updated_at as Date? ?: Date(),
        trendingScore = 0f,
        readTime = this.read_time?.toFloat() ?: 0f,
        imageHash = this.image_hash ?: "",
        likedByMe = this.liked_by_me ?: false,
        voiceGameNextBid = this.voice_game_next_bid ?: 0.0,
        url = this.url ?: "",
        voiceGameExpired = this.voice_game_expired ?: false,
        sponsor = this.sponsor?.toDomainObject(),
        sponsorshipCost = BigDecimal.ZERO,
        currentSponsorAmount = this.sponsor?.amount ?: 0.0,
        community = this.community?.fragments?.postCommunityFragment?.let {
            it.toDomainObject()
        } ?: ObjectUltilities.emptyPostCommunityInfoObject(),
        deleted = this.deleted ?: false,
        moderated = this.moderated ?: false,
        hasBeenReported = this.has_been_reported ?: false,
        moderatorBlurred = this.moderator_blurred ?: false,
        postId = this.post_id
    )
}

/**
 * Applies the same defaults as the PostWithCommentsQuery sponsor mapper to this query's own
 * generated Sponsor type. A sponsor without a profile still yields a Profile with blank fields,
 * and its comment_id is kept in commentId.
 */
fun PostDetailLimitedQuery.Sponsor.toDomainObject(): Profile {
    return Profile(
        account = this.profile?.fragments?.profileFragment?.account ?: "",
        username = this.profile?.fragments?.profileFragment?.username ?: "",
        name = this.profile?.fragments?.profileFragment?.name ?: "",
        balance = this.profile?.fragments?.profileFragment?.balance ?: 0.0,
        listenersCount = this.profile?.fragments?.profileFragment?.followersCount?.toLong() ?: 0L,
        listeningCount = this.profile?.fragments?.profileFragment?.followingCount?.toLong() ?: 0L,
        hasCommunities = this.profile?.fragments?.profileFragment?.hasCommunities ?: false,
        pictureHash = this.profile?.fragments?.profileFragment?.pictureHash ?: "",
        country = this.profile?.fragments?.profileFragment?.country ?: "",
        liveness = this.profile?.fragments?.profileFragment?.verifications?.liveness,
        commentId = this.comment_id ?: "",
        dateJoined = this.profile?.fragments?.profileFragment?.dateJoined as? Date,
        referrerAccountName = this.profile?.fragments?.profileFragment?.referrer?.account,
        referrerUsername = this.profile?.fragments?.profileFragment?.referrer?.username,
        bio = this.profile?.fragments?.profileFragment?.bio,
        muted = this.profile?.fragments?.profileFragment?.muted ?: false
    )
}

/**
 * Maps the six listed notification types one to one. Any other value of NotificationTypeV3 becomes
 * NotificationType.UNKNOWN.
 */
fun NotificationTypeV3.toDomainObject(): NotificationType {
    return when (this) {
        NotificationTypeV3.LIKE -> NotificationType.LIKE
        NotificationTypeV3.OUTVOICE -> NotificationType.OUTVOICE
        NotificationTypeV3.REPLY -> NotificationType.REPLY
        NotificationTypeV3.VOICE -> NotificationType.VOICE
        NotificationTypeV3.FOLLOW -> NotificationType.FOLLOW
        NotificationTypeV3.MENTION -> NotificationType.MENTION
        else -> NotificationType.UNKNOWN
    }
}

/**
 * Reads a server role into CommunityRoleV1. Any value other than AUTHOR, MANAGER or READER becomes
 * UNKNOWN.
 */
fun CommunityAccessRole.toDomainObject(): CommunityRoleV1 {
    return when (this) {
        CommunityAccessRole.AUTHOR -> CommunityRoleV1.AUTHOR
        CommunityAccessRole.MANAGER -> CommunityRoleV1.MANAGER
        CommunityAccessRole.READER -> CommunityRoleV1.READER
        else -> CommunityRoleV1.UNKNOWN
    }
}

/**
 * Reverse of the mapper above. UNKNOWN and any other unlisted role return null rather than an
 * Apollo unknown value, so callers get null to handle.
 */
fun CommunityRoleV1.toGraphQlObject(): CommunityAccessRole? {
    return when (this) {
        CommunityRoleV1.AUTHOR -> CommunityAccessRole.AUTHOR
        CommunityRoleV1.MANAGER -> CommunityAccessRole.MANAGER
        CommunityRoleV1.READER -> CommunityAccessRole.READER
        else -> null
    }
}
/**
 * Same mapping for the domain CommunityAccessRole, written in full because the GraphQL
 * CommunityAccessRole is imported under the short name. UNKNOWN or any other unlisted entry gives
 * null.
 */
fun one.block.voice_domain.entities.CommunityAccessRole.toGraphQlObject(): CommunityAccessRole? {
    return when (this) {
        one.block.voice_domain.entities.CommunityAccessRole.AUTHOR -> CommunityAccessRole.AUTHOR
        one.block.voice_domain.entities.CommunityAccessRole.MANAGER -> CommunityAccessRole.MANAGER
        one.block.voice_domain.entities.CommunityAccessRole.READER -> CommunityAccessRole.READER
        else -> null
    }
}

/**
 * Converts the GraphQL EntityType to the domain EntityType, which is named in full to avoid the
 * clash. Anything other than COMMENT and POST becomes UNKNOWN.
 */
fun EntityType.toDomainObject(): one.block.voice_domain.entities.EntityType {
    return when (this) {
        EntityType.COMMENT -> one.block.voice_domain.entities.EntityType.COMMENT
        EntityType.POST -> one.block.voice_domain.entities.EntityType.POST
        else -> one.block.voice_domain.entities.EntityType.UNKNOWN
    }
}

/**
 * A comment is the top comment only when its id equals topCommentId. When both comment_id and
 * topCommentId are null they compare equal, so the comment is still flagged as top. updated_at is
 * force cast and must be present. The parent_post fields are mapped to parentPost*, and the reply_to
 * fields to replyTo*.
 */
fun PostWithCommentsQuery.Comment.toDomainObject(topCommentId: String?): Comment {
    // Example: topCommentId "c1" with comment_id "c1" gives true, and comment_id "c2" gives false.
    // The flag is computed before comment_id is defaulted to an empty string, so an empty
    // topCommentId does not match a null comment_id.
    val isTopComment = topCommentId == this.comment_id
    // created_at must also be a Date, or the cast throws. childCommentCount is always 0 and
    // isProcessing always false. last_bid_amount and like_count are widened to Long with 0 as
    // default. replyToType is parsed by CommentReplyToType.fromString, which gets an empty string
    // when reply_to_type is null.
    return Comment(
        author = this.author?.fragments?.profileFragment?.toDomainObject()
            ?: ObjectUltilities.emptyDomainProfileObject(),
        createdAt = this.created_at as Date,
        updatedAt = this.updated_at as Date,
        childCommentCount = 0L,
        content = this.content ?: "",
        commentID = this.comment_id ?: "",
        lastBidAmount = this.last_bid_amount?.toLong() ?: 0L,
        likeByMe = this.liked_by_me,
        likeCount = this.like_count?.toLong() ?: 0L,
        moderated = this.moderated ?: false,
        parentPostAuthor = this.parent_post_author ?: "",
        parentPostID = this.parent_post_id ?: "",
        replyToAuthorAccount = this.reply_to_author ?: "",
        replyToID = this.reply_to_id ?: "",
        replyToType = CommentReplyToType.fromString(this.reply_to_type ?: ""),
        deleted = this.deleted ?: false,
        moderatorBlurred = this.moderator_blurred ?: false,
        hasBeenReported = this.has_been_reported ?: false,
        isProcessing = false,
        isTopComment = isTopComment
    )
}

/**
 * Converts the notification status stored on disk: its userHasNewNotification flag becomes
 * userHasUnreadNotification.
 */
fun one.block.voice_android_data.diskDataSource.entities.NotificationStatus.toDomainObject(): NotificationStatus {
    return NotificationStatus(
        userHasUnreadNotification = this.userHasNewNotification
    )
}

/**
 * Every missing reward amount becomes 0.0, and the integer likeCount is converted to Double before
 * it is stored.
 */
fun PendingRewardsQuery.PendingRewards.toDomainObject(): PendingRewards {
    return PendingRewards(
        daily = this.daily ?: 0.0,
        total = this.total ?: 0.0,
        signUp = this.signup ?: 0.0,
        postVoiced = this.postVoiced ?: 0.0,
        outVoiced = this.outVoiced ?: 0.0,
        likes = this.likes ?: 0.0,
        likeCount = this.likeCount?.toDouble() ?: 0.0
    )
}

/**
 * Puts the encryption key into PEM layout, with the header and footer each ending or starting a
 * line. It then builds JalvoLiaConfig with the license text and device key unchanged. Example: a
 * key sent on one line as header, body, footer comes out as three lines: header, body, footer. The
 * two checks are independent, so an end that already has its line break is left alone.
 */
fun AppConfigQuery.Jalvolia.toDomainObject(): JalvoLiaConfig {
    // If the header is not yet followed by a newline, one is inserted after it. replace changes
    // every occurrence, and a key without the header passes through unchanged.
    val formattedPublicKey = if (this.jalvoliaEncryptionKey.contains("-----BEGIN PUBLIC KEY-----\n")) {
        this.jalvoliaEncryptionKey
    } else {
        this.jalvoliaEncryptionKey.replace("-----BEGIN PUBLIC KEY-----", "-----BEGIN PUBLIC KEY-----\n")
    }
    // Same step for the footer, run on the result of the header step: a newline is put before the
    // footer unless one is already there.
    val formattedPublicKeySecondPart = if (formattedPublicKey.contains("\n-----END PUBLIC KEY-----")) {
        formattedPublicKey
    } else {
        formattedPublicKey.replace("-----END PUBLIC KEY-----", "\n-----END PUBLIC KEY-----")
    }

    return JalvoLiaConfig(
        jalvoliaLicenseText = this.jalvoliaLicenseText,
        jalvoliaDeviceKey = this.jalvoliaDeviceKey,
        jalvoliaEncryptionKey = formattedPublicKeySecondPart
    )
}

/**
 * Copies the invitation as it is, except that a missing firstName becomes an empty string.
 * lastName passes through with no default.
 */
fun InvitationQuery.Invitation.toDomainObject(): InvitationData {
    return InvitationData(
        code = this.code,
        email = this.email,
        firstName = this.firstName ?: "",
        lastName = this.lastName,
        completed = this.completed,
        completedSignup = this.completedSignup,
        expired = this.expired,
    )
}

fun MyBalanceQuery.Me.toBalanceDomainObject(): Balance {
    return Balance(
        balance = this.balance,
        pendingRewards = PendingRewards(
            daily = this.pendingRewards?.daily ?: 0.0,
            total = this.pendingRewards?.total ?: 0.0,
            signUp = this.pendingRewards?.signup ?: 0.0,
            postVoiced = this.pendingRewards?.postVoiced ?: 0.0,
            outVoiced = this.pendingRewards?.outVoiced ?: 0.0,
            likes = this.pendingRewards?.likes ?: 0.0,
            likeCount = this.pendingRewards?.likeCount?.toDouble() ?: 0.0
        )
    )
}

/**
 * Reads the same ProfileFragment twice: once into the Profile and once into a Balance whose amount
 * is the profile's balance, so the two always agree. Pending rewards default to 0.0 field by
 * field, as in the balance query mapper.
 */
fun ProfileFragment.toProfileWithBalance(): ProfileWithBalance {
    return ProfileWithBalance(
        profile = toDomainObject(),
        balance = Balance(
            balance = this.balance,
            pendingRewards = PendingRewards(
                daily = this.pendingRewards?.daily ?: 0.0,
                total = this.pendingRewards?.total ?: 0.0,
                signUp = this.pendingRewards?.signup ?: 0.0,
                postVoiced = this.pendingRewards?.postVoiced ?: 0.0,
                outVoiced = this.pendingRewards?.outVoiced ?: 0.0,
                likes = this.pendingRewards?.likes ?: 0.0,
                likeCount = this.pendingRewards?.likeCount?.toDouble() ?: 0.0
            )
        ),
    )
}

/**
 * Copies the domain friend input into the Apollo input type. The receiver is written in full to
 * avoid the clash with the imported Apollo FriendInfoInput.
 */
fun one.block.voice_domain.entities.invite.FriendInfoInput.toApolloObject(): FriendInfoInput {
    return FriendInfoInput(
        email = this.email,
        firstName = this.firstName,
        lastName = this.lastName
    )
}

/**
 * Maps the domain entity type to the Apollo one. UNKNOWN and any other unlisted entry become
 * Apollo's UNKNOWN__.
 */
fun one.block.voice_domain.entities.EntityType.toApolloObject(): EntityType {
    return when (this) {
        one.block.voice_domain.entities.EntityType.POST -> EntityType.POST
        one.block.voice_domain.entities.EntityType.COMMENT -> EntityType.COMMENT
        else -> EntityType.UNKNOWN__
    }
}

/**
 * Scans all SignUpStep entries for one whose serverId equals the server's raw value. It returns
 * null when none matches, so an unmatched step gives null instead of an error.
 */
fun SignupStep.toEnum(): SignUpStep? {
    return SignUpStep.values().firstOrNull { it.serverId == this.rawValue }
}

/**
 * Matches the server vote to the domain vote by rawValue. A value with no match becomes AGREE.
 */
fun one.block.graphql.type.UserVote.toEnum(): UserVote {
    return UserVote.values().firstOrNull { it.rawValue == this.rawValue } ?: UserVote.AGREE
}

/**
 * Reverse lookup with the same AGREE fallback. Example: a domain vote whose rawValue matches no
 * server entry is sent as AGREE.
 */
fun UserVote.toApolloObject(): one.block.graphql.type.UserVote {
    return one.block.graphql.type.UserVote.values()
        .firstOrNull { it.rawValue == this.rawValue }
        ?: one.block.graphql.type.UserVote.AGREE
}

/**
 * lastSignupStep is null when the server step has no matching SignUpStep.
 */
fun SignUpInfoQuery.SignupInfo.toDomainObject(): SignUpInfoData {
    return SignUpInfoData(
        reference = this.reference,
        lastSignupStep = this.lastSignupStep.toEnum()
    )
}

/**
 * createdAt must be a Date or the cast throws. A missing picture becomes an empty string, and the
 * membership flag is copied as it is.
 */
fun DiscoverCommunityFragment.toDomainCommunity(): DiscoverCommunity {
    return DiscoverCommunity(
        id = this.communityId,
        name = this.communityName,
        createDate = this.createdAt as Date,
        memberCount = this.numberOfMembers,
        pictureHash = this.pictureHash ?: "",
        slug = this.communitySlug,
        isLoggedInUserAMember = this.isLoggedInUserAMember
    )
}

/**
 * Only the id and name come from this query. createDate is the time of mapping, memberCount is 0,
 * picture and slug are empty and membership is false, so none of these reflect the server.
 */
fun UserCommunityByPermissionQuery.Community.toDomainCommunity(): DiscoverCommunity {
    return DiscoverCommunity(
        id = this.communityId,
        name = this.communityName,
        createDate = Date(),
        memberCount = 0,
        pictureHash = "",
        slug = "",
        isLoggedInUserAMember = false
    )
}

/**
 * Parses a role string by exact, case-sensitive match against the lowercase names. For example,
 * "Author" or "AUTHOR" becomes UNKNOWN.
 */
fun String.toDomainCommunityAccessRole(): one.block.voice_domain.entities.CommunityAccessRole {
    return when (this) {
        "author" -> one.block.voice_domain.entities.CommunityAccessRole.AUTHOR
        "manager" -> one.block.voice_domain.entities.CommunityAccessRole.MANAGER
        "reader" -> one.block.voice_domain.entities.CommunityAccessRole.READER
        else -> one.block.voice_domain.entities.CommunityAccessRole.UNKNOWN
    }
}

/**
 * Copies the community detail. defaultAccessRole goes through the CommunityAccessRole mapper when
 * present and stays null otherwise.
 */
fun CommunityDetailQuery.Community.toDomainCommunity(): Community {
    return Community(
        name = this.communityName,
        description = this.communityDescription,
        pictureHash = this.pictureHash,
        isMember = this.isLoggedInUserAMember,
        defaultAccessRole = this.defaultAccessRole?.toDomainObject(),
        pinnedUrlText = this.pinnedUrlText,
    )
}

/**
 * Keeps the server's totalCount while mapping the member list, so with a null list there are no
 * members and totalCount can exceed the list size. Each member keeps only its picture and role.
 */
fun SimpleCommunityDetailMembersQuery.CommunityMemberFeed.toDomainCommunityMemberList(): CommunityMemberFeed {
    return CommunityMemberFeed(
        totalCount = this.totalCount,
        members = (this.communityMembers ?: emptyList()).map { member ->
            CommunityMember(
                pictureHash = member.pictureHash,
                memberAccessRole = member.memberAccessRole?.toDomainObject()
            )
        }
    )
}

/**
 * Returns only the members, without a total. Each member also carries name, username and account,
 * and a null list yields an empty list.
 */
fun FullCommunityDetailMembersQuery.CommunityMemberFeed.toDomainCommunityMemberList(): List<CommunityMember> {
    return (this.communityMembers ?: emptyList()).map { member ->
        CommunityMember(
            pictureHash = member.pictureHash,
            name = member.name,
            username = member.username,
            account = member.account,
            memberAccessRole = member.memberAccessRole?.toDomainObject()
        )
    }
}

/**
 * Copies the category id and name into ReportCategory.
 */
fun ActiveReportCategoriesQuery.Category.toDomainCategory(): ReportCategory {
    return ReportCategory(
        id = id,
        name = name
    )
}

fun MuteUsersQuery.MutedUsers.toDomainMuteUsersList(): List<Profile> {
    return this.mutedUsers.map { user ->
        user.fragments.mutedUserFragment.toDomainObject()
    }
}

/**
 * Keeps only the full name and email from the login response.
 */
fun LoginMutation.UserPII.toDomainUserPII(): LoginUserPII {
    return LoginUserPII(fullName = this.fullName, email = this.email)
}

/**
 * Reads the poll fragment's category, counts and vote. The vote goes through the GraphQL UserVote
 * mapper, so an unmatched vote reads as AGREE.
 */
fun PollResultsQuery.GetContentPollResult.toDomainPollResults(): PollResults {
    return PollResults(
        categoryId = this.fragments.contentPollDataFragment.reportCategoryId,
        categoryName = this.fragments.contentPollDataFragment.reportCategoryName,
        agreeCount = this.fragments.contentPollDataFragment.voteCountAgree,
        disagreeCount = this.fragments.contentPollDataFragment.voteCountDisagree,
        userVote = this.fragments.contentPollDataFragment.userVote.toEnum()
    )
}

/**
 * Same mapping for the result returned after a vote is cast, so fetching results and voting
 * produce PollResults the same way.
 */
fun VoteOnPollMutation.CastContentPollVote.toDomainPollResults(): PollResults {
    return PollResults(
        categoryId = this.fragments.contentPollDataFragment.reportCategoryId,
        categoryName = this.fragments.contentPollDataFragment.reportCategoryName,
        agreeCount = this.fragments.contentPollDataFragment.voteCountAgree,
        disagreeCount = this.fragments.contentPollDataFragment.voteCountDisagree,
        userVote = this.fragments.contentPollDataFragment.userVote.toEnum()
    )
}

/**
 * Copies both flags from the report response into ReportContentResponse.
 */
fun ReportContentMutation.ReportContent.toDomainObject(): ReportContentResponse {
    return ReportContentResponse(
        reported = this.reported,
        hasBeenReported = this.hasBeenReported
    )
}

/**
 * Accepts a null receiver and then returns a PostCommunityInfo with all three fields null. Being
 * private, it is visible only in this file.
 */
private fun PostCommunityFragment?.toDomainObject(): PostCommunityInfo {
    return PostCommunityInfo(
        communityId = this?.communityId,
        communityName = this?.communityName,
        communitySlug = this?.communitySlug
    )
}

/**
 * memberCount defaults to 0 when absent. The other fields are copied as they are.
 */
fun PostDetailCommunityInfoQuery.Community.toDomainObject(): PostDetailCommunityInfo {
    return PostDetailCommunityInfo(
        communityId = this.communityId,
        communityName = this.communityName,
        communitySlug = this.communitySlug,
        pictureHash = this.pictureHash,
        memberCount = this.memberCount ?: 0,
        isLoggedInUserAMember = this.isLoggedInUserAMember
    )
}

/**
 * Moves remaining, sent and total into the summary's fields. Each invite is mapped in order by the
 * private invite mapper below.
 */
fun FriendInvitesQuery.FriendInvites.toDomainObject(): FriendInviteSummary {
    return FriendInviteSummary(
        remainingInvites = this.remaining,
        sentInvites = this.sent,
        totalInvites = this.total,
        invites = this.invites.map { invite ->
            invite.toDomainObject()
        }
    )
}

/**
 * lastSendDate must be a Date or the cast throws. status goes through the private InviteStatus
 * mapper.
 */
private fun FriendInvitesQuery.Invite.toDomainObject(): FriendInviteInfo {
    return FriendInviteInfo(
        email = this.email,
        username = this.username,
        pictureHash = this.pictureHash,
        firstName = this.firstName,
        lastName = this.lastName,
        status = this.status.toDomainObject(),
        canResend = this.canResend,
        lastSendDate = this.lastSendDate as Date,
        sendCount = this.sendCount
    )
}

/**
 * Any invite status beyond the four listed becomes UNKNOWN.
 */
private fun one.block.graphql.type.InviteStatus.toDomainObject(): InviteStatus {
    return when (this) {
        one.block.graphql.type.InviteStatus.NOT_SENT -> InviteStatus.NOT_SENT
        one.block.graphql.type.InviteStatus.SENT -> InviteStatus.SENT
        one.block.graphql.type.InviteStatus.COMPLETED -> InviteStatus.COMPLETED
        one.block.graphql.type.InviteStatus.EXPIRED -> InviteStatus.EXPIRED
        else -> InviteStatus.UNKNOWN
    }
}
