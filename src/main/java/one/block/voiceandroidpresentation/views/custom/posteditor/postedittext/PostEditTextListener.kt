package one.block.voiceandroidpresentation.views.custom.posteditor.postedittext

import android.net.Uri
import android.text.Editable

/**
 * Events of a PostEditText, reported to the holder that owns it. The key callbacks return whether
 * they consumed the key.
 */
interface PostEditTextListener {
    fun saveText()
    fun onSelectionUpdated(hasSelection: Boolean)
    fun onMediaSelected(uri: Uri)
    fun onTextUpdated(s: Editable)
    fun onEnterPressed(): Boolean
    fun onBackPressed(): Boolean
    fun onEmbedUrl(embed: PostEditUrlEmbedTypes)
}
