/*
 * Underline toolbar button: getView builds one image view and caches it, and getStyle wraps that
 * view in a PostEditorUnderline tied to the toolbar's edit text. On every selection change the
 * button looks for a PostEditorUnderlineSpan and passes the checked state to the lazily made
 * updater. Until an edit text exists, the style stays null and the button reports unchecked.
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
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorUrlSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.PostEditorLink

/**
 * Call getView with a non-null context before getStyle, because the style is built around the
 * image view that getView makes.
 */
class LinkItem : ToolbarItemImpl() {

    /**
     * A null context never builds anything; it returns the cached view, which is null before the
     * first call with a context.
     */
    override fun getView(context: Context?): View? {
        if (context == null) {
            return toolBarImageView
        }
        if (toolBarImageView == null) {
            toolBarImageView = ImageView(context).apply {
                val dimen = context.resources.getDimensionPixelOffset(R.dimen.post_toolbar_button_size)
                layoutParams = LinearLayout.LayoutParams(dimen, dimen)
                setImageResource(R.drawable.ic_toolbar_link)
                bringToFront()
            }
        }
        return toolBarImageView
    }

    /**
     * The style is created only once getEditText gives a result, and is then cached; with no edit
     * text it returns null and tries again on the next call. The cast throws if the view is still
     * null.
     */
    override fun getStyle(): PostEditorStyle? {
        if (editorStyle == null) {
            val editText = getEditText()
            if (editText != null) {
                val link = PostEditorLink(toolBarImageView as ImageView)
                link.setEditText(editText)
                editorStyle = link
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
     * A caret at 5 checks spans over 4..5, so a link on the character before the caret turns the
     * button on. A caret at 0 or a range 2..8 uses the span-cover rule instead: a span 0..10
     * counts, but 3..10 does not.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // With no edit text or text, this returns before reporting, so the button keeps its
        // previous checked state.
        if (getEditText() == null || getEditText()!!.editableText == null) {
            return
        }
        var checked = false
        if (getEditText()!!.editableText != null) {
            val ss = getEditText()!!.editableText
            if (selStart > 0 && selStart == selEnd) {
                for (obj in ss!!.getSpans(
                    selStart - 1,
                    selStart,
                    CharacterStyle::class.java
                )) {
                    if (obj is PostEditorUrlSpan) {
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
                    if (obj is PostEditorUrlSpan && ss.getSpanStart(obj) <= selStart &&
                        ss.getSpanEnd(obj) >= selEnd
                    ) {
                        checked = true
                        break
                    }
                }
            }
        }
        // If no span matched, this reports false.
        getToolBarItemUpdater()?.onCheckStatusUpdate(checked)
    }

    override fun setStyle(style: PostEditorStyle?) { }

    override fun setToolBarItemUpdater(updater: ToolbarItemUpdater?) { }
}
