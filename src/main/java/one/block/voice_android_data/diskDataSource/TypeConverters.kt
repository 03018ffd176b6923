/*
 * Converts the app's enum and date types to and from column values that Room can store, so
 * entities holding them can be written and read back. Each type has a writer and a reader.
 * Key-holder type, key-holder status, key permission and account status are stored through their
 * value property. Comment-reply, post, entity and notification types are stored by enum name. Each
 * reader compares the stored text with the known constants and returns UNKNOWN when none match,
 * instead of throwing. Dates are kept as epoch milliseconds, and null stays null.
 */
package one.block.voice_android_data.diskDataSource

import java.util.Date

import androidx.room.TypeConverter
import one.block.voice_android_data.diskDataSource.entities.CommentReplyToType
import one.block.voice_android_data.diskDataSource.entities.EntityType
import one.block.voice_android_data.diskDataSource.entities.NotificationType
import one.block.voice_domain.entities.PostType
import one.block.voice_domain.entities.authenticator.KeyHolderStatus
import one.block.voice_domain.entities.authenticator.KeyHolderType
import one.block.voice_domain.entities.authenticator.KeyPermission
import one.block.voice_domain.entities.authenticator.VoiceAccountStatus

class TypeConverters {

    /**
     * The stored text follows the constant's value property, not its name, so renaming a constant
     * leaves existing rows readable as long as value is unchanged.
     */
    @TypeConverter
    fun fromKeyHolderType(value: KeyHolderType): String? {
        return value.value
    }

    @TypeConverter
    fun toKeyHolderType(value: String): KeyHolderType {
        // Branches are tried in order, so the first constant whose value equals the text wins. Any
        // text not listed here loads as UNKNOWN.
        return when {
            value == KeyHolderType.MOBILE.value -> KeyHolderType.MOBILE
            value == KeyHolderType.BACKUP.value -> KeyHolderType.BACKUP
            value == KeyHolderType.WEB.value -> KeyHolderType.WEB
            else -> KeyHolderType.UNKNOWN
        }
    }

    @TypeConverter
    fun fromKeyHolderStatus(value: KeyHolderStatus): String? {
        return value.value
    }

    @TypeConverter
    fun toKeyHolderStatus(value: String): KeyHolderStatus {
        return when {
            value == KeyHolderStatus.ACTIVE.value -> KeyHolderStatus.ACTIVE
            value == KeyHolderStatus.PENDING.value -> KeyHolderStatus.PENDING
            value == KeyHolderStatus.REVOKED.value -> KeyHolderStatus.REVOKED
            else -> KeyHolderStatus.UNKNOWN
        }
    }

    @TypeConverter
    fun fromKeyPermission(value: KeyPermission): String? {
        return value.value
    }

    @TypeConverter
    fun toKeyPermission(value: String): KeyPermission {
        // A constant added to KeyPermission without a branch here is written correctly but reads
        // back as UNKNOWN.
        return when {
            value == KeyPermission.OWNER.value -> KeyPermission.OWNER
            value == KeyPermission.ACTIVE.value -> KeyPermission.ACTIVE
            value == KeyPermission.VOICESTRONG.value -> KeyPermission.VOICESTRONG
            value == KeyPermission.VOICECASUAL.value -> KeyPermission.VOICECASUAL
            else -> KeyPermission.UNKNOWN
        }
    }

    @TypeConverter
    fun fromDate(value: Date?): Long? {
        // Date.time is milliseconds since the epoch, so Date(1000) is stored as 1000.
        return value?.time
    }

    @TypeConverter
    fun toDate(value: Long?): Date? {
        // Rebuilds the Date from the same millisecond count, so a round trip through fromDate
        // returns an equal Date.
        return value?.let { Date(it) }
    }

    /**
     * Name-based storage means renaming a constant changes the written text, and rows saved under
     * the old name then read back as UNKNOWN.
     */
    @TypeConverter
    fun fromCommentReplyToType(value: CommentReplyToType): String {
        return value.name
    }

    @TypeConverter
    fun toCommentReplyToType(value: String): CommentReplyToType {
        return when {
            value == CommentReplyToType.COMMENT.name -> CommentReplyToType.COMMENT
            value == CommentReplyToType.POST.name -> CommentReplyToType.POST
            else -> CommentReplyToType.UNKNOWN
        }
    }

    @TypeConverter
    fun fromPostType(value: PostType): String {
        return value.name
    }

    @TypeConverter
    fun toPostType(value: String): PostType {
        // Matching is exact and case-sensitive: "DRAFT" gives DRAFT, while "draft" gives UNKNOWN.
        return when {
            value == PostType.POSTS.name -> PostType.POSTS
            value == PostType.LIKES.name -> PostType.LIKES
            value == PostType.VOICED.name -> PostType.VOICED
            value == PostType.FEED.name -> PostType.FEED
            value == PostType.DRAFT.name -> PostType.DRAFT
            else -> PostType.UNKNOWN
        }
    }

    @TypeConverter
    fun fromEntityType(value: EntityType): String {
        return value.name
    }

    @TypeConverter
    fun toEntityType(value: String): EntityType {
        return when {
            value == EntityType.COMMENT.name -> EntityType.COMMENT
            value == EntityType.POST.name -> EntityType.POST
            else -> EntityType.UNKNOWN
        }
    }

    @TypeConverter
    fun fromNotificationType(value: NotificationType): String {
        return value.name
    }

    @TypeConverter
    fun toNotificationType(value: String): NotificationType {
        // A NotificationType constant with no branch here is still saved by name but always loads
        // as UNKNOWN.
        return when {
            value == NotificationType.LIKE.name -> NotificationType.LIKE
            value == NotificationType.OUTVOICE.name -> NotificationType.OUTVOICE
            value == NotificationType.REPLY.name -> NotificationType.REPLY
            value == NotificationType.VOICE.name -> NotificationType.VOICE
            value == NotificationType.FOLLOW.name -> NotificationType.FOLLOW
            value == NotificationType.MENTION.name -> NotificationType.MENTION
            else -> NotificationType.UNKNOWN
        }
    }

    @TypeConverter
    fun fromVoiceAccountStatus(value: VoiceAccountStatus): String? {
        return value.value
    }

    @TypeConverter
    fun toVoiceAccountStatus(value: String): VoiceAccountStatus {
        // Compared against value, as in fromVoiceAccountStatus, so reading stays consistent with
        // writing.
        return when {
            value == VoiceAccountStatus.USER.value -> VoiceAccountStatus.USER
            value == VoiceAccountStatus.USER_INVITED.value -> VoiceAccountStatus.USER_INVITED
            value == VoiceAccountStatus.USER_PASSWORD.value -> VoiceAccountStatus.USER_PASSWORD
            else -> VoiceAccountStatus.UNKNOWN
        }
    }
}
