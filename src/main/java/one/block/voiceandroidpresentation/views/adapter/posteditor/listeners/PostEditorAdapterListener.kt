/*
 * Callbacks from the post editor adapter to its host. They report title and body-content changes,
 * added voice posts and bottom items, chosen media and cancelled photo picks. They also report
 * paragraph selection changes, focus changes that carry a show-toolbar flag, and format updates.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.listeners

import android.net.Uri

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.PostEditorFormatType

interface PostEditorAdapterListener {
    fun onDataChanged(title: String, hasBodyContent: Boolean)
    fun onVoicePostAdded(voicePost: PostEditorView.VoicePost)
    fun onMediaSelected(uri: Uri)
    fun onBottomItemAdded(position: Int)
    fun onAddPhotoCancelled()
    fun onParagraphTextSelectionChanged(hasSelection:Boolean)
    fun onFocusChange(showToolbar: Boolean)
    fun onFormatUpdated(format: PostEditorFormatType)
}
