/*
 * Shows categories as a list of checkboxes where at most one is checked at a time: a tap records
 * the tapped row, tells the listener and rebinds every row so that only the recorded row stays
 * checked.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import one.block.voice_domain.entities.Category
import one.block.voiceandroidpresentation.R

class CategoriesAdapter(
    private var categoryList: List<Category>,
    private val categorySelectionListener: CategorySelectionListener
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {
    /**
     * -1 means nothing is chosen yet, so no row is checked on first display.
     */
    private var selectedPosition = -1

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var categoryCheckbox: AppCompatCheckBox = v.findViewById(R.id.cb_category_list)
    }

    interface CategorySelectionListener {
        fun onCategoryClicked()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_category_list, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categoryList[position]
        holder.categoryCheckbox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedPosition = position
                // The listener learns only that a click happened, not which category was picked.
                categorySelectionListener.onCategoryClicked()
                // Rebinding all rows is what unchecks the box chosen before; without it the old
                // box would keep its checked state.
                notifyDataSetChanged()
            }
        })
        holder.categoryCheckbox.text = category.name
        // Set on every bind because recycled views may still carry the checked state of another
        // row.
        holder.categoryCheckbox.isChecked = selectedPosition == position

    }
}
