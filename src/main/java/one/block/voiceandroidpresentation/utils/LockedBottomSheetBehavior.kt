package one.block.voiceandroidpresentation.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet behaviour whose dragging can be switched off: while locked, the sheet ignores
 * touches and nested scrolls and stays in its state.
 */
class LockedBottomSheetBehavior : BottomSheetBehavior<View> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var locked = false

    fun lock() {
        locked = true
    }

    fun unLock() {
        locked = false
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean =
        !locked && super.onInterceptTouchEvent(parent, child, event)

    override fun onTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean =
        !locked && super.onTouchEvent(parent, child, event)

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
}
