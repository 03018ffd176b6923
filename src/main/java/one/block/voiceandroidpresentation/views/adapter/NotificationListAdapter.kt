/*
 * Shows a paged list of notifications in a RecyclerView. Each row has the originator's avatar,
 * name, a description of the action, a relative time and, when enabled, a mute icon. The adapter
 * inflates each row and hands the item to its ViewHolder. The ViewHolder fills the views and
 * passes row taps to the optional listener. The DiffUtil callback lets paged updates redraw only
 * the rows that changed.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import one.block.voice_domain.entities.EntityType
import one.block.voice_domain.entities.Notification
import one.block.voice_domain.entities.NotificationType
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show

class NotificationListAdapter(
    private val listener: NotificationListListener?,
    private val isMuteUserSupported: Boolean
) : PagedListAdapter<Notification, NotificationListAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by id, so a notification whose fields changed keeps its row and is only
         * rebound. Its contents count as changed whenever equals reports a difference.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(
                oldNotification: Notification,
                newNotification: Notification
            ) = oldNotification.id == newNotification.id

            override fun areContentsTheSame(
                oldNotification: Notification,
                newNotification: Notification
            ) = oldNotification == newNotification
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_notification_list, parent, false)
        return ViewHolder(
            view,
            listener,
            isMuteUserSupported
        )
    }

    /**
     * With placeholders enabled, getItem returns null for a position that has not loaded yet, and
     * the !! assumes every bound position is loaded.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position)!!)

    class ViewHolder(
        private val v: View,
        private val listener: NotificationListListener?,
        private val isMuteUserSupported: Boolean
    ) : RecyclerView.ViewHolder(v),
        LayoutContainer {
        // Each holder creates its own use case, and it is used only to build avatar paths.
        private val viewProfileUsecase = ViewProfileUseCase()
        private val notificationAvatar: AppCompatImageView =
            v.findViewById(R.id.img_notification_avatar)
        private val notificationFullName: AppCompatTextView =
            v.findViewById(R.id.tv_notification_full_name)
        private val notificationDesc: AppCompatTextView = v.findViewById(R.id.tv_notification_desc)
        private val notificationTime: AppCompatTextView = v.findViewById(R.id.tv_notification_time)
        private val ivMuteIcon: AppCompatImageView = v.findViewById(R.id.iv_mute_icon)

        override val containerView: View = v

        fun bind(notification: Notification) {
            // The click listener is set again on every bind, so a recycled row reports the
            // notification it shows now.
            v.setOnClickListener {
                listener?.onClicked(notification)
            }

            // The path is null when there is no originator account, and the row then shows the
            // default profile picture drawable.
            val avatarPath =
                notification.originatorAuthAccount?.let {
                    viewProfileUsecase.buildUserProfileAvatarPath(it)
                }
            // Loading with the application context ties the request to the app's lifetime rather
            // than to the hosting screen.
            GlideApp.with(v.context.applicationContext)
                .load(avatarPath)
                .circleCrop()
                .placeholder(R.drawable.ic_no_profile_picture)
                .error(R.drawable.ic_no_profile_picture)
                .into(notificationAvatar)

            notificationFullName.text = notification.originatorAuthAccount?.name
            notificationDesc.text = notificationDescriptionByNotificationType(notification)
            notificationTime.text =
                Utils.formatTimeAgoToDisplay(
                    v.context.applicationContext,
                    notification.createdAt.time
                )

            // When the flag is false, the mute icon's visibility is never changed here, so it
            // keeps the layout's setting.
            if (isMuteUserSupported) {
                notification.originatorAuthAccount?.apply {
                    if (muted) {
                        ivMuteIcon.show()
                    } else {
                        ivMuteIcon.hide()
                    }
                }
            }
        }

        // Maps the notification type to a string resource. The when is an exhaustive expression
        // over the enum, so a new NotificationType needs its own branch here.
        private fun notificationDescriptionByNotificationType(notification: Notification): String {
            return v.context.resources.getString(
                when (notification.notificationType) {
                    NotificationType.VOICE ->
                        R.string.notification_list_item_desc_voice
                    NotificationType.OUTVOICE ->
                        R.string.notification_list_item_desc_outvoiced
                    NotificationType.REPLY -> {
                        // A reply to a POST gets the post wording, and every other entity type
                        // gets the comment wording.
                        if (notification.entityType == EntityType.POST)
                            R.string.notification_list_item_desc_replied_to_post
                        else
                            R.string.notification_list_item_desc_replied_to_comment
                    }
                    NotificationType.LIKE ->
                        R.string.notification_list_item_desc_liked
                    NotificationType.FOLLOW ->
                        R.string.notification_list_item_desc_follow
                    NotificationType.MENTION ->
                        R.string.notification_list_item_desc_mention

                    NotificationType.UNKNOWN -> R.string.notification_list_item_desc_unknown
                }
            )
        }
    }

    /**
     * The adapter calls this with the bound notification when a row is tapped. A null listener
     * means taps do nothing.
     */
    interface NotificationListListener {
        fun onClicked(notification: Notification)
    }
}
