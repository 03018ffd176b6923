/*
 * Italic button, shaped like the bold one: the image view is made once in getView, and getStyle
 * lazily creates a PostEditorItalic tied to the current edit text. onSelectionChanged checks for
 * Typeface.ITALIC spans around the caret or selection before telling the updater. Only a
 * DefaultItemUpdater built on first request is used, so setStyle and setToolBarItemUpdater change
 * nothing.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.items

import android.content.Context
import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.PostEditorStyle
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarItemUpdater
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.PostEditorItalic

class ItalicItem : ToolbarItemImpl() {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // A caret past position 0 is judged by the character before it, so a caret at 3 reads
        // spans over 2..3. Any other case needs one italic span enclosing the range: a selection
        // of 1..4 under a span over 0..4 is true, and under a span over 2..6 it is false.
        val isSelected = getEditText()?.editableText?.let { editable ->
            if (selStart > 0 && selStart == selEnd) {
                // Get the style for the string before the insertion point
                val ss = editable.getSpans(
                    selStart - 1,
                    selStart,
                    CharacterStyle::class.java
                )
                val storedSpans = ss.filterIsInstance<StyleSpan>()
                if (storedSpans.isNotEmpty()) {
                    val result = storedSpans.filter {
                        it.style == Typeface.ITALIC
                    }
                        // Any italic span found there makes the result true; character styles that
                        // are not StyleSpan are dropped beforehand.
                        result.any {
                        true
                    }
                } else {
                    false
                }
            } else {
                var isSpanned = false
                // Get the styles overlapping the selection
                val ss = editable.getSpans(
                    selStart,
                    selEnd,
                    CharacterStyle::class.java
                )
                val storedSpans = ss.filterIsInstance<StyleSpan>()
                val result = storedSpans.filter {
                    it.style == Typeface.ITALIC
                }
                // Only the outcome for the final italic span in the array survives the loop.
                for (span in result.indices) {
                    val spanStart = editable.getSpanStart(result[span])
                    val spanEnd = editable.getSpanEnd(result[span])
                    isSpanned = spanStart <= selStart && spanEnd >= selEnd
                }
                isSpanned
            }
        } ?: false
        getToolBarItemUpdater()?.onCheckStatusUpdate(isSelected)
    }

    override fun getStyle(): PostEditorStyle? {
        if (editorStyle == null) {
            getEditText()?.let { editText ->
                val italicTextImageView = toolBarImageView as ImageView
                editorStyle = PostEditorItalic(italicTextImageView).apply {
                    setEditText(editText)
                }
            }
        }
        return editorStyle
    }

    override fun setStyle(style: PostEditorStyle?) {
        // Ignored; the style is built in getStyle()
    }

    override fun getView(context: Context?): View? {
        // DefaultItemUpdater calls with null to reach the existing view without creating one.
        if (context == null) return toolBarImageView
        if (toolBarImageView == null) {
            toolBarImageView = ImageView(context).apply {
                val buttonSize = context.resources.getDimensionPixelOffset(
                    R.dimen.post_toolbar_button_size
                )
                layoutParams = LinearLayout.LayoutParams(buttonSize, buttonSize)
                setImageResource(R.drawable.ic_toolbar_italic)
                bringToFront()
            }
        }
        return toolBarImageView
    }

    override fun setToolBarItemUpdater(updater: ToolbarItemUpdater?) {
        // Ignored; the default updater is always used
    }

    override fun getToolBarItemUpdater(): ToolbarItemUpdater? {
        // Registering through setToolItemUpdater keeps this default in the base class, since
        // setToolBarItemUpdater ignores replacements.
        if (itemUpdater == null) {
            itemUpdater = DefaultItemUpdater(this)
            setToolItemUpdater(itemUpdater)
        }
        return itemUpdater
    }
}
