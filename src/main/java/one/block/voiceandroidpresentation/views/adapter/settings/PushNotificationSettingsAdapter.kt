/*
 * Shows push notification settings as a list of sections, each a heading plus a stack of switch
 * rows built fresh on every bind. The adapter reads the caller-owned data list by position. Each
 * ViewHolder clears its row container and inflates one PushNotificationSettingsRowView per row. It
 * hands each row the shared click listener, its index and the last index, so the row can decide
 * whether to draw its divider.
 */
package one.block.voiceandroidpresentation.views.adapter.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.views.custom.PushNotificationSettingsRowView
import one.block.voiceandroidpresentation.views.models.PushNotificationSection

class PushNotificationSettingsAdapter(
    val data: MutableList<PushNotificationSection> = ArrayList(),
    val pushNotificationSettingsClickListener: PushNotificationSettingsClickListener
) : RecyclerView.Adapter<PushNotificationSettingsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushNotificationSettingsAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.push_notification_settings_section_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PushNotificationSettingsAdapter.ViewHolder, position: Int) {
        holder.onBind(data[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title = view.findViewById<AppCompatTextView>(R.id.tv_title)
        fun onBind(section: PushNotificationSection) {
            itemView.findViewById<LinearLayout>(R.id.row_container).apply {
                // A recycled holder still carries the previous section's rows, so they are removed
                // before the new ones are added.
                this.removeAllViewsInLayout()
                // With no title the text view is hidden, so a rebound holder shows no previous
                // heading.
                val sectionTitle = section.getSectionTitle()
                if (sectionTitle != null) {
                    this@ViewHolder.title.text = itemView.context.getString(sectionTitle)
                    this@ViewHolder.title.show()
                } else {
                    this@ViewHolder.title.visibility = View.GONE
                }
                section.rows.forEachIndexed { index, pushNotificationRow ->
                    val view = LayoutInflater.from(itemView.context)
                        .inflate(R.layout.push_notification_settings_row_layout, this, false) as PushNotificationSettingsRowView
                    // For three rows lastIndex is 2, so only the row at index 2 hides its divider.
                    // An empty rows list adds no views at all.
                    view.initView(pushNotificationRow, pushNotificationSettingsClickListener, index, section.rows.lastIndex)
                    this.addView(view)
                }
            }
        }
    }
}
