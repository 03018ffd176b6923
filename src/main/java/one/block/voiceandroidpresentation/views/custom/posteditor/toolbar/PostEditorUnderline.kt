/*
 * Underline button style, built the same way as the strikethrough one: it keeps the edit text, the
 * image view and a checked flag, and newSpan yields a fresh PostEditorUnderlineSpan for the
 * RichTextStyle base. A click toggles the flag, passes it to StyleButtonHelper, then applies the
 * style to the selection and calls saveText. Until setEditText supplies a PostEditText, clicks
 * change only the flag and the button state.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.toolbar

import android.widget.ImageView

import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUnderlineSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.styles.RichTextStyle
import one.block.voiceandroidpresentation.views.custom.posteditor.styles.StyleButtonHelper

class PostEditorUnderline(underlineImage: ImageView)
    : RichTextStyle<PostEditorUnderlineSpan>(underlineImage.context) {

    private var mEditText: PostEditText? = null
    private var mImageView: ImageView? = null
    private var checkedStatus: Boolean = false

    init {
        mImageView = underlineImage
        mEditText = getEditText()
        setListenerForImageView(getImageView())
        setListenerForImageView(mImageView)
    }

    override fun newSpan(): PostEditorUnderlineSpan {
        return PostEditorUnderlineSpan()
    }

    override fun getEditText(): PostEditText? {
        return mEditText
    }

    override fun setEditText(editText: PostEditText?) {
        mEditText = editText
    }

    override fun getImageView(): ImageView? {
        return mImageView
    }

    override fun isChecked(): Boolean {
        return checkedStatus
    }

    override fun setChecked(isChecked: Boolean) {
        this.checkedStatus = isChecked
    }

    override fun setListenerForImageView(imageView: ImageView?) {
        imageView?.setOnClickListener {
            checkedStatus = !isChecked()
            StyleButtonHelper.updateCheckStatus(this, checkedStatus)
            getEditText()?.let { text ->
                val editable = text.getEditableText()

                // The selection bounds are read at click time, so an empty selection (start equal
                // to end) is passed on as is.
                applyStyle(editable, text.getSelectionStart(), text.selectionEnd)
                text.saveText()
            }
        }
    }
}
