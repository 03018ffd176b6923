package one.block.voiceandroidpresentation.views.userlist.utilities

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of the list drawn over it, until the next section's
 * header pushes it up. The adapter of the list says which rows are headers (HasHeaderItem).
 */
class HeaderItemDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    interface HasHeaderItem {
        fun isHeaderItem(itemPosition: Int): Boolean
    }

    /**
     * The drawn header's adapter position and its holder; rebuilt when the data changes.
     */
    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                currentHeader = null
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                currentHeader = null
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                currentHeader = null
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                currentHeader = null
            }
        })
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) {
            return
        }
        val header = getHeaderViewForItem(topPosition, parent) ?: return
        val contactPoint = parent.paddingTop + header.height
        // The first row below the drawn header's bottom edge; when it is the next header, it
        // pushes the drawn one up.
        val childInContact = (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { it.bottom > contactPoint && it.top <= contactPoint }
        val offset = if (childInContact != null && isHeader(parent, parent.getChildAdapterPosition(childInContact))) {
            childInContact.top - header.height
        } else {
            parent.paddingTop
        }
        canvas.save()
        canvas.translate(0f, offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun isHeader(parent: RecyclerView, position: Int): Boolean {
        val adapter = parent.adapter as? HasHeaderItem ?: return false
        return position != RecyclerView.NO_POSITION && adapter.isHeaderItem(position)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View? {
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
        val headerPosition = (itemPosition downTo 0).firstOrNull { isHeader(parent, it) } ?: return null
        currentHeader?.let { (position, holder) ->
            if (position == headerPosition) {
                return holder.itemView
            }
        }
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        adapter.onBindViewHolder(holder, headerPosition)
        fixLayoutSize(parent, holder.itemView)
        currentHeader = headerPosition to holder
        return holder.itemView
    }

    /**
     * A header drawn here is never laid out by the list, so it is measured to the list's width.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
