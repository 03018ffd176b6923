package one.block.voiceandroidpresentation.views.adapter.posteditor.viewholders

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart

import com.thesurix.gesturerecycler.GestureViewHolder

import one.block.voice_domain.entities.postcreation.PostEditorView
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show

/**
 * Base of every post editor holder: it can be dragged to reorder the post, runs the holder's
 * extra animations when a drag starts and ends, and builds those animations.
 */
abstract class BaseViewHolder(view: View) : GestureViewHolder<PostEditorView>(view) {

    companion object {
        /**
         * How far, in dp, a margin or padding grows while an item is dragged.
         */
        private const val DRAG_EXPAND_SIZE_DP = 8
    }

    private var dragging = false

    /**
     * Ends every bind: a holder reused after a drag takes input again.
     */
    open fun bind() {
        itemView.isEnabled = true
    }

    fun isDragging() = dragging

    override fun onItemSelect() {
        dragging = true
        getAdditionalDragAnimation()?.start()
    }

    override fun onItemClear() {
        dragging = false
        itemView.isEnabled = true
        getAdditionalDropAnimation()?.start()
    }

    /**
     * Run when a drag of this item starts; none by default.
     */
    open fun getAdditionalDragAnimation(): ValueAnimator? = null

    /**
     * Run when a drag of this item ends; none by default.
     */
    open fun getAdditionalDropAnimation(): ValueAnimator? = null

    /**
     * Grows (expand) or shrinks back the view's top and bottom margins.
     */
    fun getMarginAnimator(expand: Boolean, view: View, duration: Long): ValueAnimator {
        return getExpandAnimator(expand, duration) { size ->
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = size
                it.bottomMargin = size
                view.layoutParams = it
            }
        }
    }

    /**
     * Grows (expand) or shrinks back the view's top and bottom padding.
     */
    fun getPaddingAnimator(expand: Boolean, view: View, duration: Long): ValueAnimator {
        return getExpandAnimator(expand, duration) { size ->
            view.setPadding(view.paddingLeft, size, view.paddingRight, size)
        }
    }

    /**
     * Opens (expand) or closes a view inside parent: its height runs between 0 and its measured
     * height in heightDuration while it scales in or out in scaleDuration. An opened view stays
     * shown only with showAfter; a closed one is hidden.
     */
    fun getCollapseUpAnimator(
        expand: Boolean,
        parent: View,
        view: View,
        heightDuration: Long,
        scaleDuration: Long,
        showAfter: Boolean = true
    ): ValueAnimator {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = view.measuredHeight
        val animator = if (expand) ValueAnimator.ofInt(0, height) else ValueAnimator.ofInt(height, 0)
        animator.duration = heightDuration
        animator.addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        animator.doOnStart {
            view.show()
            view.scaleY = if (expand) 0f else 1f
            view.animate().scaleY(if (expand) 1f else 0f).setDuration(scaleDuration).start()
        }
        animator.doOnEnd {
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.scaleY = 1f
            if (expand && showAfter) view.show() else view.hide()
        }
        return animator
    }

    private fun getExpandAnimator(expand: Boolean, duration: Long, update: (Int) -> Unit): ValueAnimator {
        val size = (DRAG_EXPAND_SIZE_DP * itemView.resources.displayMetrics.density).toInt()
        val animator = if (expand) ValueAnimator.ofInt(0, size) else ValueAnimator.ofInt(size, 0)
        animator.duration = duration
        animator.addUpdateListener { update(it.animatedValue as Int) }
        return animator
    }
}
