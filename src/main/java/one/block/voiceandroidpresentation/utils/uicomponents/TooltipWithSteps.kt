/*
 * Shows a multi-step tooltip in a Balloon popup built from a fixed layout, paging through the
 * strings of stepText one at a time. The constructor's init fills in every label and wires the
 * buttons, and this first use of the lazy balloon builds it. curStep is the only mutable state;
 * the Next listener advances it and refreshes all labels through updateText. show anchors the
 * popup above or below a view, matching the arrow direction chosen at build time.
 */
package one.block.voiceandroidpresentation.utils.uicomponents

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show as showView

/**
 * stepText must not be empty: with zero steps, init reads stepText[0] and throws.
 */
class TooltipWithSteps(
    private val context: Context,
    private val lifecycle: LifecycleOwner,
    private val stepText: List<String>,
    private val boxHeight: Int = DEFAULT_TOOLTIP_HEIGHT,
    private val tooltipPos: TooltipPosition = TooltipPosition.BELOW,
    arrowPos: ArrowPosition = ArrowPosition.LEFT
) {
    private val numSteps = stepText.size
    // Arrow position as a fraction of the tooltip width
    private val arrowPosFloat = when (arrowPos) {
        ArrowPosition.LEFT -> 0.15F
        ArrowPosition.CENTER -> 0.5F
        ArrowPosition.RIGHT -> 0.85F
    }

    /**
     * One-based step number, from 1 to numSteps; the text index is curStep - 1.
     */
    private var curStep = 1
    private val tooltip by lazy {
        Balloon.Builder(context).run {
            setLayout(R.layout.view_tooltip_with_steps)
            setArrowSize(10)
            setArrowOrientation(
                when (tooltipPos) {
                    TooltipPosition.BELOW -> ArrowOrientation.TOP
                    TooltipPosition.ABOVE -> ArrowOrientation.BOTTOM
                }
            )
            // The labelled this is needed because inside run the receiver is the Builder, which
            // has its own setters and fields.
            setArrowPosition(this@TooltipWithSteps.arrowPosFloat)
            setWidthRatio(0.9f)
            setHeight(this@TooltipWithSteps.boxHeight)
            setCornerRadius(6f)
            setBackgroundColor(ContextCompat.getColor(this@TooltipWithSteps.context, R.color.black))
            setBalloonAnimation(BalloonAnimation.ELASTIC)
            setLifecycleOwner(this@TooltipWithSteps.lifecycle)
            build()
        }
    }

    private fun updateText() {
        updateNextText()
        updateDescText()
        updateSkipText()
        updateStepText()
    }

    private fun updateNextText() {
        // With 3 steps, steps 1 and 2 show the "next" string and step 3 shows "got it".
        tooltip.getContentView().findViewById<AppCompatTextView>(R.id.tv_tooltip_steps_next).text =
            if (curStep == numSteps) context.resources.getString(R.string.tooltip_steps_got_it)
            else context.resources.getString(R.string.tooltip_steps_next)
    }

    private fun updateDescText() {
        tooltip.getContentView().findViewById<AppCompatTextView>(R.id.tv_tooltip_steps_title).text = stepText[curStep - 1]
    }

    private fun updateSkipText() {
        // The skip label is only ever hidden here, never shown again by the step logic.
        if (curStep == numSteps) {
            hide(tooltip.getContentView().findViewById(R.id.tv_tooltip_steps_skip))
        }
    }

    fun setCustomSkipTextAndClickListener(
        text: String,
        callback: () -> Unit
    ) {
        // Replaces the default dismiss listener set in setUpListeners, so the callback alone
        // decides whether the tooltip closes. It also makes the skip label visible even if the
        // last step had hidden it.
        tooltip.getContentView().findViewById<AppCompatTextView>(R.id.tv_tooltip_steps_skip).text = text
        tooltip.getContentView().findViewById<AppCompatTextView>(R.id.tv_tooltip_steps_skip).setOnClickListener { callback() }
        showView(tooltip.getContentView().findViewById(R.id.tv_tooltip_steps_skip))
    }

    private fun updateStepText() {
        // With curStep 2 of 3, the format string receives the arguments 2 and 3.
        tooltip.getContentView().findViewById<AppCompatTextView>(R.id.tv_tooltip_steps_step_count).text =
            context.resources.getString(R.string.tooltip_steps_step, curStep, numSteps)
    }

    private fun setUpListeners() {
        tooltip.getContentView().findViewById<AppCompatTextView>(R.id.tv_tooltip_steps_skip).setOnClickListener { tooltip.dismiss() }
        tooltip.getContentView().findViewById<AppCompatTextView>(R.id.tv_tooltip_steps_next).setOnClickListener {
            // curStep is not reset on dismiss, so showing the same instance again resumes on the
            // last step.
            if (curStep == numSteps) {
                tooltip.dismiss()
            } else {
                curStep += 1
                updateText()
            }
        }
    }

    init {
        updateText()
        setUpListeners()
        // A single-step tooltip hides the step counter, since it would always read 1 of 1.
        if (numSteps == 1) hide(tooltip.getContentView().findViewById(R.id.tv_tooltip_steps_step_count))
    }

    /**
     * ABOVE pairs with the BOTTOM arrow set in the builder, and BELOW with the TOP arrow.
     */
    fun show(view: View) = if (tooltipPos == TooltipPosition.ABOVE) tooltip.showAlignTop(view) else tooltip.showAlignBottom(view)

    companion object {
        enum class ArrowPosition {
            LEFT, CENTER, RIGHT
        }
        enum class TooltipPosition {
            ABOVE, BELOW
        }
        const val DEFAULT_TOOLTIP_HEIGHT = 150
    }
}
