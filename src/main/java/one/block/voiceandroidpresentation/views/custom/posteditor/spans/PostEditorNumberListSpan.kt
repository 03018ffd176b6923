package one.block.voiceandroidpresentation.views.custom.posteditor.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

import one.block.voiceandroidpresentation.utils.posteditor.constants.SlateConstants

/**
 * One line of a numbered list: "index." drawn in the leading margin of the line's first row.
 */
class PostEditorNumberListSpan(private val index: Int) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = SlateConstants.ORDERED_LIST_LEADING_MARGIN

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (first) {
            canvas.drawText("$index.", x.toFloat(), baseline.toFloat(), paint)
        }
    }
}
