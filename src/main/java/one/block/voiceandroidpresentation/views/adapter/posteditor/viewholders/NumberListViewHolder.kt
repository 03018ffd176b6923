/*
 * Numbered-list row of the post editor. It binds a NumberList item's text to the edt_number_list
 * field and supplies one PostEditorNumberListSpan per line to the list logic it inherits.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.text.Editable
import android.text.style.LeadingMarginSpan
import android.view.View

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces.IFormattedTextViewHolder
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.ListViewHolderListener
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.TextViewHolderListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorNumberListSpan

class NumberListViewHolder(
    view: View,
    textListener: TextViewHolderListener,
    listListener: ListViewHolderListener
) : ListViewHolder(view, textListener, listListener), IFormattedTextViewHolder {

    init {
        val item = itemView.findViewById<PostEditText>(R.id.edt_number_list)
        init(item)
    }

    override fun bind(item: PostEditorView, autoPosition: Int, autoCursorIndex: Int) {
        // Items of any other type leave the row unchanged.
        if (item !is PostEditorView.NumberList) return

        super.bind(item.text, autoPosition, autoCursorIndex)
    }

    /**
     * index is the 1-based line number from convertToList, so the third line gets
     * PostEditorNumberListSpan(3).
     */
    override fun getSpan(index: Int): LeadingMarginSpan = PostEditorNumberListSpan(index)
    override fun onTextUpdated(s: Editable) {
        // Text updates are passed on only when the text holds at least one number span, so text
        // whose spans have been cleared is not forwarded.
        val spans = s.getSpans(0, s.length, PostEditorNumberListSpan::class.java)
        if (spans.isNotEmpty()) {
            super.onTextUpdated(s)
        }
    }
}
