/*
 * Base class for editor rows that hold a multi-line list in one PostEditText, where each line is
 * one list item. convertToList rebuilds the item markers: it splits the text at line feeds with
 * getNextLineIndices and sets one LeadingMarginSpan from the subclass's getSpan on each line,
 * numbered from 1. bind, the Enter handler and a TextWatcher that notices deleted line breaks all
 * rerun convertToList and pass it the cursor to restore. Enter splits the current line, leaves the
 * list when the last line is empty, and on empty text asks listListener to turn the row into a
 * paragraph.
 */
package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.LeadingMarginSpan
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.ListViewHolderListener
import one.block.voiceandroidpresentation.views.adapter.posteditor.listeners.TextViewHolderListener
import one.block.voiceandroidpresentation.views.custom.posteditor.postedittext.PostEditText

abstract class ListViewHolder(
    view: View,
    private val textListener: TextViewHolderListener,
    private val listListener: ListViewHolderListener
) : TextViewHolder(view, textListener) {

    companion object {
        private const val LINE_FEED = '\n'
        private const val ZERO_WIDTH_SPACE = "\u200B"
        /**
         * A line feed followed by a zero-width space, so a freshly made list line is not empty;
         * onEnterPressed strips these spaces before it tests the text.
         */
        private const val NEW_LINE = "$LINE_FEED$ZERO_WIDTH_SPACE"
    }

    override fun init(editTextItem: PostEditText) {
        super.init(editTextItem)
        setUpTextWatcher()
    }

    override fun bind(text: Spannable, autoPosition: Int, autoCursorIndex: Int) {
        editText?.apply {
            setText(text)
            // The cursor comes from autoCursorIndex only when this row is the one at autoPosition;
            // otherwise the field's own selection start is kept.
            convertToList(if (autoPosition == adapterPosition) autoCursorIndex else selectionStart)
            // super.bind gets the field's editableText, which now carries the list spans, rather
            // than the text passed in.
            super.bind(editableText, autoPosition, autoCursorIndex)
        }
    }

    override fun onEnterPressed(): Boolean {
        editText?.let {
            it.editableText?.toString()?.let { editable ->
                val text = editable.replace(ZERO_WIDTH_SPACE, "")
                when {
                    text.isEmpty() -> {
                        listListener.convertToParagraph()
                        return true
                    }
                    // A text ending in a line feed has an empty last line, and Enter there leaves
                    // the list.
                    text.endsWith(NEW_LINE) || text.endsWith(LINE_FEED) -> {
                        // Strip the trailing line breaks, then continue in a new paragraph.
                        while (true) {
                            // Example: a field holding a, a line feed and a zero-width space is
                            // cut twice, down to just a; each setText also passes through the text
                            // watcher.
                            if (
                                !editText?.text!!.endsWith(
                                    NEW_LINE
                                ) &&
                                !editText?.text!!.endsWith(
                                    LINE_FEED
                                )
                            ) {
                                // -1 equals RecyclerView.NO_POSITION, so convertToList rebuilds
                                // the spans without moving the cursor, and then the next paragraph
                                // is added after this row.
                                convertToList(-1)
                                textListener.onAddParagraph(adapterPosition)
                                return true
                            }
                            // Each pass trims the last character of the current field text,
                            // until the field no longer ends in a break.
                            editText?.setText(
                                editText?.text!!.substring(
                                    0,
                                    editText?.text?.length?.minus(1)!!
                                )
                            )
                        }
                    }
                    else -> {
                        // A selection of NO_POSITION falls back to the end of the text, and the
                        // result is clamped to the stripped text, because selectionStart still
                        // counts the removed spaces.
                        val cursorPosition = if (it.selectionStart != RecyclerView.NO_POSITION) {
                            it.selectionStart
                        } else {
                            text.length
                        }.let { cursorPosition ->
                            if (cursorPosition > text.length) {
                                text.length
                            } else {
                                cursorPosition
                            }
                        }

                        // Example: text ab with the cursor at 1 becomes a, line feed, zero-width
                        // space, b.
                        it.setText(
                            TextUtils.concat(
                                text.subSequence(0, cursorPosition),
                                NEW_LINE,
                                text.subSequence(cursorPosition, text.length)
                            )
                        )

                        // cursorPosition + 1 puts the cursor just after the inserted line feed, at
                        // 2 in the example, ahead of the zero-width space.
                        convertToList(cursorPosition + 1)
                        return true
                    }
                }
            }
        }
        // Reached only when the field or its editable text is null.
        return super.onEnterPressed()
    }

    private fun setUpTextWatcher() {
        val textWatcher: TextWatcher = object : TextWatcher {
            // Length before the edit; afterTextChanged compares the new length with it to detect a
            // deletion.
            private var previousTextCount = 0
            // True when the character left of the cursor was a line feed before the edit; it keeps
            // its last value when the text is empty or the cursor is at 0 or NO_POSITION.
            private var removeLine = false

            private var startPos = 0
            private var endPos = 0

            private var newLine = false

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                previousTextCount = s.length

                editText?.let { editText ->
                    editText.text?.let { text ->
                        val cursorPosition = editText.selectionStart
                        if (
                            text.isNotEmpty() &&
                            cursorPosition != 0 &&
                            cursorPosition != RecyclerView.NO_POSITION
                        ) {
                            removeLine =
                                text[cursorPosition - 1] == LINE_FEED
                        }
                    }
                }
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                startPos = start
                endPos = start + count

                // The bounds check keeps the read inside s; newLine tells whether the character at
                // start + before in the new text is a line feed.
                if (start + before >= 0 && start + before < s.length) {
                    newLine = s[start + before] == LINE_FEED
                }
            }

            override fun afterTextChanged(s: Editable) {
                // When the text got shorter and a line feed sat left of the cursor, a line break
                // may be gone, so the items are rebuilt and renumbered around the current cursor.
                if (s.length < previousTextCount) {
                    if (removeLine) {
                        editText?.let { editText ->
                            val cursorPosition =
                                if (editText.selectionStart == RecyclerView.NO_POSITION) {
                                    editText.text?.length!!
                                } else {
                                    editText.selectionStart
                                }

                            convertToList(cursorPosition)
                        }
                    }
                }
            }
        }

        editText?.addTextChangedListener(textWatcher)
    }

    private fun convertToList(cursorPosition: Int) {
        editText?.let { editTextItem ->
            editTextItem.editableText.clearSpans()

            val indices = getNextLineIndices()

            val string = SpannableString(editTextItem.editableText)

            var startIndex = indices[0]
            for (i in 1 until indices.size) {
                val index = indices[i]
                val span = getSpan(i)

                // A trailing empty line makes two indices equal, as in 0, 3, 3 for ab plus a line
                // feed; the start then moves back one, so span 2 covers 2 to 2.
                if (startIndex == index && startIndex != 0) startIndex -= 1
                string.setSpan(span, startIndex, if (index == 0) index else index - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                startIndex = index
            }

            // setText keeps the same characters, so the watcher sees no shrink and does not call
            // back into convertToList.
            editTextItem.setText(string)
            saveText()
            // Maintain position.

            if (cursorPosition != RecyclerView.NO_POSITION) {
                // The cursor is restored only for a position below the text length; NO_POSITION or
                // a position at the end leaves it where setText put it.
                if (cursorPosition < editTextItem.length()) {
                    editTextItem.setSelection(cursorPosition)
                }
            }
        }
    }

    /**
     * Returns 0, the index after each line feed, then the length, so each pair of neighbours
     * bounds one line; the list is empty when the field or its editable text is null.
     */
    private fun getNextLineIndices(): List<Int> {
        val indices = mutableListOf<Int>()
        editText?.let { editTextItem ->
            editTextItem.editableText?.let { editable ->
                indices.add(0)
                var newLineIndex = editable.indexOf(LINE_FEED)
                while (newLineIndex >= 0) {
                    newLineIndex += 1
                    indices.add(newLineIndex)
                    newLineIndex = editable.indexOf(LINE_FEED, newLineIndex)
                }
                indices.add(editable.length)
            }
        }
        return indices
    }

    /**
     * Called with the 1-based line number of each line, and the subclass decides what marker that
     * line gets.
     */
    abstract fun getSpan(index: Int): LeadingMarginSpan
}
