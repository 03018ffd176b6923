/*
 * Shows a divider item whose image padding expands when the divider gains focus or is dragged, and
 * collapses when it loses focus or is dropped. Focus changes are also passed to the
 * MediaViewHolder base. Selecting the item disables the item view, so a later loss of focus skips
 * the collapse.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.animation.ValueAnimator
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IMediaViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.MediaViewHolderListener

class DividerViewHolder(view: View, listener: MediaViewHolderListener) :
    MediaViewHolder(view, listener), IMediaViewHolder {

    companion object {
        /**
         * Duration passed to every padding animation in this holder.
         */
        const val DIVIDER_EXPAND_ANIMATION_DURATION = 75L
    }

    /**
     * The listener is attached once at construction, not on each bind.
     */
    init {
        setOnFocusListener()
    }

    override fun bind(item: PostEditorView, focus: Boolean) {

        if (item !is PostEditorView.Divider) {
            return
        }
        // Focus is requested only when the adapter asks for it. Other item types return before
        // this point.
        if (focus) {
            itemView.findViewById<AppCompatImageView>(R.id.iv_post_edit_divider).requestFocus()
        }
        super.bind()
    }

    private fun setOnFocusListener() {
        itemView.findViewById<AppCompatImageView>(R.id.iv_post_edit_divider)
            .setOnFocusChangeListener { _, hasFocus ->
                onFocus(hasFocus)
                // On gaining focus, the expand animation always runs.
                if (hasFocus) {
                    this.getPaddingAnimator(
                        true,
                        itemView.findViewById(R.id.iv_post_edit_divider),
                        DIVIDER_EXPAND_ANIMATION_DURATION
                    ).start()
                } else if (itemView.isEnabled) {
                    this.getPaddingAnimator(
                        false,
                        itemView.findViewById(R.id.iv_post_edit_divider),
                        DIVIDER_EXPAND_ANIMATION_DURATION
                    ).start()
                }
            }
    }

    /**
     * The item view is disabled before the base call, so the focus listener skips the collapse
     * from then on.
     */
    override fun onItemSelect() {
        itemView.isEnabled = false
        super.onItemSelect()
    }

    /**
     * Returns the expand padding animator, unstarted, for the base drag handling.
     */
    override fun getAdditionalDragAnimation(): ValueAnimator? {
        return this.getPaddingAnimator(
            true,
            itemView.findViewById(R.id.iv_post_edit_divider),
            DIVIDER_EXPAND_ANIMATION_DURATION
        )

    }

    /**
     * Returns the collapse animator for a drop. Unlike the focus path, it does not check whether
     * the view is enabled.
     */
    override fun getAdditionalDropAnimation(): ValueAnimator? {
        return this.getPaddingAnimator(
            false,
            itemView.findViewById(R.id.iv_post_edit_divider),
            DIVIDER_EXPAND_ANIMATION_DURATION
        )
    }
}
