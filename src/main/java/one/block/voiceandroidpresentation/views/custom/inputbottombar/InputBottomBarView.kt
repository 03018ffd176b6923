package one.block.voiceandroidpresentation.views.custom.inputbottombar

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.GlideApp
import one.block.voiceandroidpresentation.utils.Utils
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show

/**
 * Custom view. Bar that appears on top of keyboard.
 */
@Suppress("MagicNumber", "TooManyFunctions") // This file deals with picking values
open class InputBottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var listener: InputBottomBarListener? = null

    init {
        setUpView()
        setUpClickListener()
        setBackground()
    }

    private fun setUpView() {
        LayoutInflater.from(context)
            .inflate(R.layout.view_input_bottom_bar, this, false)?.apply {
                addView(this)
            }
    }

    open fun setUpClickListener() {
        findViewById<AppCompatTextView>(R.id.tv_input_action)
            .setOnClickListener {
                val inputText: String =
                    findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.text?.toString() ?: ""
                listener?.onActionPressed(inputText)
            }
    }

    private fun setBackground() {
        val background =
            generateBackgroundWithShadow(
                R.color.white,
                R.dimen.comment_background_curved_radius,
                R.color.shadow,
                R.dimen.input_bottom_bar_elevation,
                Gravity.TOP
            )
        setBackground(background)
    }

    /**
     * Generate background for the bottom bar
     *
     * @param backgroundColor to fill the background with
     * @param cornerRadius to make the shadow curved before being cut in half
     * @param shadowColor to use for shadow
     * @param elevation to use from top where view starts to beginning of shadow
     * @param shadowGravity not used, the shadow is always placed at the top
     *
     * @return [Drawable] with shadow
     */
    private fun generateBackgroundWithShadow(
        backgroundColor: Int,
        cornerRadius: Int,
        shadowColor: Int,
        elevation: Int,
        shadowGravity: Int
    ): Drawable {
        val shadowRadius = this.context.resources.getDimension(cornerRadius)
        val elevationSize = this.context.resources.getDimension(elevation).toInt()

        // Example: a 4px elevation gives 8px padding top and bottom, 4px side insets and a yOffset
        // of -1, casting the shadow upward.
        val padding = elevationSize * 2
        val xOffset = elevationSize

        val yOffset = (-1 * xOffset / 3)
        val shadowColorResolved = ContextCompat.getColor(context, shadowColor)
        val backgroundColorResolved = ContextCompat.getColor(context, backgroundColor)
        val topRadius = shadowRadius
        val bottomRadius = shadowRadius
        val radii =
            floatArrayOf(topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius)
        val bg = Paint()
        bg.style = Paint.Style.FILL
        // Overwritten by the ShapeDrawable paint below; this Paint is never used.
        bg.setShadowLayer(shadowRadius, 0f, 0f, 0)

        val rectPadding = Rect() // Provide the amount of padding to the shadow layer
        rectPadding.apply {
            top = padding // The padding by the top
        }
        val shapeDrawable = ShapeDrawable()
        shapeDrawable.run {
            setPadding(rectPadding)
            paint.color = backgroundColorResolved
            paint.setShadowLayer(shadowRadius / 3, 0f, yOffset.toFloat(), shadowColorResolved)
        }
        // Software layer is needed for setShadowLayer to draw on non-text shapes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.paint)

        shapeDrawable.shape = RoundRectShape(radii, null, null)
        val backgroundDrawable = LayerDrawable(arrayOf(shapeDrawable))
        backgroundDrawable.apply {
            // Insets leave room outside the shape so the shadow is not clipped.
            setLayerInset(0, xOffset, padding, xOffset, padding)
        }

        return backgroundDrawable
    }

    /**
     * Set the [InputBottomBarListener] to communicate interactions
     */
    fun setListener(listener: InputBottomBarListener) {
        this.listener = listener
    }

    /**
     * Get the current input text string
     */
    fun getInputText(): String {
        return findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.let { it.text.toString() } ?: ""
    }

    /**
     * Clear input text
     */
    fun clearInputText() {
        findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.text?.clear()
    }

    /**
     * Use to load a circular user profile picture
     */
    fun setImageUrl(url: String) {
        GlideApp.with(context)
            .load(url)
            .circleCrop()
            .placeholder(R.drawable.ic_no_profile_picture)
            .error(R.drawable.ic_no_profile_picture)
            .into(findViewById<AppCompatImageView>(R.id.iv_bottom_bar_avatar))
    }

    /**
     * Brings up the keyboard and focuses the input with the cursor at the end
     */
    fun openBottomBar() {
        findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.let {
            Utils.showSoftKeyboard(it.context)
            it.requestFocus()
            // Caret at the end so typing continues after existing text.
            it.text?.length?.let { length ->
                it.setSelection(length)
            }
        }
    }

    protected fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            findViewById<AppCompatTextView>(R.id.tv_input_action)?.let {
                // INVISIBLE rather than hidden keeps the layout from shifting while the progress
                // bar shows.
                it.visibility = INVISIBLE
            }
            findViewById<ProgressBar>(R.id.pb_input_bar_loading)?.let {
                it.show()
            }
            setInputEnabled(false)
        } else {
            findViewById<AppCompatTextView>(R.id.tv_input_action)?.let {
                it.show()
            }
            findViewById<ProgressBar>(R.id.pb_input_bar_loading)?.let {
                it.hide()
            }
            setInputEnabled(true)
        }
    }

    protected fun isLoading(): Boolean {
        // Loading state is read from the progress bar's visibility, so only setLoading should
        // change that bar.
        return findViewById<ProgressBar>(R.id.pb_input_bar_loading)?.visibility == View.VISIBLE
    }

    /**
     * Change the placeholder text of the inputText
     */
    fun updateHintText(text: String) {
        findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.hint = text
    }

    fun setInputEnabled(enabled: Boolean) {
        findViewById<SelectionEditText>(R.id.edt_bottom_bar_input)?.apply {
            isEnabled = enabled
        }
    }
}
