/*
 * Singleton reader function that builds a ProfileFragment by passing the ResponseReader straight
 * to ProfileFragment.invoke. It holds no state, so one shared instance serves every call.
 */
package one.block.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda
import one.block.graphql.fragment.ProfileFragment

internal object PostWithCommentsQueryAuthorFragmentsCompanionProfileFragment :
    Lambda<ProfileFragment>(1), (ResponseReader) -> ProfileFragment {
  override fun invoke(reader: ResponseReader) = ProfileFragment.invoke(reader)
}
