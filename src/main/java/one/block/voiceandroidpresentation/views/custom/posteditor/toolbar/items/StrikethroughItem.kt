/*
 * Strikethrough toolbar button: the first getView call with a context builds and caches its image
 * view. getStyle wraps that view in a PostEditorStrikethrough bound to the toolbar's edit text.
 * Each selection change scans the text for a PostEditorStrikethroughSpan and reports the result
 * through an updater made on first use. The button must have its view before its style.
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
import one.block.voiceandroidpresentation.views.custom.posteditor.spans.PostEditorStrikethroughSpan
import one.block.voiceandroidpresentation.views.custom.posteditor.toolbar.PostEditorStrikethrough

class StrikethroughItem : ToolbarItemImpl() {

        /**
         * Returns the cached view for a null context, so the view can stay null until a real
         * context arrives. After that, it reuses the same view on every call.
         */
        override fun getView(context: Context?): View? {
            if (context == null) {
                return toolBarImageView
            }
            if (toolBarImageView == null) {
                toolBarImageView = ImageView(context).apply {
                    val dimen = context.resources.getDimensionPixelOffset(R.dimen.post_toolbar_button_size)
                    layoutParams = LinearLayout.LayoutParams(dimen, dimen)
                    setImageResource(R.drawable.ic_toolbar_strikethrough)
                    bringToFront()
                }
            }
            return toolBarImageView
        }

        /**
         * Built once, and only once an edit text is reachable through the toolbar; until then it
         * returns null. The cast to ImageView throws if getView has not created the view yet.
         */
        override fun getStyle(): PostEditorStyle? {
            if (editorStyle == null) {
                val editText = getEditText()
                if (editText != null) {
                    val strikethrough = PostEditorStrikethrough(toolBarImageView as ImageView)
                    strikethrough.setEditText(editText)
                    editorStyle = strikethrough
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
         * Unlike LinkItem, a missing edit text does not return early: checked stays false and is
         * still reported. A collapsed caret at 5 reads spans over 4..5, the character before it. A
         * caret at 0 or a selection 2..8 needs a span that starts at or before 2 and ends at or
         * after 8.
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
                        if (obj is PostEditorStrikethroughSpan) {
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
                        if (obj is PostEditorStrikethroughSpan && ss.getSpanStart(obj) <= selStart &&
                            ss.getSpanEnd(obj) >= selEnd
                        ) {
                            checked = true
                            break
                        }
                    }
                }
            }
            // Creates the updater on first use if none exists yet.
            getToolBarItemUpdater()?.onCheckStatusUpdate(checked)
        }

        override fun setStyle(style: PostEditorStyle?) { }

        override fun setToolBarItemUpdater(updater: ToolbarItemUpdater?) { }
}
