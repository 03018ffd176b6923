/*
 * Mirrors the notification status into the activity's read or unread indicator.
 */
package one.block.voiceandroidpresentation.views

import androidx.lifecycle.Observer

import one.block.voice_domain.entities.NotificationStatus

internal class NotificationStatusObserver<T>(private val activity: MainActivity) : Observer<NotificationStatus> {

    override fun onChanged(notificationStatus: NotificationStatus?) {
        // A null status changes nothing. With unread notifications, the open notification screen
        // is also refreshed, and the return skips the read path.
        if ((notificationStatus ?: return).userHasUnreadNotification) {
            this.activity.setUserNotificationStatusUnread()
            this.activity.triggerNotificationRefreshIfInNotificationScreen()
            return
        }
        this.activity.setUserNotificationStatusRead()
    }
}
