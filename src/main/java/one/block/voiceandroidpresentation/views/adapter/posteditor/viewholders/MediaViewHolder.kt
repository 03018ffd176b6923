/*
 * Row holder for a media item in the post editor. Its delete icon reports removal, and focus
 * changes show or hide that icon, report the focused position and dismiss the soft keyboard.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.MediaViewHolderListener

open class MediaViewHolder(view: View, private val listener: MediaViewHolderListener) :
    BaseViewHolder(view) {

    init {
        setUpDeleteButton()
    }

    private fun setUpDeleteButton() {
        itemView.findViewById<AppCompatImageView>(R.id.ic_post_edit_media_delete).setOnClickListener {
            // adapterPosition is read at click time, so the listener gets the row's current
            // position.
            listener.onMediaDeleted(adapterPosition)
        }
    }

    /**
     * Focus counts only on an enabled row; losing focus, or gaining it while disabled, clears
     * focus and hides the delete icon.
     */
    protected fun onFocus(hasFocus: Boolean) {
        if (hasFocus && itemView.isEnabled) {
            listener.onMediaFocused(adapterPosition)
            itemView.findViewById<AppCompatImageView>(R.id.ic_post_edit_media_delete).show()
            Utils.hideSoftKeyboard(itemView.context, itemView.rootView.windowToken)
        } else {
            itemView.clearFocus()
            itemView.findViewById<AppCompatImageView>(R.id.ic_post_edit_media_delete).hide()
        }
    }

    override fun onItemSelect() {
        itemView.clearFocus()
        super.onItemSelect()
    }
}
