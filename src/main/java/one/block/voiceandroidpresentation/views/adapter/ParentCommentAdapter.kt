/*
 * Shows a list of comments in a RecyclerView and turns taps on each row into calls on
 * CommentsForPostListener. Each row shows the author's avatar, the time since posting, the
 * author's name, the content and the reply and like counts. The adapter holds the set of locked
 * comment IDs (lockedDownIdentities) and hands that same set to every holder it binds. A locked
 * row pulses its like icon and ignores like taps. Lock and unlock calls go to ILockableItemAdapter
 * and then redraw the affected rows, so bind reads the set again.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.almefen.ui.view.ModeratorBlurredCardView
import kotlinx.android.extensions.LayoutContainer
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.startPulseAnimation
import one.block.voiceandroidpresentation.utils.stopPulseAnimation

/**
 * lockedDownIdentities starts empty unless a set is supplied; its instance, not a copy, reaches
 * every holder through bind.
 */
class ParentCommentAdapter(
    private val listener: CommentsForPostListener,
    private val moderatorBlurredClickListener: ModeratorBlurredCardView.OnModeratorBlurredClickListener,
    override var lockedDownIdentities: HashSet<String> = HashSet()
) : RecyclerView.Adapter<ParentCommentAdapter.ViewHolder>(), ILockableItemAdapter {

    /**
     * The backing list that positions index into; it changes only through
     * notifyDataSetChanged(newData).
     */
    private val data = mutableListOf<Comment>()

    /**
     * Only delegates and does not redraw; lockLikeUnLikeUIByCommentId redraws the row after
     * calling it.
     */
    override fun lockItemById(id: String) {
        super.lockItemById(id)
    }

    override fun getItemCount(): Int = data.size

    /**
     * The adapter uses a single row layout, so viewType is ignored; attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentCommentAdapter.ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_parent_comment_for_post_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ParentCommentAdapter.ViewHolder, position: Int) {
        holder.bind(
            data[position],
            listener,
            moderatorBlurredClickListener,
            lockedDownIdentities
        )
    }

    /**
     * Stops the like pulse so a reused view does not keep animating for a different comment.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.recycle()
    }

    /**
     * Replaces the whole list: clear then addAll copies the elements into data, so later changes
     * to the newData list do not touch it; an empty list empties the adapter.
     */
    fun notifyDataSetChanged(newData: List<Comment>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    // Locks the like action of a shown comment and redraws its row; false if the comment isn't in the list
    fun lockLikeUnLikeUIByCommentId(commentId: String): Boolean {
        // Example: if the comment sits at index 3, it is locked, row 3 is redrawn and true is
        // returned; an ID not in data locks nothing.
        if (data.any { it.commentID == commentId }) {
            lockItemById(commentId)
            data.indexOfFirst { it.commentID == commentId }.takeIf { it >= 0 }?.let {
                notifyItemChanged(it)
            }
            return true
        } else {
            return false
        }
    }

    override fun unLockItemById(id: String): Boolean {
        // Redraws only when the super call reports success; it still returns true when the ID was
        // unlocked but no shown comment has it.
        val result = super.unLockItemById(id)
        if (result) {
            data.indexOfFirst { it.commentID == id }.takeIf { it >= 0 }?.let {
                notifyItemChanged(it)
            }
            return true
        }
        return false
    }

    override fun cancelAllLock() {
        // Any row may have been locked, so every row is redrawn.
        super.cancelAllLock()
        notifyDataSetChanged()
    }

    /**
     * Looks up all row views once at construction; bind then rewrites each of them for whichever
     * comment the reused view now shows.
     */
    class ViewHolder(private val v: View) : RecyclerView.ViewHolder(v), LayoutContainer {

        private val imgViewAvatar: AppCompatImageView =
            v.findViewById(R.id.p_img_comment_for_post_avatar)

        private val tvCreationTime: AppCompatTextView =
            v.findViewById(R.id.p_tv_comment_for_post_create_time)

        private val tvAuthorName: AppCompatTextView =
            v.findViewById(R.id.p_tv_comment_for_post_author_name)

        private val tvContent: AppCompatTextView =
            v.findViewById(R.id.p_tv_comment_for_post_content)

        private val tvComment: AppCompatTextView =
            v.findViewById(R.id.p_tv_comment_for_post_comment_count)

        private val tvLike: AppCompatTextView =
            v.findViewById(R.id.p_tv_comment_for_post_like_count)

        private val imgMore: AppCompatImageView =
            v.findViewById(R.id.p_tv_comment_for_post_name_more)

        private val profileClickableView: View =
            v.findViewById(R.id.p_v_comment_for_post_profile_clickable_view)

        private val imgComment: AppCompatImageView =
            v.findViewById(R.id.p_img_comment_for_post_comment)

        private val imgLike: AppCompatImageView =
            v.findViewById(R.id.p_img_comment_for_post_like)

        private val likeActionClickable: View =
            v.findViewById(R.id.v_clickable_like_action)

        private val commentActionClickable: View =
            v.findViewById(R.id.v_clickable_comment_action)

        private val tvViewItAnyway: AppCompatTextView =
            v.findViewById(R.id.tv_view_anyway)

        private val infoImg: AppCompatImageView =
            v.findViewById(R.id.info_icon)

        private val moderatorBlurredCardView: ModeratorBlurredCardView =
            v.findViewById(R.id.moderator_blurred_cardview)

        private val ivParentCommentReportedClickable: AppCompatImageView =
            v.findViewById(R.id.iv_reported)

        // Not present in every layout variant
        private val tvIsPending: AppCompatTextView? =
            v.findViewById(R.id.tv_comment_pending_status)

        private val ivMuteIcon: AppCompatImageView =
            v.findViewById(R.id.p_iv_mute_icon)

        override val containerView: View
            get() = v

        /**
         * Each holder builds its own use case, here only to derive the avatar path from the
         * author.
         */
        private val viewProfileUsecase = ViewProfileUseCase()

        fun bind(
            comment: Comment,
            listener: CommentsForPostListener,
            moderatorBlurredClickListener: ModeratorBlurredCardView.OnModeratorBlurredClickListener,
            lockedDownForLikeActionCommentIds: HashSet<String>
        ) {

            // Uses the application context; the same no-picture drawable serves while loading and
            // on failure.
            GlideApp.with(v.context.applicationContext)
                .load(viewProfileUsecase.buildUserProfileAvatarPath(comment.author))
                .circleCrop()
                .placeholder(R.drawable.ic_no_profile_picture)
                .error(R.drawable.ic_no_profile_picture)
                .into(imgViewAvatar)

            tvCreationTime.text = Utils.formatTimeAgoToDisplay(
                v.context.applicationContext,
                comment.createdAt.time
            )
            tvAuthorName.text = comment.author.name
            // The text is set before handleCommentState and link parsing, which receive only the
            // view and so work on this text.
            if (comment.deleted) {
                tvContent.text = v.context.getString(R.string.comment_deleted_display)
            } else {
                tvContent.text = comment.content
            }
            Utils.handleCommentState(
                comment,
                tvContent,
                imgMore,
                imgLike,
                imgComment,
                likeActionClickable,
                commentActionClickable,
                moderatorBlurredCardView,
                tvViewItAnyway,
                infoImg,
                moderatorBlurredClickListener,
                listener,
                ivParentCommentReportedClickable
            )

            Utils.parseLinkAndAssignToTextView(tvContent)
            tvComment.text = comment.childCommentCount.toString()
            tvLike.text = comment.likeCount.toString()

            // Both branches set visibility because a reused row may still show the previous
            // comment's state.
            if (comment.author.muted) {
                ivMuteIcon.show()
            } else {
                ivMuteIcon.hide()
            }
            tvContent.setOnClickListener {
                listener.onCommentClicked(comment)
            }

            tvComment.setOnClickListener {
                listener.onReplyClicked(comment)
            }

            profileClickableView.setOnClickListener {
                listener.onProfileClicked(comment.author)
            }

            // The pulse reflects the lock state at bind time; lock and unlock rebind the row to
            // refresh it.
            if (lockedDownForLikeActionCommentIds.contains(comment.commentID)) {
                imgLike.startPulseAnimation()
            } else {
                imgLike.stopPulseAnimation()
            }

            // The check reads the shared set at tap time, so a lock added after binding blocks
            // taps even before the row is redrawn.
            likeActionClickable.setOnClickListener {
                // Ignore taps while a like request for this comment is still pending
                if (lockedDownForLikeActionCommentIds.contains(comment.commentID)) {
                    return@setOnClickListener
                }
                listener.onLikeClicked(comment)
            }

            commentActionClickable.setOnClickListener {
                listener.onReplyClicked(comment)
            }

            imgMore.setOnClickListener {
                listener.onMoreClicked(comment, it)
            }
            // The ?. calls do nothing when the layout has no pending-status view.
            if (comment.isProcessing) {
                tvIsPending?.show()
            } else {
                tvIsPending?.hide()
            }
        }

        fun recycle() {
            imgLike.stopPulseAnimation()
        }
    }
}
