package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.NotificationAllFields
import one.block.voice_domain.entities.Notification

internal object NotificationAllFieldsMapper : Function<NotificationAllFields, Notification> {
    /**
     * Converts a non-null notification row with all its joined fields into a domain Notification.
     */
    override fun apply(notification: NotificationAllFields): Notification = notification.toDomainObject()
}
