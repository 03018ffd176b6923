package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.text.SpannableString
import android.view.View

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IFormattedTextViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.TextViewHolderListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText

class Header1ViewHolder(view: View, listener: TextViewHolderListener) :
    TextViewHolder(view, listener), IFormattedTextViewHolder {

    /**
     * The header field is handed to the base holder before any bind.
     */
    init {
        val text = itemView.findViewById<PostEditText>(R.id.edt_header1)
        init(text)
    }

    override fun bind(item: PostEditorView, autoPosition: Int, autoCursorIndex: Int) {
        // Other item types are ignored, leaving the view as it was.
        if (item !is PostEditorView.Header1) {
            return
        }
        super.bind(
            SpannableString(item.text),
            autoPosition,
            autoCursorIndex
        )
    }
}
