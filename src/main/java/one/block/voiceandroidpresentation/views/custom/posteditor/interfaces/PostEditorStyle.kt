/*
 * Contract for a toolbar text style: it keeps a checked state, an optional icon view and a target
 * PostEditText. PostEditText calls applyStyle with each edit's changed range.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.interfaces

import android.text.Editable
import android.widget.ImageView

import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText

interface PostEditorStyle {
    fun getImageView(): ImageView?
    fun getEditText(): PostEditText?
    fun setEditText(editText: PostEditText?)
    fun isChecked(): Boolean
    fun setChecked(isChecked: Boolean)

    fun applyStyle(editable: Editable, start: Int, end: Int)

    fun setListenerForImageView(imageView: ImageView?)
}
