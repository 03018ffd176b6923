/*
 * Drives one image row of the post editor list. bind either shows only a progress bar, when the
 * image has no hash yet, or loads the image with Glide from a URL built from the hash; when
 * captions are enabled it also fills the caption field and opens or closes it. Focus listeners on
 * the image, progress bar and caption decide when an empty caption field is animated open or shut.
 * Caption text goes to imageListener with the adapter position on each edit, on save and on Enter.
 * Drag is allowed only while the image is pressed and no load is in progress, with the caption
 * closed during the drag and reopened on drop.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.utils.posteditor.contentconversion.hashToImageUrl
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IMediaViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.ImageViewHolderListener
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.MediaViewHolderListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditTextListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditUrlEmbedTypes

/**
 * defaultImageUrl is handed to hashToImageUrl on every load. captionsEnabled gates all caption
 * filling and animation in bind and the focus listener, and whether the extra drag and drop
 * animators exist.
 */
class ImageViewHolder(
    view: View,
    private val defaultImageUrl: String,
    listener: MediaViewHolderListener,
    private val imageListener: ImageViewHolderListener,
    private var captionsEnabled: Boolean
) : MediaViewHolder(view, listener), IMediaViewHolder, PostEditTextListener {
    companion object {
        /**
         * Durations in milliseconds, passed as the height and scale phases to both caption
         * animators.
         */
        const val CAPTION_HEIGHT_ANIMATION_DURATION = 125L
        const val CAPTION_SCALE_ANIMATION_DURATION = 75L
    }

    /**
     * Listeners are attached once per holder rather than in bind, so rebinding a recycled holder
     * does not stack extra TextWatchers on the caption.
     */
    init {
        setOnFocusListener()
        setTextListener()
        itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption)?.setUpListeners(null, this)
    }

    override fun onMediaSelected(uri: Uri) {
    }

    override fun onSelectionUpdated(hasSelection: Boolean) {
    }

    /**
     * Items that are not PostEditorView.Image are ignored entirely, including the super.bind call.
     */
    override fun bind(item: PostEditorView, focus: Boolean) {
        (item as? PostEditorView.Image)?.let {
            if (captionsEnabled) {
                // setText also triggers the TextWatcher from setTextListener, so binding reports
                // the caption back to imageListener at this position.
                itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption)?.setText(it.caption)
                // An empty caption gets a collapse animator that is not started here; the field is
                // simply hidden. A non-empty one is shown.
                if (it.caption.isEmpty()) {
                    collapseUpCaption()
                    itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption).hide()
                } else {
                    collapseDownCaption(true)
                    itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption).show()
                }
            }

            // An empty hash means there is no image to load yet, so only the spinner is visible
            // and no request is made.
            if (it.hash.isEmpty()) {
                itemView.findViewById<ImageView>(R.id.iv_post_edit_image).hide()
                itemView.findViewById<ProgressBar>(R.id.v_post_edit_progress_bar).show()
            } else {
                loadImage(it.hash.hashToImageUrl(defaultImageUrl))
                if (focus) {
                    itemView.findViewById<ImageView>(R.id.iv_post_edit_image).requestFocus()
                }
            }
            super.bind()
        }
    }

    private fun loadImage(imageUrl: String) {
        // The spinner stays visible until one of the Glide callbacks below hides it, on success or
        // failure alike.
        itemView.findViewById<ProgressBar>(R.id.v_post_edit_progress_bar).show()
        itemView.findViewById<ImageView>(R.id.iv_post_edit_image).show()
        itemView.findViewById<ImageView>(R.id.iv_post_edit_image).clearFocus()
        GlideApp.with(itemView.context)
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide go on to put the error drawable or the loaded image
                // into the ImageView; the callback only hides the spinner.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ) = false.also {
                    itemView.findViewById<ProgressBar>(R.id.v_post_edit_progress_bar).hide()
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ) = false.also {
                    itemView.findViewById<ProgressBar>(R.id.v_post_edit_progress_bar).hide()
                }

            })
            .error(R.drawable.ic_no_picture_post)
            .into(itemView.findViewById<ImageView>(R.id.iv_post_edit_image))
    }

    private fun setOnFocusListener() {
        // When the image gains focus, an empty caption is shown and animated open so the user can
        // type. When the image loses focus, it is collapsed unless focus moved into the caption
        // itself. Neither happens while dragging, and a caption with text is left alone.
        itemView.findViewById<ImageView>(R.id.iv_post_edit_image).setOnFocusChangeListener { _, hasFocus ->
            onFocus(hasFocus)
            if (captionsEnabled) {
                itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption).let {
                    if (it.text?.isEmpty() == true && !isDragging()) {
                        if (hasFocus) {
                            itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption).show()
                            collapseDownCaption().start()
                        } else {
                            if (!itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption).hasFocus()) {
                                collapseUpCaption().start()
                            }
                        }
                    }
                }
            }


        }

        itemView.findViewById<ProgressBar>(R.id.v_post_edit_progress_bar).setOnFocusChangeListener { _, hasFocus ->
            onFocus(hasFocus)
        }

        // Leaving the caption field collapses it only when it is empty, so a written caption stays
        // open.
        itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption).let {
                    if (it.text?.isEmpty() == true) {
                        collapseUpCaption().start()
                    }
                }
            }
        }
    }

    private fun setTextListener() {
        itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption)?.let { caption ->
            caption.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Sends the full current caption on every edit, keyed by the holder's current
                    // adapter position.
                    imageListener?.onCaptionUpdated(adapterPosition, caption.text.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    override fun onEmbedUrl(embedType: PostEditUrlEmbedTypes) {
    }

    /**
     * Builds but does not start the animator; callers start it or hand it to the drag logic. This
     * passes false where collapseDownCaption passes true to the same helper.
     */
    private fun collapseUpCaption(): ValueAnimator {
        return getCollapseUpAnimator(
            false,
            itemView,
            itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption),
            CAPTION_HEIGHT_ANIMATION_DURATION,
            CAPTION_SCALE_ANIMATION_DURATION
        )
    }

    /**
     * showAfter is forwarded to the helper; bind passes true, and the drop animation passes
     * whether the caption has text.
     */
    private fun collapseDownCaption(showAfter: Boolean = true): ValueAnimator {
        return getCollapseUpAnimator(
            true,
            itemView,
            itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption),
            CAPTION_HEIGHT_ANIMATION_DURATION,
            CAPTION_SCALE_ANIMATION_DURATION,
            showAfter
        )
    }

    override fun onTextUpdated(s: Editable) {
        imageListener?.onCaptionUpdated(adapterPosition, s.toString())
    }

    /**
     * On Enter with a non-empty caption, the left-over text is kept as this caption and the
     * carry-over text is sent as the next line. Enter is consumed whenever the caption field
     * exists, even when it is empty.
     */
    override fun onEnterPressed(): Boolean {
        itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption)?.let {
            if (it.text?.isNotEmpty() == true) {
                val cursorPosition = it.selectionStart
                imageListener.onCaptionUpdated(adapterPosition, it.getLeftOverText().toString())
                imageListener.onCaptionNextLine(adapterPosition, it.getCarryOverText().toString())
            }
            return true
        }
        return false
    }

    /**
     * Pushes the current caption through the same path as live edits.
     */
    override fun saveText() {
        itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption)?.editableText?.let {
            onTextUpdated(it)
        }
    }

    /**
     * Back on an empty caption moves focus to the image and consumes the key; otherwise the key is
     * left for default handling.
     */
    override fun onBackPressed(): Boolean {
        itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption)?.editableText?.let {
            if (it.isEmpty()) {
                itemView.findViewById<ImageView>(R.id.iv_post_edit_image).requestFocus()
                return true
            }
        }
        return false
    }

    /**
     * Blocks dragging while the progress bar is visible, which covers an image still loading or
     * not yet uploaded.
     */
    override fun canDrag(): Boolean {
        return itemView.findViewById<ImageView>(R.id.iv_post_edit_image).isPressed &&
            itemView.findViewById<ProgressBar>(R.id.v_post_edit_progress_bar).visibility != View.VISIBLE
    }

    override fun getAdditionalDragAnimation(): ValueAnimator? {
        return if (captionsEnabled) collapseUpCaption() else null
    }

    /**
     * On drop, the caption is reopened with showAfter set only if it holds text.
     */
    override fun getAdditionalDropAnimation(): ValueAnimator? {
        return if (captionsEnabled) {
            collapseDownCaption(itemView.findViewById<PostEditText>(R.id.edt_post_edit_image_caption).text?.isNotEmpty() == true)
        } else null
    }
}
