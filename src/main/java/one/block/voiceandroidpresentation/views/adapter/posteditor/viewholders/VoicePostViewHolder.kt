/*
 * Fills one row of the post editor's list that embeds another post, shown as a card. While the
 * row's post is still null, a loading spinner is shown. Once the post is there, the card is
 * hidden, filled with the post's text, counts, author avatar and optional picture, and then shown
 * again. Focus changes on the card container are passed to onFocus from the base class. A focus
 * flag given to bind asks that same container for focus.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.invisible
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IMediaViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.MediaViewHolderListener

open class VoicePostViewHolder(
    view: View,
    private val defaultImageUrl: String,
    listener: MediaViewHolderListener,
) : MediaViewHolder(view, listener), IMediaViewHolder {
    /**
     * The focus listener is attached once when the holder is built, not on each bind, so a
     * recycled holder keeps a single listener.
     */
    init {
        setOnFocusListener()
    }

    override fun bind(item: PostEditorView, focus: Boolean) {
        // Items of any other PostEditorView kind return early, so super.bind() is not called for
        // them.
        if (item !is PostEditorView.VoicePost) {
            return
        }

        // A null post means it has not loaded yet: the spinner is shown and whatever the card last
        // showed is left in place.
        if (item.post == null) {
            itemView.findViewById<ProgressBar>(R.id.pg_voice_post_loading).show()
        } else {
            item.post?.apply {
                processPost(this)

                itemView.findViewById<ProgressBar>(R.id.pg_voice_post_loading).hide()
            }
        }

        // Focus is requested only after the content is filled, and it targets the same view that
        // setOnFocusListener watches.
        if (focus) {
            itemView.findViewById<ConstraintLayout>(R.id.v_post_edit_post_card).requestFocus()
        }

        super.bind()
    }

    private fun processPost(post: Post) {
        itemView?.apply {
            // invisible keeps the card's layout space while its fields are filled, so the row does
            // not jump; the card is shown again at the end of processPost.
            findViewById<View>(R.id.v_post_card).invisible()

            findViewById<AppCompatTextView>(R.id.tv_feed_item_username).text = post.author.name
            findViewById<AppCompatTextView>(R.id.tv_feed_item_title).text = post.title
            findViewById<AppCompatTextView>(R.id.tv_feed_item_comment_count).text =
                post.commentCount.toString()
            findViewById<AppCompatTextView>(R.id.tv_feed_item_like_count).text =
                post.likeCount.toString()

            findViewById<AppCompatTextView>(R.id.tv_feed_item_short_content).text =
                post.shortContent
            findViewById<AppCompatTextView>(R.id.tv_feed_item_read_time)
                .text = Utils.formatReadTimeToDisplay(context, post.readTime)
            // The read-time view is hidden whenever Utils returns null or empty text for
            // post.readTime, so an empty label does not take up space.
            findViewById<AppCompatTextView>(R.id.tv_feed_item_read_time)?.apply {
                if (text.isNullOrEmpty()) {
                    hide()
                } else {
                    show()
                }
            }
            findViewById<AppCompatTextView>(R.id.tv_feed_item_time_ago).text =
                Utils.formatTimeAgoToDisplay(context, post.createdOn.time)

            findViewById<AppCompatTextView>(R.id.tv_feed_item_voice_amount).text =
                Utils.voiceBalancingRoundingOneDecimal(
                    context,
                    post.currentSponsorAmount
                )

            // The hash replaces the pattern's placeholder. For example, a pattern with one %s and
            // the hash abc gives the pattern with abc in its place.
            val avatarImageUrl = String.format(defaultImageUrl, post.author.pictureHash)
            GlideApp.with(itemView.context)
                .load(avatarImageUrl)
                .circleCrop()
                .error(R.drawable.ic_no_profile_picture)
                .into(findViewById<AppCompatImageView>(R.id.img_avatar))

            // A null or blank imageHash hides the picture. Otherwise the picture is center-cropped
            // and then given corners of the dimension radius, with a broken-image drawable if
            // loading fails.
            if (post.imageHash.isNullOrBlank()) {
                findViewById<AppCompatImageView>(R.id.img_feed_item_post).hide()
            } else {
                findViewById<AppCompatImageView>(R.id.img_feed_item_post).show()
                val globalPostPictureUrl = String.format(defaultImageUrl, post.imageHash)
                val radius =
                    context.resources.getDimensionPixelSize(R.dimen.global_post_picture_round_radius)

                GlideApp.with(itemView.context).load(globalPostPictureUrl)
                    .transform(CenterCrop(), RoundedCorners(radius))
                    .error(R.drawable.broken_post_image)
                    .into(findViewById<AppCompatImageView>(R.id.img_feed_item_post))
            }
            findViewById<View>(R.id.v_post_card).show()
        }
    }

    /**
     * Forwards every focus gain or loss on the card container to onFocus.
     */
    private fun setOnFocusListener() {
        itemView.findViewById<ConstraintLayout>(R.id.v_post_edit_post_card)
            .setOnFocusChangeListener { _, hasFocus ->
                onFocus(hasFocus)
            }
    }
}
