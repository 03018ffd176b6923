/*
 * Row view that shows one validation rule: a label, read from the CheckValidator text attribute,
 * next to a status icon. It starts in a neutral state, a grey circle with a slate label, set by
 * resetIsValid. setIsValid switches it to a green check with a green label or to a red X with a
 * red label. Either method can be called again at any time to move between these three states.
 */
package com.almefen.ui.sign_up.username

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import one.block.voiceandroidpresentation.R

class ValidationCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val greyCircleImageView: ImageView
    private val greenCheckImageView: ImageView
    private val redXImageView: ImageView
    private val descriptionTextView: TextView

    init {
        // With attachToRoot true, the layout's views are added to this ConstraintLayout and the
        // returned view is this, so the lookups below search its own children.
        val view = LayoutInflater.from(context).inflate(R.layout.validation_checkbox, this, true)
        greyCircleImageView = view.findViewById(R.id.img_grey_circle)
        greenCheckImageView = view.findViewById(R.id.img_green_check)
        redXImageView = view.findViewById(R.id.img_red_x)
        descriptionTextView = view.findViewById(R.id.txt_check_validator)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CheckValidator,
            0,
            0
        )
        // The finally block recycles the TypedArray even if reading the label or resetting the
        // icons throws.
        try {
            descriptionTextView.text = typedArray.getString(R.styleable.CheckValidator_text)
            resetIsValid()
        } finally {
            typedArray.recycle()
        }
    }

    fun resetIsValid() {
        greyCircleImageView.visibility = View.VISIBLE
        greenCheckImageView.visibility = View.GONE
        redXImageView.visibility = View.GONE
        descriptionTextView.setTextColor(ContextCompat.getColor(context, R.color.slate))
    }

    fun setIsValid(isValid: Boolean) {
        greyCircleImageView.visibility = View.GONE
        greenCheckImageView.visibility = if (isValid) View.VISIBLE else View.GONE
        redXImageView.visibility = if (isValid) View.GONE else View.VISIBLE

        val desiredColor = if (isValid) R.color.snackbar_green else R.color.voice_red
        descriptionTextView.setTextColor(ContextCompat.getColor(context, desiredColor))
    }
}
