/*
 * Builds a ListeningListenerProfile from a joined listener row. The profile is converted when
 * present, and an empty domain profile from ObjectUltilities stands in when it is missing. The
 * flag is true only when the logged-in user's listening account row exists.
 */
package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.ListenerProfileAllFields
import one.block.voice_android_data.utils.ObjectUltilities
import one.block.voice_domain.entities.ListeningListenerProfile

internal object ListenerListingMapper : Function<ListenerProfileAllFields, ListeningListenerProfile> {
    override fun apply(listenerProfileWithLoggedInUserStatus: ListenerProfileAllFields): ListeningListenerProfile {
        return ListeningListenerProfile(
            listenerProfileWithLoggedInUserStatus.listenerProfile?.toDomainObject()
                ?: ObjectUltilities.emptyDomainProfileObject(),
            listenerProfileWithLoggedInUserStatus.loggedInUserListeningAccount != null
        )
    }
}
