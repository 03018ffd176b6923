/*
 * Extends the input bar so it posts comments: the action button hands the raw text, post and
 * parentComment to a CommentBottomBarListener, and the host then calls onLoading followed by
 * onSuccess or onError. A TextWatcher keeps the post button enabled only for a valid trimmed
 * length and shows a countdown near the limit. It also runs mention parsing and asks the host to
 * show or hide user search depending on whether the cursor sits inside a ForegroundColorSpan.
 * Selection callbacks from SelectionEditText and the watcher share activeCursor to tell whether
 * the cursor moved away from the last edit. handleUserClicked replaces the partly typed mention
 * with the chosen username.
 */
package one.block.voiceandroidpresentation.views.custom.inputbottombar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import one.block.voice_domain.entities.Comment
import one.block.voice_domain.entities.Post
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.views.MainActivity
import one.block.voiceandroidpresentation.views.fragments.ReadOnlyMessageBottomSheetFragment

/**
 * Custom view. Bar that appears on top of keyboard.
 *
 * This bottom bar is intended to be interactive, and in order to work properly,
 * these functions must be called after the proper actions:
 *  - onSuccess: when the comment was successfully posted
 *  - onError: something wrong occurred during commenting
 */
open class CommentBottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    InputBottomBarView(context, attrs, defStyleAttr), SelectionEditTextListener {

    companion object {
        const val MIN_CHARACTER_COUNT = 1 // Must have at least 1 character
        const val CHAR_COUNTER_THRESHOLD =
            50 // Distance from max char for the char counter to appear
        const val AT_SYMBOL = '@'
    }

    /**
     * Stays null until setListener is called, and every callback is skipped until then.
     */
    private var listener: CommentBottomBarListener? = null
    private val maxCharacterCount: Int
    /**
     * Cleared while handleUserClicked rewrites the text, so that edit does not start a new mention
     * search.
     */
    private var allowUserSearch = true
    /**
     * Cursor position recorded after the last text change, or -1 before any edit.
     * onSelectionUpdated compares against it.
     */
    private var activeCursor = -1

    /**
     * Neither this nor parentComment is read here except to be forwarded unchanged on submit.
     */
    var post: Post? = null
    var parentComment: Comment? = null

    init {
        // The superclass init has already inflated the layout, so the views exist. This value must
        // be set before updatePostButton, because canSubmit uses it as the upper bound.
        maxCharacterCount = context.resources.getInteger(R.integer.input_bottom_bar_max_input)
        setUpTextWatcher()
        updatePostButton()
        setUpEditText()
    }

    /**
     * Runs from the superclass init. It replaces the onActionPressed report with onSubmitComment.
     * Fields are read only when a click happens.
     */
    override fun setUpClickListener() {
        findViewById<AppCompatTextView>(R.id.tv_input_action)
            .setOnClickListener {
                val inputText: String =
                    findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.text?.toString() ?: ""
                listener?.onSubmitComment(post, parentComment, inputText)
            }
    }

    private fun setUpTextWatcher() {
        val watcher = object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updatePostButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(text: Editable?) {
                // The counter is updated first, then mention parsing, then the suggestion check.
                // activeCursor is stored last so a later selection callback can compare against
                // where this edit left the cursor.
                updateCharCounter()
                text?.let {
                    Utils.run { text.parseMentions(context) }
                }

                val editText = findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)
                checkForSuggestions()
                activeCursor = editText.selectionStart
            }
        }
        findViewById<SelectionEditText>(R.id.edt_bottom_bar_input).addTextChangedListener(watcher)
    }

    private fun checkForSuggestions() {
        if (allowUserSearch) {
            findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.let {
                // A range selection or a missing cursor (-1) never searches. A null or empty
                // mention hides the search list.
                val mentionText = if (it.selectionStart != it.selectionEnd || it.selectionStart == -1) {
                    null
                } else {
                    getActiveUserMention()
                }
                if (mentionText.isNullOrEmpty()) {
                    listener?.hideUserMentionSearch()
                } else {
                    listener?.onUserMentionSearch(mentionText)
                }
            }
        }
    }

    /**
     * Set the [CommentBottomBarListener] to communicate interactions
     */
    fun setListener(listener: CommentBottomBarListener) {
        this.listener = listener
    }

    /**
     * Lock bottom bar until either [onError] or [onSuccess] succeeds
     */
    fun onLoading() {
        setLoading(true)
    }

    /**
     * Use when a comment was successfully posted
     */
    fun onSuccess(mainActivity: MainActivity) {
        // Clears the text and drops focus. The input is re-enabled by setLoading(false).
        mainActivity.closeReadOnlyBottomSheet()
        Utils.hideSoftKeyboard(context, windowToken)
        clearReply()
        setLoading(false)
        findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.clearFocus()
    }

    /**
     * Use when a comment was not posted successfully and an error should be shown
     */
    fun onError(mainActivity: MainActivity) {
        // Unlike onSuccess, the text is kept and the keyboard is reopened so the user can retry.
        mainActivity.displaySnackbarIndefiniteError(context.getString(R.string.comment_post_error))
        mainActivity.closeReadOnlyBottomSheet()
        setLoading(false)
        openBottomBar()
    }

    /**
     * Use when back navigation was triggered.
     */
    fun onBackPressed(mainActivity: MainActivity) {
        // The keyboard is hidden in every branch. Loading takes priority over unsent text, and the
        // page is left only when neither applies.
        Utils.hideSoftKeyboard(context, windowToken)
        if (isLoading()) {
            showLoadingBottomSheet(mainActivity)
        } else if (getInputText().isNotEmpty()) {
            showDiscardBottomSheet(mainActivity)
        } else {
            listener?.leavePage()
        }
    }

    private fun showLoadingBottomSheet(activity: MainActivity) {
        activity.showBottomSheet(ReadOnlyMessageBottomSheetFragment.ReadOnlyBottomSheetScreenType.DISMISS_COMMENT_LOADING)
    }

    private fun showDiscardBottomSheet(activity: MainActivity) {
        activity.showBottomSheet(ReadOnlyMessageBottomSheetFragment.ReadOnlyBottomSheetScreenType.DISMISS_COMMENT_INPUT)
    }

    private fun clearReply() {
        clearInputText()
    }

    private fun updatePostButton() {
        findViewById<AppCompatTextView>(R.id.tv_input_action)?.apply {
            // Called from init and on every text change.
            isEnabled = canSubmit()
        }
    }

    private fun setUpEditText() {
        findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.setListener(this)
    }

    private fun canSubmit(): Boolean {
        val comment = findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.text?.trim()
        // Trimmed length must be in 1..maxCharacterCount. For example, "   " trims to 0 and
        // disables the button. A missing edit text gives null, which is not in the range, so the
        // result is false.
        return comment?.length in MIN_CHARACTER_COUNT..maxCharacterCount
    }

    private fun updateCharCounter() {
        // Uses the untrimmed length, unlike canSubmit. Past the maximum the counter shows a
        // negative number.
        val length = findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.text?.length ?: return
        val charCount = maxCharacterCount - length

        // For example, if the maximum were 300, a length of 260 leaves 40, which is at most 50, so
        // "40" is shown.
        if (charCount <= CHAR_COUNTER_THRESHOLD) {
            findViewById<AppCompatTextView>(R.id.tv_input_char_counter).show()
            findViewById<AppCompatTextView>(R.id.tv_input_char_counter).text = charCount.toString()
        } else {
            findViewById<AppCompatTextView>(R.id.tv_input_char_counter).hide()
        }
    }

    override fun onSelectionUpdated(selectionStart: Int, selectionEnd: Int) {
        // Hides the search when text is selected or the cursor lands anywhere other than where the
        // last edit left it. The new cursor then becomes activeCursor.
        if (selectionStart != selectionEnd || selectionStart != activeCursor) {
            listener?.hideUserMentionSearch()
            activeCursor = findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.selectionStart
                ?: activeCursor
        }
    }

    fun handleUserClicked(username: String) {
        listener?.hideUserMentionSearch()
        allowUserSearch = false
        val index = getLastMentionIndexFromCursor() + 1
        if (index != -1) {
            val textLength = getActiveUserMention()?.length ?: 0
            findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.editableText?.let {
                it.replace(
                    index,
                    index + textLength,
                    username
                )
                findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.setSelection(index + username.length)
            }
        }
        allowUserSearch = true
    }

    fun isCursorOnActiveUserMention(): Boolean {
        // True only when the cursor is inside a span and at least one character follows its first
        // character.
        return getActiveUserMention().isNullOrEmpty().not()
    }

    private fun getActiveUserMention(): String? {
        var text: String? = null
        findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.editableText?.let { editable ->
            editable.getSpans(0, editable.length, ForegroundColorSpan::class.java).forEach {
                val span = IntRange(
                    editable.getSpanStart(it) + 1, // Ignore @
                    editable.getSpanEnd(it)
                )
                val isTargeted =
                    span.contains(findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.selectionStart)
                if (isTargeted) {
                    text = editable.subSequence(span.first, span.last).toString()
                }
            }
        }
        return text
    }

    /**
     * Walks back from the character before the cursor to the nearest '@', stopping at 0. It
     * returns -1 when the cursor is at 0 or the edit text is missing.
     */
    private fun getLastMentionIndexFromCursor(): Int {
        findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.let {
            var index = it.selectionStart - 1
            if (index != -1) {
                while (it.text?.get(index) != AT_SYMBOL && index > 0) {
                    index--
                }
            }
            return index
        }
        return -1
    }
}
