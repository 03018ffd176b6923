/*
 * Shows a post's paged comments in a RecyclerView. Each row gets its avatar, author, time, counts,
 * moderation state, mute state and either highlight or top-comment styling. The adapter keeps
 * shared state: the highlight id, the reply permission, the ids of expanded muted comments and the
 * locked ids. onBindViewHolder hands this state to ViewHolder.bind on every bind, and bind routes
 * row clicks to CommentsForPostListener. The lock, unlock and report methods find a comment's
 * index in currentList and call notifyItemChanged so that row rebinds with its new pulse or report
 * state. The highlight and reply setters refresh no rows, so their values only apply on later
 * binds.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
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

class CommentsForPostAdapter(
    private val listener: CommentsForPostListener,
    private val moderatorBlurredClickListener: ModeratorBlurredCardView.OnModeratorBlurredClickListener,
    override var lockedDownIdentities: HashSet<String> = HashSet()
) : PagedListAdapter<Comment, CommentsForPostAdapter.ViewHolder>(DIFF_CALLBACK),
    ILockableItemAdapter {
    /**
     * Compared with each bound comment's id; a match gets the focus background and the highlighted
     * tag instead of the normal or top-comment styling.
     */
    private var replyCommentIdToHighlight: String = ""
    /**
     * Passed to Utils.handleCommentState as canReply on every bind; changing it does not rebind
     * rows already on screen.
     */
    private var canReplyToComment: Boolean = true

    // Ids of muted comments whose content the user has chosen to reveal
    private var expandedCommentsList: MutableList<String> = mutableListOf()

    companion object {
        // Items count as the same when their commentID matches, and as unchanged when Comment
        // equality holds. A change made by mutating a Comment in place is therefore invisible to
        // diffing and needs an explicit notifyItemChanged.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(
                oldItem: Comment,
                newItem: Comment
            ): Boolean {
                return oldItem.commentID == newItem.commentID
            }

            override fun areContentsTheSame(
                oldItem: Comment,
                newItem: Comment
            ): Boolean {
                return oldItem == newItem
            }
        }
        // One of these tags is written to each bound row's root view, so the row's highlight state
        // can be read back from the view.
        const val TAG_COMMENT_HIGHLIGHTED = "focused"
        const val TAG_COMMENT_NON_HIGHLIGHTED = "not-focused"
    }

    /**
     * Delegates to the ILockableItemAdapter default; lockLikeUnLikeUIByCommentId calls it before
     * rebinding the row.
     */
    override fun lockItemById(id: String) = super.lockItemById(id)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot must be false because RecyclerView attaches the row view itself; passing
        // parent still lets the layout params resolve against it.
        val v = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.view_comment_for_post_item,
                parent,
                false
            )

        return ViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // A PagedList can return null for placeholder positions; such rows are skipped and keep
        // whatever the holder showed before.
        getItem(position)?.let {
            holder.bind(
                it,
                replyCommentIdToHighlight,
                listener,
                lockedDownIdentities,
                position,
                moderatorBlurredClickListener,
                canReplyToComment
            )
        }
    }

    /**
     * Stops any like pulse so that a recycled holder reused for another comment does not keep
     * animating.
     */
    override fun onViewRecycled(holder: ViewHolder) = holder.recycle()

    /**
     * Only stores the id; rows already bound keep their styling until they are rebound.
     */
    fun setReplyCommentToHighlight(replyCommentId: String) {
        replyCommentIdToHighlight = replyCommentId
    }

    fun canReplyToComment(canReply: Boolean) {
        canReplyToComment = canReply
    }

    /**
     * Only removes the id, which collapses that muted comment again the next time its row binds.
     */
    fun updateExpandedCommentsList(commentId: String) {
        expandedCommentsList.remove(commentId)
    }

    inner class ViewHolder(
        private val v: View
    ) : RecyclerView.ViewHolder(v),
        LayoutContainer {
        override val containerView: View
            get() = v
        private var alreadyFocus: Boolean = false
        private val imgViewAvatar: AppCompatImageView =
            v.findViewById(R.id.img_comment_for_post_avatar)
        private val tvCreationTime: AppCompatTextView =
            v.findViewById(R.id.tv_comment_for_post_create_time)
        private val tvAuthorName: AppCompatTextView =
            v.findViewById(R.id.tv_comment_for_post_author_name)
        private val tvContent: AppCompatTextView =
            v.findViewById(R.id.tv_comment_for_post_content)
        private val tvComment: AppCompatTextView =
            v.findViewById(R.id.tv_comment_for_post_comment_count)
        private val tvLike: AppCompatTextView =
            v.findViewById(R.id.tv_comment_for_post_like_count)
        private val imgMore: AppCompatImageView =
            v.findViewById(R.id.tv_comment_for_post_name_more)
        private val profileClickableView: View =
            v.findViewById(R.id.v_comment_for_post_profile_clickable_view)
        private val background: View =
            v.findViewById(R.id.v_child_comment_background)
        /**
         * Each holder gets its own use case instance, which is only used here to build the
         * author's avatar path.
         */
        private val viewProfileUsecase: ViewProfileUseCase = ViewProfileUseCase()
        private val imgComment: AppCompatImageView =
            v.findViewById(R.id.p_img_comment_for_post_comment)
        private val imgLike: AppCompatImageView = v.findViewById(R.id.p_img_comment_for_post_like)
        private val likeActionClickable: View = v.findViewById(R.id.v_clickable_like_action)
        private val replyActionClickable: View = v.findViewById(R.id.v_clickable_comment_action)
        private val tvTopCommentStatus = v.findViewById<View>(R.id.tv_top_comment)
        private val vAvatarTopCommentBorder = v.findViewById<View>(R.id.v_avatar_top_comment_border)
        private val vCommentProfileBackgroundTopVoiceBottom = v.findViewById<View>(R.id.v_comment_profile_background_top_voice_bottom)
        private val vCommentProfileBackground = v.findViewById<View>(R.id.v_comment_profile_background)
        private val tvViewItAnyways: AppCompatTextView = v.findViewById(R.id.tv_view_anyway)
        private val imgInfo: AppCompatImageView = v.findViewById(R.id.info_icon)
        private val moderatorBlurredCardView: ModeratorBlurredCardView = v.findViewById(R.id.moderator_blurred_cardview)
        private val ivReportClickable: AppCompatImageView = v.findViewById(R.id.iv_reported)
        private val tvIsPending: AppCompatTextView = v.findViewById(R.id.tv_comment_pending_status)
        private val clSubLayout: ConstraintLayout = v.findViewById(R.id.cl_sub_layout)
        private val tvSeeContent: AppCompatTextView = v.findViewById(R.id.tv_see_content)
        private val tvHideContent: AppCompatTextView = v.findViewById(R.id.tv_hide_content)
        private val tvMuteIcon: AppCompatImageView = v.findViewById(R.id.iv_mute_icon)

        fun bind(
            comment: Comment,
            replyCommentIdToHighlight: String,
            listener: CommentsForPostListener,
            lockedDownForLikeActionCommentIds: HashSet<String>,
            position: Int,
            moderatorBlurredClickListener: ModeratorBlurredCardView.OnModeratorBlurredClickListener,
            canReply: Boolean
        ) {
            val url = viewProfileUsecase.buildUserProfileAvatarPath(comment.author)

            // The application context keeps the load independent of the row view's context. The
            // placeholder and the error image are the same no-profile drawable, so a missing or
            // failed avatar looks the same as one still loading.
            GlideApp.with(v.context.applicationContext)
                .load(url)
                .circleCrop()
                .placeholder(R.drawable.ic_no_profile_picture)
                .error(R.drawable.ic_no_profile_picture)
                .into(imgViewAvatar)
            // Passes createdAt as epoch milliseconds for the relative time text.
            tvCreationTime.text =
                Utils.formatTimeAgoToDisplay(v.context.applicationContext, comment.createdAt.time)
            tvAuthorName.text = comment.author.name
            moderatorBlurredCardView.setOnCommentClickListener(
                v.context.getString(R.string.moderator_blurred),
                v.context.getString(R.string.ground_rules),
                listener,
                comment
            )
            // This call sets up the content, like, reply, report and moderator-blur views from the
            // comment's state. The mute block below runs after it, so in a collapsed muted row its
            // hiding of imgMore and ivReportClickable wins over whatever this call set.
            Utils.handleCommentState(
                comment = comment,
                tvContent = tvContent,
                imgMore = imgMore,
                imgLike = imgLike,
                imgComment = imgComment,
                likeActionClickable = likeActionClickable,
                commentActionClickable = replyActionClickable,
                moderatorBlurredCardView = moderatorBlurredCardView,
                tvViewItAnyways = tvViewItAnyways,
                infoImgView = imgInfo,
                moderatorBlurredClickListener = moderatorBlurredClickListener,
                commentsForPostListener = listener,
                ivReportClickable = ivReportClickable,
                canReply = canReply
            )

            tvComment.text = comment.childCommentCount.toString()
            tvLike.text = comment.likeCount.toString()

            background.setOnClickListener {
                listener.onCommentClicked(comment)
            }

            profileClickableView.setOnClickListener {
                listener.onProfileClicked(comment.author)
            }

            imgMore.setOnClickListener { view ->
                listener.onMoreClicked(comment, view)
            }

            // A locked comment id means a like action is in progress, so the like icon pulses
            // until unlock rebinds the row.
            if (lockedDownForLikeActionCommentIds.contains(comment.commentID)) {
                imgLike.startPulseAnimation()
            } else {
                imgLike.stopPulseAnimation()
            }

            // The lock check runs at click time against the set captured at bind, so taps made
            // while locked are dropped even without a rebind.
            likeActionClickable.setOnClickListener {
                if (lockedDownForLikeActionCommentIds.contains(comment.commentID)) {
                    return@setOnClickListener
                }
                listener.onLikeClicked(
                    comment,
                    position
                )
            }

            replyActionClickable.setOnClickListener {
                listener.onReplyClicked(comment)
            }

            // isProcessing comments show the pending label; the explicit hide is needed because
            // holders are reused.
            if (comment.isProcessing) {
                tvIsPending.show()
            } else {
                tvIsPending.hide()
            }

            // Muted authors start collapsed. For example, muted comment "c1" not in
            // expandedCommentsList hides the sub layout, time, more and report views and shows
            // "see content". Tapping adds "c1" and rebinds the row, which now takes the expanded
            // branch with "hide content". Tapping that removes "c1" again.
            if (comment.author.muted) {
                tvMuteIcon.show()
                if (expandedCommentsList.contains(comment.commentID)) {
                    clSubLayout.show()
                    tvCreationTime.show()
                    imgMore.show()
                    tvSeeContent.hide()
                    tvHideContent.show()
                    tvHideContent.setOnClickListener {
                        expandedCommentsList.remove(comment.commentID)
                        notifyItemChanged(position)
                    }
                } else {
                    clSubLayout.hide()
                    tvCreationTime.hide()
                    tvHideContent.hide()
                    ivReportClickable.hide()
                    imgMore.hide()
                    tvSeeContent.show()
                    tvSeeContent.setOnClickListener {
                        expandedCommentsList.add(comment.commentID)
                        notifyItemChanged(position)
                    }
                }
            } else {
                // Restores visibility that a previous muted binding of this recycled holder may
                // have hidden.
                clSubLayout.show()
                tvCreationTime.show()
                imgMore.show()
                tvMuteIcon.hide()
                tvHideContent.hide()
                tvSeeContent.hide()
            }
            // The highlight branch replaces only the row background and tag. Top-comment colours
            // and sizes are set only in the else branch.
            if (comment.commentID == replyCommentIdToHighlight && !alreadyFocus) {
                background.background =
                    ContextCompat.getDrawable(
                        background.context,
                        R.drawable.background_curve_comment_focus
                    )
                v.tag = TAG_COMMENT_HIGHLIGHTED
            } else {
                // Top comments get a gradient profile area, white text and icons, the top-comment
                // badge and the avatar border.
                if(comment.isTopComment) {
                    background.background =
                        ContextCompat.getDrawable(
                            background.context,
                            R.drawable.background_curve_comment_top_voice
                        )
                    vCommentProfileBackground.background =
                        ContextCompat.getDrawable(vCommentProfileBackground.context, R.drawable.background_top_comment_gradient)
                    tvAuthorName.setTextColor(tvAuthorName.context.getColor(R.color.white))
                    tvCreationTime.setTextColor(tvCreationTime.context.getColor(R.color.white))
                    tvCreationTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_white, 0, 0, 0);
                    imgMore.setImageResource(R.drawable.ic_more_horiz_white_24dp)
                    tvSeeContent.setTextColor(tvAuthorName.context.getColor(R.color.white))
                    tvMuteIcon.setImageResource(R.drawable.ic_mute_v3)
                    tvTopCommentStatus.visibility = View.VISIBLE
                    vAvatarTopCommentBorder.visibility = View.VISIBLE
                    vCommentProfileBackgroundTopVoiceBottom.show()
                    // The bottom strip under the profile area stays hidden while the muted comment
                    // is collapsed, and shows once it is expanded.
                    if (comment.author.muted && !(expandedCommentsList.contains(comment.commentID))) {
                        vCommentProfileBackgroundTopVoiceBottom.hide()
                    }

                    // The layout params object is changed in place, setting the profile area to
                    // the top-comment height.
                    val params: ViewGroup.LayoutParams? = vCommentProfileBackground.layoutParams
                    params?.apply {
                        height = vCommentProfileBackground.context.resources.getDimensionPixelSize(R.dimen.top_comment_profile_area_height)
                    }

                    // The cast assumes tvContent's parent supplies margin layout params; any other
                    // params type would throw a ClassCastException here.
                    val paramsProfileContent: ViewGroup.LayoutParams? = tvContent.layoutParams
                    paramsProfileContent?.apply {
                        (this as ViewGroup.MarginLayoutParams).topMargin = tvContent.context.resources.getDimensionPixelSize(R.dimen.top_comment_content_margin_top)
                    }
                } else {
                    // Every property set in the top-comment branch is reset here, because a holder
                    // that last showed a top comment may be reused for an ordinary one.
                    background.background =
                        ContextCompat.getDrawable(
                            background.context,
                            R.drawable.background_curve_comment
                        )
                    vCommentProfileBackground.background = null
                    tvAuthorName.setTextColor(tvAuthorName.context.getColor(R.color.black))
                    tvCreationTime.setTextColor(tvCreationTime.context.getColor(R.color.feed_read_time_gray_color))
                    tvCreationTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot, 0, 0, 0);
                    imgMore.setImageResource(R.drawable.ic_more_horiz_black_24dp)
                    tvSeeContent.setTextColor(tvAuthorName.context.getColor(R.color.dark_gray_2))
                    tvMuteIcon.setImageResource(R.drawable.ic_mute_v2)
                    tvTopCommentStatus.visibility = View.GONE
                    vCommentProfileBackgroundTopVoiceBottom.visibility = View.GONE
                    vAvatarTopCommentBorder.visibility = View.GONE

                    val params: ViewGroup.LayoutParams? = vCommentProfileBackground.layoutParams
                    params?.apply {
                        height = vCommentProfileBackground.context.resources.getDimensionPixelSize(R.dimen.comment_profile_area_height)
                    }

                    val paramsProfileContent: ViewGroup.LayoutParams? = tvContent.layoutParams
                    paramsProfileContent?.apply {
                        (this as ViewGroup.MarginLayoutParams).topMargin = 0
                    }
                }
                // Written for both top and ordinary comments, since neither is the highlighted
                // reply.
                v.tag = TAG_COMMENT_NON_HIGHLIGHTED
            }
        }

        fun recycle() {
            imgLike.stopPulseAnimation()
        }
    }

    /**
     * Returns false when there is no list yet or no comment has this id. Otherwise it locks the
     * id, rebinds that row so the pulse starts, and returns true.
     */
    fun lockLikeUnLikeUIByCommentId(
        commentId: String
    ): Boolean {
        // Works on a copy of the current list, so the search and the index lookup both see the
        // same snapshot.
        val data = currentList?.toList() ?: return false
        if (data.any { it.commentID == commentId }) {
            lockItemById(commentId)
            val index = data.indexOfFirst { it.commentID == commentId }
            if (index >= 0) {
                notifyItemChanged(index)
            }
            return true
        }
        return false
    }

    /**
     * Marks a comment as reported and rebinds its row; an unknown id or a missing list does
     * nothing.
     */
    fun enableReportedIcon(commentId: String) {
        val index = currentList?.indexOfFirst { it.commentID == commentId }
        index?.let {
            if (it < 0) {
                return
            }
            // The flag is set on the loaded Comment itself, which DIFF_CALLBACK would not notice,
            // so the explicit notifyItemChanged below is what makes the row show it.
            currentList!![it]!!.hasBeenReported = true
            notifyItemChanged(it)
        }
    }

    /**
     * Returns true when the default unlock succeeds and a list exists, even if the id is no longer
     * in that list. For example, index -1 skips the rebind but still returns true.
     */
    override fun unLockItemById(id: String): Boolean {
        if (super.unLockItemById(id)) {
            val index = currentList?.toList()?.indexOfFirst { it.commentID == id }
            if (index != null) {
                if (index >= 0) {
                    notifyItemChanged(index)
                }
                return true
            }
        }
        return false
    }

    /**
     * Any row could have been pulsing, so every row is rebound instead of searching for the rows
     * that were locked.
     */
    override fun cancelAllLock() {
        super.cancelAllLock()
        notifyDataSetChanged()
    }
}
