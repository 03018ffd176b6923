/*
 * An EditText that forwards every selection change, after the platform has handled it, to one
 * registered SelectionEditTextListener. This lets a parent react to cursor moves that a
 * TextWatcher does not report.
 */
package one.block.voiceandroidpresentation.views.custom.inputbottombar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Custom view. EditText with selection detection
 */
class SelectionEditText : AppCompatEditText {

    /**
     * Only one listener is held, and a later setListener replaces the earlier one.
     */
    private var listener: SelectionEditTextListener? = null

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, android.R.attr.editTextStyle)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setListener(listener: SelectionEditTextListener) {
        this.listener = listener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        listener?.onSelectionUpdated(selStart, selEnd)
    }
}
