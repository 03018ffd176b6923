/*
 * Callbacks a formatted text holder raises. They cover text and cursor updates at a position, and
 * selection changes that carry the first cursor index and a toolbar flag. They also cover requests
 * to add or delete a paragraph with optional carry-over text, focus, chosen media, and URL embeds
 * by type.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.listeners

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString

import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditUrlEmbedTypes

interface TextViewHolderListener {
    fun onParagraphTextUpdated(position: Int, cursor: Int, text: Spannable)
    fun onSelectionUpdated(hasSelection: Boolean, firstCursorIndex: Int, showToolbar: Boolean)
    fun onAddParagraph(position: Int, carryOverText: Spannable = SpannableString(""))
    fun onMediaSelected(uri: Uri)
    fun onTextFocused(position: Int)
    fun onDeleteParagraph(position: Int, carryOverText: Spannable = SpannableString(""))
    fun onEmbedUrl(embedType: PostEditUrlEmbedTypes)
}
