/*
 * Handles the link toolbar button. A click reads the URL of a link span touching the selection and
 * opens a bottom-sheet dialog pre-filled with it. On confirm, the typed text is given a scheme and
 * validated. A valid URL replaces any link in the selection with a new PostEditorUrlSpan, an empty
 * field removes the links, and other input shows a toast. insertLink and removeLink keep
 * checkedStatus and the button look in step with the spans they set or remove.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.toolbar

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.util.Patterns
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUrlSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.styles.FreeStyle
import one.block.voiceandroidpresentation.views.custom.posteditor.styles.StyleButtonHelper
import java.net.MalformedURLException
import java.net.URL

class PostEditorLink(linkImage: ImageView) : FreeStyle(linkImage.context) {
    companion object {
        private const val HTTP = "http://"
        private const val HTTPS = "https://"
    }

    /**
     * Kept to build the dialog and read its resources.
     */
    private val context: Context = linkImage.context
    private var checkedStatus = false
    private var mImageView: ImageView? = linkImage

    init {
        setMEditText(getEditText())
        setListenerForImageView(getImageView())
        setListenerForImageView(mImageView)
    }


    override fun setListenerForImageView(imageView: ImageView?) {
        imageView?.setOnClickListener {
            // Stays empty when no link span is found, and the dialog then opens in its add form.
            var currentUrl = ""

            getMEditText()?.let { editText ->
                editText.editableText.getSpans(
                    editText.selectionStart,
                    editText.selectionEnd,
                    PostEditorUrlSpan::class.java
                ).forEach {
                    // Only the first span in the returned array sets currentUrl; later ones are
                    // ignored.
                    if (it is PostEditorUrlSpan && currentUrl.isEmpty()) {
                        currentUrl = it.url
                    }
                }
            }
            openLinkDialog(currentUrl)
        }
    }

    private fun openLinkDialog(currentUrl: String) {
        val bottomSheetDialog =
            BottomSheetDialog(context, R.style.bottom_sheet_keyboard)
        bottomSheetDialog.setContentView(R.layout.url_entry_dialog)
        // An existing URL fills the field and relabels the action with the update text; otherwise
        // the layout's own text stays.
        if (currentUrl.isNotEmpty()) {
            bottomSheetDialog.findViewById<AppCompatEditText>(R.id.edt_url)!!.setText(currentUrl)
            bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tv_link_action)!!
                .setText(bottomSheetDialog.context.getText(R.string.post_edit_link_text_update))
        }
        // Asks for the keyboard to be shown and the window to resize around it.
        bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        bottomSheetDialog.setOnShowListener { dialog ->
            Handler().postDelayed({
                val bottomSheet =
                    (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    it.requestFocus()
                }
            }, 0)
        }
        val edtUrl = bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tv_link_action)
        // Tapping the action label confirms the dialog.
        edtUrl!!.setOnClickListener {
            val linkInputText =
                bottomSheetDialog.findViewById<AppCompatEditText>(R.id.edt_url)!!
            val formedUrl = formUrl(linkInputText.text.toString())
            // Validity is checked first, so the empty-field branch is reached only when the text
            // with its added scheme fails validation.
            if (isValidUrl(formedUrl)) {
                insertLink(formedUrl)
                bottomSheetDialog.dismiss()
            } else if (linkInputText.text.toString().isEmpty()) {
                removeLink()
                bottomSheetDialog.dismiss()
            } else {
                // Non-empty invalid input leaves the dialog open for correction.
                Toast.makeText(
                    bottomSheetDialog.context,
                    R.string.post_edit_invalid_url,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        bottomSheetDialog.show()
    }

    /**
     * Empty: link spans are set only by insertLink and removed only by removeLink.
     */
    override fun applyStyle(editable: Editable, start: Int, end: Int) {
    }

    override fun getImageView() = mImageView

    override fun isChecked() = checkedStatus

    override fun setChecked(isChecked: Boolean) {
        this.checkedStatus = isChecked
    }

    internal fun formUrl(formUrlInput: String): String {
        if (formUrlInput.startsWith(HTTP) || formUrlInput.startsWith(HTTPS)) {
            return formUrlInput
        }
        return HTTPS + formUrlInput
    }

    /**
     * All three checks must pass: java.net.URL must parse the string, URLUtil.isValidUrl must
     * accept it, and it must fully match Patterns.WEB_URL. A MalformedURLException counts as
     * invalid.
     */
    internal fun isValidUrl(urlString: String): Boolean {
        var isValid: Boolean
        try {
            val url = URL(urlString)
            isValid = URLUtil.isValidUrl(url.toString())
            if (isValid) {
                isValid =
                    Patterns.WEB_URL.matcher(url.toString()).matches()
            }
        } catch (e: MalformedURLException) {
            isValid = false
        }

        return isValid
    }

    internal fun insertLink(link: String) {
        // An empty link is ignored and no existing span is touched.
        if (link.isEmpty()) {
            return
        }
        // Existing links in the selection are cleared first, so the new span does not overlap an
        // old one.
        removeLink()
        getMEditText()?.let {
            val text = it.editableText
            val start = it.selectionStart
            var end = it.selectionEnd
            // With only a caret, the URL text itself is inserted and becomes the linked range;
            // e.g. a caret at 5 and a 19-character link give the range 5 to 24.
            if (start == end) {
                text.insert(start, link)
                end = start + link.length
            }
            // With exclusive bounds, text typed at either edge does not extend the link.
            text.setSpan(
                PostEditorUrlSpan(link),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            checkedStatus = true
            StyleButtonHelper.updateCheckStatus(this, checkedStatus)
            it.saveText()
        }
    }

    internal fun removeLink() {
        // Removes every PostEditorUrlSpan overlapping the selection and unchecks the button; if
        // none is found, the checked state stays as it was.
        getMEditText()?.let { editText ->
            editText.editableText.getSpans(
                editText.selectionStart,
                editText.selectionEnd,
                PostEditorUrlSpan::class.java
            ).forEach {
                if (it is PostEditorUrlSpan) {
                    editText.editableText.removeSpan(it)
                    checkedStatus = false
                    StyleButtonHelper.updateCheckStatus(this, checkedStatus)

                }
            }
        }
    }
}
