/*
 * Contract for binding a post-editor media item, with an option to request focus for it.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.interfaces

import one.block.voice_domain.entities.postcreation.PostEditorView

interface IMediaViewHolder {
    fun bind(item: PostEditorView, focus: Boolean)
}
