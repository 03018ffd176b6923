/*
 * Binds a block quote item to its PostEditText and reuses the shared TextViewHolder logic for
 * editing and callbacks.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.text.SpannableString
import android.view.View

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IFormattedTextViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.TextViewHolderListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText

class BlockQuoteViewHolder(view: View, listener: TextViewHolderListener) :
    TextViewHolder(view, listener), IFormattedTextViewHolder {

    /**
     * The init block runs at construction, so the edit field is registered with the base before
     * the adapter can call bind.
     */
    init {
        val text = itemView.findViewById<PostEditText>(R.id.edt_block_quote)
        init(text)
    }

    override fun bind(item: PostEditorView, autoPosition: Int, autoCursorIndex: Int) {
        // Other item types are ignored, so a mismatched item leaves the view's previous content in
        // place.
        if (item !is PostEditorView.BlockQuote) {
            return
        }
        // The quote text is wrapped in a SpannableString before the base bind receives it.
        super.bind(
            SpannableString(item.text),
            autoPosition,
            autoCursorIndex
        )
    }
}
