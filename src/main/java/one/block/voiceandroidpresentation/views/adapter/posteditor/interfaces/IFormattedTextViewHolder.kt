/*
 * Contract for binding a post-editor item along with a target position and cursor index.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces

import one.block.voice_domain.entities.postcreation.PostEditorView

interface IFormattedTextViewHolder {
    fun bind(item: PostEditorView, autoPosition: Int, autoCursorIndex: Int)
}
