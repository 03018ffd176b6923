/*
 * Custom view that inflates its own progress layout, fills its parent and paints its background
 * from the pbBackground attribute.
 */
package one.block.voiceandroidpresentation.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import one.block.voiceandroidpresentation.R

class VoiceProgressBar @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attributeSet, style) {

    /**
     * Must stay above init, because Kotlin runs property initializers and init blocks in order.
     * Moved below, it would still be 0 when setupAttributes reads it.
     */
    private val DEFAULT_COLOR = R.color.white_80
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.voice_progress_bar_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setupAttributes()
    }

    private fun setupAttributes() {
        val typedValue =
            this.context.theme.obtainStyledAttributes(attributeSet, R.styleable.VoiceProgressBar, 0, 0)
        try {
            // The attribute is read as a resource id and falls back to DEFAULT_COLOR when absent.
            // recycle in finally releases the TypedArray even if loading the drawable throws.
            val color = typedValue.getResourceId(R.styleable.VoiceProgressBar_pbBackground, DEFAULT_COLOR)
            background = ContextCompat.getDrawable(context, color)
        } finally {
            typedValue.recycle()
        }
    }
}
