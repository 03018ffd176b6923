/*
 * Binds a bullet list item to its PostEditText through the ListViewHolder base. The base asks
 * getSpan for a bullet span for each line. Text edits are passed on only while a bullet span is
 * present in the text.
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
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorBulletListSpan

class BulletListViewHolder constructor(
    view: View,
    textListener: TextViewHolderListener,
    listListener: ListViewHolderListener
) : ListViewHolder(view, textListener, listListener), IFormattedTextViewHolder {

    /**
     * Looks up the bullet-list field at construction and hands it to the base init before any bind
     * can happen.
     */
    init {
        val text = itemView.findViewById<PostEditText>(R.id.edt_bullet_list)
        init(text)
    }

    override fun bind(item: PostEditorView, autoPosition: Int, autoCursorIndex: Int) {
        // Any other item type returns without touching the view.
        if (item !is PostEditorView.BulletList) {
            return
        }
        // The bullet text goes to the base bind unchanged.
        super.bind(
            item.text,
            autoPosition,
            autoCursorIndex
        )
    }

    /**
     * The index does not affect the result, so every line gets the same kind of bullet span.
     */
    override fun getSpan(index: Int): LeadingMarginSpan {
        return PostEditorBulletListSpan.newInstance()
    }

    override fun onTextUpdated(s: Editable) {
        // Edits reach the base handler only while at least one bullet span exists anywhere in the
        // text. For example, text whose bullet spans have all been removed is ignored here.
        if (s.getSpans(0, s.length, PostEditorBulletListSpan::class.java).isEmpty()) {
            return
        }
        super.onTextUpdated(s)
    }
}
