/*
 * Callback a row uses to report that the master allow-notifications switch changed to isChecked.
 */
package one.block.voiceandroidpresentation.views.adapter.settings

interface PushNotificationSettingsClickListener {
    fun onAllowNotificationClick(isChecked: Boolean)
}
