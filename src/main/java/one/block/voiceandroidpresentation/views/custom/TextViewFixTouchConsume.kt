/*
 * Lets a text view react to taps on clickable spans while passing other touches on to enclosing
 * views. LocalLinkMovementMethod finds the span under a touch, then fires or highlights it and
 * flags the view through linkHit. The view's onTouchEvent clears that flag and lets the superclass
 * run the movement method. It then reports the event as handled only when a link was hit.
 */
package one.block.voiceandroidpresentation.views.custom

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

/**
 * Consume onTouch event, if a non-url (no ClickableSpan) text is clicked.
 */
class TextViewFixTouchConsume : AppCompatTextView {
    /**
     * Reset at the start of each touch event and set only by LocalLinkMovementMethod within that
     * same call.
     */
    private var linkHit: Boolean = false
    private var dontConsumeNonUrlClicks = true

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        linkHit = false
        val res = super.onTouchEvent(event)

        // Returning false for a touch that hit no link lets enclosing views handle it.
        return if (dontConsumeNonUrlClicks) linkHit else res
    }

    companion object {
        object LocalLinkMovementMethod : LinkMovementMethod() {

            override fun onTouchEvent(
                widget: TextView?,
                buffer: Spannable?,
                event: MotionEvent?
            ): Boolean {
                if (event?.action == MotionEvent.ACTION_UP ||
                    event?.action == MotionEvent.ACTION_DOWN
                ) {
                    // The touch point is moved into text coordinates. For x 50, totalPaddingLeft
                    // 16 and scrollX 0, x becomes 34.
                    var x = event.x.toInt()
                    var y = event.y.toInt()

                    widget?.let {
                        x -= it.totalPaddingLeft
                        y -= it.totalPaddingTop

                        x += it.scrollX
                        y += it.scrollY

                        val layout = it.layout
                        val line = layout.getLineForVertical(y)
                        // Character offset at that point; getSpans(off, off, ...) then returns the
                        // spans covering it.
                        val off = layout.getOffsetForHorizontal(line, x.toFloat())

                        buffer?.let { spannable ->
                            val link =
                                spannable.getSpans(
                                    off, off,
                                    ClickableSpan::class.java
                                )

                            if (link.isNotEmpty()) {
                                if (event.action == MotionEvent.ACTION_UP) {
                                    // Only the first span at the offset is acted on. A press
                                    // selects its range so it shows as highlighted, and the
                                    // release fires its onClick.
                                    link[0].onClick(it)
                                } else if (event.action == MotionEvent.ACTION_DOWN) {
                                    Selection.setSelection(
                                        spannable,
                                        spannable.getSpanStart(link[0]),
                                        spannable.getSpanEnd(link[0])
                                    )
                                }
                                if (it is TextViewFixTouchConsume) {
                                    it.linkHit = true
                                }
                                return true
                            } else {
                                Selection.removeSelection(spannable)
                                Touch.onTouchEvent(it, spannable, event)
                                // The selection is cleared and Touch still handles scrolling, but
                                // false tells the caller that no link consumed the event.
                                return false
                            }
                        }
                    }
                }
                // Other actions such as MOVE, and touches with a null widget or buffer, go
                // straight to Touch.
                return Touch.onTouchEvent(widget, buffer, event)
            }
        }
    }
}
