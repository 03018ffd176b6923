/*
 * Fills one inflated settings row from a PushNotificationRow: its title, an optional description,
 * a switch and a bottom divider. The switch of an ALL row is the master toggle, and its changes go
 * out through the click listener. Other rows write their state into the row model and are enabled
 * only while notifications are allowed overall.
 */
package one.block.voiceandroidpresentation.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import one.block.voice_domain.entities.settings.PushNotificationType
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.hide
import one.block.voiceandroidpresentation.utils.show
import one.block.voiceandroidpresentation.views.adapter.settings.PushNotificationSettingsClickListener
import one.block.voiceandroidpresentation.views.models.PushNotificationRow

class PushNotificationSettingsRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 1) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    fun initView(
        row: PushNotificationRow,
        clickListener: PushNotificationSettingsClickListener,
        index: Int,
        lastIndex: Int
    ) {
        // Title and description change only when their resource ids are non-null. Otherwise the
        // layout's own text and visibility stay.
        row.getRowTitle()?.let { findViewById<AppCompatTextView>(R.id.tv_title).text = context.getString(it) }
        row.getRowDescription()?.let {
            findViewById<AppCompatTextView>(R.id.tv_description).apply {
                text = context.getString(it)
                show()
            }
        }
        findViewById<SwitchCompat>(R.id.notification_switch).apply {
            // The listener is attached before isChecked is set below, so setting the state also
            // fires it. The equality checks make that first call return without effect.
            setOnCheckedChangeListener { _, isChecked ->
                if (row.type == PushNotificationType.ALL) {
                    if (isChecked == row.allowNotification) return@setOnCheckedChangeListener
                    // The ALL row's allowNotification is not changed here; only the listener
                    // receives the new value.
                    clickListener.onAllowNotificationClick(isChecked)
                } else {
                    if (isChecked == row.isNotificationEnabled) return@setOnCheckedChangeListener
                    row.isNotificationEnabled = isChecked
                }
            }
        }.apply {
            if (row.type == PushNotificationType.ALL) {
                isChecked = row.allowNotification
            } else {
                isEnabled = row.allowNotification
                isChecked = row.isNotificationEnabled
            }
        }
        if (index == lastIndex) findViewById<View>(R.id.divider).hide()
    }
}
