package one.block.voiceandroidpresentation.views.custom.posteditor.styles

import android.content.Context

import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.PostEditorStyle

/**
 * A style that is not a plain toggle, such as a link; the subclass applies it itself. It only keeps
 * the edit text it works on.
 */
abstract class FreeStyle(context: Context) : PostEditorStyle {

    private var mEditText: PostEditText? = null

    fun getMEditText(): PostEditText? = mEditText

    fun setMEditText(editText: PostEditText?) {
        mEditText = editText
    }

    override fun getEditText(): PostEditText? = mEditText

    override fun setEditText(editText: PostEditText?) {
        mEditText = editText
    }
}
