/*
 * Lists general settings as single-line title rows and hands a tapped row's Settings object to the
 * listener given at construction. The adapter keeps its own copy of the items. The overloaded
 * notifyDataSetChanged(list) replaces that copy wholesale and then redraws every row.
 */
package one.block.voiceandroidpresentation.views.adapter.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import one.block.voice_domain.entities.settings.Settings
import one.block.voiceandroidpresentation.R

class SettingsAdapter(private val onClickListener: OnSettingsClickListener) :
    RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {
    /**
     * Private copy that only the overloaded notifyDataSetChanged changes, so altering the caller's
     * list afterwards has no effect here.
     */
    private val data: MutableList<Settings> = mutableListOf()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SettingsViewHolder {
        return SettingsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.settings_row_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        holder.onBind(data[position])
    }

    fun notifyDataSetChanged(data: List<Settings>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    inner class SettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvSettingsTitle = view.findViewById<AppCompatTextView>(R.id.tv_settings_title)

        fun onBind(settings: Settings) {
            // settings.title is passed to getString, so it must be a string resource id.
            tvSettingsTitle.text = itemView.context.getString(settings.title)
            // Set on every bind, so a recycled row reports the item it now shows rather than the
            // one it held before.
            itemView.setOnClickListener { onClickListener.onClick(settings) }
        }
    }

    interface OnSettingsClickListener {
        fun onClick(settings: Settings)
    }
}
