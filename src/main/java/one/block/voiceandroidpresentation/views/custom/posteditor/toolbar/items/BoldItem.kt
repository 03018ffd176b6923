/*
 * Bold button of the toolbar: getView builds the image view once, and getStyle lazily wraps it in
 * a PostEditorBold bound to the edit text. onSelectionChanged decides whether the caret or
 * selection sits in bold text and pushes that result to the updater. The updater is always a
 * DefaultItemUpdater created on first use, which stores the checked state on the style and tints
 * the view. Calls to setStyle and setToolBarItemUpdater have no effect.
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
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.PostEditorBold

class BoldItem : ToolbarItemImpl() {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // With a caret (selStart equal to selEnd and above 0), the character just before it
        // decides, so a caret at 5 checks spans over 4..5. Otherwise, including a caret at 0, a
        // bold span must cover the whole range. For a selection of 2..6, a span over 0..8 gives 0
        // <= 2 and 8 >= 6, so true, while a span over 3..8 gives false.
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
                        it.style == Typeface.BOLD
                    }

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
                    it.style == Typeface.BOLD
                }
                // isSpanned is reassigned on each pass, so the last bold span in the returned
                // array decides the result.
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
                val boldTextImageView = toolBarImageView as ImageView
                editorStyle = PostEditorBold(boldTextImageView).apply {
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
        // A null context only fetches the existing view, which DefaultItemUpdater relies on; this
        // returns null if the view was never built.
        if (context == null) return toolBarImageView
        if (toolBarImageView == null) {
            toolBarImageView = ImageView(context).apply {
                val buttonSize = context.resources.getDimensionPixelOffset(
                    R.dimen.post_toolbar_button_size
                )
                layoutParams = LinearLayout.LayoutParams(buttonSize, buttonSize)
                setImageResource(R.drawable.ic_toolbar_bold)
                bringToFront()
            }
        }
        return toolBarImageView
    }

    override fun setToolBarItemUpdater(updater: ToolbarItemUpdater?) {
       // Ignored; the default updater is always used
    }

    override fun getToolBarItemUpdater(): ToolbarItemUpdater? {
        if (itemUpdater == null) {
            itemUpdater = DefaultItemUpdater(this)
            setToolItemUpdater(itemUpdater) // Make sure our default stay, can't be override
        }
        return itemUpdater
    }
}
