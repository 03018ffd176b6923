package one.block.voiceandroidpresentation.views.custom.posteditor.interfaces

import android.text.Editable
import android.widget.ImageView

import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText

interface PostEditorStyle {
    val imageView: ImageView?
    var editText: PostEditText
    var isChecked: Boolean

    fun applyStyle(editable: Editable, start: Int, end: Int)

    fun setListenerForImageView(imageView: ImageView)
}
