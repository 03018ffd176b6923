/*
 * Plain paragraph row of the post editor. It binds Paragraph items to the edt_post_editor field
 * and shows the layout's hint only on the row at adapter position 1, and only when the caller asks
 * for it.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.view.View

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.TextViewHolderListener
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText

class ParagraphViewHolder(
    view: View,
    listener: TextViewHolderListener,
    toolbarListener: ToolbarListener
) : TextViewHolder(view, listener, toolbarListener) {

    private var hintText = ""

    init {
        // The layout's hint is saved once here, because showHintText later overwrites the field's
        // hint.
        hintText = itemView.findViewById<PostEditText>(R.id.edt_post_editor)?.hint.toString()
        val item = itemView.findViewById<PostEditText>(R.id.edt_post_editor)
        init(item)
    }

    fun bind(item: PostEditorView, autoPosition: Int, autoCursorIndex: Int, showHint: Boolean) {
        // Non-paragraph items leave the row as it was.
        if (item !is PostEditorView.Paragraph) return
        editText?.let {
            showHintText(showHint)
        }
        super.bind(item.text, autoPosition, autoCursorIndex)
    }

    private fun showHintText(show: Boolean) {
        editText?.apply {
            // Example: with showHint true, the row at position 1 shows the saved hint; position 2,
            // or showHint false, gets an empty hint.
            hint = if (show) when (adapterPosition) {
                1 -> hintText
                else -> ""
            } else {
                ""
            }
        }
    }
}
