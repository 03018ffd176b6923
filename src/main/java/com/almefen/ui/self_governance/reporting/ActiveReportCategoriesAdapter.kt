/*
 * Shows report categories as radio rows where at most one row is checked, keeping the checked row
 * as an adapter-level position rather than on each category. A click on a row's radio button
 * records its position, rebinds the previously and newly checked rows so only the new one binds as
 * checked, then passes that row's category to the listener.
 */
package com.almefen.ui.self_governance.reporting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import one.block.voice_domain.entities.userreporting.ReportCategory
import one.block.voiceandroidpresentation.R

class ActiveReportCategoriesAdapter(
    val activeReportCategories: List<ReportCategory>,
    val listener: ActiveReportCategoryClickListener
) :
    RecyclerView.Adapter<ActiveReportCategoriesAdapter.ActiveReportCategoryViewHolder>() {

    /**
     * Both start at -1, meaning nothing is selected, so every row first binds unchecked.
     */
    private var previousPosition = -1
    private var currentPosition = -1

    class ActiveReportCategoryViewHolder(
        containerView: View
    ) : RecyclerView.ViewHolder(containerView) {
        var reportCategoryRadioBtn: AppCompatRadioButton =
            containerView.findViewById(R.id.rb)
        val reportCategoryTv: AppCompatTextView =
            containerView.findViewById(R.id.tv_radio_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveReportCategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_radio_selection, parent, false)
        return ActiveReportCategoryViewHolder(itemView)
    }

    override fun getItemCount() = activeReportCategories.size

    override fun onBindViewHolder(holder: ActiveReportCategoryViewHolder, position: Int) {
        val activeReportCategory = activeReportCategories[position]

        // The lambda captures the bound position, so each rebind replaces the listener. On the
        // first click previousPosition is -1 and is set to the same row, so both notifies refresh
        // one row; choosing row 2 then row 0 rebinds rows 2 and 0, and row 2 now binds unchecked.
        holder.reportCategoryRadioBtn.setOnClickListener {
            currentPosition = position
            if (previousPosition == -1) {
                previousPosition = currentPosition
            }
            notifyItemChanged(previousPosition)
            notifyItemChanged(currentPosition)
            previousPosition = currentPosition

            listener.onActiveReportCategorySelected(activeReportCategory)
        }

        // Setting isChecked in code does not fire the click listener, so binding never reports a
        // selection.
        holder.reportCategoryRadioBtn.isChecked =
            currentPosition == position
        holder.reportCategoryTv.text = activeReportCategory.name
    }

    interface ActiveReportCategoryClickListener {
        fun onActiveReportCategorySelected(activeReportCategory: ReportCategory)
    }
}
