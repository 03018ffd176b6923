/*
 * Rich-text EditText for the post editor that applies toolbar styles to each edit, turns pasted
 * Twitter, YouTube and Voice links into embed callbacks, and accepts images and GIFs committed by
 * the keyboard. setUpListeners wires a ToolbarListener and a PostEditTextListener. From then on,
 * the text watcher runs every collected style's applyStyle over the changed range and reports the
 * text, and selection changes are forwarded to the toolbar items. Listeners are wired only while
 * none is held, so removeListeners must run before rewiring. getLeftOverText and getCarryOverText
 * split the content at the cursor.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.postedittext

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat

import java.util.regex.Pattern

import one.block.voiceandroidpresentation.utils.setMultiLineCapAutoTextWithEnterAction
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.PostEditorStyle
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarItem
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarListener

class PostEditText : AppCompatEditText {

    /**
     * Code-only constructor; it passes a null attribute set, so no XML attributes are read.
     */
    constructor(context: Context) : super(context, null)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int = android.R.attr.editTextStyle
    ) : super(context, attrs, defStyleAttr)

    /**
     * Receives the editor events: text, selection, Enter, Delete, media, embeds and save. It is
     * null until setUpListeners runs and again after removeListeners.
     */
    private var listener: PostEditTextListener? = null
    /**
     * Filled in setUpToolbarListener from the toolbar items; every style in it is applied to each
     * edit's changed range.
     */
    private val toolbarStylesList = mutableListOf<PostEditorStyle>()
    /**
     * Kept so that removeListeners can detach exactly this watcher.
     */
    private var textWatcher: TextWatcher? = null
    private var toolbarListener: ToolbarListener? = null

    /**
     * Does nothing while any of the three listener fields is set. A null toolbarListener skips the
     * toolbar wiring, but everything else is still set up.
     */
    fun setUpListeners(
        toolbarListener: ToolbarListener?,
        editTextListener: PostEditTextListener
    ) {
        if (shouldSetUpListeners()) {
            toolbarListener?.let { setUpToolbarListener(it) }
            setUpPostEditTextListener(editTextListener)
            setUpTextWatcher()
            setUpKeyListener()
            setUpEditorActionListener()
            setUpClickListener()
        }
    }

    /**
     * Clearing all three fields lets a later setUpListeners run again. The key, editor-action and
     * click listeners stay attached, but they read listener; with it null, Enter and Delete fall
     * back to the default handling.
     */
    fun removeListeners() {
        toolbarStylesList.clear()
        toolbarListener = null
        listener = null
        textWatcher?.let { removeTextChangedListener(it) }
        textWatcher = null
    }

    /**
     * Delegates to the listener; does nothing when none is set.
     */
    fun saveText() {
        listener?.saveText()
    }

    private fun shouldSetUpListeners(): Boolean = toolbarListener == null &&
            listener == null &&
            textWatcher == null

    /**
     * Forwards each selection change to every toolbar item. It then tells the listener whether a
     * non-empty range is selected: 3..7 gives true, and 5..5 gives false.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        toolbarListener?.getToolbarItems()?.forEach { item ->
            item?.onSelectionChanged(selStart, selEnd)
        }
        listener?.onSelectionUpdated(selEnd > selStart)
    }

    /**
     * Wraps the keyboard connection so the IME may commit content of the types in
     * INPUT_MEDIA_TYPES.
     */
    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        val ic = super.onCreateInputConnection(editorInfo)
        EditorInfoCompat.setContentMimeTypes(editorInfo, INPUT_MEDIA_TYPES)

        // Content permissions are only requested on API 25 and up
        val isAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

        // Returns false, rejecting the content, if the read permission request throws. Otherwise
        // the content URI goes to the listener, and returning true marks the content as handled.
        val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfoCompat,
                                                                       flags,
                                                                       opts ->
            if (isAvailable && (flags and
                        InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentInfoCompat.requestPermission()
                } catch (e: Exception) {
                    return@OnCommitContentListener false
                }
            }
            listener?.onMediaSelected(inputContentInfoCompat.contentUri)
            return@OnCommitContentListener true
        }

        return InputConnectionCompat.createWrapper(ic, editorInfo, callback)
    }

    /**
     * Resets the style list, then registers this view with the toolbar before walking its items.
     * Each collected style is also pointed at this view.
     */
    private fun setUpToolbarListener(toolbarListener: ToolbarListener?) {
        toolbarStylesList.clear()

        this.toolbarListener = toolbarListener
        this.toolbarListener?.setEditText(this)

        this.toolbarListener?.getToolbarItems()?.let { list ->
            list.forEach {
                it.getStyle()?.let { style ->
                    toolbarStylesList.add(style)
                    style.setEditText(this)
                }
                if (selectionStart >= 0 && selectionEnd >= 0) {
                    // Call this to update selection status of ToolbarItem
                    // in case there is pre-existing selection in the PostEditText
                    it.onSelectionChanged(selectionStart, selectionEnd)
                }
            }
        }
    }

    private fun setUpPostEditTextListener(editTextListener: PostEditTextListener) {
        listener = editTextListener
    }

    /**
     * The three callbacks share the fields below: the before and on callbacks record the edited
     * range, and afterTextChanged uses it.
     */
    private fun setUpTextWatcher() {
        textWatcher = object : TextWatcher {
            var startPos: Int = 0
            var endPos: Int = 0
            var startIndex: Int = 0
            var selectionCount: Int = 0
            var prevCount: Int = 0
            var newCount: Int = 0

            override fun beforeTextChanged(sequence: CharSequence,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
                // Number of characters being replaced, and the position where the replacement
                // starts.
                prevCount = count
                startIndex = start
                // Measured before the change, from the edit start to the selection end; for a
                // plain insert at a collapsed cursor this is 0.
                selectionCount = selectionEnd - start
            }

            override fun onTextChanged(sequence: CharSequence,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                startPos = start
                endPos = start + count
                newCount = count
            }

            override fun afterTextChanged(editable: Editable) {
                toolbarStylesList.forEach {
                    it.applyStyle(editable, startPos, endPos)
                }

                // Net number of characters added; anything above 1 is treated as a bulk insert
                // such as a paste. For example, replacing a 3-char selection at 5 with 20 chars
                // gives prevCount 3, newCount 20, margin 17 and selectionCount 3, so the checked
                // range is 5..25, the whole inserted text.
                val margin = newCount - prevCount
                if (margin > 1 &&
                    startIndex >= 0 &&
                    startIndex < editable.length &&
                    selectionCount >= 0) {
                    val sequence = editable.subSequence(startIndex,
                        startIndex + margin + selectionCount)
                    // When the inserted text is an embed link, handlePasteEvent has already
                    // notified the listener, so the link is cut from the text. That cut re-enters
                    // this watcher with a negative margin, so the check does not repeat.
                    if (handlePasteEvent(sequence.toString())) {
                        text?.replace(startIndex, startIndex + margin + selectionCount, "")
                    }
                }

                // Runs after the styles and the embed handling, so the listener sees the text as
                // it ends up.
                listener?.onTextUpdated(editable)
            }
        }

        textWatcher?.let { addTextChangedListener(it) }
    }

    /**
     * Only key-down of Enter and Delete is routed. The listener's return value decides whether the
     * key is consumed; with no listener, the default handling runs.
     */
    private fun setUpKeyListener() {
        setOnKeyListener { _, keyCode, keyEvent ->
            when {
                keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER ->
                    listener?.onEnterPressed() ?: false
                keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL ->
                    listener?.onBackPressed() ?: false
                else -> false
            }
        }
    }

    private fun setUpEditorActionListener() {
        setMultiLineCapAutoTextWithEnterAction()
        // IME_ACTION_NEXT from the keyboard is handled the same way as Enter.
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) listener?.onEnterPressed() ?: false
            else false
        }
    }

    private fun setUpClickListener() {
        setOnClickListener { resetTextSelection() }
    }

    /**
     * Acts only when the selection is collapsed. The cursor index is captured before selectability
     * is switched off, so the same index can be reapplied.
     */
    private fun resetTextSelection() {
        if (hasCursor()) {
            val cursorPosition = selectionStart
            setTextIsSelectable(false)

            // Re-enable selection and restore the cursor on the next message loop pass
            post {
                setTextIsSelectable(true)
                setSelection(cursorPosition)
            }
        }
    }

    /**
     * True only for a collapsed, valid selection; a range, or -1 for no selection, gives false.
     */
    fun hasCursor() =
        selectionStart == selectionEnd && selectionStart != -1 && selectionEnd != -1

    /**
     * Returns 0 when a range is selected or when there is no selection.
     */
    fun getCursorIndex(): Int? = if (hasCursor()) selectionStart else 0

    /**
     * With a cursor this returns the text before it; otherwise it returns the whole text. Spans
     * are kept through the SpannableStringBuilder copy. Together with getCarryOverText it splits
     * at the cursor: "hello" with the cursor at 2 gives "he" and "llo".
     */
    fun getLeftOverText(): Spannable {
        val string =
            if (hasCursor()) editableText?.subSequence(0, selectionStart)
            else editableText
        return SpannableString.valueOf(SpannableStringBuilder(string))
    }

    /**
     * Returns the text from the cursor to the end, or an empty Spannable when there is no
     * collapsed cursor.
     */
    fun getCarryOverText(): Spannable {
        val string =
            if (hasCursor()) editableText?.subSequence(selectionStart, getText()!!.length)
            else ""
        return SpannableString.valueOf(SpannableStringBuilder(string))
    }

    /**
     * A context-menu paste whose clipboard text is an embed link is consumed: nothing is inserted,
     * and the listener receives the embed. Other pastes and all other menu items use the default
     * handling.
     */
    override fun onTextContextMenuItem(id: Int) = if (id == android.R.id.paste) {
        if (id == android.R.id.paste && handlePasteEvent("${getFirstClipboardText()}")) {
            true
        } else {
            super.onTextContextMenuItem(id)
        }
    } else {
        super.onTextContextMenuItem(id)
    }

    /**
     * Returns true when the text parses as an embed, after passing the embed to the listener; on
     * false, the caller leaves the text alone.
     */
    private fun handlePasteEvent(text: String): Boolean {
        return getUrlEmbed(text)?.apply {
            listener?.onEmbedUrl(embed = this)
        } != null
    }

    /**
     * Reads only the first clip item's text. Returns null when there is no clipboard service, no
     * clip or no text.
     */
    private fun getFirstClipboardText(): CharSequence? {
        return (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.let {
            it.primaryClip?.getItemAt(0)?.text
        }
    }

    /**
     * Tests the trimmed text against each pattern in order, and the first match wins. Extraction
     * by named group relies on Matcher.group(String), which arrived in API 26. On older versions
     * the ID is cut out by splitting the URL instead.
     */
    private fun getUrlEmbed(text: String): PostEditUrlEmbedTypes? {
        val finalText = text.trim()
        return when {
            isValidUrl(finalText, TWITTER_REGEX) -> {
                if (SDK_INT >= Build.VERSION_CODES.O) {
                    val matcher = TWITTER_REGEX.matcher(finalText)
                    matcher.run {
                        if (find()) group(TWEET_ID)
                        else null
                    }
                } else {
                    // Takes the last path segment without its query; a final segment 123?s=20
                    // gives 123.
                    finalText.split('/').last().split("?").first()
                }?.let { tweetId ->
                    PostEditUrlEmbedTypes.Twitter(tweetId = tweetId)
                }
            }
            isValidUrl(finalText, YOUTUBE_REGEX) -> {
                if (SDK_INT >= Build.VERSION_CODES.O) {
                    val matcher = YOUTUBE_REGEX.matcher(finalText)
                    matcher.run {
                        if (find()) group(YOUTUBE_ID)
                        else null
                    }
                } else {
                    // Takes the last segment, keeps what comes before the first '&', then what
                    // comes after the last '='. So watch?v=abc&t=5 gives abc, and a bare segment
                    // abc stays abc.
                    finalText.split('/').last().split("&").first().split("=").last()
                }?.let { youtubeId ->
                    PostEditUrlEmbedTypes.Youtube(videoId = youtubeId)
                }
            }
            isValidUrl(finalText, VIMEO_REGEX) -> {
                if (SDK_INT >= Build.VERSION_CODES.O) {
                    val matcher = VIMEO_REGEX.matcher(finalText)
                    matcher.run {
                        if (find()) group(VIMEO_ID)
                        else null
                    }
                } else {
                    finalText.split('/').last().split("?").first()
                }?.let { vimeoId ->
                    PostEditUrlEmbedTypes.Vimeo(videoId = vimeoId)
                }
            }
            isValidUrl(finalText, VOICE_REGEX) -> {
                val (username, slug) = if (SDK_INT >= Build.VERSION_CODES.O) {
                    VOICE_REGEX.matcher(finalText).run {
                        if (find()) Pair(group(VOICE_USERNAME), group(VOICE_SLUG))
                        else Pair("", "")
                    }
                } else {
                    // The second-to-last segment without '@' is the username, and the last segment
                    // is the slug. A regex match guarantees the split yields at least these
                    // segments.
                    finalText.split('/').run { Pair(get(size - 2).replace("@", ""), last()) }
                }
                // If either part is empty, from a failed find or an empty segment, no embed is
                // produced.
                if (username.isNotEmpty() && slug.isNotEmpty()) {
                    PostEditUrlEmbedTypes.Voice(username = username, slug = slug)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * The whole trimmed string must match, not just a part of it; blank input is rejected.
     */
    private fun isValidUrl(url: String, pattern: Pattern): Boolean {
        val finalUrl = url.trim()
        return finalUrl.isNotEmpty() && pattern.matcher(finalUrl).matches()
    }

    /**
     * The group names are shared by the patterns below and by the group() lookups in getUrlEmbed.
     */
    companion object {
        private const val TWEET_ID = "tweetId"
        private const val YOUTUBE_ID = "youtubeId"
        private const val VIMEO_ID = "vimeoId"
        private const val VOICE_USERNAME = "voiceUsername"
        private const val VOICE_SLUG = "voiceSlug"
        /**
         * MIME types advertised to the keyboard in onCreateInputConnection.
         */
        private val INPUT_MEDIA_TYPES = arrayOf("image/gif", "image/png", "image/jpeg", "image/jpg")

        /**
         * Matches a twitter.com URL with a status or statuses segment; the ID runs up to the next
         * '/' or '?'.
         */
        private val TWITTER_REGEX: Pattern = Pattern.compile(
            ".*twitter\\.com\\/.*\\/status(?:es)?\\/(?<$TWEET_ID>[^/?]+).*",
            Pattern.CASE_INSENSITIVE
        )

        // Handles embed, watch, and shortlink url's
        private val YOUTUBE_REGEX: Pattern = Pattern.compile(
            ".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)(?<$YOUTUBE_ID>[^#\\&\\?]*).*",
            Pattern.CASE_INSENSITIVE
        )

        private val VIMEO_REGEX: Pattern = Pattern.compile("", Pattern.CASE_INSENSITIVE)

        /**
         * Captures the word-character username after '@' and the slug after the next '/'; the
         * domain and post groups are not read.
         */
        private val VOICE_REGEX: Pattern = Pattern.compile(
            ".*(app.example|dev.app.example)\\/(post)\\/@(?<$VOICE_USERNAME>\\w+)\\/(?<$VOICE_SLUG>(.+)?([^#&?]*)).*",
            Pattern.CASE_INSENSITIVE
        )
    }
}
