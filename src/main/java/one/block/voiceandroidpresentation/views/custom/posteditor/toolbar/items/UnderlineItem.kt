/*
 * Underline toolbar button: it lazily builds one image view, binds a PostEditorUnderline to that
 * view and the toolbar's edit text, and reports on each selection change whether underline covers
 * it. Calls must come in order: getView with a context first, then getStyle once the toolbar can
 * supply an edit text.
 */
package one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.items

import android.content.Context
import android.text.style.CharacterStyle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.PostEditorStyle
import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.ToolbarItemUpdater
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUnderlineSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.PostEditorUnderline

class UnderlineItem : ToolbarItemImpl() {

    /**
     * For a null context, returns whatever view is cached, possibly null. Otherwise it creates the
     * view on the first call and reuses it after that.
     */
    override fun getView(context: Context?): View? {
        if (context == null) {
            return toolBarImageView
        }
        if (toolBarImageView == null) {
            toolBarImageView = ImageView(context).apply {
                val dimen = context.resources.getDimensionPixelOffset(R.dimen.post_toolbar_button_size)
                layoutParams = LinearLayout.LayoutParams(dimen, dimen)
                setImageResource(R.drawable.ic_toolbar_underline)
                bringToFront()
            }
        }
        return toolBarImageView
    }

    /**
     * Cached after first success; returns null while getEditText is null. The ImageView cast fails
     * if the view was never built.
     */
    override fun getStyle(): PostEditorStyle? {
        if (editorStyle == null) {
            val editText = getEditText()
            if (editText != null) {
                val underline = PostEditorUnderline(toolBarImageView as ImageView)
                underline.setEditText(editText)
                editorStyle = underline
            }
        }
        return editorStyle
    }

    override fun getToolBarItemUpdater(): ToolbarItemUpdater? {
        if (itemUpdater == null) {
            itemUpdater = DefaultItemUpdater(this)
            setToolItemUpdater(itemUpdater)
        }
        return itemUpdater
    }

    /**
     * When no edit text is reachable, checked stays false and is still sent. A caret at 5 tests
     * spans over 4..5, so underline just before the caret counts. A caret at 0 or a range 2..8
     * needs one span covering the whole range, such as 1..9 but not 2..7.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        var checked = false

        if (getEditText() != null && getEditText()!!.editableText != null) {
            val ss = getEditText()!!.editableText
            if (selStart > 0 && selStart == selEnd) {
                for (obj in ss!!.getSpans(
                    selStart - 1,
                    selStart,
                    CharacterStyle::class.java
                )) {
                    if (obj is PostEditorUnderlineSpan) {
                        checked = true
                        break
                    }
                }
            } else {
                for (obj in ss!!.getSpans(
                    selStart,
                    selEnd,
                    CharacterStyle::class.java
                )) {
                    if (obj is PostEditorUnderlineSpan && ss.getSpanStart(obj) <= selStart &&
                        ss.getSpanEnd(obj) >= selEnd
                    ) {
                        checked = true
                        break
                    }
                }
            }
        }
        // Creates the updater on the first report if none exists yet.
        getToolBarItemUpdater()?.onCheckStatusUpdate(checked)
    }

    override fun setStyle(style: PostEditorStyle?) { }

    override fun setToolBarItemUpdater(updater: ToolbarItemUpdater?) { }
}
