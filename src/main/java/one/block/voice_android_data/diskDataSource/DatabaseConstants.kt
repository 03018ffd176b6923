/*
 * Central list of the SQLite file name, schema version, and every table and column name string
 * used by the disk data source. Everything sits in one companion object, so each value is a
 * compile-time constant referenced as DatabaseConstants.NAME. Queries, table creation and cursor
 * reads that share these constants stay in step when a name changes here. Column names are unique
 * only within their table: username, status, account, id, likeCount and others appear in several
 * tables, so a query across tables needs the table name to tell them apart.
 */
package one.block.voice_android_data.diskDataSource

/**
 * The class itself holds nothing; only its companion object is used. Each const val is inlined
 * where it is used, so callers must be recompiled after a value changes here.
 */
class DatabaseConstants {
    companion object {
        /**
         * Schema version that goes with the names below; renaming or adding a table or column
         * changes the stored layout, so this number has to move with it for an existing database
         * to be told apart from the new layout.
         */
        const val DATABASE_VERSION = 13
        /**
         * File name of the database on the device; changing it points the app at a different file.
         */
        const val DATABASE_NAME = "voice.db"

        // Voice Account table
        const val VOICE_ACCOUNT_TABLE_NAME = "voiceaccount"
        /**
         * The same username and blockchainaccountname strings are reused in the key holder and
         * blockchain account tables, so rows in those tables can be matched by equal column names
         * and values.
         */
        const val VOICE_ACCOUNT_COL_USERNAME = "username"
        const val VOICE_ACCOUNT_COL_BLOCKCHAIN_ACCOUNT_NAME = "blockchainaccountname"
        const val VOICE_ACCOUNT_COL_FRIENDLY_NAME = "friendlyname"
        const val VOICE_ACCOUNT_COL_STATUS = "status"
        const val VOICE_ACCOUNT_COL_REMAINING_INVITES = "remaininginvites"
        const val VOICE_ACCOUNT_COL_ACCOUNT = "account"
        const val VOICE_ACCOUNT_COL_EMAIL = "email"

        // Key Holder table
        const val KEY_HOLDER_ACCOUNT_TABLE_NAME = "keyholder"
        const val KEY_HOLDER_ACCOUNT_COL_VOICE_USERNAME = "username"
        const val KEY_HOLDER_ACCOUNT_COL_FRIENDLY_NAME = "friendlyname"
        const val KEY_HOLDER_ACCOUNT_COL_TYPE = "type"
        const val KEY_HOLDER_ACCOUNT_COL_STATUS = "status"
        const val KEY_HOLDER_ACCOUNT_COL_SESSION_TOKEN = "sessiontoken"
        const val KEY_HOLDER_ACCOUNT_COL_UUID = "uuid"
        const val KEY_HOLDER_ACCOUNT_COL_DATE_CREATED = "datecreated"

        // EOS Key Pair table
        const val EOS_KEY_PAIR_ACCOUNT_TABLE_NAME = "eoskeypair"
        const val EOS_KEY_PAIR_ACCOUNT_COL_ALIAS = "alias"
        const val EOS_KEY_PAIR_ACCOUNT_COL_KEY_WEIGHT = "keyweight"
        const val EOS_KEY_PAIR_ACCOUNT_COL_KEY_PERMISSION = "keypermission"
        /**
         * The name pairs this column with the key holder uuid column above. No foreign key is
         * declared here, so any link between the two tables rests on the code that writes them.
         */
        const val EOS_KEY_PAIR_ACCOUNT_COL_KEY_HOLDER_UUID = "keyholderuuid"
        const val EOS_KEY_PAIR_ACCOUNT_COL_PUBLIC_KEY = "publickey"
        const val EOS_KEY_PAIR_ACCOUNT_COL_PRIVATE_KEY = "privatekey"

        // Blockchain Account table
        const val BLOCKCHAIN_ACCOUNT_TABLE_NAME = "blockchainaccount"
        const val BLOCKCHAIN_ACCOUNT_COL_VOICE_USERNAME = "username"
        const val BLOCKCHAIN_ACCOUNT_COL_ACCOUNT_NAME = "blockchainaccountname"
        const val BLOCKCHAIN_ACCOUNT_COL_CREATED = "created"

        // Account Listening table
        const val ACCOUNT_LISTENING_TABLE = "accountListening"
        /**
         * This table declares only one column name here, alongside its table name.
         */
        const val ACCOUNT_LISTENING_COL_LISTENED_ACCOUNT = "listenedAccount"

        // Listening table
        const val LISTENING_TABLE_NAME = "listening"
        /**
         * The listening and listener tables share the same id and account layout and differ only
         * in the third column, listeningAccount versus listenerAccount.
         */
        const val LISTENING_COL_ID = "id"
        const val LISTENING_COL_ACCOUNT = "account"
        const val LISTENING_COL_LISTENING_ACCOUNT = "listeningAccount"

        // Listener table
        const val LISTENER_TABLE_NAME = "listener"
        const val LISTENER_COL_ID = "id"
        const val LISTENER_COL_ACCOUNT = "account"
        const val LISTENER_COL_LISTENER_ACCOUNT = "listenerAccount"

        // Category table
        const val CATEGORY_TABLE_NAME = "category"
        const val CATEGORY_COL_CATEGORY_ID = "categoryId"
        const val CATEGORY_COL_CATEGORY_NAME = "name"

        // Post table
        const val POST_TABLE_NAME = "post"
        const val POST_COL_CREATED_ON = "createdOn"
        const val POST_COL_CONTENT = "content"
        const val POST_COL_IMAGE_HASH = "imageHash"
        /**
         * Post rows carry two identifier columns: postId here and id under POST_COL_POST_AUTO_ID
         * below. Code reading a post must use the constant it means, since they are different
         * columns.
         */
        const val POST_COL_POST_ID = "postId"
        const val POST_COL_POST_TYPE = "postType"
        const val POST_COL_LIKED_BY_ME = "likedByMe"
        const val POST_COL_LIKE_COUNT = "likeCount"
        const val POST_COL_UPDATED_ON = "updatedOn"
        const val POST_COL_SLUG = "slug"
        const val POST_COL_TITLE = "title"
        const val POST_COL_SHORT_CONTENT = "shortContent"
        const val POST_COL_POST_URL = "url"
        const val POST_COL_READ_TIME = "readTime"
        const val POST_COL_COMMENT_COUNT = "commentCount"
        const val POST_COL_AUTHOR_PROFILE_ACCOUNT_NAME = "authorProfileAccountName"
        const val POST_COL_POST_ACCOUNT_NAME = "postAccountName"
        const val POST_COL_CURRENT_SPONSOR_AMOUNT = "currentSponsorAmount"
        const val POST_COL_VOICE_GAME_NEXT_BID = "voiceGameNextBid"
        const val POST_COL_VOICE_GAME_EXPIRED = "voiceGameExpired"
        const val POST_COL_SPONSOR_PROFILE_ACCOUNT_NAME = "sponsorProfileAccountName"
        const val POST_COL_TRENDING_SCORE = "trendingScore"
        const val POST_COL_POST_AUTO_ID = "id"
        const val POST_COL_MODERATED = "moderated"
        const val POST_COL_HAS_BEEN_REPORTED = "hasBeenReported"
        const val POST_COL_MODERATOR_BLURRED = "moderatorBlurred"
        const val POST_COL_DELETED = "deleted"
        const val POST_COL_COMMUNITY_NAME = "communityName"
        const val POST_COL_COMMUNITY_SLUG = "communitySlug"
        /**
         * This is the same string as CATEGORY_COL_CATEGORY_ID, so posts and categories name the
         * shared value with one column name.
         */
        const val POST_COL_CATEGORY_ID = "categoryId"
        const val POST_COL_COMMUNITY_ID = "communityId"

        // Profile table
        const val PROFILE_TABLE_NAME = "profile"
        const val PROFILE_COL_USERNAME = "username"
        const val PROFILE_COL_NAME = "name"
        const val PROFILE_COL_BIO = "bio"
        const val PROFILE_COL_ACCOUNT = "account"
        const val PROFILE_COL_PICTURE_HASH = "pictureHash"
        const val PROFILE_COL_LIVENESS = "liveness"
        /**
         * The profile table also has a commentId column, with the same string as
         * COMMENT_COL_COMMENT_ID.
         */
        const val PROFILE_COL_COMMENT_ID = "commentId"
        const val PROFILE_COL_REFERRER_ACCOUNT_NAME = "referrerAccountName"
        const val PROFILE_COL_REFERRER_USERNAME = "referrerUsername"
        const val PROFILE_COL_COUNTRY = "country"
        const val PROFILE_COL_DATE_JOINED = "dateJoined"
        const val PROFILE_COL_BALANCE = "balance"
        const val PROFILE_COL_MUTED = "muted"
        const val PROFILE_COL_LISTENERS_COUNT = "listenersCount"
        const val PROFILE_COL_LISTENING_COUNT = "listeningCount"
        const val PROFILE_COL_HAS_COMMUNITIES = "hasCommunities"

        // Comment table
        const val COMMENT_TABLE_NAME = "comment"
        /**
         * Comment rows hold both id and commentId as two different columns, like the post table's
         * id and postId.
         */
        const val COMMENT_COL_ID = "id"
        const val COMMENT_COL_PARENT_POST_ID = "parentPostId"
        const val COMMENT_COL_COMMENT_AUTHOR_ACCOUNT = "commentAuthorAccount"
        const val COMMENT_COL_PARENT_POST_AUTHOR_ACCOUNT = "parentPostAuthorAccount"
        /**
         * replyToType sits beside replyToCommentId and replyToPostId, so a reply row can name
         * either a comment or a post as its target.
         */
        const val COMMENT_COL_REPLY_TO_TYPE = "replyToType"
        const val COMMENT_COL_REPLY_TO_COMMENT_ID = "replyToCommentId"
        const val COMMENT_COL_REPLY_TO_POST_ID = "replyToPostId"
        const val COMMENT_COL_REPLY_TO_AUTHOR_ACCOUNT = "replyToAuthorAccount"
        const val COMMENT_COL_LIKED_BY_ME = "likedByMe"
        const val COMMENT_COL_LIKE_COUNT = "likeCount"
        const val COMMENT_COL_CONTENT = "content"
        const val COMMENT_COL_CREATED_AT = "createdAt"
        const val COMMENT_COL_UPDATED_AT = "updatedAt"
        const val COMMENT_COL_COMMENT_ID = "commentId"
        const val COMMENT_COL_TOP_COMMENT = "isTopComment"
        const val COMMENT_COL_LAST_BID_AMOUNT = "lastBidAmount"
        const val COMMENT_COL_IS_PROCESSING = "isProcessing"
        const val COMMENT_COL_MODERATED = "moderated"
        const val COMMENT_COL_HAS_BEEN_REPORTED = "hasBeenReported"
        const val COMMENT_COL_MODERATOR_BLURRED = "moderatorBlurred"
        const val COMMENT_COL_DELETED = "deleted"

        // Notification Status table
        const val NOTIFICATION_STATUS_TABLE_NAME = "notificationStatus"
        /**
         * This table declares a single column, the new-notification flag.
         */
        const val NOTIFICATION_STATUS_COL_USER_HAS_NEW_NOTIFICATION = "userHasNewNotification"

        // Notification table
        const val NOTIFICATION_TABLE_NAME = "notification"
        const val NOTIFICATION_COL_ID = "id"
        const val NOTIFICATION_COL_ORIGINATOR_AUTH_ACCOUNT = "originatorAuthAccount"
        const val NOTIFICATION_COL_ENTITY_AUTH_ACCOUNT = "entityAuthAccount"
        const val NOTIFICATION_COL_NOTIFICATION_TYPE = "notificationType"
        const val NOTIFICATION_COL_ENTITY_ID = "entityId"
        const val NOTIFICATION_COL_ENTITY_TYPE = "entityType"
        const val NOTIFICATION_COL_REPLY_ID = "replyId"
        const val NOTIFICATION_COL_PARENT_POST_ID = "parentPostId"
        const val NOTIFICATION_COL_PARENT_POST_AUTH_ACCOUNT = "parentPostAuthAccount"
        const val NOTIFICATION_COL_CREATED_AT = "createdAt"

        // JalvoLia Config table
        const val JALVOLIA_CONFIG_TABLE_NAME = "jalvoliaConfig"
        const val JALVOLIA_CONFIG_COL_ID = "id"
        /**
         * These JalvoLia column constants lack the COL_ part used elsewhere, yet they are column
         * names like the rest.
         */
        const val JALVOLIA_CONFIG_DEVICE_KEY = "deviceKey"
        const val JALVOLIA_CONFIG_LICENSE_TEXT = "licenseText"
        const val JALVOLIA_CONFIG_ENCRYPTION_KEY = "encryptionKey"

        // Pending Rewards table
        // PendingRewards table column names and rewards name constants
        const val PENDING_REWARDS_TABLE_NAME = "pendingRewards"
        /**
         * The likeCount string below is the same as the post and comment like count columns, so
         * the chosen constant only signals which table the caller meant.
         */
        const val PENDING_REWARDS_TOTAL = "total"
        const val PENDING_REWARDS_LIKES = "likes"
        const val PENDING_REWARDS_SIGN_UP = "signUp"
        const val PENDING_REWARDS_DAILY = "daily"
        const val PENDING_REWARDS_OUT_VOICED = "outVoiced"
        const val PENDING_REWARDS_POST_VOICED = "postVoiced"
        const val PENDING_REWARDS_LIKE_COUNT = "likeCount"

        // Push Notification Settings table
        const val PUSH_NOTIFICATION_SETTINGS_TABLE_NAME = "pushNotificationSettings"
        const val PUSH_NOTIFICATION_SETTING_COL_ID = "id"
        const val PUSH_NOTIFICATION_SETTING_COL_ALLOW_NOTIFICATIONS = "allowNotifications"
        const val PUSH_NOTIFICATION_SETTING_COL_DISABLED_TYPES = "disabledTypes"
        /**
         * If several disabled types are held in the one disabledTypes text value, splitting on
         * this comma gives them back. A type name containing a comma would then come back as two
         * entries.
         */
        const val DISABLED_PUSH_NOTIFICATION_TYPE_SEPARATOR = ","
    }
}
