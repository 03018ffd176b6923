/*
 * Shows a vertical list of titled items in a popup window backed by a RecyclerView, and forwards
 * item clicks to an OnItemClickedListener. The Builder supplies the adapter, and addData then
 * replaces the list and limits the popup's height to the space between the action bar and the
 * navigation bar. The memorable-selection adapter shows the selected row in bold and keeps the
 * previous index, so a new pick can be rolled back or confirmed. The popup's selection methods
 * throw IllegalStateException unless that adapter is in use.
 */
package one.block.voiceandroidpresentation.utils.uicomponents

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.Utils

/**
 * The constructor is private, so instances come only from Builder.build, which sets the lateinit
 * adapter right after init; addData and setOnItemClickedListener depend on that.
 */
class CustomDropdownMenu private constructor(
    private val context: Context
) : PopupWindow() {

    private lateinit var adapter: DropdownMenuAdapter

    private lateinit var rv: RecyclerView

    init {
        // Runs during construction so that rv exists before setAdapter assigns the adapter to it.
        setUpView()
    }

    private fun setUpView() {
        val view = View.inflate(context, R.layout.custom_dropdown_menu, null)
        rv = view.findViewById(R.id.rv_dropdown)

        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        contentView = view

        // With overlapAnchor set, the popup covers its anchor view when shown as a dropdown
        // instead of opening below it.
        overlapAnchor = true
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true

        elevation = context.resources.getDimension(R.dimen.global_dropdown_menu_elevation)
    }

    fun setAdapter(adapter: DropdownMenuAdapter) {
        this.adapter = adapter

        rv.adapter = adapter
    }

    /**
     * clearData sends no change notification, but adapter.addData calls notifyDataSetChanged, so
     * that single refresh covers both the removal and the new items.
     */
    fun addData(data: List<Data>) {
        adapter.clearData()
        adapter.addData(data)

        val height = Utils.getContentViewHeightBetweenActionbarAndNavigationbar(
            context.applicationContext
        )

        val width = Resources.getSystem().displayMetrics.widthPixels

        // Both specs are AT_MOST, so measuredHeight is the list's natural height clipped to the
        // available height; a result equal to the limit means the list would overflow.
        rv.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        )

        // Keep the popup within the space between the action bar and the navigation bar
        if (rv.measuredHeight >= height) {
            // For example, with 1600 px available and a list that measures 1600, the popup is
            // fixed at 1600 and update() applies it; a shorter list keeps WRAP_CONTENT.
            this.height = height
            update()
        }
    }

    fun setOnItemClickedListener(listener: OnItemClickedListener) {
        adapter.setOnItemClickListener(listener)
    }

    fun reverseToPreviousSelection(): Data? {
        // check throws IllegalStateException with the shared message when a plain
        // DropdownMenuAdapter is in use.
        check(adapter is MemorableSelectionDropdownMenuAdapter) {
            CALLING_METHOD_FROM_WRONG_INSTANCE
        }

        return (adapter as MemorableSelectionDropdownMenuAdapter).reverseToPreviousSelection()
    }

    fun confirmSelection() {
        check(adapter is MemorableSelectionDropdownMenuAdapter) {
            CALLING_METHOD_FROM_WRONG_INSTANCE
        }

        (adapter as MemorableSelectionDropdownMenuAdapter).confirmSelection()
    }

    val selectedIndex: Int get() {
        check(adapter is MemorableSelectionDropdownMenuAdapter) {
            CALLING_METHOD_FROM_WRONG_INSTANCE
        }

        return (adapter as MemorableSelectionDropdownMenuAdapter).getSelectedIndex()
    }

    class Builder {
        private var adapter: DropdownMenuAdapter? = null

        fun setAdapter(adapter: DropdownMenuAdapter): Builder {
            this.adapter = adapter
            return this
        }

        /**
         * The adapter field is cleared after each build, so a reused Builder needs setAdapter
         * again, or checkNotNull throws.
         */
        fun build(context: Context): CustomDropdownMenu {
            checkNotNull(adapter) {
                "Adapter must be set before building the dropdown menu"
            }

            val customDropdownMenu = CustomDropdownMenu(context)
            customDropdownMenu.setAdapter(adapter!!)
            adapter = null

            return customDropdownMenu
        }
    }

    open class DropdownMenuAdapter : RecyclerView.Adapter<DropdownMenuHolder>() {
        private var onItemClickedListener: OnItemClickedListener? = null

        private val data: MutableList<Data> = mutableListOf()

        protected fun getData(): List<Data> = data

        protected fun getOnItemClickedListener() = onItemClickedListener

        protected fun setOnItemClickedListener(onItemClickedListener: OnItemClickedListener?) {
            this.onItemClickedListener = onItemClickedListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropdownMenuHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dropdown_list, parent, false)

            return DropdownMenuHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: DropdownMenuHolder, position: Int) {
            // The click listener captures the position at bind time and looks up the item from the
            // current data list when the row is clicked.
            holder.bind(data[position])
            holder.itemView.setOnClickListener {
                if (getOnItemClickedListener() != null) {
                    getOnItemClickedListener()!!.onItemClicked(getData()[position])
                }
            }
        }

        fun addData(data: List<Data>) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        fun clearData() {
            data.clear()
        }

        fun setOnItemClickListener(onItemClickedListener: OnItemClickedListener) {
            this.onItemClickedListener = onItemClickedListener
        }
    }

    /**
     * initialSelectedItemIndex is used both as the selection and as the rollback target, so
     * reverseToPreviousSelection returns that item until a click or a confirmation changes them.
     */
    class MemorableSelectionDropdownMenuAdapter(initialSelectedItemIndex: Int) : DropdownMenuAdapter() {
        private var selectedItemIndex = initialSelectedItemIndex

        private var previousSelectedItemIndex = initialSelectedItemIndex

        private lateinit var normalTypeface: Typeface
        private lateinit var boldTypeface: Typeface

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropdownMenuHolder {
            // Fonts are loaded when holders are created, before any bind reads them; when a font
            // resource can't be loaded, the platform default bold or regular face is used.
            boldTypeface = ResourcesCompat.getFont(parent.context, R.font.gilroy_semibold)
                ?: Typeface.DEFAULT_BOLD
            normalTypeface = ResourcesCompat.getFont(parent.context, R.font.gilroy_regular)
                ?: Typeface.DEFAULT

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dropdown_list, parent, false)

            return DropdownMenuHolder(view)
        }

        override fun onBindViewHolder(holder: DropdownMenuHolder, position: Int) {
            holder.bind(getData()[position])
            holder.itemView.setOnClickListener {
                if (getOnItemClickedListener() != null) {
                    getOnItemClickedListener()!!.onItemClicked(getData()[position])
                }

                // For example, with row 2 selected, clicking row 5 sets previous to 2 and selected
                // to 5, and both rows are rebound so the bold style moves.
                previousSelectedItemIndex = selectedItemIndex
                selectedItemIndex = position

                notifyItemChanged(previousSelectedItemIndex)
                notifyItemChanged(selectedItemIndex)
            }

            // The item layout's root view is treated as a TextView both here and in
            // DropdownMenuHolder.bind.
            if (selectedItemIndex == position) {
                (holder.itemView as TextView).typeface = boldTypeface
            } else {
                (holder.itemView as TextView).typeface = normalTypeface
            }
        }

        /**
         * For example, with previous 2 and selected 5, selection returns to 2, rows 2 and 5 are
         * redrawn, and item 2 is returned; previous stays 2, so a repeated call returns item 2
         * without any change.
         */
        fun reverseToPreviousSelection(): Data? {
            if (getData().isEmpty()) return null

            if (selectedItemIndex == previousSelectedItemIndex) return getData()[selectedItemIndex]

            val currentSelectedItemIndex = selectedItemIndex
            selectedItemIndex = previousSelectedItemIndex

            notifyItemChanged(previousSelectedItemIndex)
            notifyItemChanged(currentSelectedItemIndex)

            return getData()[selectedItemIndex]
        }

        /**
         * Makes the current selection the rollback target, so a later reverseToPreviousSelection
         * leaves it in place.
         */
        fun confirmSelection() {
            previousSelectedItemIndex = selectedItemIndex
        }

        fun getSelectedIndex() = selectedItemIndex
    }

    class DropdownMenuHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(value: Data) {
            (view as TextView).text = value.getTitle()
        }
    }

    /**
     * args is an optional payload that travels with the title and reaches the listener through the
     * clicked Data.
     */
    class Data(
        private val title: String,
        private val args: Any? = null
    ) {
        fun getTitle() = title

        fun getArgs() = args
    }

    interface OnItemClickedListener {
        fun onItemClicked(clickedItemValue: Data)
    }

    companion object {
        /**
         * This message is shared by the three checks that require
         * MemorableSelectionDropdownMenuAdapter.
         */
        private const val CALLING_METHOD_FROM_WRONG_INSTANCE =
            "Unable to call method of MemorableSelectionDropdownMenuAdapter because the adapter" +
                    " is not the instant of the class."
    }
}
