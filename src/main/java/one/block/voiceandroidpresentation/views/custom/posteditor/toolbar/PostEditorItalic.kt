/*
 * Toggles italic formatting from a toolbar image. A click inverts the checked flag and lets
 * StyleButtonHelper reflect it on the button. It then runs applyStyle, which uses
 * PostEditorItalicSpan from newSpan, over the attached PostEditText's selection and saves the
 * text. Without an attached edit text, clicks change only the flag and the button.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.toolbar

import android.widget.ImageView
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorItalicSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.styles.RichTextStyle
import one.block.voiceandroidpresentation.views.custom.posteditor.styles.StyleButtonHelper

class PostEditorItalic(italicImage: ImageView) :
    RichTextStyle<PostEditorItalicSpan>(italicImage.context) {

    /**
     * Checked flag, false at start; written by clicks and setChecked, read through isChecked.
     */
    private var checkedStatus = false
    private var mImageView: ImageView? = italicImage
    private var mEditText: PostEditText? = null

    override fun getEditText(): PostEditText? = mEditText

    override fun setEditText(editText: PostEditText?) {
        mEditText = editText
    }

    override fun setListenerForImageView(imageView: ImageView?) {
        imageView?.setOnClickListener {
            // Toggles from isChecked, so a value set with setChecked decides what the next click
            // does.
            checkedStatus = !isChecked()
            StyleButtonHelper.updateCheckStatus(this, checkedStatus)
            mEditText?.let { editText ->
                val editable = editText.editableText
                // The range is taken when clicked; a bare caret gives equal start and end.
                applyStyle(
                    editable, editText.selectionStart, editText.selectionEnd
                )
                editText.saveText()
            }
        }

    }
    init {
        // At this point mEditText is null, so setEditText must run before any click can style
        // text.
        mEditText = getEditText()
        setListenerForImageView(getImageView())
        setListenerForImageView(mImageView)
    }

    override fun newSpan() = PostEditorItalicSpan()

    override fun getImageView(): ImageView? {
        return mImageView
    }

    override fun isChecked() = checkedStatus

    override fun setChecked(isChecked: Boolean) {
        this.checkedStatus = isChecked
    }

}
