/*
 * Maps a stored NotificationStatus to the domain type. Although the generic type is non-null,
 * apply accepts null and then returns DomainNotificationStatus(false) instead.
 */
package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.NotificationStatus
import one.block.voice_domain.entities.NotificationStatus as DomainNotificationStatus

internal object NotificationStatusMapper : Function<NotificationStatus, DomainNotificationStatus> {
    override fun apply(notificationStatus: NotificationStatus?) =
        notificationStatus?.toDomainObject() ?: DomainNotificationStatus(false)
}
