/*
 * Works like the listener mapping but reads listeningProfile. A missing profile becomes an empty
 * domain profile, and the Boolean is true only if loggedInUserListeningAccount is non-null. For
 * example, a null profile plus an account gives an empty profile with true.
 */
package one.block.voice_android_data.diskDataSource

import androidx.arch.core.util.Function
import one.block.voice_android_data.diskDataSource.entities.ListeningProfileAllFields
import one.block.voice_android_data.utils.ObjectUltilities
import one.block.voice_domain.entities.ListeningListenerProfile

internal object ListeningListingMapper :
    Function<ListeningProfileAllFields, ListeningListenerProfile> {
    override fun apply(listenerProfileWithLoggedInUserStatus: ListeningProfileAllFields): ListeningListenerProfile {
        return ListeningListenerProfile(
            listenerProfileWithLoggedInUserStatus.listeningProfile?.toDomainObject()
                ?: ObjectUltilities.emptyDomainProfileObject(),
            listenerProfileWithLoggedInUserStatus.loggedInUserListeningAccount != null
        )
    }
}
