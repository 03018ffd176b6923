/*
 * Shows a paged list of posts as rows, each with an author header, a title and short text, footer
 * counts and an optional image loaded through Glide. The adapter inflates one layout per row and
 * passes each post to ViewHolder.bind, together with two click listeners and the set of post IDs
 * the user chose to reveal. bind first picks one of three visibility states: moderated,
 * moderator-blurred or available. It then fills the header and footer and finally starts the image
 * load, which sets the image and progress visibility itself. The adapter owns the revealed-ID set
 * and shares it with all holders, so a reveal outlives row recycling.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.almefen.ui.view.ModeratorBlurredCardView
import kotlinx.android.extensions.LayoutContainer
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.PostCommunityInfo
import one.block.voice_domain.entities.Profile
import one.block.voice_domain.interfaces.IVoiceLogger
import one.block.voice_domain.usecases.ViewPostFeedUseCase
import one.block.voice_domain.usecases.ViewProfileUseCase
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.Utils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Rows are diffed by DIFF_CALLBACK, so a new PagedList only rebinds rows whose post identity or
 * contents changed.
 */
class PostFeedAdapter(
    private val postClickListener: OnPostClickListener,
    private val moderatorBlurredClickListener: ModeratorBlurredCardView.OnModeratorBlurredClickListener
) : PagedListAdapter<Post, PostFeedAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * IDs of blurred posts whose "view anyway" button was tapped. Only the holder's click handler
     * adds entries and the shown code never removes any, so a reveal lasts as long as this adapter
     * instance.
     */
    private val revealedPostIds: MutableSet<String> = mutableSetOf()

    /**
     * Callbacks for taps on a row's author area, community name or post body, each receiving the
     * bound post's own data.
     */
    interface OnPostClickListener {
        fun onProfileClicked(profile: Profile)
        fun onCommunityClicked(communityInfo: PostCommunityInfo)
        fun onPostClicked(post: Post)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the XML are applied.
        return ViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_post_feed,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // getItem can return null for a paged placeholder; such a row is not bound and keeps
        // whatever a recycled view last showed.
        getItem(position)?.let { item ->
            holder.bind(
                item,
                postClickListener,
                moderatorBlurredClickListener,
                revealedPostIds
            )
        }
    }

    /**
     * Looks up every child view once at construction and reuses them across binds. The logger is
     * injected lazily through Koin, and each holder creates its own use-case instances for
     * building image paths.
     */
    class ViewHolder(private val itemRootView: View) : RecyclerView.ViewHolder(itemRootView),
        LayoutContainer, KoinComponent {
        private val voiceLogger: IVoiceLogger by inject()
        private val viewProfileUsecase = ViewProfileUseCase()
        private val viewPostFeedUseCase = ViewPostFeedUseCase()
        private val tvUsername: AppCompatTextView = itemRootView.findViewById(R.id.tv_feed_item_username)
        private val tvTitle: AppCompatTextView = itemRootView.findViewById(R.id.tv_feed_item_title)
        private val tvCommentCount: AppCompatTextView =
            itemRootView.findViewById(R.id.tv_feed_item_comment_count)
        private val imgAvatar: AppCompatImageView = itemRootView.findViewById(R.id.img_avatar)
        private val imgPostImage: AppCompatImageView =
            itemRootView.findViewById(R.id.img_feed_item_post)
        private val pgPostImageLoading: ProgressBar =
            itemRootView.findViewById(R.id.feed_item_progressbar)
        private val tvShortContent: AppCompatTextView =
            itemRootView.findViewById(R.id.tv_feed_item_short_content)
        private val tvReadTime: AppCompatTextView = itemRootView.findViewById(R.id.tv_feed_item_read_time)
        private val tvTimeAgo: AppCompatTextView = itemRootView.findViewById(R.id.tv_feed_item_time_ago)
        private val clickablePostView: View =
            itemRootView.findViewById(R.id.post_root)
        private val clickableProfileView: View =
            itemRootView.findViewById(R.id.v_feed_profile_clickable_view)
        private val tvLike: AppCompatTextView = itemRootView.findViewById(R.id.tv_feed_item_like_count)
        private val errorContainer: View =
            itemRootView.findViewById(R.id.error_container)
        private val imvErrorPostImage: View =
            itemRootView.findViewById(R.id.imv_media_failed_to_load_post_feed)
        private val tvErrorPostImage: View =
            itemRootView.findViewById(R.id.tv_media_failed_to_load_post_feed)
        private val imgLike: AppCompatImageView =
            itemRootView.findViewById(R.id.img_feed_item_like)
        private val tvVoiceAmount: AppCompatTextView =
            itemRootView.findViewById(R.id.tv_feed_item_voice_amount)
        private val postAvailableGroup: Group =
            itemRootView.findViewById(R.id.group_post_available)
        private val tvPostNotAvailableStatus: AppCompatTextView =
            itemRootView.findViewById(R.id.tv_post_not_available_status)
        private val moderatorBlurredCard: ModeratorBlurredCardView =
            itemRootView.findViewById(R.id.moderator_blurred)
        private val tvViewItAnyways = itemRootView.findViewById<AppCompatTextView>(R.id.tv_view_anyway)
        private val tvCommunityName: AppCompatTextView =
            itemRootView.findViewById(R.id.tv_feed_item_community_name)

        /**
         * Corner radius in pixels, read once from a dimension resource and applied to every post
         * image through RoundedCorners.
         */
        private val imgRoundingRadius: Int =
            itemRootView.context.resources.getDimensionPixelSize(R.dimen.global_post_picture_round_radius)

        /**
         * Exposes the row root as the LayoutContainer's container view.
         */
        override val containerView: View?
            get() = itemRootView

        /**
         * Toggles the error container, icon and text together, so they never end up out of step.
         */
        private fun displayErrorPostViews(display: Boolean) {
            if (display) {
                errorContainer.visibility = View.VISIBLE
                imvErrorPostImage.visibility = View.VISIBLE
                tvErrorPostImage.visibility = View.VISIBLE
            } else {
                errorContainer.visibility = View.GONE
                imvErrorPostImage.visibility = View.GONE
                tvErrorPostImage.visibility = View.GONE
            }
        }

        /**
         * Hides the whole available-content group and the blur card, leaving only the status text
         * that reports the post as moderated.
         */
        private fun onPostModerated() {
            postAvailableGroup.visibility = View.GONE
            imgPostImage.visibility = View.GONE
            moderatorBlurredCard.visibility = View.GONE
            tvPostNotAvailableStatus.visibility = View.VISIBLE

            tvPostNotAvailableStatus.text =
                tvPostNotAvailableStatus.context.getString(R.string.post_feed_moderated_post_status)
        }

        /**
         * Touches only the group, status and blur card; callers pair it with showPostContent so
         * content hidden by an earlier blurred bind reappears.
         */
        private fun onPostAvailable() {
            tvPostNotAvailableStatus.visibility = View.GONE
            moderatorBlurredCard.visibility = View.GONE
            postAvailableGroup.visibility = View.VISIBLE
        }

        /**
         * Keeps the group visible but hides the image, title and short content, then lays the blur
         * card over the row.
         */
        private fun onPostModeratorBlurred(
            listener: ModeratorBlurredCardView.OnModeratorBlurredClickListener,
            postListener: OnPostClickListener,
            post: Post,
            revealedPostIds: MutableSet<String>
        ) {
            val postId = post.postId
            voiceLogger.logDebug("$postId is blurred")
            postAvailableGroup.visibility = View.VISIBLE
            tvPostNotAvailableStatus.visibility = View.GONE
            hidePostContent()

            moderatorBlurredCard.visibility = View.VISIBLE
            // The card receives the post ID so its own click callback can tell which post was
            // tapped.
            moderatorBlurredCard.setOnModeratorBlurredClickListener(
                listener = listener,
                id = postId
            )
            val moderatorBlurredText =
                moderatorBlurredCard.context.getString(R.string.moderator_blurred)
            val groundRules =
                moderatorBlurredCard.context.getString(R.string.ground_rules)
            // The card gets the localized text pieces plus the post listener and post; how it uses
            // them is up to the card.
            moderatorBlurredCard.setOnPostClickListener(
                moderatorBlurredText, groundRules,
                postListener, post
            )
            // setOnClickListener replaces the previous handler, so after recycling the button
            // always acts on the currently bound post. Adding the ID makes later binds of this
            // post take the revealed branch in bind, and showPostContent reveals it at once
            // without waiting for a rebind.
            tvViewItAnyways.setOnClickListener {
                voiceLogger.logDebug("view it anyways was clicked, saving $postId")
                revealedPostIds.add(postId)
                showPostContent()
            }
        }

        /**
         * Clears the blur card and shows the image, title and short text; the image may still be
         * hidden later by loadPostImageView when there is no image path.
         */
        private fun showPostContent() {
            moderatorBlurredCard.visibility = View.GONE
            imgPostImage.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE
            tvShortContent.visibility = View.VISIBLE
        }

        /**
         * Leaves the data in the views and only hides them, so a later reveal needs no rebind.
         */
        private fun hidePostContent() {
            imgPostImage.visibility = View.GONE
            tvTitle.visibility = View.GONE
            tvShortContent.visibility = View.GONE
        }

        /**
         * Order matters: the state branch sets the visibility of content views first, and the
         * image load runs last because it may override the image and progress visibility.
         * Listeners are reassigned on every bind because the holder is reused for different posts.
         */
        fun bind(
            itemContent: Post,
            onPostClickListener: OnPostClickListener,
            onModeratorBlurredClicklistener: ModeratorBlurredCardView.OnModeratorBlurredClickListener,
            revealedPostIds: MutableSet<String>
        ) {
            clickablePostView.setOnClickListener {
                onPostClickListener.onPostClicked(itemContent)
            }

            when {
                // Checked first, so a post flagged both moderated and moderatorBlurred shows the
                // moderated status and no blur card.
                itemContent.moderated -> {
                    voiceLogger.logDebug("${itemContent.title} is set to moderated")
                    onPostModerated()
                }
                itemContent.moderatorBlurred -> {
                    voiceLogger.logDebug("${itemContent.title} is set to moderatorBlurred")
                    // A blurred post already revealed in this adapter is shown exactly like an
                    // available post.
                    if (revealedPostIds.contains(itemContent.postId)) {
                        onPostAvailable()
                        showPostContent()
                    } else {
                        onPostModeratorBlurred(
                            listener = onModeratorBlurredClicklistener,
                            postListener = onPostClickListener,
                            post = itemContent,
                            revealedPostIds = revealedPostIds
                        )
                    }
                }
                else -> {
                    voiceLogger.logDebug("${itemContent.title} is set to available")
                    onPostAvailable()
                    showPostContent()
                }
            }
            // Header and footer are filled in every state, so text hidden now is already in place
            // if the post is revealed later.
            setProfileHeader(itemContent, onPostClickListener)
            setPostFooter(itemContent)
            loadPostImage(itemContent)
        }

        private fun setProfileHeader(
            itemContent: Post,
            onPostClickListener: OnPostClickListener
        ) {
            tvUsername.text = itemContent.author.name
            tvTitle.text = itemContent.title
            tvCommentCount.text = itemContent.commentCount.toString()
            tvLike.text = itemContent.likeCount.toString()
            tvShortContent.text = itemContent.shortContent
            tvReadTime.text = Utils.formatReadTimeToDisplay(
                itemRootView.context.applicationContext,
                itemContent.readTime
            )
            // Utils may format some read times as empty text; in that case the view is removed
            // instead of leaving a blank gap.
            if (tvReadTime.text.isNullOrEmpty()) {
                tvReadTime.visibility = View.GONE
            } else {
                tvReadTime.visibility = View.VISIBLE
            }
            tvTimeAgo.text = Utils.formatTimeAgoToDisplay(
                itemRootView.context.applicationContext,
                itemContent.createdOn.time
            )

            // The avatar path comes from the author through the profile use case; Glide shows the
            // default picture while loading or on failure.
            loadAvatarImageView(viewProfileUsecase.buildUserProfileAvatarPath(itemContent.author))

            clickableProfileView.setOnClickListener {
                onPostClickListener.onProfileClicked(itemContent.author)
            }
            val communityName = itemContent.community.communityName
            tvCommunityName.run {
                // Only a null name hides the view; an empty name keeps it visible with no text.
                // The click listener is set either way.
                visibility = if (communityName == null) View.GONE else View.VISIBLE
                text = communityName
                setOnClickListener {
                    onPostClickListener.onCommunityClicked(itemContent.community)
                }
            }
        }

        private fun loadPostImage(itemContent: Post) {
            // A blank hash yields an empty path, for example "  " becomes "", which sends
            // loadPostImageView down its no-image branch instead of building a path.
            val postImagePath =
                if (itemContent.imageHash.isBlank()) {
                    ""
                } else {
                    viewPostFeedUseCase.buildPostFeedImagePath(itemContent)
                }
            loadPostImageView(postImagePath, itemContent.moderatorBlurred)
        }

        private fun setPostFooter(itemContent: Post) {
            // The drawable is reset on every bind, so a recycled row never keeps the previous
            // post's liked icon.
            if (itemContent.likedByMe) {
                imgLike.setImageResource(R.drawable.ic_liked)
            } else {
                imgLike.setImageResource(R.drawable.ic_like_inactive)
            }
            // Utils formats the sponsor amount, rounding it to one decimal for display.
            tvVoiceAmount.text = Utils.voiceBalancingRoundingOneDecimal(
                tvVoiceAmount.context.applicationContext, itemContent.currentSponsorAmount
            )
        }

        private fun loadAvatarImageView(avatarImagePath: String) {
            // Uses the application context, so the request is not tied to this row's Activity
            // lifecycle; the same drawable serves as placeholder and error image.
            GlideApp.with(itemRootView.context.applicationContext)
                .load(avatarImagePath)
                .circleCrop()
                .placeholder(R.drawable.ic_no_profile_picture)
                .error(R.drawable.ic_no_profile_picture)
                .into(imgAvatar)
        }

        private fun loadPostImageView(postImagePath: String, isModeratorBlurred: Boolean) {
            // Reset the error views left over from a previously bound item
            displayErrorPostViews(false)
            // The path is a non-null String, so this is the same as a blank check; an empty path
            // hides both the image and the spinner.
            if (postImagePath.isNullOrBlank()) {
                voiceLogger.logDebug(
                    "isModeratorBlurred=$isModeratorBlurred, postImagePath=$postImagePath, " +
                        "adapterPosition=$adapterPosition"
                )
                imgPostImage.visibility = View.GONE
                pgPostImageLoading.visibility = View.GONE
            } else {
                voiceLogger.logDebug("about to load $postImagePath into glide, adapterPosition=$adapterPosition")
                // For blurred posts neither view is touched here, so the image stays hidden by
                // hidePostContent or visible after a reveal, and no spinner appears over the blur
                // card.
                if (!isModeratorBlurred) {
                    pgPostImageLoading.visibility = View.VISIBLE
                    imgPostImage.visibility = View.VISIBLE
                }
                // Caches in memory and on disk, then center-crops before rounding so the corners
                // fall on the cropped bounds.
                GlideApp.with(itemRootView.context.applicationContext)
                    .load(postImagePath)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(CenterCrop(), RoundedCorners(imgRoundingRadius))
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Shows the error views and stops the spinner; returning false lets
                            // Glide continue its normal failure handling of the target.
                            displayErrorPostViews(true)
                            pgPostImageLoading.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide put the drawable into imgPostImage as
                            // usual; the listener only stops the spinner.
                            pgPostImageLoading.visibility = View.GONE
                            return false
                        }
                    })
                    .into(imgPostImage)
            }
        }
    }

    companion object {
        /**
         * Rows count as the same item when their postId matches; contents are compared with Post's
         * equals, and any difference triggers a rebind of that row.
         */
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<Post>() {
            // The ID property identifies when items are the same.
            override fun areItemsTheSame(
                oldPost: Post,
                newPost: Post
            ): Boolean = oldPost.postId == newPost.postId

            override fun areContentsTheSame(
                oldPost: Post,
                newPost: Post
            ): Boolean = oldPost == newPost
        }
    }
}
