/*
 * Renders a post's body, held as a list of Slate nodes, with one node per RecyclerView row. Each
 * row is a LinearLayout whose children are added at bind time. The converter turns the node into a
 * view. Image nodes also get a Glide load sized to the screen, plus a failure text and two
 * dividers that become visible if loading fails. Voice nodes make the whole row open their linked
 * post. Rows are emptied when recycled because binding only appends children. updatePostCards
 * attaches fetched posts to the voice nodes and then redraws every row.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import one.block.voice_domain.entities.Post
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.interfaces.framework.IConfigManager
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.posteditor.contentconversion.SlateToPostDetailConverter
import one.block.voiceandroidpresentation.utils.posteditor.enums.SlateTypes
import one.block.voiceandroidpresentation.utils.posteditor.models.SlateNode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * slateContent is held by reference and changed in place by updatePostCards. captionsEnabled
 * decides whether image captions can be shown.
 */
class PostDetailAdapter(
    private var slateContent: ArrayList<SlateNode>,
    private var context: Context,
    private val clickListener: OnItemClickListener,
    private val captionsEnabled: Boolean
) :
    RecyclerView.Adapter<PostDetailAdapter.ViewHolder>(),
    KoinComponent {

    /**
     * This is injected through Koin on first access. Its defaultImageURL is used as a format
     * string that receives an image node's hash, or an empty string when the hash is null.
     */
    private val configManager: IConfigManager by inject()

    /**
     * This is called with the Post attached to a voice node when that node's row is tapped.
     */
    interface OnItemClickListener {
        fun onPostCardClicked(post: Post)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var linearLayout: LinearLayout
        var tv_image_failure: AppCompatTextView
        var iv_divider_header: AppCompatImageView
        var iv_divider_footer: AppCompatImageView

        /**
         * Each holder creates its own failure text and two dividers, inflated without a parent so
         * the layout roots' own layout params are not applied. They are added to the row only when
         * an image node is bound.
         */
        init {
            // This cast requires the root of post_detail_content to be a LinearLayout. Otherwise
            // holder creation throws a ClassCastException.
            linearLayout = itemView as LinearLayout
            val inflater = LayoutInflater.from(context)
            tv_image_failure =
                inflater.inflate(R.layout.post_detail_textview_image_failure, null) as AppCompatTextView
            iv_divider_header =
                inflater.inflate(R.layout.post_detail_separator, null) as AppCompatImageView
            iv_divider_footer =
                inflater.inflate(R.layout.post_detail_separator, null) as AppCompatImageView
        }

        /**
         * This detaches every child, including the holder's failure text and dividers. Because of
         * that, those views can be added again on the next bind without failing for already having
         * a parent.
         */
        fun removeView() {
            linearLayout.removeAllViews()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.post_detail_content, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount() = slateContent.size

    /**
     * Binding only appends children, so clearing the row here stops views from piling up when a
     * holder is reused.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.removeView()
    }

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This blank view is the fallback used when the node at this position is null.
        val view = View(context)
        // Any exception while binding is logged, and the row keeps only whatever was added before
        // the failure.
        try {
            val slateToPostDetailConverter = SlateToPostDetailConverter()
            val slateNode = slateContent[position]
            val childView = if (slateNode != null) {
                slateToPostDetailConverter.getChildView(slateNode, context)
            } else view

            // The failure text and dividers are hidden first because a reused holder may still
            // show them from an earlier failed load.
            if (slateNode != null && slateNode.type == SlateTypes.IMAGE.value) {
                val url = String.format(configManager.defaultImageURL, slateNode.hash ?: "")
                holder.tv_image_failure.visibility = View.GONE
                holder.iv_divider_header.visibility = View.GONE
                holder.iv_divider_footer.visibility = View.GONE
                val imageContainer = childView as LinearLayout
                var imgView: AppCompatImageView? = null
                var tvCaption: AppCompatTextView? = null

                // Only a child with id post_detail_image_view gets an image load. If no child
                // matches, the container is still added to the row but nothing is loaded.
                for (i in 0 until imageContainer.childCount) {
                    if (imageContainer[i].id == R.id.post_detail_image_view) {
                        imgView =
                            imageContainer[i]?.findViewById<AppCompatImageView>(R.id.iv_post_detail_image)
                        tvCaption =
                            imageContainer[i]?.findViewById<AppCompatTextView>(R.id.tv_post_detail_image_caption)
                        // A caption is shown only when captions are enabled and the node's caption
                        // is non-empty. Otherwise the caption view keeps its layout's default
                        // state.
                        if (captionsEnabled) {
                            slateNode?.let {
                                if (it.caption != null && it.caption?.isNotEmpty()!!) {
                                    tvCaption?.show()
                                    tvCaption?.text = slateNode?.caption
                                }
                            }
                        }
                        // This spinner is the placeholder while Glide loads, drawn with the stroke
                        // and radius constants below.
                        val circularProgressDrawable = CircularProgressDrawable(context)
                        circularProgressDrawable.strokeWidth = PROGRESSBAR_STROKE_WIDTH
                        circularProgressDrawable.centerRadius = PROGRESSBAR_CENTER_RADIUS
                        circularProgressDrawable.setColorSchemeColors(
                            ContextCompat.getColor(
                                context!!,
                                R.color.voice_red
                            )
                        )
                        circularProgressDrawable.start()
                        // When both original dimensions are known, the width is capped at the
                        // screen width and the height is scaled by the same factor, which keeps
                        // the aspect ratio. For example, a 2160x1440 image on a 1080-pixel-wide
                        // screen gives maxWidth 1080 and newHeight 1440 × 0.5 = 720. An 800x600
                        // image on the same screen stays 800x600.
                        if (slateNode?.originalHeight != null && slateNode.originalWidth != null) {
                            val orgWidth: Int = slateNode.originalWidth!!
                            val orgHeight: Int = slateNode.originalHeight!!
                            val maxWidth =
                                if (orgWidth > context!!.resources.displayMetrics.widthPixels) {
                                    context.resources.displayMetrics.widthPixels
                                } else {
                                    orgWidth
                                }
                            // New width will be maximum width if image width grater than maximum width
                            val newHeight =
                                (orgHeight * (maxWidth.toDouble() / orgWidth)).toInt()

                            GlideApp.with(context!!).load(url)
                                .placeholder(circularProgressDrawable).override(maxWidth, newHeight)
                                .listener(object : RequestListener<Drawable?> {
                                    // On failure, the failure text and both dividers around the
                                    // image are shown. Returning false lets Glide still put the
                                    // broken_image error drawable into the view.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable?>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        holder.tv_image_failure.visibility = View.VISIBLE
                                        holder.iv_divider_header.visibility = View.VISIBLE
                                        holder.iv_divider_footer.visibility = View.VISIBLE
                                        return false
                                    }

                                    // Returning false lets Glide place the loaded drawable into
                                    // imgView as usual.
                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable?>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }
                                })
                                .error(R.drawable.broken_image)
                                .into(imgView!!)
                        } else {
                            // Without original dimensions, no override is given, so Glide sizes
                            // the image from the target view.
                            GlideApp.with(context!!).load(url)
                                .placeholder(circularProgressDrawable).listener(object : RequestListener<Drawable?> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable?>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        holder.tv_image_failure.visibility = View.VISIBLE
                                        holder.iv_divider_header.visibility = View.VISIBLE
                                        holder.iv_divider_footer.visibility = View.VISIBLE
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable?>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }
                                }).error(R.drawable.broken_image).into(imgView!!)
                        }
                    }
                }
                // The row's children go in this order: header divider, image container, failure
                // text, footer divider.
                holder.linearLayout.addView(holder.iv_divider_header)
                holder.linearLayout.addView(childView)
                holder.linearLayout.addView(holder.tv_image_failure)
                holder.linearLayout.addView(holder.iv_divider_footer)
            } else {
                // For voice nodes, tapping the row reports the node's post. That post stays null
                // until updatePostCards finds a match, and until then a tap does nothing.
                if (slateNode != null && slateNode.type == SlateTypes.VOICE.value) {
                    holder.linearLayout.addView(childView)
                    holder.linearLayout.setOnClickListener {
                        slateNode.post?.let {
                            clickListener.onPostCardClicked(it)
                        }
                    }
                } else {
                    // All other node types are added to the row exactly as the converter built
                    // them.
                    holder.linearLayout.addView(childView)
                }
            }
        } catch (error: Exception) {
            ErrorManager.logError(
                ErrorModel(
                    "POST_DETAIL_IMAGE_PROCESSING_ERROR_CODE",
                    error,
                    "Failed to interpret image data!"
                )
            )
        }
    }

    /**
     * This clears the list and notifies, so every row is dropped. It then restores the same nodes,
     * fills in post on each voice node, and notifies again so all rows bind afresh. A voice node
     * matches a post when the author's username equals the node's username and the post's postId
     * equals the id taken from the node's slug. A voice node with no match gets post set to null.
     */
    fun updatePostCards(postCards: List<Post>) {
        // This is a shallow clone, so the same node objects are restored. Setting post below
        // therefore changes the very nodes the adapter displays.
        val clone = slateContent.clone() as ArrayList<SlateNode>
        slateContent.clear()
        notifyDataSetChanged()
        slateContent.addAll(clone)
        val voiceSlate = slateContent.filter { it.type == SlateTypes.VOICE.value }
        voiceSlate.forEach { slate ->
            slate.post = postCards.find {
                val postId = slate.slug.extractPostIdFromPostSlug()
                it.author.username == slate.username && it.postId == postId
            }
        }
        this.notifyDataSetChanged()
    }

    // Utility method to get postId
    private fun String?.extractPostIdFromPostSlug(): String? {
        this?.let {
            val list = this.split("-")
            return "${list[list.size - 2]}-${list.last()}"
        } ?: return null
    }

    companion object {
        /** Stroke width of the loading placeholder.  */
        private const val PROGRESSBAR_STROKE_WIDTH = 5f

        /** Center radius of the loading placeholder.  */
        private const val PROGRESSBAR_CENTER_RADIUS = 30f
    }
}
