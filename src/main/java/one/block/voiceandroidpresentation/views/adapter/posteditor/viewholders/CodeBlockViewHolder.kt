/*
 * Shows a code block item as text in a styled TextView and reports focus changes on that view
 * through the MediaViewHolder base.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IMediaViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.MediaViewHolderListener

class CodeBlockViewHolder(
    view: View,
    listener: MediaViewHolderListener,
) : MediaViewHolder(view, listener), IMediaViewHolder {

    /**
     * The focus listener is attached once at construction, so later binds do not add more
     * listeners.
     */
    init {
        setOnFocusListener()
    }

    override fun bind(item: PostEditorView, focus: Boolean) {

        if (item !is PostEditorView.CodeBlock) {
            return
        }
        // When the adapter asks for focus, it is requested before the text is set. Non-code-block
        // items skip both steps.
        if (focus) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_post_edit_code_block).requestFocus()
        }
        setView(item.text)
    }

    private fun setView(text: String) {
        // The ?. skips styling if the view is missing, while the focus paths call the view
        // directly.
        itemView.findViewById<AppCompatTextView>(R.id.tv_post_edit_code_block)?.apply {
            this.text = text
            // Extra letter spacing and a fixed background set the code block apart from normal
            // text. They are reapplied on every bind.
            letterSpacing = 0.1f
            setBackgroundColor(Color.parseColor("#ffE7F0F0"))
        }
    }

    private fun setOnFocusListener() {
        itemView.findViewById<AppCompatTextView>(R.id.tv_post_edit_code_block)
            .setOnFocusChangeListener { _, hasFocus ->
                onFocus(hasFocus)
            }
    }
}
