package one.block.voiceandroidpresentation.views.custom.posteditor.styles

import android.content.Context
import android.text.Editable
import android.text.Spanned

import one.block.voiceandroidpresentation.views.custom.posteditor.interfaces.PostEditorStyle

/**
 * A toggle style whose spans are of type E. While checked, the styled range gets one span of E,
 * merged with any E span it overlaps or touches; while unchecked, E is taken off the range and
 * the parts of a span outside it are kept.
 */
abstract class RichTextStyle<E : Any>(context: Context) : PostEditorStyle {

    abstract fun newSpan(): E

    override fun applyStyle(editable: Editable, start: Int, end: Int) {
        if (start < 0 || end > editable.length || start >= end) {
            return
        }
        val spanType = newSpan().javaClass
        if (isChecked()) {
            var newStart = start
            var newEnd = end
            editable.getSpans(maxOf(start - 1, 0), minOf(end + 1, editable.length), spanType)
                .filter { editable.getSpanStart(it) <= end && editable.getSpanEnd(it) >= start }
                .forEach {
                    newStart = minOf(newStart, editable.getSpanStart(it))
                    newEnd = maxOf(newEnd, editable.getSpanEnd(it))
                    editable.removeSpan(it)
                }
            editable.setSpan(newSpan(), newStart, newEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            editable.getSpans(start, end, spanType).forEach {
                val spanStart = editable.getSpanStart(it)
                val spanEnd = editable.getSpanEnd(it)
                editable.removeSpan(it)
                if (spanStart < start) {
                    editable.setSpan(newSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (spanEnd > end) {
                    editable.setSpan(newSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
